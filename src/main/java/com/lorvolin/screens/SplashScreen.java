package com.lorvolin.screens;

import com.badlogic.gdx.graphics.l;
import com.lorvolin.constants.GameConfig;
import com.lorvolin.core.CellGrid;
import com.lorvolin.callback.StringPairListener;

/**
 * Screen that applies the screen scale and finishes at once
 * 
 */
public class SplashScreen extends CellGrid {
	StringPairListener navigator;
	l camera;

	/**
	 * Create a static screen
	 * 
	 * @param camera
	 * @param navigator
	 *            Navigator for exiting from this screen
	 */
	public SplashScreen(l camera,
			StringPairListener navigator) {
		super(1, 0.1f);
		this.navigator = navigator;
		this.camera = camera;
		// The scale is applied before the screen finishes.
		GameConfig.applyScreenScale();
		// The screen finishes from its constructor, so update and input handlers never act.
		finishSplash();
	}

	@Override
	public void start() {
		// The batch is opened and closed with nothing drawn.
		spriteBatch.a();
		spriteBatch.b();
	}

	@Override
	public void update(float delta) {
	}

	@Override
	public void setLevel(int keyCode) {
	}

	@Override
	public void onAdded(Object paramT, int paramInt) {
	}

	@Override
	public void select(int state) {
	}

	@Override
	public void onChanged(Object paramT, int paramInt) {
	}

	@Override
	public void clear() {
	}

	@Override
	public void onRemoved(Object paramT, int paramInt) {
	}

	@Override
	public void reset() {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onStop() {
	}

	void finishSplash() {
		visible = true;
		state = 2;
	}
}
