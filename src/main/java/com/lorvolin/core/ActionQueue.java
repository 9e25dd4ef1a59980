package com.lorvolin.core;

import com.badlogic.gdx.graphics.g2d.u;
import com.lorvolin.api.Builder;
import com.lorvolin.pool.ActorDeque;
import com.lorvolin.pool.MarkedStack;

/**
 * Actions move from ready to active when polled, and go back to ready when removed, flushed or
 * promoted.
 */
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
	
	/**
	 * When ready yields null, nothing is activated and null is returned.
	 */
	public Builder poll()
	{
		Builder newAction = this.ready.b();
		if(newAction != null)
			this.active.a(newAction);
		return newAction;
	}
	
	/**
	 * After updating, drops finished actions and, when looping, those whose check against the
	 * timer passes.
	 */
	public void process(float delta)
	{
		this.active.a(delta);
		for(int i = 0; i < this.active.d(); i++)
		{
			
			if(!this.active.b(i).f())
			{	// Recycle
				this.removeAt(i);
			}
			else if(this.loop && this.active.b(i).a(this.timer.k())){
				this.removeAt(i);
			}
		}
		
		this.promote();
	}
	
	/**
	 * The action goes back to ready before it leaves active.
	 */
	public void removeAt(int index)
	{
		Builder toRecycle = this.active.b(index);
		this.ready.a(toRecycle);
		this.active.c(index);
	}
	
	
	public void draw(u spriteBatch) {
		this.active.a(spriteBatch);
	}
	
	public void add(Builder action)
	{
		this.ready.a(action);
	}

	/**
	 * Drains queued, taking each action out of active and returning it to ready.
	 */
	void promote()
	{
		while(this.queued.e() > 0)
		{
			Builder queuedAction = this.queued.b();
			
			int index = this.active.b(queuedAction);
			this.active.c(index);
			
			
			this.ready.a(queuedAction);
		}
	}

	/**
	 * Returns every active action to ready first, then empties queued and active.
	 */
	public void flush() {
		for(int i = 0; i < this.active.d(); i++)
			this.ready.a(this.active.b(i));
		this.queued.d();
		this.active.c();
	}
	
	/**
	 * Unlike flush, this discards all three collections without recycling.
	 */
	public void clear()
	{
		this.queued.d();
		this.active.c();
		this.ready.d();
	}

	public int size() {
		return this.active.d();
	}

	public Builder first() {
		return this.active.b(0);
	}
	
	public Builder last()
	{
		return this.active.b(this.active.d() - 1);
	}
	
	
}
