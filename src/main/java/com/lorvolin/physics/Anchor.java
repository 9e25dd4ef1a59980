/*
 * Anchor keeps a point position, a transform with weight, size and radius, and the list of
 * TripleAnchor triangles that share this point. TripleAnchor.setAnchor is what fills that list,
 * through addLink. average folds the positions of all linked triangles into tempPosition and
 * scales the sum by 1 / links.size. setSize is the only method here that sets the dirty flag.
 */
package com.lorvolin.physics;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.ad;
import com.badlogic.gdx.utils.Array;

public class Anchor {

    Array<TripleAnchor> links = new Array<TripleAnchor>();
    Vector3 tempPosition = new Vector3();
    Vector3 position = new Vector3();
    ad transform = new ad();
    /**
     * Only setSize sets this to true, and nothing in this class sets it back to false, so isDirty
     * keeps reporting true after the first setSize call.
     */
    boolean dirty = false;

    public Vector3 getPosition() {
        return position;
    }

    public void setWeight(float weight) {
        transform.d = weight;
    }

    public void setPosition(float x, float y, float z) {
        position.a(x, y, z);
    }

    public void setPosition(Vector3 position) {
        this.position.a(position);
    }

    public void addLink(TripleAnchor anchor) {
        if (!links.a(anchor, true))
            links.a(anchor);
    }

    public Vector3 getTempPosition() {
        return tempPosition;
    }

    public void setSize(float a, float b) {
        transform.d(a, b);
        dirty = true;
    }

    public void setRadius(float radius) {
        transform.e = radius;
    }

    public ad getTransform() {
        return transform;
    }

    public void average() {
        // tempPosition is reset before the loop so that repeated calls to average never add on top
        // of the previous result.
        tempPosition.a(0f, 0f, 0f);
        for (int i = 0; i < links.size; i++) {
            tempPosition.b(links.a(i).getPosition());
        }

        // With no links, links.size is 0 and 1.0f / 0 is float infinity, not an
        // ArithmeticException, so the scale step still runs.
        tempPosition.j(1.0f / links.size).k();
    }

    public boolean isDirty() {
        return dirty;
    }

}
