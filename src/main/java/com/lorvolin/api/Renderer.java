/*
 * Declares render steps: begin, clear, render, flush and end, plus drawText with an int alpha and
 * setQuality.
 */
package com.lorvolin.api;

public interface Renderer {

	abstract void drawText(String text, int alpha);

	abstract void render();

	abstract void setQuality(int mode);

	abstract void begin();

	abstract void clear();

	abstract void flush();

	abstract void end();

}
