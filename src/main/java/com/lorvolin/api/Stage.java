package com.lorvolin.api;

import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.math.ad;
import com.badlogic.gdx.math.Vector2;
import com.lorvolin.actor.Threshold;

public interface Stage extends Element {

	/**
	 * getCount and getLayerCount at 1232 are separate methods.
	 */
	abstract int getCount();

	abstract boolean isReady2();

	abstract void setTimeStep(float autoSave, int headless);

	abstract void setLocked2(boolean locked);

	abstract void placeAt(Vector2 gridPos, int layerId);

	abstract void swapLayers(int index1, int index2);

	/**
	 * Overloads Element.contains(l) with a two-float form.
	 */
	abstract boolean contains(float x, float y);

	abstract void removeLevel(int level);

	/**
	 * addAt and insertAt at 1226 have the same signature but are separate methods.
	 */
	abstract void addAt(float x, float y, int layerId);

	abstract void setLevel(int level);

	abstract void insertAt(float x, float y, int layerId);

	abstract void setAttribute(int type, Attributes attr);

	abstract void setFlags2(boolean isUndoAction, boolean isInternalChange);

	abstract int getLayerCount();

	abstract void setHidden(boolean hidden);

	abstract void setOffset2(float x, float y);

	/**
	 * Takes an array of Threshold.
	 */
	abstract void setPieces(Threshold[] templatePieces);

	abstract void addLevel(int level);

	abstract void clearLevel(int level);

	@Override
	abstract void setWidth(float width);

	@Override
	abstract void draw(u texture);

	@Override
	abstract void setPosition(Vector2 velocity);

	@Override
	abstract void update(float spin);

	@Override
	abstract void setActive(boolean active);

	@Override
	abstract void setBounds(float length, float radius);

	@Override
	abstract void reset();

	@Override
	abstract boolean isAlive();

	@Override
	abstract boolean isGrounded();

}
