/*
 * Identifies the runtime target: Android, desktop or HTML5.
 */
package com.lorvolin.model;

public enum Platform {
	ANDROID,
	DESKTOP,
	HTML5
}
