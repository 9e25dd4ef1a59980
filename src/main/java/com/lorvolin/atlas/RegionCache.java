/*
 * Builds sprites for a tile set described by a TileRegistry and keeps them both in a list and in a
 * map keyed by each entry's key. load opens the atlas from data.id and data.name, sets loaded and
 * then calls loadRegions, which reads that atlas. findRegion reads only the map and gives null for
 * any key it does not hold.
 */
package com.lorvolin.atlas;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.lorvolin.actor.Sprite;
import com.lorvolin.api.Attributes;
import com.lorvolin.spec.RegionEntry;
import com.lorvolin.tilemap.TileData;
import com.lorvolin.tilemap.TileRegistry;

import java.util.HashMap;

public class RegionCache {

	static TextureAtlas atlas;

	static boolean loaded;

	static Array<Attributes> regions = new Array<Attributes>();
	static HashMap<String, Attributes> regionsByName = new HashMap<String, Attributes>();

	/**
	 * Replaces the shared static regions list with a new empty one; regionsByName is not touched,
	 * so findRegion still returns sprites built earlier.
	 */
	public RegionCache() {
		regions = new Array<Attributes>();
	}

	public static Attributes findRegion(String name) {

		if (regionsByName.containsKey(name))
			return regionsByName.get(name);

		return null;
	}

	public static void dispose() {
		if (loaded) {
			loaded = false;
			atlas.h();
		}
	}

	/**
	 * Each group item becomes one Sprite labelled with its key and carrying item.index as payload;
	 * a repeated key overwrites the map entry while the list keeps both sprites.
	 */
	private static void loadRegions(TileRegistry registry) {
		int groupCount = registry.groupCount();
		for (int i = 0; i < groupCount; ++i) {
			RegionEntry item = registry.getGroupItem(i);
			String name = item.name;
			String key = item.key;
			Attributes region = new Sprite( atlas, name, item.width, item.height, item.rotated);
			region.setLabel(key);
			region.setPayload(item.index);
			regions.a(region);
			regionsByName.put(key, region);
		}
	}

	/**
	 * With data.id "forest" and data.name "tiles" the atlas path is "forest/tiles" and "forest/"
	 * is the second argument. While loaded is true, a call with other data or registry does
	 * nothing.
	 */
	public static void load(TileData data, TileRegistry registry) {
		if (!loaded) {
			String name = data.id + "/";
			String filename = name + data.name;
			atlas = new TextureAtlas(Gdx.e.b(filename), Gdx.e.b(name));
			loaded = true;
			loadRegions(registry);
		}
	}
}
