/*
 * A CarouselItem whose state is a PoseData: the step value is stored as the pose angle, and the
 * position drives the parts. setTransform and translate change the position and then call update,
 * which gives that position to every normal and highlight part. setPosition and setPhase do
 * nothing, getPhase always returns 0, and getName returns the serialized pose.
 */
package com.lorvolin.editor2;

import com.badlogic.gdx.graphics.a.e_2;
import com.badlogic.gdx.math.ae;

public class Rotator extends CarouselItem {

    PoseData transform2 = new PoseData();


    public Rotator(e_2 _normalParts, e_2 _highlightParts) {
        super(1, _normalParts, _highlightParts);
    }

    @Override
    public void setPosition(float x, float y, float z) {
    }

    @Override
    public void setStep(int f) {
        // No update follows, because update applies only the position to the parts.
        transform2.angle = f;
    }

    @Override
    public void setTransform(ae t) {
        transform2.position.a(t);
        update();
    }

    public void setTransform(PoseData t) {
        transform2.copyFrom(t);
        update();
    }

    @Override
    public void translate(float x, float y, float z) {
        transform2.position.b(x, y, z);
        update();
    }

    @Override
    public void setPhase(int f) {
    }

    @Override
    public void update() {
        // highlightParts is indexed by normalParts' length, so it must be at least as long.
        for (int i = 0; i < normalParts.length; i++) {
            normalParts[i].f.c(transform2.position);
            highlightParts[i].f.c(transform2.position);
        }
    }

    @Override
    public int getFrame() {
        return transform2.angle;
    }

    @Override
    public int getPhase() {
        return 0;
    }

    @Override
    public ae getTransform() {
        return transform2.position;
    }

    @Override
    public String getName() {
        // The name is the pose's serialized text, so it changes whenever the angle or position
        // changes.
        return transform2.serialize();
    }

    public PoseData getTransform2() {
        return transform2;
    }
}
