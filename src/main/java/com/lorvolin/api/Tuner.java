/*
 * Merges Metrics and Element and adds no members of its own.
 */
package com.lorvolin.api;

public interface Tuner extends Metrics, Element {

}
