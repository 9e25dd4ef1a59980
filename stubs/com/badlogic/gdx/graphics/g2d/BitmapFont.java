// Stand-in for libGDX's BitmapFont, written from its callers. It measures text with the metrics of its font file
// (an AngelCode .fnt file's advances, or a TrueType file's through java.awt at the generated size); drawing draws
// nothing.
package com.badlogic.gdx.graphics.g2d;

import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.font.FontRenderContext;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.b_2;
import com.badlogic.gdx.graphics.p;
import com.badlogic.gdx.utils.x;

public class BitmapFont {
	/** the page size of a font generated from a TrueType file */
	private static final int GENERATED_PAGE_SIZE = 1024;

	private final b_2 color = new b_2(1f, 1f, 1f, 1f);
	private final com.badlogic.gdx.graphics.g2d.x region;
	private final float capHeight;
	private final float lineHeight;
	/** TrueType fonts: the font at its size */
	private final Font awtFont;
	/** .fnt fonts: advances by character, kerning by pair (first << 16 | second) */
	private final Map<Integer, Integer> advances;
	private final Map<Integer, Integer> kernings;

	/** A font from an AngelCode .fnt file; its page is a texture of the size the file gives. */
	public BitmapFont(FileHandle fontFile) {
		this(fontFile, null, false);
	}

	/** A font from an AngelCode .fnt file whose glyphs lie in the given region. */
	public BitmapFont(FileHandle fontFile, com.badlogic.gdx.graphics.g2d.x region, boolean flip) {
		Map<Integer, Integer> advances = new HashMap<Integer, Integer>();
		Map<Integer, Integer> kernings = new HashMap<Integer, Integer>();
		float lineHeight = 0f, base = 0f, capHeight = -1f;
		int pageWidth = 1, pageHeight = 1;
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(fontFile.read(), StandardCharsets.UTF_8))) {
			for (String line; (line = reader.readLine()) != null;) {
				Map<String, String> values = fntValues(line);
				if (line.startsWith("common ")) {
					lineHeight = fntInt(values, "lineHeight");
					base = fntInt(values, "base");
					pageWidth = Math.max(1, fntInt(values, "scaleW"));
					pageHeight = Math.max(1, fntInt(values, "scaleH"));
				} else if (line.startsWith("char ")) {
					int id = fntInt(values, "id");
					advances.put(id, fntInt(values, "xadvance"));
					if (id == 'H') {
						capHeight = fntInt(values, "height");
					}
				} else if (line.startsWith("kerning ")) {
					kernings.put(fntInt(values, "first") << 16 | fntInt(values, "second"), fntInt(values, "amount"));
				}
			}
		} catch (IOException e) {
			throw new x("Error loading font file: " + fontFile.path(), e);
		}
		this.region = region != null ? region : new TextureRegion(new p(pageWidth, pageHeight), 0, 0, pageWidth, pageHeight);
		this.lineHeight = lineHeight;
		this.capHeight = capHeight >= 0f ? capHeight : base;
		this.awtFont = null;
		this.advances = advances;
		this.kernings = kernings;
	}

	/** A font generated from a TrueType file at the given pixel size (what the FreeType generator hands back). */
	public BitmapFont(FileHandle trueTypeFile, int size) {
		try (InputStream in = trueTypeFile.read()) {
			awtFont = Font.createFont(Font.TRUETYPE_FONT, in).deriveFont((float) size);
		} catch (IOException | FontFormatException e) {
			throw new x("Error loading font file: " + trueTypeFile.path(), e);
		}
		FontRenderContext context = renderContext();
		this.capHeight = (float) awtFont.createGlyphVector(context, "H").getVisualBounds().getHeight();
		this.lineHeight = awtFont.getLineMetrics("Hg", context).getHeight();
		this.region = new TextureRegion(new p(GENERATED_PAGE_SIZE, GENERATED_PAGE_SIZE), 0, 0, GENERATED_PAGE_SIZE,
				GENERATED_PAGE_SIZE);
		this.advances = null;
		this.kernings = null;
	}

	private static FontRenderContext renderContext() {
		return new FontRenderContext(null, true, true);
	}

	private static Map<String, String> fntValues(String line) {
		Map<String, String> values = new HashMap<String, String>();
		for (String token : line.trim().split("\\s+")) {
			int eq = token.indexOf('=');
			if (eq > 0) {
				values.put(token.substring(0, eq), token.substring(eq + 1).replace("\"", ""));
			}
		}
		return values;
	}

	private static int fntInt(Map<String, String> values, String key) {
		String value = values.get(key);
		return value == null ? 0 : Integer.parseInt(value);
	}

	/** Width of one line of text. */
	float lineWidth(String text) {
		if (text.isEmpty()) {
			return 0f;
		}
		if (awtFont != null) {
			return (float) awtFont.getStringBounds(text, renderContext()).getWidth();
		}
		float width = 0f;
		int previous = -1;
		for (int i = 0; i < text.length(); i++) {
			int ch = text.charAt(i);
			Integer advance = advances.get(ch);
			width += advance == null ? 0 : advance;
			if (previous >= 0) {
				Integer kerning = kernings.get(previous << 16 | ch);
				width += kerning == null ? 0 : kerning;
			}
			previous = ch;
		}
		return width;
	}

	float capHeight() {
		return capHeight;
	}

	float lineHeight() {
		return lineHeight;
	}

	/** setColor(color) */
	public void a(b_2 color) {
		this.color.a(color);
	}

	/** draw(batch, text, x, y) */
	public void a(u batch, String text, float posX, float posY) {
	}

	/** draw(batch, text, x, y, targetWidth, halign, wrap) */
	public void a(u batch, String text, float posX, float posY, float targetWidth, int halign, boolean wrap) {
	}

	/** getRegion() */
	public com.badlogic.gdx.graphics.g2d.x d() {
		return region;
	}

	/** dispose() */
	public void h() {
	}
}
