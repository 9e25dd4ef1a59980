/*
 * Keeps fonts in two places: fonts queued and loaded through the inherited asset store, and fonts
 * added directly into a local map with addFont. getFont picks the place by FontType, FREETYPE
 * reading the asset store and any other type reading the map. The loader and load overloads only
 * narrow the parameter types before forwarding to the superclass. h() runs the superclass h()
 * first, then h() on each font in the local map.
 */
package com.lorvolin.actor3;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGeneratorLoader;
import com.badlogic.gdx.graphics.g2d.freetype.FreetypeFontLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * Asset manager that also keeps fonts which are not loaded through it
 */
public class FontAssetManager extends AssetManager {
	/**
	 * Filled only by addFont and keyed by the name given there; a second addFont with the same
	 * name replaces the earlier font.
	 */
	Map<String, BitmapFont> fonts;
	
	public FontAssetManager() {
		super();
		fonts = new HashMap<String, BitmapFont>();
	}
	
	public <T> T getFont(String name, Class<T> cls, FontType fontType) {
		if(fontType == FontType.FREETYPE) {
			return get(name, cls);
		}else {
			// Unchecked cast: a name missing from the map returns null, and a mismatched cls only
			// fails where the caller uses the result.
			return (T) fonts.get(name);
		}
	}
	
	public void setLoader(Class<FreeTypeFontGenerator> fontClass, FreeTypeFontGeneratorLoader loader) {
		super.setLoader(fontClass, loader);
	}
	
	public void setSuffixLoader(Class<BitmapFont> fontClass, String suffix ,FreetypeFontLoader loader) {
		super.setLoader(fontClass, suffix, loader);
	}
	
	public void addFont(String name, BitmapFont font) {
		fonts.put(name, font);
	}
	
	public void load(String name, Class<BitmapFont> fontClass, FreetypeFontLoader.FreeTypeFontLoaderParameter param) {
		super.load(name, fontClass, param);
	}
	
	@Override
	public boolean b() {
		return super.b();
	}
	
	@Override
	public void d() {
		super.d();
	}
	
	@Override
	public boolean d(String name) {
		return super.d(name);
	}
	
	@Override
	public void h() {
		super.h();
		// A null font stored through addFont would throw NullPointerException here.
		for(Map.Entry<String, BitmapFont> item : fonts.entrySet()) {
			item.getValue().h();
		}
	}
}
