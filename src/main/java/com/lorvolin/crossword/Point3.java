/*
 * Holds three mutable integer coordinates: row, column and depth.
 */
package com.lorvolin.crossword;

public class Point3 {
	public int row, column, depth;
}
