/*
 * Abstract base layer that wraps one RenderGroup and gates its input and drawing on a visibility
 * flag, while listening to a Timeline for key and state events. Subclasses supply render().
 * setTextManager must be called before loadFontTable. Touches handled while visible fill the
 * group's list of triggered HintActions, which getRenderList exposes and clear empties.
 * onKeyIndexed stores a tag for a key so that onKeyValue can later start the timeline node at that
 * tag with a value.
 */
package com.lorvolin.actor3;

import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.utils.Array;
import com.lorvolin.timeline.Node;
import com.lorvolin.timeline.StateListener;
import com.lorvolin.timeline.Timeline;
import com.lorvolin.timeline.TimelineListener;
import com.lorvolin.timeline.TriggerType;
import com.lorvolin.overlay.ResultCallback;
import com.lorvolin.api.Enabler;
import com.lorvolin.core.EntityList;
import com.lorvolin.core.TouchState;
import com.lorvolin.model.HintAction;

import java.util.HashMap;
import java.util.Map;

/**
 * Render layers which use render groups
 * @see RenderGroup
 */
public abstract class RenderLayer implements StateListener, ResultCallback, TimelineListener {
	protected Timeline owner;
	protected TextManager textManager;
	protected TextProvider provider;
	protected RenderGroup group;
	/**
	 * Defaults to false, so the layer draws nothing and ignores input until setVisible(true).
	 */
	boolean visible;
	protected EntityList<Enabler> items;
	/**
	 * items triggered by handled input
	 */
	protected Array<HintAction> renderList;
	protected Map<Integer, Integer> idMap;
	protected boolean initialized;
	
	/**
	 * Constructor 
	 * @param parent	timeline
	 */
	public RenderLayer(Timeline parent) {
		owner = parent;
		group = new RenderGroup();
		// A separate empty array until the first visible handleInput replaces it with the group's
		// own list.
		renderList = new Array<HintAction>();
		idMap = new HashMap<Integer, Integer>();
		initialized = false;
	}
	
	/**
	 * Set text manager
	 */
	public RenderLayer setTextManager(TextManager manager) {
		this.textManager = manager;
		return this;
	}
	
	
	/**
	 * Set text provider
	 */
	public RenderLayer setProvider(TextProvider textProvider) {
		provider = textProvider;
		return this;
	}
	
	public RenderLayer loadFontTable(String file) {
		textManager.loadTable(file);
		return this;
	}
	
	public void update(float dt) {
		group.update(dt);
	}
	
	@Override
	public void onResult(int path) {
		
	}
	
	/**
	 * Handle touch input
	 */
	public void handleInput(int x, int y, TouchState state) {
		// Touches on a hidden layer are dropped, so nothing is added to the group's triggered
		// list.
		if(visible) {
			group.handleInput(x, y, state);
			renderList = group.getRenderList();
		}
	}
	
	/**
	 * Trigger a state node from group
	 */
	public void triggerState(int path, Object payload) {
		// The node is set to repeat with the payload, then the path is registered against
		// owner.size() - 1, the last node position in the timeline at that moment.
		Node node = owner.attach(this, path, TriggerType.STATE_TRIGGER);
		node.setValue(payload);
		node.setRepeat(true);
		owner.register(path, owner.size() - 1);
	}
	
	public void draw(u batch) {
		if(visible)
			group.draw(batch);
	}
	
	@Override
	public void setTimeline(Timeline timeline) {
		
	}
	
	@Override
	public void onTextResult(String action, int payload) {
		
	}
	
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	
	@Override
	public void onKeyIndexed(int key, int tag) {
		// A later call with the same key overwrites the stored tag.
		idMap.put(key, tag);
	}
	
	/**
	 * Pass a value to the node indexed under the key
	 */
	@Override
	public void onKeyValue(int key, Object value) {
		// A key never passed to onKeyIndexed yields null, and unboxing it throws
		// NullPointerException.
		int sceneId = idMap.get(key);
		owner.nodeAt(sceneId).startWith(value);
	}
	
	/**
	 * Runs the group's overlay pass, not its normal draw, and only while visible.
	 */
	public void drawBackground(u batch) {
		if(visible)
			group.drawOverlay(batch);
	}
	
	/**
	 * Render all objects belonging to this group
	 */
	public abstract void render();
	
	/**
	 * Clear the triggered items of the group
	 */
	public void clear() {
		group.clearRenderList();
	}
	
	public void onReset() {
		
	}
	
	public boolean isVisible() {
		return visible;
	}
	
	public Array<HintAction> getRenderList() {
		// Callers must handle null, which is returned whenever the layer is hidden.
		if(visible) {
			return group.getRenderList();
		}else {
			return null;
		}
	}
}
