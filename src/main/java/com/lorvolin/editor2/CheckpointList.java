/*
 * Keeps checkpoints built from copied coordinates in a b_2 collection and tracks one current
 * checkpoint, chosen as the first in list order that lies within RADIUS of a given position.
 */
package com.lorvolin.editor2;

import com.badlogic.gdx.math.ae;
import com.badlogic.gdx.utils.b_2;

public class CheckpointList {
	Checkpoint current;
	b_2<Checkpoint> checkpoints;
	final static float RADIUS=8.f;
	
	public CheckpointList() {
		this.checkpoints=new b_2<Checkpoint>();
	}
	
	public Checkpoint getCurrent() {
		return this.current;
	}
	
	public void addCheckpoint(ae c) {
		Checkpoint cp=new Checkpoint();
		cp.setCenter(c.a, c.b, c.c);
		checkpoints.a(cp);
	}
	
	public void clear() {
		checkpoints.f();
	}
	
	public void setCurrentNear(ae position) {
		for (int i=0;i<checkpoints.size;++i) {
			if (checkpoints.a(i).isWithin(position, RADIUS)) {
				current=checkpoints.a(i);
				break;
			}
		}
	}
	
	public void updateCurrent(ae position) {
		// Keeps the current checkpoint while the position is still inside it, so overlapping
		// checkpoints do not take over; otherwise the first match in list order wins, and with no
		// match current is left as it was.
		if (current!=null && current.isWithin(position, RADIUS)) return;
		for (int i=0;i<checkpoints.size;++i) {
			if (checkpoints.a(i).isWithin(position, RADIUS)) {
				current=checkpoints.a(i);
				break;
			}
		}
	}
}
