// Stand-in for libGDX's FrameBuffer, written from its callers. It renders nothing.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.graphics.Pixmap;

public class FrameBuffer {
	public FrameBuffer(Pixmap.Format format, int width, int height, boolean hasDepth) {
	}

	/** dispose() */
	public void h() {
	}
}
