/*
 * Loads the court atlas from images/courtpack once, behind the loaded flag, and assigns the strip,
 * grass and ball sprites from it. dispose calls h() on the atlas and clears the flag, so the next
 * load rebuilds everything.
 */
package com.lorvolin.atlas;

import com.badlogic.gdx.graphics.g2d.w;
import com.badlogic.gdx.h_2;
import com.lorvolin.actor.Sprite;
import com.lorvolin.api.Attributes;

/**
 * Assets for courtpack
 */
public class CourtAssets {
	static w atlas;
	public static Attributes stripWhite;
	public static Attributes grass;
	public static Attributes ball;
	static boolean loaded;
	
	public static void load(){
		if(!loaded){
			String name="images/"+"courtpack";
			atlas=new w(h_2.e.b(name),h_2.e.b("images/"));
			loaded=true;
			createRegions();
		}
	}
	
	public static void dispose(){
		if(loaded){
			loaded=false;
			atlas.h();
		}
	}
	
	private static void createRegions(){
		stripWhite=new Sprite(atlas,"white-strip48-40",48,40,true);
		grass=new Sprite(atlas,"grass-64-2",64,64,false);
		ball=new Sprite(atlas,"ball-1",10,10,true);
	}
	
}
