/*
 * Loads the board screen's atlas from images/gamepack and fills static color and cell-sprite
 * fields that other screens read. On each load after a dispose, it creates the atlas, sets the
 * flag, then calls createColors, createCellRegions, createNothing and loadShared in that order.
 * Because of that order, BoardLayout.prepare runs only after every field here has been assigned.
 * dispose calls h() on the atlas but leaves the color and sprite fields in place.
 */
package com.lorvolin.atlas;

import com.badlogic.gdx.graphics.b_2;
import com.badlogic.gdx.graphics.g2d.w;
import com.badlogic.gdx.h_2;
import com.lorvolin.actor.Sprite;
import com.lorvolin.api.Attributes;
import com.lorvolin.constants.BoardLayout;

/**
 * Loads colors and cell textures for display in various screens of the app.
 */
public class GameAssets {
	static w atlas;
	public static Attributes blockCell;
	public static Attributes emptyCell;
	public static Attributes selectCell;
	public static Attributes rowSelectCell;
	public static Attributes line;
	public static Attributes hintCell;
	public static Attributes rightArrow;
	public static Attributes leftArrow;
	public static Attributes acrossToggle;
	public static Attributes downToggle;
	public static Attributes menuToggle;
	public static Attributes backspace;
	public static Attributes keypadCell;
	public static b_2 white;
	public static b_2 clear;
	public static b_2 red;
	public static b_2 cyan;
	public static b_2 orange;
	
	
	static boolean loaded;
	public static void load(){
		// Setting loaded before the helpers run means a failure inside them still leaves the class
		// marked as loaded.
		if(!loaded){
			String s="images/"+"gamepack";
			atlas=new w(h_2.e.b(s),h_2.e.b("images/"));
			loaded=true;
			createColors();
			createCellRegions();
			createNothing();
			loadShared();
		}
	}
	
	public static void dispose(){
		if(loaded){
			loaded=false;
			atlas.h();
		}
	}
	
	private static void createColors(){
		
		white=new b_2(1f,1f,1f,1f);
		// Has the same components as white except the last one, which is 0 instead of 1.
		clear=new b_2(1f,1f,1f,0f);
		red=new b_2(1f,0f,0f,1f);
		orange=new b_2(1f,0.65f,0f,1f);
		cyan=new b_2(0f,0.8f,1f,1f);
	}
	

	private static void createNothing() {

	}
	
	private static void createCellRegions(){
		// Most cell sprites are 64 by 64, while line is 64 by 4 and hintCell is 480 by 80.
		GameAssets.blockCell=new Sprite(atlas,"block-cell",64,64,false);
		GameAssets.emptyCell=new Sprite(atlas,"empty-cell",64,64,false);
		GameAssets.keypadCell=new Sprite(atlas,"keypad-cell",64,64,false);
		GameAssets.selectCell=new Sprite(atlas,"select-cell",64,64,false);
		GameAssets.rowSelectCell=new Sprite(atlas,"row-select-cell",64,64,false);
		line=new Sprite(atlas,"line",64,4,true);
		GameAssets.hintCell=new Sprite(atlas,"hint-cell",480,80,false);
		GameAssets.rightArrow=new Sprite(atlas,"right-arrow-1",64,52,true);
		GameAssets.leftArrow=new Sprite(atlas,"left-arrow-1",64,52,true);
		GameAssets.acrossToggle=new Sprite(atlas,"across-toggle",64,48,false);
		GameAssets.downToggle=new Sprite(atlas,"down-toggle",64,48,false);
		GameAssets.menuToggle=new Sprite(atlas,"menu-toggle",64,96,false);
		GameAssets.backspace=new Sprite(atlas,"backspace",64,48,false);
	}
	
	private static void loadShared(){
		// Reached only through load, so the board layout is prepared again on every reload after a
		// dispose.
		BoardLayout.prepare();
	}
	
}
