// Stand-in for libGDX's GlyphLayout, written from its callers: it measures text with a font's metrics.
package com.badlogic.gdx.graphics.g2d;

public class GlyphLayout {
	/** width */
	public float b;
	/** height */
	public float c_3;

	public GlyphLayout() {
	}

	/** setText(font, text): width of the widest line; height of the capitals plus one line height for each further line */
	public void a(BitmapFont font, String text) {
		String[] lines = text.split("\n", -1);
		float width = 0f;
		for (String line : lines) {
			width = Math.max(width, font.lineWidth(line));
		}
		b = width;
		c_3 = font.capHeight() + (lines.length - 1) * font.lineHeight();
	}
}
