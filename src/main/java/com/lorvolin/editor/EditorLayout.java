package com.lorvolin.editor;

/**
 * Fixed screen positions for toolbar items. Buttons sit on ROW_Y, 50 apart starting at x 50, so
 * each 32-pixel icon leaves an 18-pixel gap. The hint row sits 30 below at 410.
 */
public class EditorLayout {

	public static final int ICON_SIZE = 32;

	static final int ROW_Y = 440;

	static final int HINT_ROW_Y = 410;

	/**	 Activate button position */
	public static final int ACTIVATE_X = 50;
	public static final int ACTIVATE_Y = ROW_Y;

	/** 	Add button position*/
	public static final int ADD_X = 100;
	public static final int ADD_Y = ROW_Y;

	/** 	Delete button position*/
	public static final int DELETE_X = 150;
	public static final int DELETE_Y = ROW_Y;

	/** 	Grid button position*/
	public static final int GRID_X = 200;
	public static final int GRID_Y = ROW_Y;

	/** 	Move button position*/
	public static final int MOVE_X = 250;
	public static final int MOVE_Y = ROW_Y;

	/** 	Sprite menu button position*/
	public static final int SPRITE_X = 300;
	public static final int SPRITE_Y = ROW_Y;

	/** 	Object button position*/
	public static final int OBJECT_X = 350;
	public static final int OBJECT_Y = ROW_Y;

	/** 	Hint button position*/
	public static final int HINT_X = 400;
	public static final int HINT_Y = ROW_Y;

	/**
	 * Same x as GRID_X. The hint sprite and digit display are placed here on HINT_ROW_Y.
	 */
	public static final int DRAG_X = 200;

	public static final int TRAIL_Y = HINT_ROW_Y;

	public static final int ORIGIN_X = 0;

	public static final int ANIM_FRAMES = 5;

	public static final int ORIGIN_Y = 0;

	public static final int NUDGE_Y = -5;
	
}
