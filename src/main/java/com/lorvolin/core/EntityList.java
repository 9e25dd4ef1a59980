/*
 * Keeps Enabler items in insertion order, addressed by their list index, plus a separate list of
 * indices that touch hit tests marked active. handleTouch appends the index of each item whose
 * hitTest passes for a touch state above NO_TOUCH. Iterating the list walks those active indices,
 * and clearActive empties them.
 */
package com.lorvolin.core;

import com.badlogic.gdx.graphics.g2d.u;
import com.lorvolin.api.Enabler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EntityList<T extends Enabler> implements Iterable<Integer>
{
	protected List<T> items = new ArrayList<T>();
	protected List<Integer> activeIds = new ArrayList<Integer>();
	protected boolean enabled = true;
	
	public int add(T item)
	{
		items.add(item);
		return items.size()-1;
	}
	
	public void clearActive()
	{
		activeIds.clear();
	}
	
	public void updateAll(float dt)
	{
		for (T item : items)
		{
			item.update(dt);
		}
	}
	
	public void deactivate(int id)
	{
		// handleTouch can add the same index on several calls, so every copy is removed;
		// Integer.valueOf makes this call remove(Object) rather than remove(int index).
		while (activeIds.contains(id))
		{
			activeIds.remove(Integer.valueOf(id));
		}
	}
	
	public void handleTouch(int x, int y, TouchState state)
	{
		if (!enabled) return;
		
		for (int i = 0; i < items.size(); i++)
		{
			T item = items.get(i);
			if (state.GetValue() > TouchState.NO_TOUCH.GetValue()) 
			{
				if (item.hitTest(x, y, state.GetValue()))
				{
					activeIds.add(i);
				}
			}
		}
	}
	
	public void drawAll(u batch)
	{
		if (!enabled) return;
		
		for (T item : items)
		{
			item.draw(batch);
		}
	}
	
	public void setEnabled(boolean value)
	{
		this.enabled = value;
	}
	
	public boolean isEnabled()
	{
		return enabled;
	}
	
	public boolean isActive(int id)
	{
		return activeIds.contains(id);
	}
	
	public T get(int id)
	{
		// The id wraps by modulo, so with four items, id 5 returns item 1.
		return items.get(id%items.size());
	}

	@Override
	public Iterator<Integer> iterator()
	{
		 return activeIds.iterator();
	}
	
	
	
	
	
}
