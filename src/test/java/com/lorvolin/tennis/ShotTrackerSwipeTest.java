package com.lorvolin.tennis;

import static org.junit.Assert.assertEquals;

import com.lorvolin.core.TouchState;

import org.junit.Test;

/** A swipe's path gives the shot: its length the power, its direction the aim, its shape the type. */
public class ShotTrackerSwipeTest {

	/** Touch points; a drag arrives one 0.05 s slot after the point before it. */
	static ShotSettings swipe(float... xy) {
		ShotTracker tracker = new ShotTracker();
		tracker.onTouch(xy[0], xy[1], TouchState.TOUCH_START);
		for (int i = 2; i < xy.length - 2; i += 2) {
			tracker.accumulateTime(0.06f);
			tracker.onTouch(xy[i], xy[i + 1], TouchState.TOUCH_DRAG);
		}
		tracker.onTouch(xy[xy.length - 2], xy[xy.length - 1], TouchState.TOUCH_END);
		return tracker.getShotParams();
	}

	@Test
	public void powerIsThePathLengthWithTheLastSegmentAndTheAimItsDirection() {
		ShotSettings shot = swipe(0, 0, 3, 4);
		assertEquals(7f, shot.getPower(), 1e-5f);
		assertEquals(0.6f, shot.getPositionX(), 1e-5f);
		assertEquals(0.8f, shot.getPositionY(), 1e-5f);
	}

	@Test
	public void risingSwipesGiveTopspinAndFallingOnesStraightDropOrChipByTheirDrop() {
		assertEquals(ShotType.TOPSPIN, swipe(0, 0, 0, 50, 0, 50).getShotType());
		assertEquals(ShotType.STRAIGHT, swipe(0, 100, 0, 90, 0, 90).getShotType());
		assertEquals(ShotType.DROP, swipe(0, 100, 0, 60, 0, 60).getShotType());
		assertEquals(ShotType.CHIP, swipe(0, 100, 0, -100, 0, -100).getShotType());
	}
}
