/*
 * Holds a position and an integer angle and converts them to and from one comma-separated line in
 * the order x, y, z, angle.
 */
package com.lorvolin.editor2;

import com.badlogic.gdx.math.ae;
import com.lorvolin.core.GeometryUtil;

public class PoseData {
    static final String SEPARATOR = ",";
    static final int INDEX_X = 0;
    static final int INDEX_Y = 1;
    static final int INDEX_Z = 2;
    static final int INDEX_ANGLE = 3;

    public ae position;
    public int angle;

    public PoseData() {
        this.position = new ae();
    }

    public static PoseData parse(String str) {
        // Each field is read by its fixed index with 0 passed as the fallback; for example
        // "1.5,2,3,90" gives position 1.5, 2, 3 and angle 90.
        String[] args = str.split(SEPARATOR);
        PoseData result = new PoseData();
        result.position.a = GeometryUtil.parseFloatOr(args, INDEX_X, 0.0F);
        result.position.b = GeometryUtil.parseFloatOr(args, INDEX_Y, 0.0F);
        result.position.c = GeometryUtil.parseFloatOr(args, INDEX_Z, 0.0F);
        result.angle = GeometryUtil.parseIntOr(args, INDEX_ANGLE, 0);
        return result;
    }

    public String serialize() {
        // Writes the fields in the same order and with the same separator that parse reads.
        return position.a + SEPARATOR + position.b + SEPARATOR + position.c + SEPARATOR + angle;
    }

    public void copyFrom(PoseData data) {
        position.a(data.position);
        angle = data.angle;
    }
}
