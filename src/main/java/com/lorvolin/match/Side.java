/*
 * Left or right side, as passed to AiBehaviour.resolveShot for serves.
 */
package com.lorvolin.match;

public enum Side 
{
	LEFT, 
	RIGHT
}
