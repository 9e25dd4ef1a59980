package com.lorvolin.api;

import com.lorvolin.model.Alignment;

/**
 * getCursor has the same signature as Element.getCursor, so Manager, Host and Context2
 * implementations provide one method for both.
 */
public interface Controller {

	abstract void moveTarget(Element group, Alignment rightLabel, float mapWidth);

	abstract boolean isActive();

	abstract void reset3();

	abstract void setActive2(boolean active);

	abstract Alignment getCursor();

}
