/*
 * Implemented by types that can supply a text label.
 */
package com.lorvolin.net;

public interface Labeled {
	
	public String getLabel();
	

}
