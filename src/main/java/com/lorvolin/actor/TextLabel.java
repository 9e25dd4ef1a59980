/*
 * Draws a string as a row of preallocated EntitySprite letters. Each character's numeric code is
 * used directly as an index into glyphSprites. setText stores the text and runs layout, which
 * measures the total width, picks a left or centred start and places each letter by its offset
 * from the label's position. updateLetters copies the position, velocity, scale and rotation to
 * every letter slot. Hit testing looks only at the last letter of the text.
 */
package com.lorvolin.actor;

import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.graphics.l;
import com.badlogic.gdx.math.Vector2;
import com.lorvolin.api.Attributes;
import com.lorvolin.model.Alignment;

public class TextLabel extends BaseActor
{
	String text;
	float kerning;
	int length;
	Attributes[] glyphSprites;
	float spacing;
	EntitySprite[] letters;
	float textWidth;

	public TextLabel(Attributes[] images, float offset, float spacing, int length, float kerning)
	{
		this(images, offset, spacing, length, kerning, null, Alignment.Left);
	}

	public TextLabel(Attributes[] images, float offset, float spacing, int length, float kerning, Alignment cursor)
	{
		this(images, offset, spacing, length, kerning, null, cursor);
	}

	public TextLabel(Attributes[] images, float offset, float spacing, int length, float kerning, String text, Alignment type)
	{
		super.initialize();
		this.glyphSprites = images;
		// The position comes from the offset and spacing arguments, while the gap between letters
		// is taken from kerning.
		position = new Vector2(offset, spacing);
		this.spacing = kerning;
		this.alignment = type;
		// The number of letter slots is fixed here, so setText with a longer string overruns the
		// array during layout.
		letters = new EntitySprite[length];
		initLetters();
		textWidth = 0;
		if (text != null)
			setText(text);
	}

	private void initLetters()
	{
		int letterIndex = 0;
		for (letterIndex = 0; letterIndex < letters.length; letterIndex++)
		{
			// Every slot starts on the first glyph and gets its own copy of the label's position.
			letters[letterIndex] = new EntitySprite(glyphSprites[0], new Vector2(position));
		}
	}

	protected int glyphIndex(int i2)
	{
		int result;
		// The character code is the glyph index, so 'A' (65) needs glyphSprites to have at least
		// 66 entries.
		result = text.charAt(i2);
		return result;
	}

	private void layout()
	{
		float workX;

		textWidth = measureWidth();
		// Centred text starts at minus half its width, so a width of 40 starts at -20; Left
		// alignment starts at 0.
		workX = -textWidth / 2;
		if (alignment == Alignment.Left)
			workX = 0;
		int i = 0;
		for (i = 0; i < length; i++)
		{
			layoutLetter(i);
			if (i > 0)
			{
				// The offset moves on by half the previous letter plus the spacing, then by half
				// the current letter. With scaled sizes 10 and 12 and spacing 2, the letters sit
				// at 5 and 5 + 5 + 2 + 6 = 18.
				workX += letters[i-1].getScaledHeight()/2+spacing;
			}
			Attributes letter = glyphSprites[glyphIndex(i)];
			letters[i].setAttribute(letter);
			workX += letters[i].getScaledHeight()/2;
			letters[i].setOffset(workX, 0f);
		}
	}

	private float measureWidth()
	{
		float width = 0;
		for (int i = 0; i < length; i++)
		{
			width += glyphSprites[text.charAt(i)].getMinimum() * getScaleX();
			// Spacing is added between letters, so 4 letters add it three times.
			if (i > 0)
				width += spacing;
		}
		return width;
	}

	public void layoutLetter(int i)
	{
		letters[i].setPosition(position);
		letters[i].setVelocity(velocity);
		letters[i].setScale(getScaleX());
		letters[i].setRotates(isRotating());
		letters[i].setActive(true);
	}

	@Override
	public void draw(u batch)
	{
		for (int i = 0; i < length; i++)
		{
			// Only the first length slots are drawn; any extra slots are ignored.
			letters[i].draw(batch, size);
		}
	}

	public void setText(String text)
	{
		this.text = text;
		// The length is updated before layout runs; a null text throws NullPointerException here.
		length = this.text.length();
		layout();
	}

	@Override
	public float getWidth()
	{
		return textWidth;
	}

	@Override
	public boolean contains(float x, float y)
	{
		return false;
	}

	@Override
	public BaseActor copy()
	{
		return null;
	}

	@Override
	public float getHeight()
	{
		return 0;
	}

	@Override
	public boolean hitTest(float x, float y, int touchState)
	{
		return false;
	}

	@Override
	public void reset()
	{

	}

	@Override
	public boolean contains(l lastKnownTouch)
	{
		// Only the last letter is tested. With no text, nothing is tested.
		return length > 0 && letters[length - 1].contains(lastKnownTouch);
	}

	public float getElapsed()
	{
		return 0;
	}

	@Override
	public void setAttribute(Attributes model)
	{

	}

	public Attributes getMode()
	{
		return null;
	}

	public void updateLetters()
	{
		// Covers every slot, including those beyond the current text, and activates them all.
		for (int i = 0; i < letters.length; i++)
		{
			layoutLetter(i);
		}
	}

	@Override
	public Attributes getModel()
	{
		return null;
	}

	@Override
	public void setHeight(float iHeight)
	{

	}

	public void setSpeed2(float turnRate2)
	{

	}

	public void setFlags(boolean iFlipX, boolean iFlipY)
	{

	}

	@Override
	public Attributes getAttribute()
	{
		return null;
	}

}
