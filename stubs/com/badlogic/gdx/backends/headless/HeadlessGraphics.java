// Stand-in for libGDX's headless Graphics, written for the stand-in's backends: no rendering, only the screen size
// the backend sets and the frame timing.
package com.badlogic.gdx.backends.headless;

import com.badlogic.gdx.Graphics;

public class HeadlessGraphics implements Graphics {
	private int width;
	private int height;
	private float ppiY = 160f;
	private float deltaTime;
	private int framesPerSecond;
	private long lastFrameTime = -1;
	private long secondStart;
	private int frames;

	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public void setPpiY(float ppiY) {
		this.ppiY = ppiY;
	}

	/** Starts a frame at time (nanoseconds): sets the delta time and counts frames per second. */
	public void frame(long time) {
		if (lastFrameTime < 0) {
			secondStart = time;
		} else {
			deltaTime = (time - lastFrameTime) / 1000000000f;
		}
		lastFrameTime = time;
		if (time - secondStart >= 1000000000L) {
			framesPerSecond = frames;
			frames = 0;
			secondStart = time;
		}
		frames++;
	}

	@Override
	public int d() {
		return width;
	}

	@Override
	public int e() {
		return height;
	}

	@Override
	public float m() {
		return deltaTime;
	}

	@Override
	public int o() {
		return framesPerSecond;
	}

	@Override
	public float s() {
		return ppiY;
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getHeight() {
		return height;
	}
}
