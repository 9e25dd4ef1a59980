/*
 * Declares a drawable item with setters for rotation, texture, tint, layer and scale, plus a
 * no-argument draw and clearDrawing.
 */
package com.lorvolin.api;

import com.badlogic.gdx.graphics.b_2;
import com.badlogic.gdx.graphics.g2d.u;

public interface Drawable {

	abstract void setRotation(float rotation);

	abstract void clearDrawing();

	abstract void setTexture(u texture);

	abstract void setTint(b_2 color);

	abstract void setLayer(int layer);

	abstract void scaleBy(float scale);

	abstract void draw();

}
