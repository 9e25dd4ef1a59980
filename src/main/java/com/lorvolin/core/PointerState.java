/*
 * Holds flags for one pointer: release sets released and flung, startDrag swaps released for
 * dragging, and settle ends dragging and sets settled. Only clearFlags lowers settled and flung,
 * while press and unpress set down on its own.
 */
package com.lorvolin.core;

public class PointerState {
	int pointer;
	boolean released;
	boolean dragging;
	boolean down;
	boolean settled;
	boolean flung;
	
	public int getPointer() 
	{
		return pointer;
	}
	public void setPointer(int index) 
	{
		this.pointer = index;
	}
	
	public void press()
	{
		this.down = true;
	}
	
	public void unpress()
	{
		this.down = false;
	}
	
	public boolean isDown()
	{
		return this.down;
	}
	
	public void startDrag() 
	{
		this.released = false;
		this.dragging = true;
	}
	
	public boolean isDragging() 
	{
		return this.dragging;
	}
	
	public void release() 
	{
		this.flung = true;
		this.released = true;
	}
	
	public boolean isReleased() 
	{
		return this.released;
	}
	
	public void settle() 
	{
		this.dragging = false;
		this.settled = true;
	}
	
	public boolean isSettled() 
	{
		return this.settled;
	}
	
	public boolean isFlung() 
	{
		return this.flung;
	}
	
	/**
	 * released and dragging stay as they are.
	 */
	public void clearFlags()
	{
		this.settled = false;
		this.flung = false;
	}

}
