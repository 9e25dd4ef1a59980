/*
 * Fixed-capacity LIFO of Element. push stores at index size and returns false when full, and pop
 * returns the newest item, or null when empty. GameObjectPool uses it for its free list and for
 * both of its pending queues.
 */
package com.lorvolin.pool;

import com.lorvolin.api.Element;

public class GameObjectStack {
	Element[] items;
	int size;

	public GameObjectStack(int initialCapacity) {
		items = new Element[initialCapacity];
		size = 0;
	}
	
	public Element pop(){
		if(size > 0){
			return items[--size];
		}else{
			return null;
		}
	}

	public boolean push(Element e){
		if(size < items.length){
			items[size] = e;
			size++;
			return true;
		}else{
			return false;
		}
	}
	
	public int size(){
		return size;
	}
}
