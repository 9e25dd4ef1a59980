/*
 * Contract to localize strings and to accept a TextManager.
 */
package com.lorvolin.actor3;

public interface TextProvider {
	public String localize(String string);
	public void setTextManager(TextManager textManager);
}
