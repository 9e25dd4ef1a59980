/*
 * Loads the snow background atlas once and builds static sprites for its background, mountain,
 * field, igloo, three trees and foreground; dispose calls atlas.h() only while loaded is true.
 */
package com.lorvolin.atlas;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.lorvolin.actor.Sprite;
import com.lorvolin.api.Attributes;

public class SnowBackground {

	static TextureAtlas atlas;

	static boolean loaded;

	public static Attributes coldBackground;
	public static Attributes coldMountain;
	public static Attributes coldField;
	public static Attributes coldTree1;
	public static Attributes coldTree2;
	public static Attributes coldTree3;
	public static Attributes igloo;
	public static Attributes foreground;

	public static void load() {
		if (!loaded) {
			String filename = "images/" + "snowpack";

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

		coldBackground = new Sprite(atlas, "background-cold-back", 1280, 800, false);
		coldMountain = new Sprite(atlas, "background-cold-mountain", 1000, 305, true);
		coldField = new Sprite(atlas, "background-cold-field", 488, 200, true);
		igloo = new Sprite(atlas, "background-cold-igloo-1", 145, 100, true);
		// All three trees read "background-cold-tree-1" at different sizes: coldTree2 at 59 by 82
		// is about half of 119 by 164, coldTree3 at 89 by 123 about three quarters, and only
		// coldTree3 also gets setFlagPair(true, false).
		coldTree1 = new Sprite(atlas, "background-cold-tree-1", 119, 164, true);
		coldTree2 = new Sprite(atlas, "background-cold-tree-1", 59, 82, true);
		coldTree3 = new Sprite(atlas, "background-cold-tree-1", 89, 123, true);
		coldTree3.setFlagPair(true, false);
		
		foreground = new Sprite(atlas, "foreground-cold-1", 400, 50, true);
	}
}
