/*
 * Holds the cave-scene sprites in static fields that the whole program shares. load builds one
 * atlas from images/GreenCavePack and fills the fields through createRegions, and dispose calls
 * h() on that atlas. The loaded flag turns repeated calls to either method into no-ops. The fields
 * keep their Sprite objects after dispose, and a later load replaces them with new ones.
 */
package com.lorvolin.atlas;

import com.badlogic.gdx.graphics.g2d.w;
import com.badlogic.gdx.h_2;
import com.lorvolin.actor.Sprite;
import com.lorvolin.api.Attributes;

public class CaveAssets {
	static w atlas;
	static boolean loaded;
	public static Attributes background;
	//  stalagmites
	public static Attributes stalagDown,stalagDownFlipped;
	//  Cave wall.
	public static Attributes cavStart;
	//  cave floors and ceiling.
	public static Attributes bottom;
	//  this one is just flipped.
	public static Attributes bottomFlipped;
	//  transition
	public static Attributes transitionBack;
	public static Attributes torch;
	public static Attributes torchLight;
	//  weather
	public static Attributes snow;
	public static Attributes rain;
	public static Attributes petal;
	public static Attributes dust;
	
	/**
	 * Loads the textures.
	 */
	public static void load(){
		// A second load does nothing, so Sprite references already handed out stay the ones held
		// in these fields.
		if(!loaded){
			String name="images/"+"GreenCavePack";
			atlas=new w(h_2.e.b(name),h_2.e.b("images/"));
			loaded=true;
			createRegions();
		}
	}
	
	/**
	 * Disposes of the textures
	 */
	public static void dispose(){
		if(loaded){
			// A dispose before any load skips this block, so a null atlas is never touched.
			loaded=false;
			atlas.h();
		}
	}
	
	/**
	 * Creates the cave, transition and weather regions.
	 */
	private static void createRegions(){
		CaveAssets.background=new Sprite(atlas,"background-cave",1270,795,false);
		CaveAssets.stalagDown=new Sprite(atlas,"foreground-cave-stalag-down",400,164,true);
		// Uses the same region and size as stalagDown, and only the setFlagPair(true, true) call
		// below tells the two apart.
		CaveAssets.stalagDownFlipped=new Sprite(atlas,"foreground-cave-stalag-down",400,164,true);
		CaveAssets.stalagDownFlipped.setFlagPair(true, true);
		CaveAssets.bottom=new Sprite(atlas,"foreground-cave-bottom",550,100,true);
		CaveAssets.cavStart=new Sprite(atlas,"foreground-cave-start",216,1000,true);		
		CaveAssets.bottomFlipped=new Sprite(atlas,"foreground-cave-bottom",550,100,true);
		CaveAssets.bottomFlipped.setFlagPair(false, true);
		CaveAssets.transitionBack=new Sprite(atlas,"transition-back-1",200,200,false);
		CaveAssets.torch=new Sprite(atlas,"transition-torch-1",38,60,true);
		CaveAssets.torchLight=new Sprite(atlas,"transition-torch-light-1",300,300,true);
		CaveAssets.petal=new Sprite(atlas,"petal",16,8,true);
		CaveAssets.rain=new Sprite(atlas,"rain",30,4,true);
		// Only the weather sprites get setMinMax: rain uses 0.5 to 0.8, and snow and dust share
		// 0.3 to 0.6.
		CaveAssets.rain.setMinMax(0.5f, 0.8f);
		CaveAssets.snow=new Sprite(atlas,"snow",20,20,true);
		CaveAssets.snow.setMinMax(0.3f, 0.6f);
		CaveAssets.dust=new Sprite(atlas,"cavedust",20,20,true);
		CaveAssets.dust.setMinMax(0.3f, 0.6f);
	}
}
