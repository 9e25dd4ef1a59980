package com.lorvolin.api;

/**
 * Enabler already extends Element, and Controller.getCursor merges with Element.getCursor into one
 * method.
 */
public interface Manager extends Controller, Element, Enabler {

}
