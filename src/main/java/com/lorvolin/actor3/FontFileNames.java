package com.lorvolin.actor3;

/**
 * Builds the asset names under which fonts are stored
 */
public class FontFileNames {
	/**
	 * Asset name of a font at a given size
	 * @param name	font name
	 * @param size	font size
	 * @return formatted file name
	 */
	public static String fileName(String name, int size) {
		// fileName("arial", 24) gives "arial_24.ttf", so every size is a distinct asset.
		return name + "_" + String.valueOf(size) + ".ttf";
	}
}
