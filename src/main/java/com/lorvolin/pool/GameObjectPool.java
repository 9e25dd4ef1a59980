/*
 * Cycles Element objects between a free stack and an active deque, deferring additions and
 * removals in two stacks until processQueues runs at the start of update. acquire pops a free
 * element and queues it for adding. remove and removeAt queue an element for removal, which takes
 * it out of the active deque and pushes it back onto the free stack. After the active elements are
 * updated, any that are not alive are queued for removal.
 */
package com.lorvolin.pool;

import com.badlogic.gdx.graphics.g2d.u;
import com.lorvolin.api.Element;

public class GameObjectPool {
	protected GameObjectDeque active;
	GameObjectStack freePool;
	GameObjectStack addQueue;
	GameObjectStack removeQueue;
	
	public GameObjectPool(int size) {
		active = new GameObjectDeque(size);
		freePool = new GameObjectStack(size);
		addQueue = new GameObjectStack(size);
		removeQueue = new GameObjectStack(size);
	}
	
	private void removeDead(){
		for (int i = 0; i < size(); i++) {
			if(active.get(i).isAlive() == false){
				removeAt(i);
			}
		}
	}
	
	public void update(float delta){
		processQueues();
		active.update(delta);
		removeDead();

	}

	public void removeAt(int i){
		remove(active.get(i));
	}
	
	public void draw(u batch) {
		active.draw(batch);
	}
	
	public void recycle(Element e){
		freePool.push(e);
	}
	
	/**
	 * Bypasses the queues entirely: every active element is pushed onto the free stack and the
	 * deque is cleared. Elements still waiting in the queues stay there.
	 */
	public void releaseAll(){
		int length = active.size();
		int i;

		for(i=0; i < length; i++){
			freePool.push(active.get(i));
		}
		active.clear();
	}
	
	public void add(Element e){
		active.add(e);
	}
	
	public Element acquire(){
		Element New = freePool.pop();
		
		if(New !=null){
			addQueue.push(New);
		}
		
		return New;
	}
	
	public void remove(Element p){
		if(p==null) return;
		removeQueue.push(p);
	}
	
	void processAddQueue(){
		while(addQueue.size() > 0){
			active.add(addQueue.pop());
		}
	}
	
	void processRemoveQueue(){
		while(removeQueue.size() > 0){			
			Element p = removeQueue.pop();
			active.removeAt(active.indexOf(p));
			freePool.push(p);

		}
	}
	
	public void processQueues(){
		processAddQueue();
		processRemoveQueue();
	}
	
	public int size(){
		return active.size();
	}
	
	public Element getFirst(){
		return active.get(0);
	}
	
	public Element getLast(){
		return active.get(active.size()-1);
	}
}
