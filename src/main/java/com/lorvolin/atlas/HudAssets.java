/*
 * Loads images/hudpack once, behind the loaded flag, and assigns HUD sprites from it. dispose
 * calls h() on the atlas and clears the flag, so the next load creates a new atlas and new
 * sprites.
 */
package com.lorvolin.atlas;

import com.badlogic.gdx.graphics.g2d.w;
import com.badlogic.gdx.h_2;
import com.lorvolin.actor.Sprite;
import com.lorvolin.api.Attributes;

public class HudAssets {
	static w atlas;
	static boolean loaded;
	public static Attributes border_t;
	/**
	 * Nothing in this class assigns backdrop, cursor, checkbox, label, slider, dialog, scrollbar
	 * or tooltip, so they keep the static default of null and readers must handle that.
	 */
	public static Attributes backdrop;
	public static Attributes screenBack;
	public static Attributes buttonUp;
	public static Attributes buttonDown;
	public static Attributes cursor;
	public static Attributes checkbox;
	public static Attributes label;
	public static Attributes slider;
	public static Attributes dialog;
	public static Attributes scrollbar;
	public static Attributes tooltip;
	
	
	public static void load(){
		if(!loaded){
			String name="images/"+"hudpack";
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
	
	/**
	 * Only border_t, screenBack, buttonUp and buttonDown are assigned here.
	 */
	private static void createRegions(){
		HudAssets.border_t=new Sprite(atlas,"border",16,16,true);
		HudAssets.screenBack=new Sprite(atlas,"screen-back",32,32,true);
		HudAssets.buttonUp=new Sprite(atlas,"button-up",250,48,true);
		HudAssets.buttonDown=new Sprite(atlas,"button-down",248,48,true);
	}
	
}
