/*
 * Kinds of object that Editor records alongside the element in setPendingObject.
 */
package com.lorvolin.editor;

public enum ObjectType {
	
	BOX,SCENERY;
	
	}
