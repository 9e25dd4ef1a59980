/*
 * Loads the night city background atlas once and builds static sprites for its layers: the full
 * background, skyline, bridge pieces, water and foreground mist. The between and top bridge pieces
 * are each built twice from one region, with the Flipped copy given setFlagPair(true, false).
 * dispose calls atlas.h() only while loaded is true.
 */
package com.lorvolin.atlas;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.lorvolin.actor.Sprite;
import com.lorvolin.api.Attributes;

public class NightCityBackground {

	static TextureAtlas atlas;

	static boolean loaded;

	public static Attributes cityBackground;
	public static Attributes citySkyline;

	public static Attributes bridgePillar;
	public static Attributes bridgeBetween;
	public static Attributes bridgeBetweenFlipped;

	public static Attributes bridgeTopFlipped;
	public static Attributes bridgeTop;
	public static Attributes bridgeWater;

	public static Attributes foregroundMist;

	public static void load() {
		if (!loaded) {
			String filename = "images/" + "NightCityPack";
			atlas = new TextureAtlas(Gdx.e.b(filename), Gdx.e.b("images/"));
			loaded = true;
			createRegions();
		}
	}

	public static void dispose() {
		if (loaded) {
			loaded = false;
			atlas.h();
		}
	}

	private static void createRegions() {

		cityBackground = new Sprite(atlas, "background-city-1", 1280, 800, false);
		citySkyline = new Sprite(atlas, "background-city-skyline", 750, 219, true);

		bridgePillar = new Sprite(atlas, "background-city-bridge-pillar", 154, 160, false);
		bridgeWater = new Sprite(atlas, "background-bridge-water", 276, 160, false);

		// Both between sprites read "background-city-bridge-between" at 180 by 160; they are
		// separate objects so that setFlagPair on the Flipped one leaves bridgeBetween as built.
		bridgeBetweenFlipped = new Sprite(atlas, "background-city-bridge-between", 180, 160, true);
		bridgeBetweenFlipped.setFlagPair(true, false);
		bridgeBetween = new Sprite(atlas, "background-city-bridge-between", 180, 160, true);

		bridgeTop = new Sprite(atlas, "background-city-bridge-top", 144, 160, true);

		// Same region and 144 by 160 size as bridgeTop, kept as its own object for the same reason
		// as the between pair.
		bridgeTopFlipped = new Sprite(atlas, "background-city-bridge-top", 144, 160, true);
		bridgeTopFlipped.setFlagPair(true, false);

		foregroundMist = new Sprite(atlas, "foreground-city-mist", 400, 76, true);
	}

}
