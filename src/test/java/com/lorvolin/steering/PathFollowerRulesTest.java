/*
 * Drives a PathFollower on a square loop whose corners are 20 apart in x and z. It is linked to a
 * Spinner whose count, children and values come from a TriggerTable and whose select calls are
 * collected in selected. The constructor adds the points, then calls updateSegments and reset
 * before setPath; the trigger test adds its triggers before calling rebuildTriggers. The tests
 * keep that order.
 */
package com.lorvolin.steering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector3;
import com.lorvolin.editor2.Spinner;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** PathFollower on a 20 by 20 square loop: which segment a location is on, and checkpoints counted in order. */
public class PathFollowerRulesTest {
	final PathFollower follower = new PathFollower();
	final TriggerTable table = new TriggerTable();
	final List<Integer> selected = new ArrayList<Integer>();

	public PathFollowerRulesTest() {
		for (float[] p : new float[][] {{0, 0}, {20, 0}, {20, 20}, {0, 20}}) {
			follower.addPoint(new Vector3(p[0], 0, p[1]), 5);
		}
		follower.updateSegments();
		follower.reset();
		follower.setPath(new Spinner() {
			public int getCount() {
				return table.size();
			}

			public void select(int id) {
				selected.add(id);
			}

			public Trigger getChild(int i) {
				return table.getTrigger(i);
			}

			public int getValue(int type) {
				return table.getValue(type);
			}
		});
	}

	@Test
	public void segmentAdvancesPastItsEndWrapsAndStepsBack() {
		assertTrue(follower.follow(new Vector3(5, 0, 0)));
		assertEquals(0, follower.currentSegment);
		// (20, 0, 5) lies past the end of segment 0, so the follower moves to segment 1 and the
		// next segment becomes 2.
		assertTrue(follower.follow(new Vector3(20, 0, 5)));
		assertEquals(1, follower.currentSegment);
		assertEquals(2, follower.nextSegment);
		// Behind the start of segment 1: back to segment 0, and false.
		assertFalse(follower.follow(new Vector3(15, 0, -1)));
		assertEquals(0, follower.currentSegment);
		// These points lie on segments 1, 2, 3 and 0 in turn, a full lap that brings the current
		// segment back to 0.
		for (float[] p : new float[][] {{20, 5}, {15, 20}, {0, 15}, {5, 0}}) {
			follower.follow(new Vector3(p[0], 0, p[1]));
		}
		assertEquals(0, follower.currentSegment);
		assertEquals(1, follower.nextSegment);
	}

	@Test
	public void checkpointsCountOnlyInOrderAndWrapEachLap() {
		// The second arguments 1, 2 and 3 are the ids select receives. The lines sit midway along
		// segments 1, 3 and 0, each facing the direction of travel there.
		table.addRangeTrigger(2, 1, new Vector3(20, 0, 10), new Vector3(0, 0, 1));
		table.addRangeTrigger(3, 2, new Vector3(0, 0, 10), new Vector3(0, 0, -1));
		table.addRangeTrigger(4, 3, new Vector3(10, 0, 0), new Vector3(1, 0, 0));
		follower.rebuildTriggers();
		// Past the lap line first: nothing counts before checkpoint 1.
		follower.follow(new Vector3(12, 0, 0));
		assertEquals(0, selected.size());
		for (int lap = 0; lap < 2; lap++) {
			// Each lap crosses the segment 1 line, then the segment 3 line, then the segment 0
			// line, in that order.
			for (float[] p : new float[][] {{18, 0}, {20, 8}, {20, 12}, {20, 20}, {10, 20}, {0, 12}, {0, 8}, {0, 0}, {8, 0}, {12, 0}}) {
				follower.follow(new Vector3(p[0], 0, p[1]));
			}
		}
		assertEquals(Arrays.asList(1, 2, 3, 1, 2, 3), selected);
	}
}
