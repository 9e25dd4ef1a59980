/*
 * Insertion-ordered state listeners without equal duplicates; Timeline parks these under keys not
 * yet registered.
 */
package com.lorvolin.timeline;

import com.badlogic.gdx.utils.Array;

public class ListenerSet {

	public Array<StateListener> listeners;
		
			public ListenerSet() {
				listeners = new Array<StateListener>();
			}

			public void add(StateListener l) {
				if (!listeners.contains(l, false)) {
					listeners.add(l);
				}
				
			}

		
}
