package com.lorvolin.api;

/**
 * Enabler already extends Element, and Controller.getAlignment merges with Element.getAlignment into one
 * method.
 */
public interface Manager extends Controller, Element, Enabler {

}
