/*
 * Three-value mode flag with no codes or lookup; compare by identity.
 */
package com.lorvolin.model;

public enum AnimationMode {
	STATIC,
	ANIMATED,
	EXTENDED
}
