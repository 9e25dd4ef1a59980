/*
 * A bounded LIFO of PhysicsActor. push stores at index size and returns false when full. pop
 * returns the newest item, or null when empty, and popped slots keep their references.
 */
package com.lorvolin.pool;

import com.lorvolin.objects.PhysicsActor;

public class BoxObjectStack {
	PhysicsActor[] items;
	int size;

	public BoxObjectStack(int initialCapacity) {
		items = new PhysicsActor[initialCapacity];
		size = 0;
	}
	
	public PhysicsActor pop(){
		if(size > 0){
			return items[--size];
		}else{
			return null;
		}
	}

	public boolean push(PhysicsActor e){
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
