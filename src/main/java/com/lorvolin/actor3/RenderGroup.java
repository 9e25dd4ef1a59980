package com.lorvolin.actor3;

import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.utils.Array;
import com.lorvolin.api.Actor;
import com.lorvolin.api.Host;
import com.lorvolin.core.MapSorter;
import com.lorvolin.core.TouchState;
import com.lorvolin.model.HintAction;

import java.util.HashMap;
import java.util.Map;

/**
 * A group of objects which are updated, drawn and touched together.
 * When any level is active, only objects on active levels are processed.
 */
public class RenderGroup {
	/**
	 * Actor to level. labels holds the clickable subset with the same levels.
	 */
	Map<Actor, Integer> sprites;
	Map<Host, Integer> labels;
	/**
	 * An empty list means every level counts as active.
	 */
	Array<Integer> activeIds;
	/**
	 * items triggered by handled input
	 */
	protected Array<HintAction> renderList;
	
	
	public RenderGroup() {
		sprites = new HashMap<Actor, Integer>();
		labels = new HashMap<Host, Integer>();
		activeIds = new Array<Integer>();
		renderList = new Array<HintAction>();
	}
	
	/**
	 * The map is replaced, and update and draw follow the iteration order of the map returned. A
	 * HashMap gives no defined order.
	 */
	public void sort() {
		sprites = MapSorter.sortByValue(sprites);
	}
	
	/**
	 * Update all active objects
	 */
	public void update(float dt) {
		for(Map.Entry<Actor, Integer> pair : sprites.entrySet()) {
			Actor actor = pair.getKey();
			
			// No levels activated means the level filter is off.
			if(activeIds.size == 0 ||
					activeIds.a(pair.getValue(), false)) {
				actor.update(dt);
			}
		}
	}
	
	/**
	 * Activate a level
	 */
	public void setLayer(int index) {
		// Stops duplicates, so one removal in deactivate is enough.
		if(!activeIds.a(Integer.valueOf(index), false))
			activeIds.a(Integer.valueOf(index));
	}
	
	/**
	 * Handle all clickable elements
	 */
	public void handleInput(int x, int y, TouchState state) {
		for(Map.Entry<Host, Integer> pair : labels.entrySet()) {
			Host host = pair.getKey();
			
			if(activeIds.size == 0 ||
					activeIds.a(pair.getValue(), false)) {
				if(host.hitTest(x, y, state.GetValue())) {
					// Hits pile up until clearRenderList. A host touched on two calls is added
					// twice.
					renderList.a(HintAction.from(host.getStateIndex()));
				}
			}
		}
	}
	
	/**
	 * Draw all elements
	 * @param batch
	 */
	public void draw(u batch) {
		for(Map.Entry<Actor, Integer> pair : sprites.entrySet()) {
			Actor actor = pair.getKey();
			
			if(activeIds.size == 0 ||
					activeIds.a(pair.getValue(), false)) {
				actor.draw(batch);
			}
		}
	}
	
	/**
	 * Add new sprite
	 * @param sprite
	 * @param level
	 * @param clickable
	 */
	public void add(Actor sprite, int level, boolean clickable) {
		// Adding the same actor again overwrites its level. Adding it again as not clickable
		// leaves any earlier labels entry in place.
		sprites.put(sprite, level);
		if(clickable) {
			labels.put(sprite, level);
		}
	}
	
	/**
	 * Empties the list, which makes every level active again.
	 */
	public void clearActive() {
		activeIds.f();
	}
	
	/**
	 * Deactivate a level
	 * @param index
	 */
	public void deactivate(int index) {
		if(activeIds.a(Integer.valueOf(index), false)) {
			activeIds.d(Integer.valueOf(index), false);
		}
	}
	
	/**
	 * Second draw pass over all active elements
	 * 
	 * @param batch
	 */
	public void drawOverlay(u batch) {
		for(Map.Entry<Actor, Integer> pair : sprites.entrySet()) {
			Actor actor = pair.getKey();
			
			if(activeIds.size == 0 ||
					activeIds.a(pair.getValue(), false)) {
				actor.drawOverlay(batch);
			}
		}
	}
	
	/**
	 * Clear triggered items
	 */
	public void clearRenderList() {
		renderList.f();
	}
	
	public Array<HintAction> getRenderList()
	{
		return renderList;
	}
}
