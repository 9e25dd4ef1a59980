package com.lorvolin.actor3;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.graphics.l;
import com.badlogic.gdx.math.ad;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;
import com.lorvolin.api.Attributes;
import com.lorvolin.api.Element;
import com.lorvolin.model.Alignment;
import com.lorvolin.model.ObjectKind;
import com.lorvolin.model.ShapeType;

/**
 * Text label drawn with a bitmap font and aligned around its position
 */
public class TextLabel implements Element {
	/**
	 * Shared layout used for measuring text
	 */
	private static GlyphLayout glyphLayout = new GlyphLayout();
	public float x;
	public float y;
	BitmapFont font;
	Alignment alignment;
	/**
	 * Computed after setting text
	 */
	float offsetX;
	/**
	 * Computed based on font size after set text
	 */
	float offsetY;
	String text = "";
	int labelId;
	public boolean visible;
	public String prefix;
	/**
	 * If > 0, the text is drawn wrapped to this width
	 */
	float wrapWidth;
	/**
	 * Font color
	 */
	Color color;
	
	/**
	 * Constructor
	 * @param labelId	id in label list layer 
	 */
	public TextLabel(int labelId) {
		this.labelId = labelId;
		visible = true;
		prefix = "";
		/**
		 * Set wrap width after each set text call if the alignment is left
		 */
		wrapWidth = 0;
		// A new instance, so setColor changes only this label.
		color = new Color(Color.a);
		
		// The default alignment is Center.
		setAlignment(Alignment.Center);
	}
	
	public void setHeightPlaceholder() {
		
	}

	@Override
	public boolean isHidden() {
		return false;
	}

	@Override
	public ad getPosition() {
		return null;
	}

	@Override
	public Alignment getAlignment() {
		return alignment;
	}

	@Override
	public void setState(int ordinal) {
		
	}

	@Override
	public boolean isAlive() {
		return false;
	}

	@Override
	public boolean isGrounded() {
		return false;
	}

	@Override
	public int getStateIndex() {
		return 0;
	}

	@Override
	public Attributes getAttribute() {
		return null;
	}

	/**
	 * Reads the shared layout, so this is not this label's x field.
	 */
	@Override
	public float getWidth() {
		return glyphLayout.b;
	}

	@Override
	public float getHeight() {
		return glyphLayout.c_3;
	}

	@Override
	public float getZ() {
		return 0;
	}

	@Override
	public ShapeType getShape() {
		return null;
	}

	@Override
	public ObjectKind getSettings() {
		return null;
	}

	@Override
	public float getAngle() {
		return 0;
	}

	/**
	 * The vector is used as a position: its components become x and y through setBounds.
	 */
	@Override
	public void setPosition(Vector2 vel) {
		setBounds(vel.d, vel.e);
	}

	@Override
	public void setBounds(float x, float y) {
		this.x = x;
		this.y = y;
	}

	@Override
	public void setWidth(float width) {
		
	}

	@Override
	public void setHeight(float height) {
		
	}

	@Override
	public void update(float radians) {
		
	}

	@Override
	public boolean overlaps(l rectangle) {
		return false;
	}

	@Override
	public boolean contains(l rectangle) {
		return false;
	}

	@Override
	public void reset() {
		
	}

	@Override
	public void setActive(boolean value) {
		
	}
	
	public TextLabel setX(float value) {
		this.x = value;
		return this;
	}
	
	/**
	 * Labels with the same font name get the same font from the manager, so the color is set again
	 * on every draw.
	 */
	@Override
	public void draw(u sb) {
		if(visible) {
			font.a(color);
			
			// With a wrap width, the text is centered within that width. Only offsetY is applied.
			if(wrapWidth > 0) {
				font.a(sb, text, x, y + offsetY, 
						wrapWidth, Align.center, true);
			}else {
				font.a(sb, text, x, y + offsetY);
			}
		}
	}
	
	/**
	 * Returns the label id
	 */
	public int getLabelId() {
		return labelId;
	}
	
	/**
	 * Returns the set text string
	 * @return	text string
	 */
	public String getText() {
		return text;
	}
	
	/**
	 * Set the wrap width
	 * @param value width
	 */
	public void setWrapWidth(float value) {
		this.wrapWidth = value;
	}
	
	/**
	 * Horizontal offset of the last measured text for the alignment
	 */
	public float computeOffsetX() {
		float halfWidth = 0;
		if(alignment == Alignment.Bottom ||
				alignment == Alignment.Top ||
				alignment == Alignment.Center) {
			halfWidth = -glyphLayout.b / 2;
		}
		
		if(alignment == Alignment.BottomRight ||
				alignment == Alignment.TopRight ||
				alignment == Alignment.Right) {
			halfWidth = -glyphLayout.b;
		}
		
		return halfWidth;
	}
	
	/**
	 * Vertical offset of the last measured text for the alignment,
	 * multiplied by the number of wrapped lines
	 */
	public float computeOffsetY() {
		int lines = 1;
		if(wrapWidth > 0) {
			lines = Math.max(1, (int) Math.ceil(glyphLayout.b / wrapWidth));
		}
		float halfHeight = 0;
		
		if(alignment == Alignment.Right ||
				alignment == Alignment.Left ||
				alignment == Alignment.Center) {
			halfHeight = glyphLayout.c_3 / 2;
		}
		
		if(alignment == Alignment.BottomRight ||
				alignment == Alignment.BottomLeft ||
				alignment == Alignment.Bottom) {
			halfHeight = glyphLayout.c_3;
		}
		
		return halfHeight * lines;
	}
	
	/**
	 * Set text position and return this text container
	 * @param x
	 * @param y
	 * @return
	 */
	public TextLabel setPosition(float x, float y) {
		this.x = x;
		this.y = y;
		
		return this;
	}
	
	/**
	 * Set font color and return this text container
	 * @param red
	 * @param green
	 * @param blue
	 * @return the text container
	 */
	public TextLabel setColor(float red, float green, float blue) {
		color.a(red, green, blue, 1.0f);
		return this;
	}
	
	/**
	 * Set the bitmap font of this text label
	 * @param font	Prerendered bitmap font
	 * @return this label for chain calls
	 */
	public TextLabel setFont(BitmapFont font) {
		this.font = font;
		return this;
	}
	
	public TextLabel setAlignment(Alignment alignment) {
		this.alignment = alignment;
		return this;
	}
	
	public TextLabel loadFont(FontAssetManager manager, String name, FontType type) {
		this.font = manager.getFont(name, BitmapFont.class, type);
		
		return this;
	}
	
	/**
	 * Set the text after the prefix and recompute the alignment offsets
	 * @param label
	 * @return
	 */
	public TextLabel setText(String label) {
		// Measures the label without the prefix, so offsets ignore the prefix. font must be set
		// first.
		text = prefix + label;
		glyphLayout.a(font, label);
		
		// Left alignment overwrites wrapWidth on every call, so the text counts as one
		// line.
		if(alignment == Alignment.Left) {
			wrapWidth = glyphLayout.b;
		}
		offsetX = computeOffsetX();
		offsetY = computeOffsetY();
		
		return this;
	}
	
	/**
	 * Set prefix, text and position
	 * @param format	prefix
	 * @param name	text
	 * @return
	 */
	public TextLabel setPrefixedText(String format, String name, float x, float y) {
		// Must come before setText, which builds text from the prefix.
		this.prefix = format;
		this.setText(name);
		
		return this.setPosition(x, y);
	}
}
