/*
 * Loads the menu texture atlas and builds static menu sprites and a fixed set of colours from it.
 * load opens the atlas, then creates colours and sprites, and only after them calls
 * BoardLayout.prepare, so that call runs with every field here already assigned. The loaded flag
 * limits load and dispose to one run each per cycle.
 */
package com.lorvolin.atlas;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.p;
import com.lorvolin.actor.Sprite;
import com.lorvolin.api.Attributes;
import com.lorvolin.constants.BoardLayout;

public class MenuAtlas {

	static TextureAtlas atlas;

	static boolean loaded;

	public static Attributes menuLineItem;
	public static Attributes menuLine;

	public static Attributes lineBack1;
	public static Attributes lineBack2;
	public static Attributes lineBack3;

	public static Attributes emptyCell;
	public static Attributes whiteCell;
	public static Attributes blockCell;
	public static Attributes menuTop;
	public static Attributes crossIcon;
	public static Attributes crossIconGrid;
	public static Attributes crossIconGrid2;
	public static Attributes crossIconBack;

	public static Attributes spareRegion;
	public static p spareTexture;

	public static Color white;
	public static Color clear;
	public static Color red;
	public static Color cyan;
	public static Color orange;

	public static void load() {
		if (!loaded) {
			String filename = "images/" + "menupack";

			atlas = new TextureAtlas(Gdx.e.b(filename), Gdx.e.b("images/"));
			loaded = true;
			createColors();
			createRegions();
			createEffects();
			loadDependencies();
		}
	}

	public static void dispose() {
		if (loaded) {
			loaded = false;
			atlas.h();
		}
	}

	/**
	 * Components are red, green, blue and alpha from 0 to 1; clear is white with alpha 0. Each
	 * load makes new Color objects, replacing the earlier references.
	 */
	private static void createColors() {
		white = new Color(1, 1, 1, 1);
		clear = new Color(1, 1, 1, 0);
		red = new Color(1, 0, 0, 1);
		orange = new Color(1, .65f, 0, 1);
		cyan = new Color(0, .8f, 1, 1);
	}

	private static void createEffects() {

	}

	/**
	 * Most sprites are 64 by 64; menuLine is 64 by 2, crossIconBack 16 by 16 and crossIconGrid2 16
	 * by 80. Only the three cross icon back and grid sprites pass true as the last Sprite
	 * argument.
	 */
	private static void createRegions() {

		menuLineItem = new Sprite(atlas, "menu-line-item", 64, 64, false);
		menuLine = new Sprite(atlas, "menu-line", 64, 2, false);
		lineBack1 = new Sprite(atlas, "line-back-1", 64, 64, false);
		lineBack2 = new Sprite(atlas, "line-back-2", 64, 64, false);
		lineBack3 = new Sprite(atlas, "line-back-3", 64, 64, false);

		blockCell = new Sprite(atlas, "block-cell", 64, 64, false);
		emptyCell = new Sprite(atlas, "empty-cell", 64, 64, false);
		whiteCell = new Sprite(atlas, "white-cell", 64, 64, false);
		menuTop = new Sprite(atlas, "menu-top", 64, 64, false);

		crossIcon = new Sprite(atlas, "cross-icon", 64, 64, false);
		crossIconBack = new Sprite(atlas, "cross-icon-back", 16, 16, true);
		crossIconGrid = new Sprite(atlas, "cross-icon-grid", 64, 64, true);
		crossIconGrid2 = new Sprite(atlas, "cross-icon-grid-2", 16, 80, true);

	}

	/**
	 * Runs last in load, once per loaded cycle, after the atlas, colours and sprites exist.
	 */
	private static void loadDependencies() {
		BoardLayout.prepare();
	}

}
