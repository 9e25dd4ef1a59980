/*
 * Reads and writes two name lists, tiles and scenery, for one numbered tile set; each list is kept
 * in a file named prefix, underscore and id under a base path. Setting the id, including from the
 * constructor, at once re-reads both files from GameConfig.dataPath. Saving joins the results of
 * ObjectData.serialize() with ";" and writes them for the id passed in. Saving leaves the loaded
 * arrays alone; they change only through loadAll or the load methods.
 */
package com.lorvolin.tilemap;

import com.badlogic.gdx.h_2;
import com.lorvolin.constants.GameConfig;
import com.lorvolin.objects.ObjectData;

import java.io.IOException;
import java.io.Writer;
import java.util.List;

public class TileSet {

	public static final String TILES_PREFIX = "tiles";
	public static final String SCENERY_PREFIX = "scenery";
	
	public static final String LIST_SEPARATOR =";";

	TileData meta;
	String idString;
	int tileSetId;
	TileRegistry registry;

	TileStore store;
	String[] tileNames;
	String[] sceneryNames;

	public TileSet(int tileSetId, TileStore store,TileRegistry registry, TileData meta){
		this.store = store;
		this.meta = meta;
		this.registry = registry;
		
		this.setTileSetId(tileSetId);
	}

	public TileData getMeta() {
		return meta;
	}

	public Boolean saveTiles(String path,int tileSetId, List<ObjectData> listTiles){

		// For tileSetId 3 the file is path + "tiles_3". path is joined with no separator, so a
		// folder path must already end with one.
		String tilesFile = path + TILES_PREFIX + "_" + tileSetId;
		Writer fileWriter;

		fileWriter = h_2.e.d(tilesFile).b(false);
		
		String tilesText = "";

		for (int i = 0; i< listTiles.size();i++) {

			tilesText += listTiles.get(i).serialize();

			// Separators go only between entries: A, B, C give "A;B;C", and an empty list writes
			// an empty string.
			if( i < listTiles.size() - 1) {
				tilesText += LIST_SEPARATOR;
			}

		}

		boolean ret = true;
		// On IOException the stack trace is printed and false is returned; the writer is still
		// closed in that case.
		try{
			fileWriter.write(tilesText);
			fileWriter.flush();       
			fileWriter.close();  
		}
		catch(IOException e){
			ret = false;
			e.printStackTrace();
		}
		finally{
			try{
				fileWriter.close();
			}
			catch(IOException ignored){
			}
		}

		return ret;

	}

	public Boolean saveTilesDefault(List<ObjectData> listTiles){
		return saveTiles(GameConfig.dataPath,this.tileSetId, listTiles);
	}


	/**
	 * idString is set before loadAll because the load methods build file names from it rather than
	 * from tileSetId.
	 */
	public void setTileSetId(int tileSetId) {
		this.tileSetId = tileSetId;
		this.idString = String.valueOf(this.tileSetId);
		loadAll();
	}

	public void loadTileNames(String path){

		com.badlogic.gdx.d.a fileReader;
		String tilesFile = path + TILES_PREFIX + "_" + idString;	

		fileReader = h_2.e.b(tilesFile);
	
		// A missing file returns early and leaves tileNames unchanged, which is null before any
		// successful load.
		if(!fileReader.e()){
			return;
		}	

		String text = fileReader.q();
		// String.split drops trailing empty strings, so "A;B;" yields two names while an empty
		// file yields one empty name.
		tileNames = text.split(LIST_SEPARATOR);

	}
	
	public Boolean saveScenery(String path,int tileSetId, List<ObjectData> listScenery){

		String sceneryFile = path + SCENERY_PREFIX + "_" + tileSetId;
		Writer fileWriter = h_2.e.d(sceneryFile).b(false);
			
		String sceneryText = "";
	
		for (int i = 0; i< listScenery.size();i++) {
	
			sceneryText += listScenery.get(i).serialize();
	
			if( i < listScenery.size() - 1) {
				sceneryText += LIST_SEPARATOR;
			}
	
		}

		boolean ret = true;
		try{
		    fileWriter.write(sceneryText);
		    fileWriter.flush();       
		    fileWriter.close();
		}
		catch(IOException e){
		    ret = false;
		    e.printStackTrace();
		}
		finally{
		    try{
		        fileWriter.close();
		    }
		    catch(IOException ignored){
		    }
		}

		return ret;
	
	}
	
	
	public Boolean saveSceneryDefault(List<ObjectData> listScenery){
		return saveScenery(GameConfig.dataPath, this.tileSetId, listScenery);
	}
	
	
	public void loadAll(){
		loadTileNames(GameConfig.dataPath);
		loadSceneryNames(GameConfig.dataPath);
	}
	
	public void loadSceneryNames(String path){

		com.badlogic.gdx.d.a fileReader;
		String tilesFile = path + SCENERY_PREFIX + "_" + idString;	
	
		fileReader = h_2.e.b(tilesFile);
		
		if(!fileReader.e()){
			return;
		}	
	
		String text = fileReader.q();
		sceneryNames = text.split(LIST_SEPARATOR);
	
	}

	public String[] getTileNames() {
		return tileNames;
	}

	public String[] getSceneryNames() {
		return sceneryNames;
	}

	public TileRegistry getRegistry() {
		return registry;
	}


}
