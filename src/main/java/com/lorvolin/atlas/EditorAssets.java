/*
 * Builds the editor's toolbar icons, selection marker and FPS-counter sprites from
 * images/editorpack. load creates the atlas, sets loaded and then calls createRegions, and dispose
 * calls h() on the atlas and clears the flag so a later load starts over. Most toolbar icons come
 * in on/off pairs, except that moveOn is paired with a field named move, and tex, obj, pos and
 * objectIcon are single.
 */
package com.lorvolin.atlas;

import com.badlogic.gdx.graphics.g2d.w;
import com.badlogic.gdx.h_2;
import com.lorvolin.actor.Sprite;
import com.lorvolin.api.Attributes;

public class EditorAssets {
	static w atlas;
	public static Attributes gridOn;
	public static Attributes gridOff;
	public static Attributes editOn;
	public static Attributes editOff;
	public static Attributes moveOn;
	public static Attributes move;
	public static Attributes addOn;
	public static Attributes addOff;
	public static Attributes delOn;
	public static Attributes delOff;
	public static Attributes tex;
	public static Attributes obj;
	public static Attributes pos;
	public static Attributes objectIcon;
	public static Attributes selection;
	public static Attributes fpsBack;
	/**
	 * Indexed by digit value, so numbers[d] is the sprite for digit d (0 to 9); it stays null
	 * until the first load.
	 */
	public static Sprite[] numbers;
	
	static boolean loaded;
	
	public static void load(){
		if(!loaded){
			String name="images/"+"editorpack";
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
		gridOn=new Sprite(atlas,"editor-grid-on",32,32,false);
		gridOff=new Sprite(atlas,"editor-grid-off",32,32,false);
		
		addOn=new Sprite(atlas,"editor-add-on",32,32,false);
		addOff=new Sprite(atlas,"editor-add-off",32,32,false);
		
		delOn=new Sprite(atlas,"editor-del-on",32,32,false);
		delOff=new Sprite(atlas,"editor-del-off",32,32,false);
		
		moveOn=new Sprite(atlas,"editor-move-on",32,32,false);
		move=new Sprite(atlas,"editor-move",32,32,false);
		
		editOn=new Sprite(atlas,"editor-edit-on",32,32,false);
		editOff=new Sprite(atlas,"editor-edit-off",32,32,false);
		
		tex=new Sprite(atlas,"editor-tex",32,32,false);
		obj=new Sprite(atlas,"editor-obj",32,32,false);
		pos=new Sprite(atlas,"editor-pos",32,32,false);
		objectIcon=new Sprite(atlas,"editor-object",32,32,false);
		
		selection=new Sprite(atlas,"editorselection",32,32,true);
		fpsBack=new Sprite(atlas,"fpsback",32,32,true);
		//  numbers.
		numbers=new Sprite[10];
		// The float sizes are cast to int, which truncates: 19.2f gives 19 and 16.8f gives 16.
		// Every digit is therefore 19 high, and widths run from 12 (digits 6 and 9) to 17 (digit
		// 7).
		numbers[0]=new Sprite(atlas,"num3"+"0",(int)16.0f,(int)19.2f,true);
		numbers[1]=new Sprite(atlas,"num3"+"1",(int)15.2f,(int)19.2f,true);
		numbers[2]=new Sprite(atlas,"num3"+"2",(int)16.8f,(int)19.2f,true);
		numbers[3]=new Sprite(atlas,"num3"+"3",(int)16.8f,(int)19.2f,true);
		numbers[4]=new Sprite(atlas,"num3"+"4",(int)14.4f,(int)19.2f,true);
		numbers[5]=new Sprite(atlas,"num3"+"5",(int)16.8f,(int)19.2f,true);
		numbers[6]=new Sprite(atlas,"num3"+"6",(int)12.8f,(int)19.2f,true);
		numbers[7]=new Sprite(atlas,"num3"+"7",(int)17.6f,(int)19.2f,true);
		numbers[8]=new Sprite(atlas,"num3"+"8",(int)15.2f,(int)19.2f,true);
		numbers[9]=new Sprite(atlas,"num3"+"9",(int)12.8f,(int)19.2f,true);
		
	}
	
}
