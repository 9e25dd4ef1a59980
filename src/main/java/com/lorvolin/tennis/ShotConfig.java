/*
 * Holds one shot's target, shot type and listener; PointState keeps one for serves and one for
 * rallies and fills them through its own setters.
 */
package com.lorvolin.tennis;

import com.lorvolin.ai.ShotTarget;

public final class ShotConfig {

    public ShotType getShot() {
        return shot;
    }

    Target target;
    ShotType shot;

    public void setListener(ShotTarget listener) {
        this.listener = listener;
    }

    ShotTarget listener;

    public void setTarget(Target target) {
        this.target = target;
    }

    public void setShot(ShotType shot) {
        this.shot = shot;
    }

    public Target getTarget() {
        return target;
    }

}
