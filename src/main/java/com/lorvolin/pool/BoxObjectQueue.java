/*
 * A bounded FIFO of PhysicsActor that appends at tail and reads from head, resetting both to 0
 * once every item has been read so the array is reused from its start. offer returns false once
 * tail reaches capacity.
 */
package com.lorvolin.pool;

import com.lorvolin.objects.PhysicsActor;

public class BoxObjectQueue  {
	int tail, head;
	PhysicsActor[] items;
	

	public BoxObjectQueue(int initialCapacity) {
		items = new PhysicsActor[initialCapacity];
		head = 0;
	}

	public PhysicsActor poll(){
		if(head != tail){
			int ix = head ;
			head++;
			
			if(head == tail){
				head = 0;
				tail = 0;
			}
			
			return items[ix];
		}else{
			return null;
		}
	}
	
	public boolean offer(PhysicsActor  e){
		if(tail < items.length){
			items[tail] =  e;
			tail++;
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Returns tail, which counts every item offered since the last reset, including items already
	 * polled.
	 */
	public int size(){
		return tail;
	}
	
	
	
	
}
