/*
 * Turns a touch drag into a rotation relative to the orientation held when the touch began.
 * onTouch records the start and current points and recomputes rotation from their difference. When
 * getRotation runs after a TOUCH_START and before any other onTouch, it stores the caller's
 * quaternion in lastRotation. Every call then combines rotation with lastRotation into the shared
 * combined object, which the next call overwrites.
 */
package com.lorvolin.physics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.lorvolin.core.GeometryUtil;
import com.lorvolin.core.TouchState;

public class MouseController {
    Vector2 touchStart;
    Vector2 touchCurrent;
    boolean touching;
    boolean wasTouching;

    Quaternion rotation;
    Quaternion lastRotation;
    Quaternion combined;

    Vector3 startDelta;
    Vector3 currentDelta;
    Vector3 smoothDelta;

    float sensitivityX;
    float sensitivityY;

    public MouseController() {
        touchStart = new Vector2();
        touchCurrent = new Vector2();

        touching = false;
        wasTouching = false;

        rotation = new Quaternion();
        lastRotation = new Quaternion();
        combined = new Quaternion();

        startDelta = new Vector3();
        currentDelta = new Vector3();
        smoothDelta = new Vector3();

        sensitivityX = Gdx.graphics.d();
        sensitivityY = Gdx.graphics.e();
    }

    public Quaternion getRotation(Quaternion current) {
        // onTouch copies touching into wasTouching before handling each event, so this test holds
        // only between a TOUCH_START and the next onTouch call.
        if (!wasTouching && touching) {
            Gdx.app
                    .a_("MouseController: GetRotation", "bq=" + lastRotation.toString() + ";b=" + current.toString());

            lastRotation.a(current);
            rotation.m();
        }

        combined.a(rotation);
        combined.c(lastRotation);
        return combined;
    }

    public void reset() {
        lastRotation.m();
        rotation.m();
    }

    public void onTouch(float x, float y, TouchState event) {
        wasTouching = touching;

        if (event == TouchState.TOUCH_START) {
            touchStart.d(x, y);
            touchCurrent.a(touchStart);

            touching = true;
            rotation.m();
        }

        else if (event == TouchState.TOUCH_DRAG)
            touchCurrent.d(x, y);

        else if (event == TouchState.TOUCH_END) {
            touching = false;
            touchCurrent.d(x, y);
            wasTouching = false;
        }

        updateRotation();
    }

    public boolean touchUp(int keycode) {
        return false;
    }

    void updateRotation() {
        float horizontal = touchCurrent.d - touchStart.d;
        float vertical = touchCurrent.e - touchStart.e;

        // A drag as long as sensitivityX counts as 180. With sensitivityX 800, a 400-unit
        // horizontal drag gives 90, which reaches rotation as -90. Near-zero differences are left
        // unscaled.
        float change = 180.0f;
        if (!GeometryUtil.approxEquals(horizontal, 0))
            horizontal = (horizontal / sensitivityX) * change;

        if (!GeometryUtil.approxEquals(vertical, 0))
            vertical = (vertical / sensitivityY) * change;

        rotation.a(-horizontal, vertical, 0.0f);
    }

    public Quaternion getRotationVector() {
        return rotation;
    }

    public boolean isTouching() {
        return touching;
    }

    public Vector2 getTouchCurrent() {
        return touchCurrent;
    }
}
