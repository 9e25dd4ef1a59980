/*
 * Stores a 2D segment, and fit derives a direction, a midpoint and implicit line coefficients from
 * its end points; distanceTo then uses the coefficients to give a point's perpendicular distance.
 * setStart and setEnd do not refit, so fit must run after them.
 */
package com.lorvolin.physics;

import com.badlogic.gdx.math.ad;
import com.lorvolin.core.GeometryUtil;

public class Line2D {

    ad direction = new ad();
    ad start = new ad();
    ad midpoint = new ad();
    ad end = new ad();

    float xCoef;
    float yCoef;
    float constant;
    float norm;

    public Line2D fit() {
        direction.a(end).b(start).j();

        midpoint.a(start).c(end).h(.5f);

        // line as xCoef * x - yCoef * y + constant = 0
        if (end.d - start.d != 0) {
            // Example: start (0,0) and end (2,2) give slope 1, constant 0 and norm sqrt 2, so
            // distanceTo(0,2) is 2 / sqrt 2, about 1.41.
            float m = (end.e - start.e) / (end.d - start.d);
            xCoef = m;
            yCoef = 1.0f;
        } else {
            // Vertical segment, including start equal to end: the line becomes x = start.d with a
            // sign set by direction, and norm is 1.
            if (end.e > start.e) xCoef = 1.0f;
            else xCoef = -1.0f;

            yCoef = 0.0f;
        }

        constant = yCoef * start.e - xCoef * start.d;
        norm = (float) Math.sqrt(xCoef * xCoef + yCoef * yCoef);

        return this;
    }

    public Line2D setStart(float x, float y) {
        start.d(x, y);
        return this;
    }

    public Line2D setStart(ad p) {
        return setStart(p.d, p.e);
    }

    public ad getDirection() {
        return direction;
    }

    public Line2D setEnd(float x, float y) {
        end.d(x, y);
        return this;
    }

    public Line2D setEnd(ad p) {
        return setEnd(p.d, p.e);
    }

    public float distanceTo(float x, float y) {
        // Before the first fit, norm is 0 and the float division gives NaN or infinity.
        return Math.abs(xCoef * x - yCoef * y + constant) / norm;
    }

    public float distanceTo(ad p) {
        return distanceTo(p.d, p.e);
    }

    public ad getStart() {
        return start;
    }

    public ad getEnd() {
        return end;
    }

    public ad projectPoint(float x, float y) {
        // Works on the stored start and end directly, so it does not need fit.
        return GeometryUtil.projectPointOnSegment(start, end, x, y);
    }

    public ad projectPoint(ad p) {
        return projectPoint(p.d, p.e);
    }

    public ad getMidpoint() {
        return midpoint;
    }

}
