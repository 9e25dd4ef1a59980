/*
 * Holds two public, mutable ints that the constructor sets in order.
 */
package com.lorvolin.physics;

public class IntPair {
	public int first;
	public int second;
	
	public IntPair(int f, int s) {
		first = f;
		second = s;
	}
}
