/*
 * Marks whether something sits at a start edge or an end edge.
 */
package com.lorvolin.model;

public enum EdgeKind {
	START,
	END	
}
