/*
 * Recycles Builder actions between a ready stack and an active deque: poll pops a ready action and
 * activates it, and process updates the active ones. process then sends back to ready each dead
 * action and, in loop mode, each one overlapping the timer's camera, and promote returns every
 * queued action from active to ready. flush moves all active actions to ready, while clear empties
 * all three containers.
 */
package com.lorvolin.core;

import com.badlogic.gdx.graphics.g2d.u;
import com.lorvolin.api.Builder;
import com.lorvolin.pool.ActorDeque;
import com.lorvolin.pool.MarkedStack;

public class ActionQueue {

	MarkedStack ready;
	MarkedStack queued;
	ActorDeque active;
	boolean loop;
	ScrollCamera timer;
	
	public ActionQueue(int size, ScrollCamera timer, boolean loop)
	{
		this.ready = new MarkedStack(size);
		this.active = new ActorDeque(size);
		this.queued = new MarkedStack(size);
		this.loop = loop;
		this.timer = timer;
	}
	
	public Builder poll()
	{
		Builder newAction = this.ready.pop();
		// When pop gives null, nothing is activated and the null is returned to the caller.
		if(newAction != null)
			this.active.add(newAction);
		return newAction;
	}
	
	public void process(float delta)
	{
		this.active.update(delta);
		for(int i = 0; i < this.active.size(); i++)
		{
			
			if(!this.active.get(i).isAlive())
			{	// Recycle
				// The i-- makes the next pass look at index i again, where the following element
				// sits if removeAt shifts later ones down.
				this.removeAt(i--);
			}
			else if(this.loop && this.active.get(i).overlaps(this.timer.getCamera())){
				this.removeAt(i--);
			}
		}
		
		this.promote();
	}
	
	public void removeAt(int index)
	{
		Builder toRecycle = this.active.get(index);
		this.ready.push(toRecycle);
		this.active.removeAt(index);
	}
	
	
	public void draw(u spriteBatch) {
		this.active.draw(spriteBatch);
	}
	
	public void add(Builder action)
	{
		this.ready.push(action);
	}

	void promote()
	{
		while(this.queued.size() > 0)
		{
			Builder queuedAction = this.queued.pop();
			
			// Each queued action is expected to still be in active, since the indexOf result goes
			// straight to removeAt.
			int index = this.active.indexOf(queuedAction);
			this.active.removeAt(index);
			
			
			this.ready.push(queuedAction);
		}
	}

	public void flush() {
		for(int i = 0; i < this.active.size(); i++)
			this.ready.push(this.active.get(i));
		this.queued.clear();
		this.active.clear();
	}
	
	public void clear()
	{
		this.queued.clear();
		this.active.clear();
		this.ready.clear();
	}

	public int size() {
		return this.active.size();
	}

	public Builder first() {
		// first and last read the two ends of active; on an empty queue they pass 0 or -1 to get.
		return this.active.get(0);
	}
	
	public Builder last()
	{
		return this.active.get(this.active.size() - 1);
	}
	
	
}
