/*
 * Keeps Element objects in a circular array ordered by the d field of getPosition, with the
 * smallest at head. add inserts in place by shifting later items toward tail. poll and peek read
 * the head, and remove takes out a given element by identity. There is no size field: size is
 * worked out from head and tail, and head equal to tail reads as empty.
 */
package com.lorvolin.pool;

import com.lorvolin.api.Element;

public class GameObjectSortedDeque  {
	Element[] items;
	int head;
	int tail;
	
	public GameObjectSortedDeque(int size) {
		items = new Element[size];
		head = 0;
		tail = 0;
	}
	
	/**
	 * Returns the head item and advances head, wrapping. It does not check for empty and does not
	 * clear the slot.
	 */
	public Element poll(){
		int ix = head;
		head++;					
		head %= items.length;			
		return items[ix];
	}
	
	public void add(Element e){
		insertSorted(e);
	}
	
	public Element get(int index){
		if(index < size()){
			int q = head + index;
			q %= items.length;
			return items[q];
		}
		return null;
	}
	
	/**
	 * Walks adjacent pairs from head to the last item and returns at the first pair that is out of
	 * order. It changes no state.
	 */
	void verifyOrder(){
		int h = head;
			int t =  tail - 1;
			if(t < 0){
				t = items.length - 1;
			}
			
		while(h !=  t){
			int i = h+1;
			i %= items.length;
			if(items[h].getPosition().d > items[i].getPosition().d){
				return;
			}
			
			h = i % items.length;
		}
		return;
	}
	
	/**
	 * Two fast paths come first: a match at head advances head, and a match at the last item steps
	 * tail back. Otherwise it scans forward by identity, and if the element is found, each later
	 * item shifts down one slot and tail steps back.
	 */
	public void remove(Element e){
		if(items[head] == e){
			//remove
			head++;
			head %= items.length;
			return;
		}else{
			int t =  tail - 1;
			if(t < 0){
				t = items.length - 1;
			}
			
			if(items[t] == e){
				tail = t;
				return;
			}
		}
		
		int i = head;
		i %= items.length;
		
		if(i < 0){
			i = items.length - 1; 
		}
		
		int last = (tail - 1 + items.length) % items.length;
		while (i != last) {
			i++;
			i %= items.length;
			if(items[i] == e){
				break;
			}
		}
		if(items[i] != e){
			return;
		}
		
		if(i != last){
			while (i != last) {
				
				int in = i + 1;
				in %= items.length;
				
				items[i] = items[in];
				i = in % items.length;
			}
		}
		
		
		tail--;
		if(tail < 0){
			tail = items.length - 1;
		}
		
		verifyOrder();

	}
	
	public Element peek(){
		return items[head];
	}
	
	/**
	 * Scans back from the last item while items have a larger d. For example, with d values 1, 4
	 * and 6 and a new d of 5, the scan stops at 4, i moves to the slot after it, 6 shifts into the
	 * old tail slot, and 5 goes in. If the scan reaches head while head is still larger, e goes
	 * into the head slot itself.
	 */
	void insertSorted(Element e){
		
		///empty case
		if(head == tail){
			items[tail] = e;
			tail++;
			tail %= items.length;
			return;
		}
		
		int i = tail-1;if(i < 0){i = items.length-1;}
		
		// A new item with a larger d than the last goes straight in at tail. An equal d skips this
		// branch, but the backward scan stops at once, i becomes tail, nothing shifts, and the
		// item also lands at tail.
		Element ele = items[i];
		///sequential case
		if(ele.getPosition().d < e.getPosition().d){
			items[tail] = e;
			tail++;
			tail %= items.length;
			return;
		}
		 
		while (ele.getPosition().d > e.getPosition().d && i != head) {
			i--; if(i <0){i = items.length-1;}		
			ele = items[i];
		}
		
		int t = tail;
		
		///Overshoots
		if(i == head && ele.getPosition().d > e.getPosition().d){
			// new element goes in at the head position
		}else{
			i++;
			i %= items.length;
		}
	
		
		///copy over to i+1
		while (t != i) {
			int m = t-1; if(m < 0){m = items.length-1;}	
			items[t] = items[m];
			t--;
			if(t < 0){t = items.length-1;}
		}
		
		///slot i is now free
		items[i] = e;

		
		tail = (tail+1)%items.length;

		verifyOrder();
		
		return;
	}
	
	public Element peekLast(){
		int i = tail - 1;
		if(i < 0){i = items.length - 1;}
		return items[i];
	}
	
	///just clear that shit...lazy way
	public void clear(){
		for(int i =0; i < items.length; i++){
			items[i] = null;
		}

		head = 0;
		tail = 0;
	}
	
	/**
	 * With capacity 8, head 6 and tail 2, size is (8 - 6) + 2 = 4.
	 */
	public int size(){
		if(head > tail){
			return (items.length - head) +tail;
		}else{
			return tail - head;
		}
	}
}
