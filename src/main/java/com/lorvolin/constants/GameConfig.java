package com.lorvolin.constants;

import java.util.Arrays;
import java.util.Collections;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.lorvolin.api.Attributes;
import com.lorvolin.model.Platform;

/**
 * Game-wide settings: the design screen size (a 480 by 800 portrait screen), sizes derived from
 * it, the scale of the real screen against it, the palette, paths and switches.
 */
public class GameConfig
{
	public static final int screenWidth = 480;
	public static final int screenHeight = 800;
	public static final int halfWidth = screenWidth / 2;
	public static final int halfHeight = screenHeight / 2;
	public static final int doubleWidth = screenWidth * 2;
	public static final int contentHeight = screenHeight;
	/** Height of the band kept free above the menus, in design pixels before applyScreenScale. */
	static final int TOP_BAND = 20;

	public static float screenWidthF = screenWidth;
	public static float screenHeightF = screenHeight;
	public static float scaleX = 1f;
	public static float scaleY = 1f;
	/** The top band in screen pixels; applyScreenScale sets it from the screen height. */
	public static int fontSizePx = TOP_BAND;
	public static int fieldOffset = 0;

	public static Platform platform = Platform.ANDROID;
	public static boolean musicEnabled = true;
	/** Also read as the culling switch of the sprites' isInView. */
	public static boolean sfxEnabled = true;

	/** Internal data files, e.g. "data/tilesettings". */
	public static String dataPath = "data/";
	/** Directory the editors save their working files in. */
	public static String workingDirPath = "";

	public static final Color creamColor = new Color(1f, 0.98f, 0.85f, 1f);
	public static final Color paperColor = new Color(0.98f, 0.97f, 0.93f, 1f);
	public static final Color redHighlight = new Color(0.95f, 0.4f, 0.35f, 1f);
	public static final Color brownAccent = new Color(0.4f, 0.26f, 0.13f, 1f);
	public static final Color brownAccentB = new Color(0.55f, 0.36f, 0.2f, 1f);
	public static final Color brownAccentAlt = new Color(0.5f, 0.32f, 0.16f, 1f);
	public static final Color blueAccent = new Color(0.15f, 0.35f, 0.8f, 1f);
	public static final Color lightGrid = new Color(0.92f, 0.92f, 0.9f, 1f);
	public static final Color gridLine = new Color(0.55f, 0.55f, 0.55f, 1f);
	public static final Color gridLineAlt = new Color(0.35f, 0.35f, 0.35f, 1f);
	public static final Color paleBlueColor = new Color(0.8f, 0.9f, 1f, 1f);
	public static final Color peachColor = new Color(1f, 0.85f, 0.7f, 1f);
	public static final Color butterColor = new Color(1f, 0.96f, 0.7f, 1f);
	public static final Color limeColor = new Color(0.85f, 1f, 0.7f, 1f);
	public static final Color mintColor = new Color(0.75f, 1f, 0.85f, 1f);
	public static final Color greyColor = new Color(0.85f, 0.85f, 0.85f, 1f);

	/**
	 * Scales the sizes given in design pixels to the screen: fontSizePx follows the ratio of the
	 * screen height to screenHeight. Safe to call again, it always starts from the design value.
	 */
	public static void applyScreenScale()
	{
		fontSizePx = (int) (TOP_BAND * ((float) Gdx.graphics.getHeight() / screenHeight));
	}

	/** Puts the entries in a random order, in place. */
	public static void shuffle(Attributes[] items)
	{
		Collections.shuffle(Arrays.asList(items));
	}
}
