package com.lorvolin.ai;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.math.Vector3;
import com.lorvolin.tennis.CourtDimensions;

import org.junit.Test;

/** The computer's target tables: which zone a position falls in and which shots each zone pair adds. */
public class ShotPlannerZonesTest {
	final CourtDimensions court = new CourtDimensions();
	final ShotPlanner planner = new ShotPlanner();

	@Test
	public void zonesSplitTheCourtIntoOutsideEdgesAndThirds() {
		// The sidelines are at -8.73 and 8.73; the thirds break at about -2.97 and 2.79.
		assertEquals(ShotPlanner.ZONE_1, planner.pickZone(-9f, court));
		assertEquals(ShotPlanner.ZONE_2, planner.pickZone(-8.73f, court));
		assertEquals(ShotPlanner.ZONE_3, planner.pickZone(0f, court));
		assertEquals(ShotPlanner.ZONE_4, planner.pickZone(5f, court));
		assertEquals(ShotPlanner.ZONE_5, planner.pickZone(8.73f, court));
	}

	/** A ball above the net clearance (y 3) that is still low (|z| 1) uses the first table. */
	@Test
	public void theFirstTableAnswersEachOpponentZone() {
		// Ball in zone 2, opponent right of the court (zone 5): a baseline shot and the safe area.
		planner.planShot(new Vector3(-5f, 3f, 1f), new Vector3(9f, 0f, 1f), court);
		assertEquals(1, planner.rightCount);
		assertEquals(ShotTarget.BASELINE, planner.rightShots[0].target);
		assertEquals(ShotTarget.SAFE, planner.leftShots[0].target);

		// Ball in the middle third, opponent in zone 2: the right-hand corner and tramline shots.
		planner.reset().planShot(new Vector3(0f, 3f, 1f), new Vector3(-5f, 0f, 1f), court);
		assertEquals(4, planner.rightCount);
		assertEquals(ShotTarget.RIGHT_CORNER_BASELINE, planner.rightShots[0].target);
		assertEquals(ShotTarget.RIGHT_SAFE, planner.leftShots[0].target);
	}

	/** A deep ball (|z| 5) uses the second table; the middle third adds only its own shots. */
	@Test
	public void theSecondTableMiddleThirdAddsOnlyItsOwnShots() {
		planner.planShot(new Vector3(0f, 3f, 5f), new Vector3(0f, 0f, 10f), court);
		assertEquals(5, planner.rightCount);
		assertEquals(1, planner.leftCount);
		assertEquals(ShotTarget.NET, planner.rightShots[4].target);
		assertEquals(ShotTarget.SAFE, planner.leftShots[0].target);
	}
}
