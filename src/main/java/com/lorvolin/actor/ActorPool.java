/*
 * Keeps a list of live elements that are drawn and updated, and a list of free ones to reuse.
 * obtain takes a free element, sets its bounds and tint, resets it and makes it live at once, or
 * returns null when none is free. update moves elements that are no longer alive back to the free
 * list. getParent, setParent and addChild only queue work in pending lists, and update applies
 * that work after its loop over the live elements.
 */
package com.lorvolin.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.u;
import com.lorvolin.api.Element;
import com.lorvolin.api.Node;

import java.util.ArrayList;

public class ActorPool implements Node {
	ArrayList<Element> active;
	ArrayList<Element> pool;
	ArrayList<Element> pendingRemoval;
	ArrayList<Element> pendingAdd;
	boolean visible;
	boolean updating;

	public ActorPool() {
		active = new ArrayList<Element>();
		pool = new ArrayList<Element>();
		pendingRemoval = new ArrayList<Element>();
		pendingAdd = new ArrayList<Element>();
		// Hidden by default: draw does nothing until setVisible(true).
		visible = false;
		updating = true;
	}

	public TextureAnimation obtain(float x, float y) {
		return obtain(x, y, Color.a);
	}

	public TextureAnimation obtain(float x, float y, Color color) {
		if (pool.size() > 0) {
			// Takes from the end of the free list. The cast requires every pooled element to be a
			// TextureAnimation, or it throws ClassCastException.
			TextureAnimation particle = (TextureAnimation) pool.remove(pool
					.size() - 1);
			particle.setBounds(x, y);
			particle.setTint(color);
			particle.reset();
			particle.setActive(true);
			active.add(particle);
			return particle;
		}
		// No new element is created when the free list is empty; callers must handle null.
		return null;
	}

	public void draw(u batch) {
		if (visible) {
			for (Element particle : active) {
				particle.draw(batch);
			}
		}
	}

	public void update(float delta) {
		for (Element particle : active) {
			if (updating)
				particle.update(delta);
			// Liveness is checked even while updating is false, so dead elements are still
			// recycled when updates are paused.
			if (!particle.isAlive()) {
				pendingRemoval.add(particle);
			}
		}

		// Moving happens after the loop, because removing from active while iterating it would
		// throw ConcurrentModificationException.
		for (Element particle : pendingRemoval) {
			pool.add(particle);
			active.remove(particle);
		}
		pendingRemoval.clear();
		for (Element particle : pendingAdd) {
			active.add(particle);
		}
		pendingAdd.clear();
	}

	public void release(TextureAnimation particle) {
		pool.add(particle);
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void releaseAll() {
		for (Element particle : active) {
			pool.add(particle);
		}
		active.clear();
	}

	public void recycle(TextureAnimation particle) {
		pool.add(particle);
		active.remove(particle);
	}

	@Override
	public Element getParent() {
		if (pool.size() > 0) {
			// The free element is handed out now but joins the live list only at the end of the
			// next update.
			Element child = pool.remove(pool.size() - 1);
			pendingAdd.add(child);
			return child;
		} else
			return null;
	}

	@Override
	public void setParent(Element quad) {
		pendingRemoval.add(quad);
	}

	@Override
	public void addChild(Element quad) {
		pendingAdd.add(quad);
	}

	public void setUpdating(boolean updating) {
		this.updating = updating;
	}

	public void clear() {
		// Only the live and free lists are emptied; entries already queued for adding or removal
		// remain.
		active.clear();
		pool.clear();

	}
}
