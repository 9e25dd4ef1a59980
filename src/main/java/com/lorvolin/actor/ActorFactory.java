/*
 * Builds preconfigured actors: buttons as sprite pairs with a touch radius and the three touch
 * states set, plain entity sprites at a point, and text labels whose length fits their text.
 */
package com.lorvolin.actor;

import com.badlogic.gdx.math.Vector2;
import com.lorvolin.api.Attributes;
import com.lorvolin.core.TouchState;
import com.lorvolin.model.Alignment;

public class ActorFactory{
	
	/**
	 * Touch radius used when createButton is called without one.
	 */
	static final int DEFAULT_RADIUS = 10; 

	public static SpritePair createButton(Attributes AtlasA, Attributes AtlasB, float x, float y, float width, float height)	
	{
		return createButton(AtlasA,AtlasB, x, y, width, height, DEFAULT_RADIUS);
	}
	
	public static SpritePair createButton(Attributes AtlasA, Attributes AtlasB, float x, float y, float width, float height, int radius)	
	{
		SpritePair button = new SpritePair(AtlasA, AtlasB, x, y);
		
		button.setSpriteSize(width, height);
		button.setTouchRadius(radius);
		button.setPairEnabled(true);
		// setSlot2 is called once for each touch state, in start, drag, end order.
		button.setSlot2(TouchState.TOUCH_START.GetValue());
		button.setSlot2(TouchState.TOUCH_DRAG.GetValue());
		button.setSlot2(TouchState.TOUCH_END.GetValue());
		return button;
	}
	
	public static EntitySprite createBasicActor(Attributes AtlasA, float x, float y)
	{
		return new EntitySprite(AtlasA, new Vector2(x,y));		
	}
	
	public static TextLabel createTextLabel(Attributes[] Font, float width, float height, float offsetX, float offsetY, int padding, float dismissal, Alignment justification, float scale,String text)
	{
		// Length is the larger of padding and text length, e.g. padding 8 with "Score" gives 8,
		// "High score" gives 10; a null text throws here.
		int length = (padding < text.length()) ? text.length() : padding;
		
		TextLabel label = new TextLabel(Font, width, height, length, dismissal, justification);
		label.setPosition(offsetX, offsetY);
		label.setScale(scale);
		label.setVisible(true);
		label.setLayer(-1);

		label.setRotates(false);

		label.setText(text);
		return label;
	}
	
}
