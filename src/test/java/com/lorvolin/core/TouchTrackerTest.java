package com.lorvolin.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The per-pointer touch state the screens read every frame (CellGrid feeds it, handleTouches reads it). */
public class TouchTrackerTest {

	@Test
	public void pressDragReleaseThenIdle() {
		TouchTracker t = new TouchTracker(0.5f);
		t.update(10, 20, true, 0.016f);
		assertEquals(TouchState.TOUCH_START, t.getState());
		assertEquals(10, t.downX);
		assertEquals(20, t.downY);

		t.update(40, 25, true, 0.016f);
		assertEquals(TouchState.TOUCH_DRAG, t.getState());
		assertEquals(30, t.deltaX);
		assertEquals(5, t.deltaY);
		assertEquals("mostly rightwards", t.codeOne, t.direction);

		t.update(12, -50, true, 0.016f);
		assertEquals("mostly downwards", t.codeFour, t.direction);
		assertEquals(10, t.downX);

		// The release point counts as the last drag, and the end lasts one frame.
		t.update(-20, 24, false, 0.016f);
		assertEquals(TouchState.TOUCH_END, t.getState());
		assertEquals(-20, t.x);
		assertEquals(-30, t.deltaX);
		assertEquals("mostly leftwards", t.codeTwo, t.direction);
		t.update(-20, 24, false, 0.016f);
		assertEquals(TouchState.NO_TOUCH, t.getState());

		t.update(5, 6, true, 0.016f);
		assertEquals(TouchState.TOUCH_START, t.getState());
		assertEquals(5, t.downX);
	}
}
