/*
 * Declares a parent link and child adding, both typed as Element.
 */
package com.lorvolin.api;

public interface Node {

	abstract void setParent(Element parent);

	abstract Element getParent();

	abstract void addChild(Element child);

}
