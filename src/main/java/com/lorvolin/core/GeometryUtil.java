/*
 * Static helpers for geometry on two-component ad values (fields d, e) and three-component ae
 * values (fields a, b, c), plus integer grid snapping, decimal truncation and parsing of optional
 * fields from split string arrays. Many methods that return an ad, ae or y hand back one of the
 * class's static scratch objects (tmpPoint, tmpVecA through tmpVecJ, tmpMatrix) rather than a new
 * one. Such a result stays valid only until the next call that writes the same scratch object, so
 * callers must copy it first. Larger routines chain smaller ones in a fixed order, holding
 * intermediate results in scratch vectors that the later helpers leave alone. The two segment
 * builders turn MeshBuilder anchors into TrackObject instances through rotatedOffset, and
 * updateBounds leaves its output in the static minX, maxX, minY and maxY fields.
 */
package com.lorvolin.core;

import com.badlogic.gdx.math.ad;
import com.badlogic.gdx.math.ae;
import com.badlogic.gdx.math.s;
import com.badlogic.gdx.math.y;
import com.badlogic.gdx.utils.b_2;
import com.lorvolin.editor2.TrackObject;
import com.lorvolin.editor2.Waypoint;
import com.lorvolin.objects.PhysicsConfig;
import com.lorvolin.physics.Anchor;
import com.lorvolin.physics.MeshBuilder;

public class GeometryUtil {

	/**
	 * Set by updateBounds, which resets them to the extreme float values and then narrows them to
	 * the rotated corners; they keep the last call's bounds until the next call.
	 */
	public static float minX, maxX, minY, maxY;
	/**
	 * Tolerance for approxEquals and for the tilt test in subdivideQuad; comparisons against it
	 * are strict, so a difference of exactly EPSILON counts as unequal.
	 */
	public static final float EPSILON = 0.001f;

	/**
	 * tmpPoint is the return value of both projectPointOnSegment variants and of
	 * projectPointOnLine, so each of those calls overwrites the previous result.
	 */
	static ad tmpPoint = new ad();
	static ad tmpPoint2 = new ad();
	public static ae UNIT_Z = new ae(0, 0, 1);
	public static ae DOWN = new ae(0, -1, 0);
	public static ae RIGHT = new ae(1, 0, 0);
	public static ae UP = new ae(0, 1, 0);
	/**
	 * Shared scratch vectors used by nearly every vector method here; a returned vector is lost as
	 * soon as any later method writes the same field.
	 */
	static ae tmpVecA = new ae(), tmpVecB = new ae(),
			tmpVecC = new ae(), tmpVecD = new ae(),
			tmpVecE = new ae(), tmpVecF = new ae(),
			tmpVecG = new ae(), tmpVecH = new ae(),
			tmpVecI = new ae(), tmpVecJ = new ae();
	/**
	 * rotationBetween and quaternionFromDirection return this object itself, so their results are
	 * overwritten by any later rotation helper.
	 */
	static y tmpMatrix = new y();

	public static float signedSqrt(float f) {
		return signedSqrtBetween(0, f);
	}

	/**
	 * s.h is applied to the magnitude of f - origin, the sign is restored, and origin is added
	 * back, so inputs below origin map below it and inputs above map above it.
	 */
	public static float signedSqrtBetween(float origin, float f) {
		float diff = f - origin;
		return (diff < 0 ? -s.h(Math.abs(diff))
				: s.h(Math.abs(diff))) + origin;
	}

	/**
	 * Only 1 to 4 map to a power of ten; any other n, including 0 and negatives, yields 1.
	 */
	static float powerOfTen(int n) {
		switch (n) {
		case 1:
			return 10f;
		case 2:
			return 100f;
		case 3:
			return 1000f;
		case 4:
			return 10000f;
		default:
			return 1f;
		}
	}

	public static float angleOf(ad vec) {
		return s.a(vec.e, vec.d) * 57.295776f;
	}

	/**
	 * Unlike angleOf, the s.a result is not multiplied by 57.295776f, so the two methods differ by
	 * that factor.
	 */
	public static float angleBetween(ad a, ad b) {
		return s.a(b.e - a.e, b.d - a.d);
	}

	/**
	 * Math.acos yields 0 to π, so after the 57.295776f factor the result lies between 0 and 180
	 * degrees, or is NaN when the ratio falls outside -1 to 1.
	 */
	public static float angleBetween3(ae first, ae second, ae origin) {
		tmpVecA.a(first).c(origin);
		tmpVecB.a(second).c(origin);
		return (float) Math.acos(tmpVecA.h(tmpVecB)
				/ (tmpVecA.b() * tmpVecB.b()))
				* 57.295776f;
	}

	// Returns -1 if rotating the first direction about the axis moves it
	// away from the second direction, otherwise 1
	public static float sideOfPlane(ae donut, ae square, ae triangle,
			ae rectangle, float octagon) {
		// Both products are taken against the same tmpVecB while only tmpVecA is turned by
		// tmpMatrix, so the sign reports whether the turn lowered the product; equal values give
		// 1. Writes tmpVecA, tmpVecB and tmpMatrix.
		tmpVecA.a(square).c(donut).k();
		tmpVecB.a(triangle).c(donut).k();
		float prevDot = tmpVecA.h(tmpVecB);

		tmpMatrix.m();
		tmpMatrix.a(rectangle, octagon);
		tmpMatrix.a(tmpVecA);

		return prevDot > tmpVecA.h(tmpVecB) ? -1 : 1;
	}

	public static float distanceFromPlane(ae square, y matrix) {
		// The absolute value is returned, so the result is never negative; square is only read,
		// and the matrix is applied to the copy held in tmpVecB.
		tmpVecA.a(square).k();
		tmpVecB.a(tmpVecA);
		matrix.a(tmpVecB);
		return Math.abs(tmpVecA.h(tmpVecB));
	}

	public static float edgeOffset(ScrollCamera camera, float width,
			boolean rightEdge) {
		// snapToGridNearest truncates off to an int before snapping, so the right-edge result is
		// always a whole number while the other result keeps its fraction.
		float off = camera.getCameraTransform().a - camera.getCameraX()
				+ width;
		return rightEdge ? snapToGridNearest(off, PhysicsConfig.gridWidth) : off;
	}

	public static float parseFloatOr(String[] parts, int index,
			float defaultValue) {
		// A missing trailing field (index at or past parts.length) yields defaultValue; a present
		// but malformed field still throws NumberFormatException, and a negative index throws
		// ArrayIndexOutOfBoundsException.
		return index < parts.length ? Float.parseFloat(parts[index])
				: defaultValue;
	}

	public static int roundToGrid(float f, int grid) {
		// Gives the signed amount to add to a non-negative f to reach the nearest multiple of
		// grid, with integer grid / 2 as the halfway mark: for grid 10, f = 13 gives -3 and f = 17
		// gives 3.
		float mod = f % grid;
		return mod < grid / 2 ? -(int) mod : (int) (grid - mod);
	}

	public static int floorToMultiple(int n, int multiple) {
		// Java's % keeps the sign of n, so this rounds toward zero: 23 with 10 gives 20 and -23
		// gives -20; a multiple of 0 throws ArithmeticException.
		return n - (n % multiple);
	}

	public static int digitCount(long n) {
		// Zero and negative inputs return 0 because the loop needs n > 0; 1234 returns 4.
		int count = 0;
		while (n > 0) {
			count++;
			n /= 10;
		}
		return count;
	}

	public static int parseIntOr(String[] parts, int index, int defaultValue) {
		// Same missing-field rule as parseFloatOr, using Integer.parseInt.
		return index < parts.length ? Integer.parseInt(parts[index])
				: defaultValue;
	}

	public static ad projectPointOnSegment(ad p1, ad p2, float f, float g) {
		tmpPoint.a(p2).b(p1);
		float lengthSq = p2.g(p1);
		// t is the sum of products of (f, g) - p1 with p2 - p1, divided by p2.g(p1); clamping it
		// to 0..1 keeps the result from passing either end, so a raw t of 1.5 becomes 1 and yields
		// p2's position.
		float t = ((f - p1.d) * (p2.d - p1.d) + (g - p1.e) * (p2.e - p1.e))
				/ lengthSq;
		if (t < 0.0f)
			t = 0.0f;
		else if (t > 1.0f)
			t = 1.0f;
		tmpPoint.a(p1).f((p2.d - p1.d) * t, (p2.e - p1.e) * t);
		return tmpPoint;
	}

	public static ad projectPointOnSegmentClamped(ad p1, ad p2, float f,
			float g, float mapHeight) {
		// Produces the same result as projectPointOnSegment, in the same shared tmpPoint.
		tmpPoint.a(p2).b(p1);
		float lengthSq = p2.g(p1);
		float t = ((f - p1.d) * (p2.d - p1.d) + (g - p1.e) * (p2.e - p1.e))
				/ lengthSq;
		if (t < 0.0f)
			t = 0.0f;
		else if (t > 1.0f)
			t = 1.0f;
		tmpPoint.a(p1).f((p2.d - p1.d) * t, (p2.e - p1.e) * t);
		return tmpPoint;
	}

	public static ad clampToRect(ad point, ad topLeft, ad bottomRight) {
		// Each axis is clamped between the two corners whatever their order: with topLeft.d 10 and
		// bottomRight.d 2, a d of 15 becomes 10 and -1 becomes 2. The point passed in is changed
		// and returned.
		if (topLeft.d > bottomRight.d) {
			point.d = minValue(point.d, topLeft.d);
			point.d = maxValue(point.d, bottomRight.d);
		} else {
			point.d = maxValue(point.d, topLeft.d);
			point.d = minValue(point.d, bottomRight.d);
		}
		if (topLeft.e > bottomRight.e) {
			point.e = minValue(point.e, topLeft.e);
			point.e = maxValue(point.e, bottomRight.e);
		} else {
			point.e = maxValue(point.e, topLeft.e);
			point.e = minValue(point.e, bottomRight.e);
		}
		return point;
	}

	// Projects the point onto the plane given by its normal and distance
	public static ae projectOntoPlane(float distance, ae normal, ae point) {
		// normal and point are only read; the result is built in tmpVecA while tmpVecB holds the
		// scaled normal.
		float lengthSq = normal.h(normal);
		float t = (-point.h(normal) + distance) / lengthSq;
		tmpVecA.a(point);
		tmpVecB.a(normal).j(t);
		tmpVecA.b(tmpVecB);
		return tmpVecA;
	}

	public static ae rotateAroundCross(ae direction, ae other, float angle) {
		tmpVecA.a(direction).k();
		tmpVecB.a(other).k();
		// The rotation axis is tmpVecB after i is applied with tmpVecA, and the returned tmpVecA
		// is the rotated copy of direction.
		tmpVecB.i(tmpVecA);
		tmpMatrix.a(tmpVecB, angle);
		tmpMatrix.a(tmpVecA);
		return tmpVecA;
	}

	public static ae rotatePointAround(ae pivot, ae point, ae axis,
			float angle) {
		tmpVecA.a(point).c(pivot);
		tmpMatrix.m();
		tmpMatrix.a(axis, angle);
		// The offset from pivot is turned in tmpVecD and rescaled by tmpVecA.b() before it is
		// combined with pivot in tmpVecC; writes tmpVecA, tmpVecC, tmpVecD and tmpMatrix.
		tmpVecD.a(tmpVecA).k();
		tmpMatrix.a(tmpVecD);
		tmpVecD.j(tmpVecA.b());
		tmpVecC.a(pivot).b(tmpVecD);
		return tmpVecC;
	}

	public static ae rotatePointAround(ae pivot, ae point, ae axis,
			float angle, float distance) {
		tmpVecA.a(point).c(pivot);
		tmpMatrix.m();
		tmpMatrix.a(axis, angle);
		tmpVecD.a(tmpVecA).k();
		tmpMatrix.a(tmpVecD);
		// Same steps as the overload above, except the offset is rescaled by the given distance
		// instead of tmpVecA.b(); subdivideQuad uses this to change the radius on each step.
		tmpVecD.j(distance);
		tmpVecC.a(pivot).b(tmpVecD);
		return tmpVecC;
	}

	// Rotates "from" towards "to" about the pivot by step / (steps + 1) of
	// the angle between them
	public static ae rotateStep(ae pivot, ae from, ae to, int step,
			int steps) {
		tmpVecA.a(from).c(pivot);
		tmpVecB.a(to).c(pivot);
		tmpVecC.a(tmpVecA).i(tmpVecB).k();
		// With step 1 and steps 1 the turn is half the angle between them, and step 2 with steps 3
		// also gives half.
		float angle = (float) Math.acos(tmpVecA.h(tmpVecB)
				/ (tmpVecA.b() * tmpVecB.b()))
				* step / (steps + 1) * 57.295776f;
		tmpMatrix.m();
		tmpMatrix.a(tmpVecC, angle);
		tmpVecD.a(tmpVecA).k();
		tmpMatrix.a(tmpVecD);
		tmpVecD.j(tmpVecA.b());
		// tmpVecC held the axis passed to tmpMatrix.a above and is reused here for the returned
		// point.
		tmpVecC.a(pivot).b(tmpVecD);
		return tmpVecC;
	}

	// Closest point on the first line to the second line; for parallel
	// lines the first line's direction is returned
	public static ae closestPointOnLine(ae a1, ae a2, ae b1, ae b2) {
		tmpVecA.a(a1);
		tmpVecA.c(a2);
		tmpVecB.a(b1);
		tmpVecB.c(b2);
		tmpVecA.k();
		tmpVecB.k();
		tmpVecC.a(a1).c(b1);
		float dot = tmpVecA.h(tmpVecB);
		// Returning early for directions within EPSILON of parallel also keeps the divisor 1 - dot
		// * dot away from zero: at |dot| = 0.999 it is still about 0.002.
		if (approxEquals(Math.abs(dot), 1.0f)) {
			return tmpVecA;
		}
		float t = (tmpVecC.h(tmpVecB) * dot - tmpVecC.h(tmpVecA))
				/ (1.0f - dot * dot);
		tmpVecC.a(a1);
		tmpVecB.a(tmpVecA).j(t);
		tmpVecC.b(tmpVecB);
		return tmpVecC;
	}

	public static y rotateByEuler(y rotation, float yaw, float pitch,
			float roll) {
		tmpMatrix.a(yaw, pitch, roll);
		// The rotation object passed in is returned, not a scratch object, so later calls here do
		// not overwrite it.
		rotation.c(tmpMatrix);
		return rotation;
	}

	// Builds a segment from each second anchor to its rotated, scaled offset
	public static b_2<TrackObject> offsetSegmentsFromWaypoints(
			b_2<Waypoint> waypoints, int startIndex, int endIndex,
			boolean closed, float angle, float length, boolean skipFirst) {
		b_2<TrackObject> segments = new b_2<>();
		// An empty anchor array skips the loop and returns an empty list.
		Anchor[] anchors = MeshBuilder.buildFromWaypoints(waypoints, closed,
				startIndex, endIndex);
		// The index advances by two, so skipFirst selects the odd-numbered anchors instead of the
		// even ones.
		int index = skipFirst ? 1 : 0;
		int next;
		for (; index < anchors.length; index = next) {
			next = index + 2;
			// next % anchors.length wraps the last selected anchor back to the start: with four
			// anchors, index 2 uses anchor 0 as its far point.
			tmpVecA.a(rotatedOffset(anchors[index].getTempPosition(),
					anchors[index].getPosition(),
					anchors[next % anchors.length].getPosition(), length,
					angle));
			TrackObject segment = new TrackObject();
			// tmpVecB is set only after rotatedOffset returns, because rotatedOffset writes
			// tmpVecB itself.
			tmpVecB.a(anchors[index].getPosition());
			tmpVecA.b(tmpVecB);
			segment.setBounds(tmpVecA, tmpVecB);
			segments.a(segment);
		}
		return segments;
	}

	public static short parseShortOr(String[] parts, int index,
			short defaultValue) {
		// Same missing-field rule as parseFloatOr; values outside the short range also throw
		// NumberFormatException.
		return index < parts.length ? Short.parseShort(parts[index])
				: defaultValue;
	}

	static void initCorners() {
		// Fills all four slots; updateBounds calls it the first time it finds the first slot still
		// null.
		for (int i = 0; i < corners.length; i++) {
			corners[i] = new ad();
		}
	}

	// Rotates the padded rectangle around its center and stores its bounds
	// in minX, maxX, minY and maxY
	public static void updateBounds(float centerX, float centerY,
			int width, int height, int padding, float angle) {
		if (corners[0] == null) {
			initCorners();
		}
		// Integer division: a width of 5 gives a half width of 2. With center (10, 10), width 4,
		// height 2 and padding 1, the corners start at left 7, bottom 8, right 13 and top 12
		// before rotation.
		float halfWidth = width / 2;
		float pad = padding;
		float left = centerX - halfWidth - pad;
		float halfHeight = height / 2;
		float bottom = centerY - halfHeight - pad;
		corners[0].d(left, bottom);
		float right = halfWidth + centerX + pad;
		corners[1].d(right, bottom);
		float top = halfHeight + centerY + pad;
		corners[2].d(right, top);
		corners[3].d(left, top);
		rotatePointAbout(corners[0], centerX, centerY, angle);
		rotatePointAbout(corners[1], centerX, centerY, angle);
		rotatePointAbout(corners[2], centerX, centerY, angle);
		rotatePointAbout(corners[3], centerX, centerY, angle);
		// Starting from the extreme float values lets the first corner replace all four bounds.
		minX = Float.MAX_VALUE;
		maxX = -Float.MAX_VALUE;
		minY = Float.MAX_VALUE;
		maxY = -Float.MAX_VALUE;
		for (int i = 0; i < corners.length; i++) {
			if (minX > corners[i].d) {
				minX = corners[i].d;
			}
			if (maxX < corners[i].d) {
				maxX = corners[i].d;
			}
			if (minY > corners[i].e) {
				minY = corners[i].e;
			}
			if (maxY < corners[i].e) {
				maxY = corners[i].e;
			}
		}
	}

	public static void setDirectionBetween(float fromDegrees,
			float toDegrees, ad out) {
		out.d(0.0f, 0.0f);
		// 0.017453292f is the degrees-to-radians factor applied to the sum before out is set from
		// s.b and s.a of it.
		float radians = (s.b(0.0f, toDegrees - fromDegrees) + fromDegrees)
				* 0.017453292f;
		out.d(s.b(radians), s.a(radians));
	}

	static void rotatePointAbout(ad point, float cx, float cy, float angle) {
		// Both new coordinates come from dx and dy, which are computed before point is written, so
		// the new d value cannot leak into the new e.
		float dx = cx - point.d;
		float dy = cy - point.e;
		point.d(cx + s.b(angle) * dx + s.a(angle) * dy,
				cy + dy * s.b(angle) - dx * s.a(angle));
	}

	// Rotates in the XZ plane and drops the Y component
	public static void rotateXZ(ae vec, float angle) {
		// x and z are saved first because each new component needs the other's old value.
		float x = vec.a;
		float z = vec.c;
		vec.a(s.b(angle) * x + s.a(angle) * z, 0.0f,
				z * s.b(angle) - x * s.a(angle));
	}

	public static boolean nearlyEqual(float a, float b, float tolerance) {
		// The comparison is strict: a tolerance of 0 always gives false, and NaN inputs give
		// false.
		return Math.abs(a - b) < tolerance;
	}

	public static boolean segmentsIntersect(float x1, float y1, float x2,
			float y2, float x3, float y3, float x4, float y4) {
		float dx1 = x2 - x1;
		float dy1 = y2 - y1;
		float dx2 = x4 - x3;
		float dy2 = y4 - y3;
		float offsetY = y1 - y3;
		float denom = -dx2 * dy1 + dx1 * dy2;
		// s1 and t1 are the crossing parameters along the two segments; both must lie in 0..1
		// inclusive, so touching at an endpoint counts. Parallel or collinear segments make denom
		// zero, the divisions give infinity or NaN, every comparison fails, and the result is
		// false.
		float s1 = (-dy1 * (x1 - x3) + dx1 * offsetY) / denom;
		float t1 = (dx2 * offsetY - dy2 * (x1 - x3)) / denom;
		return s1 >= 0.0f && s1 <= 1.0f && t1 >= 0.0f && t1 <= 1.0f;
	}

	public static boolean isAt(ad point, float targetX, float targetY) {
		// Components are checked separately against EPSILON, so the test is a box rather than a
		// distance: (0.5, 0.5) matches a target of (0.5005, 0.4995).
		return approxEquals(point.d, targetX) && approxEquals(point.e, targetY);
	}

	public static boolean isAt(ae vec, float targetX, float targetY,
			float targetZ) {
		return approxEquals(vec.a, targetX) && approxEquals(vec.b, targetY)
				&& approxEquals(vec.c, targetZ);
	}

	public static boolean isSamePoint(ae vec, ae target) {
		return isAt(vec, target.a, target.b, target.c);
	}

	public static boolean parseBoolOr(String[] parts, int index,
			boolean defaultValue) {
		// Boolean.parseBoolean never throws: only "true" in any letter case gives true, any other
		// present text gives false, and only a missing field falls back to defaultValue.
		return index < parts.length ? Boolean.parseBoolean(parts[index])
				: defaultValue;
	}

	// Builds count segments swept between the two given segments
	public static TrackObject[] subdivideQuad(ae fromStart, ae fromEnd,
			ae toStart, ae toEnd, int count) {
		// A count of 0 yields an empty array, and a negative count throws
		// NegativeArraySizeException.
		TrackObject[] segments = new TrackObject[count];
		// normalCross writes and returns tmpVecE itself; tmpVecE, tmpVecJ, tmpVecG and tmpVecH can
		// hold results across the loop because the helpers called afterwards write only tmpVecA to
		// tmpVecD and tmpMatrix.
		tmpVecE.a(normalCross(fromStart, fromEnd, toStart, toEnd));
		tmpVecJ.a(closestPointBetweenLines(fromStart, fromEnd, toStart, toEnd));
		float totalAngle = angleBetween3(fromStart, toStart, tmpVecJ);
		// sideOfPlane turns by half the total angle to test the direction, and its ±1 gives the
		// sweep angle its sign.
		float signedAngle = sideOfPlane(tmpVecJ, fromStart, toStart, tmpVecE,
				totalAngle / 2.0f) * totalAngle;
		float distStart = tmpVecC.a(tmpVecJ).c(fromStart).b();
		float distEnd = tmpVecC.a(tmpVecJ).c(fromEnd).b();
		float distToStart = tmpVecC.a(tmpVecJ).c(toStart).b();
		float distToEnd = tmpVecC.a(tmpVecJ).c(toEnd).b();
		float divisor;
		float startStep;
		float diff;
		float endStep;
		// Each step is a difference between a target distance and a source distance divided by
		// count + 1; which distances pair up depends on whether each input segment's first point
		// lies farther from the pivot tmpVecJ than its second.
		if (distStart > distEnd) {
			if (!(distToStart > distToEnd)) {
				float steps = count + 1;
				endStep = (distToStart - distEnd) / steps;
				startStep = (distToEnd - distStart) / steps;
			} else {
				divisor = count + 1;
				startStep = (distToStart - distStart) / divisor;
				diff = distToEnd - distEnd;
				endStep = diff / divisor;
			}
		} else {
			if (distToStart > distToEnd) {
				divisor = count + 1;
				startStep = (distToStart - distEnd) / divisor;
				diff = distToEnd - distStart;
			} else {
				divisor = count + 1;
				startStep = (distToStart - distStart) / divisor;
				diff = distToEnd - distEnd;
			}
			endStep = diff / divisor;
		}
		float countF = count;
		// Heights step by 1 / count of the total rise, starting at zero for n = 0, while angles
		// step by 1 / (count + 1).
		float startRise = (toStart.b - fromStart.b) / countF;
		float endRise = (toEnd.b - fromEnd.b) / countF;
		double tilt = Math.abs(tmpVecE.b - 1.0);
		float startRiseStep = 0.0f;
		// height is only interpolated when the sweep axis points up
		if (tilt > EPSILON) {
			endRise = 0.0f;
		} else {
			startRiseStep = startRise;
		}
		for (int n = 0; n < count; n++) {
			float step = n;
			// Using n + 1 over count + 1 keeps every segment strictly between the two inputs:
			// count 3 with a signed angle of 60 gives 15, 30 and 45.
			float angle = (1.0f + step) * signedAngle / (count + 1);
			// The first rotatePointAround result must be held in tmpVecG before the second call,
			// since both calls return tmpVecC.
			tmpVecG.a(rotatePointAround(tmpVecJ, fromStart, tmpVecE, angle,
					distStart + startStep * step));
			tmpVecG.b += startRiseStep * step;
			tmpVecH.a(rotatePointAround(tmpVecJ, fromEnd, tmpVecE, angle,
					endStep * step + distEnd));
			tmpVecH.b += step * endRise;
			segments[n] = new TrackObject();
			segments[n].setBounds(tmpVecG, tmpVecH);
		}
		return segments;
	}

	public static float normalizeDegrees(float f) {
		// Adds 360 at most once and leaves other values alone: -90 gives 270, -450 gives -90, and
		// 400 stays 400.
		return f < 0.0f ? f + 360.0f : f;
	}

	public static float clampRange(float value, float min, float max) {
		// If min exceeds max the result is min: clampRange(15, 0, 10) is 10, and clampRange(5, 10,
		// 0) is also 10.
		return maxValue(minValue(value, max), min);
	}

	public static float angleFromXAxis(ae from, ae to) {
		// The direction is built from from and to in tmpVecA and compared with tmpVecB set to (1,
		// 0, 0); the acos result becomes 0 to 180 through the 57.295776f factor.
		tmpVecA.a(from).c(to);
		tmpVecB.a(1.0f, 0.0f, 0.0f);
		return (float) Math.acos(tmpVecA.h(tmpVecB) / tmpVecA.b())
				* 57.295776f;
	}

	public static float topEdgeOffset(ScrollCamera camera, float height,
			boolean topEdge) {
		// Mirrors edgeOffset using the transform's b field and getCameraY(), and also snaps with
		// PhysicsConfig.gridWidth.
		float off = camera.getCameraTransform().b - camera.getCameraY()
				+ height;
		return topEdge ? snapToGridNearest(off, PhysicsConfig.gridWidth) : off;
	}

	public static int roundToNearestMultiple(float f, int multiple) {
		float step = multiple;
		int floored = (int) (f / step) * multiple;
		// For non-negative f, ties round down because the test is strictly greater than 0.5: with
		// multiple 10, 27 gives 30 but 25 gives 20.
		return (f - floored) / step > 0.5f ? floored + multiple : floored;
	}

	public static int ceilToMultiple(int n, int multiple) {
		// For an n that is not already a multiple, this steps up to the next one: 23 with 10 gives
		// 30.
		return n + (multiple - n % multiple);
	}

	public static ae rotatedOffset(ae direction, ae from, ae to,
			float length, float angle) {
		// Writes tmpVecA, tmpVecB and tmpMatrix and returns tmpVecA; the axis passed to
		// tmpMatrix.a is built in tmpVecB from to and from.
		tmpVecA.a(direction).k();
		tmpVecB.a(to).c(from).k();
		tmpMatrix.m();
		tmpMatrix.a(tmpVecB, angle);
		tmpMatrix.a(tmpVecA);
		tmpVecA.k().j(length);
		return tmpVecA;
	}

	public static ae closestPointBetweenLines(ae a1, ae a2, ae b1, ae b2) {
		// Every difference is written out by component, so a1, a2, b1 and b2 are only read.
		tmpVecA.a(a2.a - a1.a, a2.b - a1.b, a2.c - a1.c);
		tmpVecB.a(b2.a - b1.a, b2.b - b1.b, b2.c - b1.c);
		tmpVecC.a(b1.a - a1.a, b1.b - a1.b, b1.c - a1.c);
		tmpVecC.i(tmpVecB);
		tmpVecA.i(tmpVecB);
		float t = tmpVecC.h(tmpVecA) / tmpVecA.c();
		// tmpVecA was changed by the i call above, so a2 - a1 is rebuilt before the result a1 + t
		// * (a2 - a1) is formed in tmpVecC.
		tmpVecA.a(a2.a - a1.a, a2.b - a1.b, a2.c - a1.c);
		tmpVecC.a(a1);
		tmpVecC.b(tmpVecA.a * t, tmpVecA.b * t, tmpVecA.c * t);
		return tmpVecC;
	}

	public static y rotationBetween(ae vec, float toX, float toY, float toZ) {
		tmpMatrix.m();
		tmpVecB.a(vec);
		tmpVecC.a(toX, toY, toZ);
		tmpVecB.k();
		tmpVecC.k();
		tmpVecA.a(tmpVecB).i(tmpVecC);
		// tmpMatrix's a, b and c come from tmpVecA and its d from 1 plus tmpVecB.h(tmpVecC), after
		// which k is called on it.
		tmpMatrix.a = tmpVecA.a;
		tmpMatrix.b = tmpVecA.b;
		tmpMatrix.c = tmpVecA.c;
		tmpMatrix.d = 1.0f + tmpVecB.h(tmpVecC);
		tmpMatrix.k();
		return tmpMatrix;
	}

	// Builds a segment from each second anchor to its rotated, scaled offset
	public static b_2<TrackObject> sampleOutlinePolygon(
			b_2<TrackObject> objects, int startIndex, int endIndex,
			boolean closed, float angle, float length, boolean skipFirst) {
		// Follows the same stepping, wrap-around and call order as offsetSegmentsFromWaypoints;
		// only the anchors come from MeshBuilder.buildFromTrackObjects.
		b_2<TrackObject> segments = new b_2<>();
		Anchor[] anchors = MeshBuilder.buildFromTrackObjects(objects, closed,
				startIndex, endIndex);
		int index = skipFirst ? 1 : 0;
		int next;
		for (; index < anchors.length; index = next) {
			next = index + 2;
			tmpVecA.a(rotatedOffset(anchors[index].getTempPosition(),
					anchors[index].getPosition(),
					anchors[next % anchors.length].getPosition(), length,
					angle));
			TrackObject segment = new TrackObject();
			tmpVecB.a(anchors[index].getPosition());
			tmpVecA.b(tmpVecB);
			segment.setBounds(tmpVecA, tmpVecB);
			segments.a(segment);
		}
		return segments;
	}

	public static boolean approxEquals(float a, float b) {
		// 0.5 and 0.5005 are equal here; the comparison is strict, and NaN never matches.
		return Math.abs(a - b) < EPSILON;
	}

	public static boolean equalsApprox2(ad first, ad second) {
		return approxEquals(first.d, second.d) && approxEquals(first.e, second.e);
	}

	public static boolean projectsOntoSegment(ad p1, ad p2, ad point) {
		tmpPoint.a(p2).b(p1);
		float lengthSq = p2.g(p1);
		// Uses the same t as projectPointOnSegment but reports it instead of clamping; t of
		// exactly 0 or 1, at an end, counts as inside.
		float t = ((point.d - p1.d) * (p2.d - p1.d) + (point.e - p1.e)
				* (p2.e - p1.e))
				/ lengthSq;
		return t >= 0.0f && t <= 1.0f;
	}

	public static boolean pointsSameWay(ae origin, ae first, ae second) {
		tmpVecA.a(first).c(origin);
		tmpVecB.a(second).c(origin);
		// Only a strictly positive product counts, so zero gives false.
		return tmpVecA.h(tmpVecB) > 0.0f;
	}

	public static float normalizeRadians(float f) {
		// Shifts by one full turn at most: 4 becomes about -2.283, while 10 becomes about 3.717
		// and stays above π.
		if (f < -3.1415927f) {
			return f + 6.2831855f;
		}
		return f > 3.1415927f ? f - 6.2831855f : f;
	}

	static float minValue(float a, float b) {
		return a > b ? b : a;
	}

	public static float angleBetweenLines(ae a1, ae a2, ae b1, ae b2) {
		// The directions are built from a1 and a2 and from b1 and b2; the result lies from 0 to
		// 180 after the 57.295776f factor.
		tmpVecA.a(a1).c(a2);
		tmpVecB.a(b1).c(b2);
		return (float) Math.acos(tmpVecA.h(tmpVecB)
				/ (tmpVecA.b() * tmpVecB.b()))
				* 57.295776f;
	}

	public static int snapToGridNearest(float f, int multiple) {
		// f is truncated toward zero first, so 24.9 with 10 becomes 24 and snaps to 20, while 25
		// snaps up to 30 through ceilToMultiple.
		int value = (int) f;
		if (value % multiple < multiple / 2) {
			return floorToMultiple(value, multiple);
		}
		return ceilToMultiple(value, multiple);
	}

	public static ad projectPointOnLine(ad p1, ad p2, ad point) {
		tmpPoint.a(p2).b(p1);
		// Same t as projectPointOnSegment but unclamped, so the result can lie beyond p1 or p2
		// along the line.
		float lengthSq = p2.g(p1);
		float t = ((point.d - p1.d) * (p2.d - p1.d) + (point.e - p1.e)
				* (p2.e - p1.e))
				/ lengthSq;
		tmpPoint.a(p1).f((p2.d - p1.d) * t, (p2.e - p1.e) * t);
		return tmpPoint;
	}

	public static y quaternionFromDirection(ae vec, float toX, float toY, float toZ) {
		tmpVecA.a(vec).k();
		tmpVecB.a(toX, toY, toZ).k();
		tmpVecC.a(tmpVecA).b(tmpVecB).k();
		// The opposite test compares components with exact ==, so nearly opposite inputs take the
		// other branch.
		if (tmpVecA.a == -tmpVecB.a && tmpVecA.b == -tmpVecB.b
				&& tmpVecA.c == -tmpVecB.c) {
			// opposite directions: turn half way round a perpendicular axis
			if (Math.abs(tmpVecA.i(1.0f, 0.0f, 0.0f)) < 1.0) {
				tmpVecD.a(1.0f, 0.0f, 0.0f);
			} else {
				tmpVecD.a(0.0f, 1.0f, 0.0f);
			}
			tmpMatrix.a(tmpVecA.i(tmpVecD), 180.0f);
		} else {
			float dot = tmpVecC.h(tmpVecA);
			tmpVecA.i(tmpVecC);
			// Fills d with dot and a to c from tmpVecA before calling k, the same field layout
			// rotationBetween uses.
			tmpMatrix.d = dot;
			tmpMatrix.a = tmpVecA.a;
			tmpMatrix.b = tmpVecA.b;
			tmpMatrix.c = tmpVecA.c;
			tmpMatrix.k();
		}
		return tmpMatrix;
	}

	public static boolean isBetween(float value, float min, float max) {
		// Half-open range: min is included and max excluded, so isBetween(10, 0, 10) is false.
		return value >= min && value < max;
	}

	public static boolean isFacingUp(ae first, ae second) {
		// Uses tmpVecE and tmpVecF, overwriting any result still held from normalCross.
		tmpVecE.a(second).k();
		tmpVecF.a(first).k();
		tmpVecE.i(tmpVecF);
		// Only a strictly positive result counts as facing up.
		return tmpVecE.h(UP) > 0.0f;
	}

	public static boolean liesBetween(ae first, ae second, ae point) {
		tmpVecA.a(first).c(point);
		tmpVecB.a(second).c(point);
		// Only a strictly negative product gives true, so zero gives false.
		return tmpVecA.h(tmpVecB) < 0.0f;
	}

	static float maxValue(float a, float b) {
		return a < b ? b : a;
	}

	public static float truncateDecimals(float value, int digits) {
		// Cuts toward zero rather than rounding: 3.789 with 2 digits gives 3.78, -3.789 gives
		// -3.78, and digits outside 1 to 4 drop all decimals.
		return (int) (value * powerOfTen(digits)) / powerOfTen(digits);
	}

	public static int roundToInt(float f) {
		// With multiple 1, ties go down for non-negative input: 2.5 gives 2 and 2.6 gives 3.
		return roundToNearestMultiple(f, 1);
	}

	public static ae normalCross(ae a1, ae a2, ae b1, ae b2) {
		// Writes tmpVecE and tmpVecF and returns tmpVecE, so sameWinding and isFacingUp
		// overwrite the result.
		tmpVecE.a(a2).c(a1);
		tmpVecF.a(b2).c(b1);
		tmpVecE.i(tmpVecF);
		tmpVecE.k();
		return tmpVecE;
	}

	public static y rotationBetween(ae vec, ae target) {
		return rotationBetween(vec, target.a, target.b, target.c);
	}

	public static int roundHalfAway(float f) {
		// Halves move away from zero: 2.5 gives 3, -2.5 gives -3, and 2.4 gives 2; zero takes the
		// negative branch and returns 0.
		int whole = (int) f;
		float fraction = f - whole;
		float shifted;
		if (f > 0.0f) {
			if (fraction < 0.5f) {
				return whole;
			}
			shifted = f + 1.0f;
		} else {
			if (fraction > -0.5f) {
				return whole;
			}
			shifted = f - 1.0f;
		}
		return (int) shifted;
	}

	public static y rotationFromVector(ae vec, ae target) {
		// Delegates to quaternionFromDirection, while rotationBetween(ae, ae) delegates to
		// rotationBetween; the two fill tmpMatrix in different ways.
		return quaternionFromDirection(vec, target.a, target.b, target.c);
	}

	public static boolean isLess(float a, float b) {
		return a < b;
	}

	public static boolean sameWinding(ae origin, ae first, ae second,
			ae third) {
		// All three points are taken relative to origin before the two i results are compared;
		// tmpVecA through tmpVecE are written.
		tmpVecA.a(first).c(origin);
		tmpVecB.a(second).c(origin);
		tmpVecC.a(third).c(origin);
		tmpVecD.a(tmpVecA).i(tmpVecB);
		tmpVecE.a(tmpVecB).i(tmpVecC);
		return tmpVecD.h(tmpVecE) > 0.0f;
	}

	public static boolean lessOrEqual(float a, float b) {
		// NaN on either side gives false, as it also does in greaterOrEqual.
		return a < b || a == b;
	}

	public static boolean segmentsIntersectXZ(ae a1, ae a2, ae b1, ae b2) {
		// Drops the b component and tests in the a–c plane under the same inclusive endpoint and
		// parallel rules as segmentsIntersect.
		return segmentsIntersect(a1.a, a1.c, a2.a, a2.c, b1.a, b1.c, b2.a,
				b2.c);
	}

	public static boolean greaterThan(float a, float b) {
		return a > b;
	}

	public static boolean greaterOrEqual(float a, float b) {
		return a > b || a == b;
	}

	/**
	 * Static initialization runs before any method here, so the array exists by the first call,
	 * but its four slots stay null until updateBounds calls initCorners.
	 */
	static ad[] corners = new ad[4];
}
