/*
 * Reads RegionEntry records from the file at GameConfig.dataPath plus meta.path and sorts them
 * three ways. Entries with a positive count go to items, every entry goes to a wrapping TileGroup,
 * and each name-to-id pair goes to a static map. pushItems hands items to a TileStore, and getTile
 * reads Attributes back from that store.
 */
package com.lorvolin.tilemap;

import com.badlogic.gdx.h_2;
import com.badlogic.gdx.utils.af;
import com.lorvolin.api.Attributes;
import com.lorvolin.constants.GameConfig;
import com.lorvolin.spec.RegionEntry;

import java.util.ArrayList;
import java.util.HashMap;

public class TileRegistry {

	public static final String LIST_SEPARATOR =";";
	/**
	 * Static, so lookupId sees names loaded by any registry, and a name loaded twice keeps the id
	 * from the latest load.
	 */
	static HashMap<String,Integer> idByName = new HashMap<String,Integer>();
	ArrayList<RegionEntry> items;
	TileStore store;
	TileData meta;
	String name;
	TileGroup groups;
	
	
	public TileRegistry(TileStore store,TileData meta){
		this.store = store;
		this.meta = meta;
		
		this.items = new ArrayList<RegionEntry>();
		this.groups = new TileGroup();
	}
	
	public static Integer lookupId(String name){	
		if(idByName.containsKey(name)){
			return idByName.get(name);
		}
		else {
			return -1;
		}
	}
	
	public int indexOf(Attributes value){
		return this.store.indexOf(value);
	}

	public TileData getMeta() {
		return meta;
	}

	public RegionEntry getItem(int index) {
		return items.get(index);
	}

	public void setName(String value) {
		name = value;
		// Each call loads again and appends, so calling setName twice puts every entry into items
		// and groups twice.
		loadItems(store);
	}

	public void loadItems(TileStore store){
		
		af json=  new af();
		Class type = RegionEntry[].class;
		String file = GameConfig.dataPath + meta.path;
		com.badlogic.gdx.d.a datFile = h_2.e.b(file);
		
		RegionEntry[] entries = (RegionEntry[]) json.a(type,datFile);


		for(int i= 0; i < entries.length;i++){

			// Counts 2, 0, 5 give two items but three group entries, so getItem and getGroupItem
			// indices do not line up.
			if(entries[i].count > 0){
				items.add(entries[i]);
			}
			
			groups.addItem(entries[i]);
			idByName.put(entries[i].name,entries[i].id);
			
		}
		

	}
	
	public void pushItems(TileStore store){
		store.load(items);
	}

	public Attributes getTile(int index){
		return this.store.getItem(index);
	}

	public int count() {
		return items.size();
	}


	public int storeCount() {
		return store.count();
	}

	/** 
	 * Gets an item from the group, wrapping the index around the group size.
	 */
	public RegionEntry getGroupItem(int index) {
		return groups.getItemAt(index);
	}
	
	public int groupCount() {
		return groups.size();
	}
	


}
