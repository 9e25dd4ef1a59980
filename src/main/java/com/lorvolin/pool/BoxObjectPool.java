/*
 * Moves a fixed set of PhysicsActor objects between a free queue and an active deque, deferring
 * each change through two queues. acquire takes an actor from the free queue and queues it for
 * adding, and remove queues an actor for removal. processQueues runs at the start of each update
 * and around clear. It restores queued actors and adds them to the active deque, then destroys the
 * bodies of removed actors and offers them back to the free queue. Because remove only enqueues,
 * the loop in update can queue removals without shifting the indexes it is walking.
 */
package com.lorvolin.pool;

import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.h_2;
import com.lorvolin.core.ScrollCamera;
import com.lorvolin.model.ShapeType;
import com.lorvolin.objects.PhysicsActor;

public class BoxObjectPool{
	 BoxObjectDeque active;
	 BoxObjectQueue freePool;
	 BoxObjectQueue addQueue;
	 BoxObjectQueue removeQueue;
	 ScrollCamera context;
	 boolean debug;

	public BoxObjectPool(int size, ScrollCamera context) {		
		active = new BoxObjectDeque(size);
		freePool = new BoxObjectQueue(size);
		addQueue = new BoxObjectQueue(size);
		removeQueue = new BoxObjectQueue(size);
		this.context = context;
		debug = false;		
	}
	
	/**
	 * Returns null when the free queue is empty. The returned actor is not active until the next
	 * processQueues.
	 */
	public PhysicsActor acquire(){
		PhysicsActor New = freePool.poll();
		
		if(New !=null){
			addQueue.offer(New);
		}
		
		return New;
	}
	
	public void update(float delta){
		processQueues();
		
		active.update(delta);
		
		// Queues for removal any actor that its contains check against the camera marks, or that
		// is already marked or frozen. The removal takes effect at the next processQueues.
		for (int i = 0; i < size(); i++) {
			if(active.get(i).contains(context.getCamera())){
				active.get(i).markForRemoval();
			}
			
			if(active.get(i).isMarkedForRemoval() ||
					active.get(i).isFrozen()){	
				
				remove(active.get(i));
			}
		}
	
	}
	
	public void release(int i){
		remove(active.get(i));
	}
	
	public void draw(u batch) {
		active.draw(batch);
	}
	
	public void recycle(PhysicsActor e){
		freePool.offer(e);
	}
	
	/**
	 * With free set to true, it then acquires from the free queue, which queues the oldest waiting
	 * actor for adding.
	 */
	public void recycle(PhysicsActor e, boolean free){
		recycle(e);
		if(free){
			acquire();
		}
	}
	
	public void add(PhysicsActor e){
		active.add(e);
	}
	
	public PhysicsActor get(int i){
		return active.get(i);
	}
	
	void processAddQueue(){
		while(addQueue.size() > 0){
			PhysicsActor p = addQueue.poll();
			// restoreState runs before the actor joins the active deque.
			p.restoreState();
			
			if(debug){
				if(p.getSceneHandle() == null){
					h_2.a.a_("########> BoxObjectPool: UpdateAddQueue","TEXTURE IS NULL OH MY GODDDD");
					
				}else if(p.getShape() == ShapeType.RECTANGLE){
					if(p.getX() < p.getSceneHandle().getMinimum()){
						h_2.a.a_("########> BoxObjectPool: UpdateAddQueue","BBO WIDTH <> TEX WIDTH ");
					}
				}
			}
			
			
			active.add(p);
		}
	}
	
	/**
	 * For each queued actor, the body is destroyed, the actor is found in the active deque through
	 * equals, removed there, and offered back to the free queue.
	 */
	void processDeleteQueue(){
		while(removeQueue.size() > 0){
			PhysicsActor p = removeQueue.poll();
			p.destroyBody();
			
			active.removeAt(active.indexOf(p));
			freePool.offer(p);
			
			if(debug)h_2.a.a_("@@> BoxObjectPool: UpdateDeleteQueue","total Size="+ size());
		}
	}
	
	public void remove(PhysicsActor p){
		if(p==null) return;
		removeQueue.offer(p);
	}
	
	public void processQueues(){
		processAddQueue();
		processDeleteQueue();
	}
	
	public int size(){
		return active.size();
	}
	
	public PhysicsActor getFirst(){
		return active.get(0);
	}
	
	public PhysicsActor getLast(){
		return active.get(active.size()-1);
	}
	
	/**
	 * The first processQueues settles pending adds so that release sees every active actor. The
	 * second carries out the queued removals.
	 */
	public void clear(){
		int i;
		processQueues();
		for(i=0; i < active.size(); ++i){
			release(i);
		}
		processQueues();		
		
	
	}


}
