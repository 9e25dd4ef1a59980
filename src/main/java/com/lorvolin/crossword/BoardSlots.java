/*
 * Keeps a slot-builder array whose length is fixed at construction, plus one sprite that place()
 * creates, sizes and returns for chaining.
 */
package com.lorvolin.crossword;

import com.badlogic.gdx.math.ad;
import com.lorvolin.actor.EntitySprite;
import com.lorvolin.api.Attributes;
import com.lorvolin.core.WidgetBuilder;

public class BoardSlots {
	EntitySprite actor;
	WidgetBuilder[] slots;

	public BoardSlots(int siz) {
		this.slots = new WidgetBuilder[siz];
	}

	public BoardSlots place(Attributes slot, float width, float height) {
		this.actor = new EntitySprite(slot, new ad());
		this.actor.setSize2(width, height);
		return this;
	}

}
