/*
 * Owns a list of overlay boxes, drives their update and render in list order, and collects the
 * layers of boxes hit by touches. A box from addItem is reachable by layer only after registerLast
 * files the most recently added box under its layer at that moment, so the layer must be set
 * before that call. Touched layers pile up, duplicates included, until clearTouched.
 */
package com.lorvolin.overlay;

import com.badlogic.gdx.utils.Array;
import com.lorvolin.actor2.Counter;
import com.lorvolin.core.TouchState;
import com.lorvolin.normalmap.Shader;
import com.lorvolin.normalmap.ShaderManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class OverlayManager {


	Array<ColorBox> items;
	Array<Integer> touchedIds; //an item id that had been touched and pushed to OverlayManager's registry 

	Counter context;
	Map<Integer, ColorBox> itemsById;
	
	public OverlayManager() {

		items = new Array<ColorBox>();
		touchedIds = new Array<Integer>();
		itemsById = new HashMap<Integer, ColorBox>();
	}

	public ColorBox addItem() {
		ColorBox cb = new ColorBox();
		items.add(cb);

		return cb;
	}

	public ColorBox getItem(int layer) {
		// Returns null for a layer never registered; showItem and hideItem then throw a
		// NullPointerException on the missing box.
		return itemsById.get(layer);
	}


	public void update(float delta) {
		for (Iterator<ColorBox> o = items.iterator(); o.hasNext(); ) {
			o.next().update(delta);
		}
	}


	public void handleTouch(float cx, float cy, TouchState mState) {
		// Only touch states whose value is greater than TOUCH_DRAG's are hit-tested.
		if (mState.GetValue() > TouchState.TOUCH_DRAG.GetValue()) {

			for (Iterator<ColorBox> o = items.iterator(); o.hasNext(); ) {
				ColorBox cb = o.next();
				if (cb.contains(cx, cy)) {
					//record the layer of the touched item
					touchedIds.add(cb.getLayer());
				}
			}
		}
	}
	
	public void setContext(Counter context) {
		this.context = context;
	}
	
	public void render(Shader shader, ShaderManager shaderManager) {
		for (Iterator<ColorBox> o = items.iterator(); o.hasNext(); ) {
			// Passes the context from setContext, or null if it was never called.
			o.next().render(shader, context, shaderManager);
		}
	}

	public ColorBox getLastItem() {
		// Throws when no item has been added.
		return items.get(items.size - 1);
	}

	public OverlayManager showItem(int layer) {
		ColorBox box = itemsById.get(layer);
		box.enable();
		return this;
	}

	public OverlayManager hideItem(int layer) {
		ColorBox box = itemsById.get(layer);
		box.disable();
		return this;
	}
	
	public void registerLast() {
		itemsById.put(items.get(items.size-1).getLayer(),  items.get(items.size-1));
	}

	public OverlayManager showAll() {
		for (int q = 0; q < items.size; q++) {
			items.get(q).enable();
		}
		return this;
	}

	public OverlayManager hideAll() {
		for (int q = 0; q < items.size; q++) {
			items.get(q).disable();
		}
		return this;
	}

	public void clearTouched() {
		touchedIds.clear();
	}
	
	public Array<Integer> getTouchedIds() {
		return touchedIds;
	}

}
