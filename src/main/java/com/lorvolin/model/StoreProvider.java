/*
 * Identifies one of four app store providers.
 */
package com.lorvolin.model;

public enum StoreProvider {
	GOOGLE,
	SLIDEME, 
	AMAZON, 
	SAMSUNG
}
