/*
 * Declares a handler with a no-argument handle and a per-Element handleNode.
 */
package com.lorvolin.api;

public interface Handler2 {

	abstract void handle();

	abstract void handleNode(Element element);

}
