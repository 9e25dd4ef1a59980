/*
 * Combines Controller, Enabler and Motion. Enabler and Motion both reach Element, so Element is
 * inherited once.
 */
package com.lorvolin.api;

public interface Host extends Controller, Enabler, Motion {

}
