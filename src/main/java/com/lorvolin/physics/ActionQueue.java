/*
 * Keeps Lifecycle items in arrival order in a libGDX Array: add appends at the back, poll takes
 * from the front, and enableNext and drain enable items front first, removing each one before its
 * enable call.
 */
package com.lorvolin.physics;

import com.badlogic.gdx.utils.Array;
import com.lorvolin.actor2.ActionStack;
import com.lorvolin.actor2.Lifecycle;

public class ActionQueue implements ActionStack {
	
	Array<Lifecycle> items;

	public ActionQueue() {
		items = new Array<Lifecycle>();
	}

    @Override
    public void clear() {
    	items.f();
    }

    @Override
    public void add(Lifecycle item) {
        items.add(item);
    }

    @Override
    public void drain() {
        while (items.size > 0) {
            enableNext();
        }
    }

    @Override
    public void insert(Lifecycle item) {
        items.removeValue(item, false); 
    }

    @Override
    public Lifecycle poll() {
        // Array.get checks the index, so this throws on an empty queue; enableNext guards against
        // that with a size check.
        Lifecycle item = items.get(0);
        items.removeIndex(0);
        return item;
    }

    @Override
    public int size() {
        return items.size;
    }

    @Override
    public void enableNext() {
        if (items.size > 0) {
            poll().enable();          
        }
    }
}
