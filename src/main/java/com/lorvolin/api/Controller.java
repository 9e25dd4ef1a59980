package com.lorvolin.api;

import com.lorvolin.model.Alignment;

/**
 * getAlignment has the same signature as Element.getAlignment, so Manager, Host and Context2
 * implementations provide one method for both.
 */
public interface Controller {

	abstract void attachTo(Element group, Alignment rightLabel, float mapWidth);

	abstract boolean isActive();

	abstract void release();

	abstract void setActive(boolean active);

	abstract Alignment getAlignment();

}
