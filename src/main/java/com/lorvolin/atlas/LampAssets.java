/*
 * Loads images/lamppack at most once per load/dispose cycle and assigns the lamp-top and
 * lamp-light sprites from it. dispose calls h() on the atlas and clears loaded, so a later load
 * creates a new atlas and new sprites.
 */
package com.lorvolin.atlas;

import com.badlogic.gdx.graphics.g2d.w;
import com.badlogic.gdx.h_2;
import com.lorvolin.actor.Sprite;
import com.lorvolin.api.Attributes;

/**
 * Assets for lamppack
 */
public class LampAssets {
	static w atlas;
	static boolean loaded;
	public static Attributes lampTop;
	public static Attributes lampLight;
	
	
	/**
	 * Initializes the assets.
	 */
	public static void load(){
		if(!loaded){
			String name="images/"+"lamppack";
			atlas=new w(h_2.e.b(name),h_2.e.b("images/"));
			loaded=true;
			createRegions();
		}
	}
	
	/**
	 * Cleans up the assets.
	 */
	public static void dispose(){
		if(loaded){
			loaded=false;
			atlas.h();
		}
	}
	
	/**
	 * Loads all asset regions.
	 */
	private static void createRegions(){
		LampAssets.lampLight=new Sprite(LampAssets.atlas,"lamp-light",128,128,true);
		LampAssets.lampTop=new Sprite(LampAssets.atlas,"lamp-top",180,200,true);
	}
	
}
