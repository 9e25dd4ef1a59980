/*
 * FontAssetManager.getFont reads FREETYPE from the asset store, others from added fonts.
 */
package com.lorvolin.actor3;

public enum FontType {
	DISTANCE,FREETYPE
}
