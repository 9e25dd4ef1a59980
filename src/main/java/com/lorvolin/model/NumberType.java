/*
 * Tags which numeric type a value uses: long, int or float.
 */
package com.lorvolin.model;

public enum NumberType {
	Long,
	Int, 
	Float
}
