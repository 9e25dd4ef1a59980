/*
 * TripleAnchor holds three Anchor slots and a position computed from their positions by
 * MeshBuilder.fromTriangle. setAnchor also links this triangle back to the anchor it stores.
 */
package com.lorvolin.physics;

import com.badlogic.gdx.math.Vector3;

public class TripleAnchor {

    Vector3 position = new Vector3(0, 0, 0);
    Anchor[] anchors = new Anchor[3];
    int count = 0;

    public void update() {
        // Reads all three slots, so each must be filled through setAnchor first, or a
        // NullPointerException follows.
        position.a(MeshBuilder.fromTriangle(anchors[0].getPosition(), anchors[1].getPosition(), anchors[2].getPosition()));
    }

    public void setAnchor(Anchor anchor, int index) {
        anchors[index] = anchor;
        anchors[index].addLink(this);
    }

    public Vector3 getPosition() {
        return position;
    }

}
