/*
 * Names four segment kinds: track, waypoint, and left or right side scenery.
 */
package com.lorvolin.editor2;

public enum SegmentType {
	TRACK,
	WAYPOINT,
	SIDE_SCENERY_LEFT,
	SIDE_SCENERY_RIGHT
}
