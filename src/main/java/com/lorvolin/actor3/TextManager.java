/*
 * Loads fonts and text labels described by an XML table, queuing each font file and size pair in a
 * FontAssetManager and adding one label per table row. Calls must come in order: setFontManager
 * first, which also passes the manager to the label layers and registers TrueType loaders, then
 * loadTable, which parses the rows and queues their fonts. The queued fonts must be loaded by the
 * manager before loadLabels, which fills in the loaded fonts and creates the labels. Until then
 * the fonts map holds null placeholders, which finishLoading or isLoaded replace with the real
 * fonts.
 */
package com.lorvolin.actor3;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGeneratorLoader;
import com.badlogic.gdx.graphics.g2d.freetype.FreetypeFontLoader;
import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.graphics.g2d.x;
import com.badlogic.gdx.h_2;
import com.badlogic.gdx.utils.XmlReader;

import java.util.HashMap;
import java.util.Map;

/**
 * Load table and get font names
 * 
 * Loads the fonts named in the table and creates the text labels
 */
public class TextManager {
	public static final String FONT_DIR = "ttf/";
	/**
	 * Keys come from FontFileNames.fileName, e.g. font "arial" at size 24 gives "arial_24.ttf"; a
	 * null value means queued but not yet fetched.
	 */
	Map<String, BitmapFont> fonts;
	/**
	 * isLoaded checks only the keys marked FREETYPE against the manager.
	 */
	Map<String, FontType> renderTypes;
	FontAssetManager fontManager;
	String fontName;
	LabelLayers layers;
	XmlReader parser;
	XmlReader.Element rows;
	/**
	 * Maps a label name to the index addLabel returned within its layer.
	 */
	Map<String, Integer> fontIds;
	
	
	public TextManager() {
		fonts = new HashMap<String, BitmapFont>();
		
		renderTypes = new HashMap<String, FontType>();
		layers = new LabelLayers();
		parser = new XmlReader();
		fontIds = new HashMap<String, Integer>();
	}
	
	public int addLabel(String labelName, int layer, String prefix,
			String text, String fontName, FontType type, float x,
			float y) {
		
		return layers.addLabel(labelName, layer, prefix,
				text, fontName, type, x, y);
	}
	
	public TextManager loadLabels() {
		finishLoading();
		
		for(int i = 0; i < rows.c(); i++) {
			XmlReader.Element row = rows.a(i);
			if(row.c() > 0) {
				String labelName = row.a("name");
				String fontName = row.e("font").d();
				int fontSize = Integer.valueOf(row.e("size").d());
				int layer = Integer.valueOf(row.e("layer").d());
				float x = Float.valueOf(row.e("x").d());
				float y = Float.valueOf(row.e("y").d());
				String rgb = row.e("color").d();
				String prefix = row.e("prefix").d();
				// A missing prefix becomes empty, so the label shows only the text set later.
				if(prefix == null) prefix = "";
				
				// Fonts already queued by loadTable are not queued again, because loadFont skips
				// keys present in the fonts map.
				loadFont(fontName, fontSize);
				//add label
				fontIds.put(labelName, addLabel(labelName, layer, prefix,
						"", FontFileNames.fileName(fontName, fontSize),
						FontType.FREETYPE, x, y));
				
				// The color is comma-separated, e.g. "1,0.5,0" gives red 1, green 0.5, blue 0,
				// with alpha 1 from setColor; fewer than three parts throws
				// ArrayIndexOutOfBoundsException.
				String[] colors = rgb.split(",");
				layers.getLabel(layer, fontIds.get(labelName))
					.setColor(Float.valueOf(colors[0]), Float.valueOf(colors[1]),
							Float.valueOf(colors[2]));
			}
		}
		
		return this;
	}
	
	public TextManager setFontManager(FontAssetManager manager)
	{
		this.fontManager = manager;
		// The layers must have the manager before any label is added, since each layer list keeps
		// the manager it was built with.
		layers.setManager(fontManager);
		
		// Both the generator loader and the ".ttf" suffix font loader share this single resolver
		// instance.
		com.badlogic.gdx.a.a.a.d resolver = new com.badlogic.gdx.a.a.a.d();
		fontManager.setLoader(FreeTypeFontGenerator.class, new FreeTypeFontGeneratorLoader(resolver));
		fontManager.setSuffixLoader(BitmapFont.class, ".ttf", new FreetypeFontLoader(resolver));
		
		return this;
	}
	
	public TextManager loadTable(String file) {
		FileHandle fh = h_2.e.b(file);
		// The parsed rows are kept so that loadLabels can walk the same rows again.
		rows = parser.parse(fh);
		
		for(int i = 0; i < rows.c(); i++) {
			XmlReader.Element row = rows.a(i);
			if(row.c() > 0) {
				loadFont(row.e("font").d(), Integer.valueOf(row.e("size").d()));
			}
		}
		
		return this;
	}
	
	public TextManager addDistanceFont(String name, int index, Texture tex) {
		// The same descriptor file is loaded whatever the name; name and index only form the key,
		// e.g. ("lucida", 32) gives "lucida_32.ttf".
		String path = "font/" + "lucida-df.fnt";
		BitmapFont f = new BitmapFont(h_2.e.b(path), new x(tex), false);
		String file = FontFileNames.fileName(name, index);
		fonts.put(file, f);
		// Also stored in the manager's added-font map, so getFont with DISTANCE finds it; the
		// non-null value means finishLoading skips it.
		fontManager.addFont(file, f);
		
		renderTypes.put(file, FontType.DISTANCE);
		return this;
	}
	
	public TextManager setText(String id, String label) {
		layers.setLabelText(id, label);
		return this;
	}
	
	public String loadFont(String fontFile, int fontSize) {
		String name = FontFileNames.fileName(fontFile, fontSize);
		// Rewritten to FREETYPE on every call, even for a key an earlier addDistanceFont marked
		// DISTANCE.
		renderTypes.put(name, FontType.FREETYPE);
		
		// Each key is queued once; later calls only return the name.
		if(!fonts.containsKey(name)) {
			com.badlogic.gdx.a.a.a.d resolver = new com.badlogic.gdx.a.a.a.d();
			fontManager.setLoader(FreeTypeFontGenerator.class, new FreeTypeFontGeneratorLoader(resolver));
			fontManager.setSuffixLoader(BitmapFont.class, ".ttf", new FreetypeFontLoader(resolver));
			FreetypeFontLoader.FreeTypeFontLoaderParameter param = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
			h_2.b.s();
			// The file path is built from the directory and font name, e.g. "arial" gives
			// "ttf/arial.ttf".
			param.b = FONT_DIR + fontFile + ".ttf";
			param.c.a_4 = fontSize;
			param.c.u = true;
			param.c.y = Texture.TextureFilter.Linear;
			param.c.z = Texture.TextureFilter.Linear;
			param.c.x = true;
			
			fontManager.load(name, BitmapFont.class, param);
			
			// The null placeholder marks the font as queued until finishLoading or isLoaded stores
			// the loaded font.
			fonts.put(name, null);
		}
		
		return name;
	}
	
	public TextLabel getLabel(int layer, int position) {
		
		return layers.getLabel(layer, position);
	}
	
	public void draw(u batch) {
		layers.draw(batch);
	}
	
	public TextManager finishLoading() {
		if(fonts.size() > 0) {
			// Replacing the value of an existing key is not a structural change to the HashMap, so
			// the put inside this loop leaves the iteration intact.
			for(Map.Entry<String, BitmapFont> pair : fonts.entrySet()) {
				if(pair.getValue() == null) {
					// The FREETYPE path uses the asset store's get, which in libGDX throws if the
					// asset has not finished loading.
					BitmapFont font = fontManager.getFont(pair.getKey(),
							BitmapFont.class, FontType.FREETYPE);
					font.d().q().b(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
					
					fonts.put(pair.getKey(), font);
				}
			}
		}
		
		return this;
	}
	
	public TextManager setFontName(String name) {
		this.fontName = name;
		return this;
	}
	
	public boolean isLoaded() {
		if(fonts.size() > 0) {
			for(Map.Entry<String, BitmapFont> pair : fonts.entrySet()) {
				// Returns false as soon as fontManager.d returns false for any FREETYPE key, and
				// fills in null placeholders along the way.
				if(renderTypes.get(pair.getKey()) == FontType.FREETYPE) {
					if(!fontManager.d(pair.getKey())) {
						return false;
					}
					if(fonts.get(pair.getKey()) == null) {

						fonts.put(pair.getKey(),
								fontManager.getFont(pair.getKey(), BitmapFont.class, FontType.FREETYPE));
					}
				}
			}
			// Also reached when every font is DISTANCE, while an empty map returns false.
			return true;
		}
		
		return false;
	}
	
	public void dispose() {
		for(Map.Entry<String, BitmapFont> item : fonts.entrySet()) {
			// A null placeholder still in the map throws NullPointerException here.
			item.getValue().h();
		}
	}
	
}
