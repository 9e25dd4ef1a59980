/*
 * Checks hit-testing against the HUD atlas's button-up region: the circle an EntitySprite hits
 * with, the box a Widget key hits with, and the grid and range helpers in GeometryUtil. The atlas
 * is loaded once for the class, and each test then builds its own object at (100, 200). A hit
 * needs the object enabled and the touch phase registered with setSlot2.
 */
package com.lorvolin.actor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.h_2;
import com.badlogic.gdx.math.Vector2;
import com.lorvolin.actor3.FontAssetManager;
import com.lorvolin.actor3.FontType;
import com.lorvolin.actor3.Widget;
import com.lorvolin.atlas.HudAssets;
import com.lorvolin.core.GeometryUtil;
import com.lorvolin.core.TouchState;
import com.lorvolin.model.ColliderShape;

import org.junit.BeforeClass;
import org.junit.Test;

/** The geometry that decides what a touch hits: sprite circles, button boxes, grid snapping. */
public class HitGeometryTest {
	/**
	 * These are the int values of the touch phases, in the form that setSlot2 and hitTest take.
	 */
	static final int START = TouchState.TOUCH_START.GetValue(), DRAG = TouchState.TOUCH_DRAG.GetValue(),
			END = TouchState.TOUCH_END.GetValue();

	@BeforeClass
	public static void loadHudAtlas() {
		// A file backend is installed only when none is set yet, so one that another test already
		// put in place is kept.
		if (h_2.e == null) {
			h_2.e = new HeadlessFiles(null);
		}
		HudAssets.load(); // button-up is 250 x 48
	}

	@Test
	public void spriteCircleIsStrictAndHitsOnlyRegisteredTouchesWhileEnabled() {
		EntitySprite arrow = new EntitySprite(HudAssets.buttonUp, new Vector2(100, 200));
		arrow.setBoundingShape(ColliderShape.BOUNDINGCIRCLE);
		// With margin 0 the radius squared is 16201. The point (225, 223) lies 125 and 23 from the
		// centre, which gives 15625 + 529 = 16154 and counts as inside. The point (225, 224) gives
		// exactly 16201, and the strict test puts it outside.
		arrow.setMargin(0); // radius squared 125 * 125 + 24 * 24
		// Only the END phase is registered, so the START hit at the end of this test fails.
		arrow.setSlot2(END);
		assertFalse("disabled sprites never hit", arrow.contains(100, 200));

		arrow.setEnabled(true);
		assertTrue(arrow.contains(225, 223));
		assertFalse("on the circle is outside", arrow.contains(225, 224));
		assertTrue(arrow.hitTest(100, 200, END));
		assertFalse(arrow.hitTest(100, 200, START));
	}

	@Test
	public void keyBoxHasInclusiveEdgesAndListensToItsTouchPhases() {
		Widget key = new Widget(0, HudAssets.buttonUp, new FontAssetManager(), "keys", FontType.DISTANCE);
		key.setEnabled(true);
		key.setSlot2(START);
		key.setSlot2(END);
		key.setBounds(100, 200);
		// The edges are inclusive, so 162.5 and 212 still hit. 163 and 212.5 fall just past them.
		key.setSize(125, 24); // half the model: the box spans 100 +- 62.5 by 200 +- 12

		assertTrue(key.hitTest(162.5f, 212, START));
		assertTrue(key.hitTest(37.5f, 188, END));
		assertFalse(key.hitTest(163, 200, START));
		assertFalse(key.hitTest(100, 212.5f, START));
		assertFalse("a drag is not a key phase", key.hitTest(100, 200, DRAG));
		// After trigger() the key no longer hits, even though it is still enabled.
		key.trigger();
		assertFalse(key.hitTest(100, 200, START));
		key.setEnabled(false);
		assertFalse(key.contains(100, 200));
	}

	@Test
	public void gridSnapAndRangeRules() {
		// 39.9 is truncated to 39, and 39 = 2 * 16 + 7. Since 7 is under half of 16, it snaps down
		// to 32. At 40 the remainder is 8, exactly half, so it snaps up to 48.
		assertEquals("truncated first, then under half snaps down", 32, GeometryUtil.snapToGridNearest(39.9f, 16));
		assertEquals("half snaps up", 48, GeometryUtil.snapToGridNearest(40f, 16));
		assertTrue(GeometryUtil.isBetween(5f, 5f, 10f));
		assertFalse("zones are half-open", GeometryUtil.isBetween(10f, 5f, 10f));
	}
}
