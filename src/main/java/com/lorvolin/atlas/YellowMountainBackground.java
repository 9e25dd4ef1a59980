/*
 * Loads the yellow mountain background atlas once and builds static sprites for its background,
 * back mountain, two foreground stone layers and two flowers; dispose calls atlas.h() only while
 * loaded is true.
 */
package com.lorvolin.atlas;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.lorvolin.actor.Sprite;
import com.lorvolin.api.Attributes;

public class YellowMountainBackground {

	static TextureAtlas atlas;

	static boolean loaded;

	public static Attributes background;
	public static Attributes backMountain;
	public static Attributes foregroundStone;
	public static Attributes foregroundStoneBack;
	public static Attributes flowerOne;
	public static Attributes flowerTwo;

	public static void load() {
		if (!loaded) {
			String filename = "images/" + "YellowMountPack";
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

		// background is 1276 by 800 and, like foregroundStoneBack, passes false as the last Sprite
		// argument; the other four sprites pass true.
		background = new Sprite(atlas, "background-1", 1276, 800, false);
		backMountain = new Sprite(atlas, "background-1-mount", 1000, 350, true);

		foregroundStone = new Sprite(atlas, "foreground-yellow-mount-stone-1", 400, 80, true);
		foregroundStoneBack = new Sprite(atlas, "foreground-yellow-mount-stone-back-1", 400, 50, false);
		flowerOne = new Sprite(atlas, "foreground-yellow-mount-flower-1", 129, 200, true);
		flowerTwo = new Sprite(atlas, "foreground-yellow-mount-flower-2", 150, 165, true);
	}
}
