package com.lorvolin.core;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.lorvolin.model.SideSelection;

import org.junit.Test;

/** The editor's pointer to level point, on and off its 16 px grid (GeometryUtil.edgeOffset / topEdgeOffset). */
public class GridSnapTest {
	@Test
	public void gridOnSnapsTheLevelPointToTheNearestSixteen() {
		OrthographicCamera view = new OrthographicCamera(480, 800);
		ScrollCamera layer = new ScrollCamera(view, SideSelection.ALL, 0, 0, 0, 0, 1f);
		view.a.a += 100; // the layer has scrolled 100 px right and 40 px up
		view.a.b += 40;
		assertEquals(304, GeometryUtil.edgeOffset(layer, 203, true), 0); // 303
		assertEquals(288, GeometryUtil.edgeOffset(layer, 195, true), 0); // 295
		assertEquals(320, GeometryUtil.edgeOffset(layer, 212, true), 0); // 312: a half rounds up
		assertEquals(320, GeometryUtil.edgeOffset(layer, 220, true), 0); // on the grid already
		assertEquals(303, GeometryUtil.edgeOffset(layer, 203, false), 0); // grid off
		assertEquals(160, GeometryUtil.topEdgeOffset(layer, 121, true), 0); // 161
		assertEquals(161, GeometryUtil.topEdgeOffset(layer, 121, false), 0);
	}
}
