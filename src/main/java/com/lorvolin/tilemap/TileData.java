/*
 * Plain holder of four public strings; TileRegistry appends path to GameConfig.dataPath to find
 * its data file.
 */
package com.lorvolin.tilemap;

public class TileData {
	public String id, name, path, folder;

	public TileData(){

	}
}
