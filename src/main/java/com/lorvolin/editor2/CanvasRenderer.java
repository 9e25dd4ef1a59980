/*
 * Moves a LoopFollower along the camera and passes its result on to the registered Movers. Points
 * go in through setTarget, start rebuilds the follower's segments, and stop resets it. Each update
 * makes the follower follow the camera's a field, then calls move on every Mover with that field,
 * the follower's previous tangent and the controller's position.
 */
package com.lorvolin.editor2;

import com.badlogic.gdx.math.ae;
import com.badlogic.gdx.utils.b_2;
import com.lorvolin.actor2.Mover;
import com.lorvolin.physics.CameraController;
import com.lorvolin.steering.LoopFollower;

public class CanvasRenderer {

    LoopFollower controller;
    CameraController context;


    b_2<Mover> items;

    public CanvasRenderer(CameraController _context) {
        controller = new LoopFollower();


        context = _context;
        items = new b_2<>();
    }

    public void start() {

        controller.updateSegments();
    }


    public void setTarget(ae v) {
        controller.addPoint(v);
    }

    public void addStrip(Mover mover) {
        items.a(mover);

    }

    public void stop() {
        controller.reset();


    }

    public void update() {

        // Follow runs before the loop, so the tangent each Mover gets is read after this update's
        // follow call.
        controller.follow(context.getCamera().a);


        for (int i = 0; i < items.size; i++) {
            items.a(i).move(context.getCamera().a, controller.getPreviousTangent(), context.getPosition());
        }

    }


}
