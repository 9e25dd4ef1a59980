/*
 * TrailGroup keeps an ordered list of Trails and draws them in order. addWaypoint and addSegment
 * reuse the Trail they are given, or create and append one when it is null. The At variants look a
 * Trail up by index; an index at or past the end appends a new Trail, so with 2 trails
 * addSegmentAt(5, ...) creates index 2.
 */
package com.lorvolin.editor2;

import com.badlogic.gdx.utils.b_2;
import com.lorvolin.physics.CameraController;

import java.util.Iterator;

public class TrailGroup {
	
	b_2<Trail> trails;
	
	public TrailGroup() {
		trails = new b_2<Trail>();
	}

	public void clear() {
		trails.f();
	}
	
	public Trail addWaypoint(Trail trail, NodeSelector selector) {
		if(trail == null) {
			trail = new Trail();
			trails.a(trail);
		}
		
		trail.setWaypoint(selector);
		
		return trail;
	}

	public void addWaypointAt(int trailIndex, NodeSelector selector) {
		Trail trail = null;

		if(trails.size > trailIndex) {
			trail = trails.a(trailIndex);
		}
		
		trail = addWaypoint(trail, selector);
	}

	
	public Trail addSegment(Trail trail, Waypoint start, Waypoint end) {
		if(trail == null) {
			trail = new Trail();
			trails.a(trail);
		}

		//update the current trail
		trail.updateSegment(start, end);
		
		return trail;
	}
	
	public void addSegmentAt(int trailIndex, Waypoint start, Waypoint end) {
		Trail trail = null;

		if(trails.size > trailIndex) {
			trail = trails.a(trailIndex);
		}
		
		trail = addSegment(trail, start, end);
	}

	public void renderTrails(CameraController cam) {
		Iterator<Trail> current = trails.k();
				
		while(current.hasNext())
		{
			current.next().render(cam);
		}
	}
}
