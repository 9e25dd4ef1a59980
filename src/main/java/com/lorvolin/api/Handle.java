/*
 * A Positioned type that can attach or detach itself and attach or detach a given Element.
 */
package com.lorvolin.api;

public interface Handle extends Positioned {

	abstract void detach();

	abstract void attach();

	abstract void detachNode(Element entity);

	abstract void attachNode(Element entity);

}
