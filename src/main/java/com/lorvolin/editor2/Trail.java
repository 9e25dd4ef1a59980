/*
 * Trail holds one line segment and draws it with an immediate-mode renderer. setWaypoint or
 * updateSegment sets lineEnd at a center and lineStart away from it by the width factor 4. render
 * then draws the line with the camera's matrix.
 */
package com.lorvolin.editor2;

import com.badlogic.gdx.graphics.b_2;
import com.badlogic.gdx.math.ae;
import com.lorvolin.core.GeometryUtil;
import com.lorvolin.physics.CameraController;

public class Trail {

	com.badlogic.gdx.graphics.glutils.ab mesh;
	
	ae lineStart;
	ae lineEnd;
	ae normal;
	
	float width;
	
	com.badlogic.gdx.math.y rotation;
	
	b_2 attributes;
	
	public Trail() {
		mesh = new com.badlogic.gdx.graphics.glutils.ab();
		normal = new ae();
		lineStart = new ae();
		lineEnd = new ae();
		
		rotation = new com.badlogic.gdx.math.y();
		
		attributes = new b_2(b_2.m);
		width = 4.0f;
	}
	
	public void render(CameraController cam) {
		// The camera matrix, line type, endpoints and attributes are all set before g() runs.
		mesh.a(cam.getCamera().f);
		
		mesh.a(com.badlogic.gdx.graphics.glutils.ab.a.Line);
		mesh.a(lineStart, lineEnd);
		mesh.a(attributes);
				
		mesh.g();
	}
	
	public void setWaypoint(NodeSelector node) {
		// lineStart is derived from the node's origin by k() and the width factor, then offset by
		// the node's position; lineEnd is the position itself.
		lineStart.a(node.getOrigin());
		lineStart.k();
		lineStart.j(width);
		lineStart.b(node.getPosition());
		
		lineEnd.a(node.getPosition());
	}
	
	public void updateSegment(Waypoint start, Waypoint end) {
		// end adds only its min corner to the normal; both endpoints come from start.
		normal.a(GeometryUtil.normalCross(start.getPoint().getMinCorner(), start.getPoint().getMaxCorner(), start.getPoint().getMinCorner(), end.getPoint().getMinCorner()));
		
		rotation.b(normal, 90.0f);

		lineStart.a(start.getPoint().getMinCorner())
		.c(start.getPoint().getMaxCorner());
		// The 90 degree rotation about that normal is applied to the vector between start's min
		// and max corners before it is scaled by width.
		rotation.a(lineStart);
		lineStart.k();
		lineStart.j(width);
		lineStart.b(start.getPoint().getCenter());

		lineEnd.a(start.getPoint().getCenter());
	}
	
}
