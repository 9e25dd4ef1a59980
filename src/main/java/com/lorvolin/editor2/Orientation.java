/*
 * Pairs a position vector with an int index, where -1 is the no-argument default, and converts it
 * to and from separated text. format writes x, y, z and then the index, and parse reads the fields
 * in that same order.
 */
package com.lorvolin.editor2;

import com.badlogic.gdx.math.ae;
import com.lorvolin.core.GeometryUtil;

public class Orientation {

    public Orientation()

    {
        position = new ae();

        index = -1;
    }

    public Orientation(int i, float x, float y, float z) {
        position = new ae(x, y, z);

        index = i;
    }


    public Orientation(int i, ae _position) {
        position = new ae(_position);

        index = i;
    }


    public ae position;
    public int index;


    public static Orientation parse(String s, String separator) {

        // split treats the separator as a regular expression, so characters such as . or | need
        // escaping.
        String[] numbers = s.split(separator);

        // The index comes from the fourth field and x, y, z from the first three; each helper is
        // given 0 as its fallback.
        return new Orientation(GeometryUtil.parseIntOr(numbers, 3, 0), GeometryUtil.parseFloatOr(numbers, 0, 0), GeometryUtil.parseFloatOr(numbers, 1, 0), GeometryUtil.parseFloatOr(numbers, 2, 0));
    }

    public String format(String separator) {
        return position.a + separator + position.b + separator + position.c + separator + index;
    }

}
