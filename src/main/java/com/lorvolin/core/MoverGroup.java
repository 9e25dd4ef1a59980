/*
 * Applies the same Follower operation to every registered follower in insertion order, so a set of
 * followers can share phase, travel time and restarts.
 */
package com.lorvolin.core;

import com.lorvolin.model.EdgeKind;
import java.util.ArrayList;
import java.util.List;

public class MoverGroup {
	List<Follower> movers = new ArrayList<Follower>();	

	public void updateAll() {
		for (Follower follower : movers) {
			follower.moveTo(follower.getEndPoint());
		}
	}

	public void stepAll(float delta) {		
		for (Follower follower : movers) {
			// The delta becomes each follower's travel time, not a step size; restart later
			// divides the gap by it to get velocity.
			follower.setSpeed(delta);
		}
	}

	public void add(Follower follower) {
		movers.add(follower);
	}

	public void setPhase(EdgeKind phase) {
		for (Follower follower : movers) {
			follower.setPhase(phase);
		}
	}

	public void resetAll() {
		for (Follower follower : movers) {
			follower.moveTo(follower.getStartPoint());
		}
	}

	public void followAll(float delta) {		
		for (Follower follower : movers) {
			follower.update(delta);
		}
	}

	public void snapAll() {
		for (Follower follower : movers) {
			follower.restart();
		}
	}
}
