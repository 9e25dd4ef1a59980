/*
 * Tags a stored value's type: int, float, long, boolean or string.
 */
package com.lorvolin.model;

public enum ValueType {
	INT,
	FLOAT,
	LONG,
	BOOLEAN,
	STRING
}
