/*
 * Moves a model renderable and its shadow from one point to another once the camera comes near,
 * and shows or hides the renderable by camera distance. start places the object at from and parks
 * it in state 4, and resumeMotion arms it. While the controller is enabled, each update advances
 * the state machine in updateMotion and then runs checkTarget. position is the live transform and
 * history the base it is reset from; syncMatrices copies position into both renderables. When
 * active, update also turns the model using a vector derived from the controller position.
 */
package com.lorvolin.physics;

import com.badlogic.gdx.graphics.a.c_2;
import com.badlogic.gdx.graphics.a.e_2;
import com.badlogic.gdx.graphics.a.f_2;
import com.badlogic.gdx.graphics.a.h_2;
import com.badlogic.gdx.graphics.glutils.aa;
import com.badlogic.gdx.graphics.k;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.ae;
import com.badlogic.gdx.math.y;
import com.lorvolin.actor2.ActionStack;
import com.lorvolin.actor2.Hittable;
import com.lorvolin.core.GeometryUtil;
import com.lorvolin.world.Marker;

public class PathFollower {

    MeshRenderer2 renderable;
    com.badlogic.gdx.math.a.a path;
    boolean active;
    ae direction;

    /**
     * Live transform drawn by the renderables; history is the base it is rebuilt from.
     */
    ModelTransform position;

    /**
     * Derived from path when a model or mesh is set; start does not change it.
     */
    float speed;
    /**
     * speedScale multiplies direction per unit of t, and maxTime caps how long a run lasts; start
     * sets both.
     */
    float speedScale;
    float elapsed;
    float maxTime;

    boolean snapToEnd;

    CameraController controller;
    ae target;
    ae up;
    ae scratch;
    ae from;
    ae to;

    /**
     * 0 before start, 4 placed and parked, 1 waiting for the camera, 2 moving toward to, 3
     * arrived.
     */
    int state;
    MeshRenderer2 shadow;
    ModelTransform history;

    MeshBounds bounds;

    Hittable blocker;

    /**
     * Set by start; radiusSq is compared with camera g distances, and radius with the projected
     * distance.
     */
    float radiusSq;
    float radius;

    public PathFollower(CameraController camera, ActionStack actions) {
        position = new ModelTransform();
        history = new ModelTransform();
        this.controller = camera;
        path = new com.badlogic.gdx.math.a.a();
        this.renderable = new MeshRenderer2(actions);
        this.shadow = new MeshRenderer2(actions);
        this.target = new ae();
        this.bounds = new MeshBounds();
        this.active = false;
        scratch = new ae();
        up = new ae();
        // Default up is the z axis; setUp replaces it for the facing rotation in update.
        up.a(0, 0, 1);
        from = new ae();
        to = new ae();
        direction = new ae();
        state = 0;
        snapToEnd = false;
    }

    public void setPosition(ae p) {
        position.setPosition(p);
        position.updateMatrix();
    }

    public ModelTransform getHistory() {
        return history;
    }

    public void setHistory(float px, float py, float pz) {
        history.setPosition(px, py, pz);
        history.updateMatrix();
        // position takes history's transform too, so both start at the same point.
        setTransform2(history);
    }

    public float getSpeed() {
        return speed;
    }

    public void checkArrival() {
        // Acts only in state 1. The reference point is to when snapToEnd is set, otherwise target,
        // and either test passing jumps straight to state 3 at to without passing through state 2.
        if (state == 1) {

            float dist;
            float projDist;
            if (snapToEnd) {
                dist = controller.getCamera().a.g(to);
                scratch.a(controller.getCamera().a).c(to);
            } else {
                dist = controller.getCamera().a.g(target);
                scratch.a(controller.getCamera().a).c(target);
            }
            projDist = Math.abs(scratch.h(controller.getCamera().b));
            if ((dist < radiusSq) || (projDist < radius)) {

                state = 3;
                position.setPosition(to);
                syncMatrices();

            }
        }
    }

    void updateMotion(float t) {

        // Nothing moves before start; in state 4 a step is computed but no branch uses it.
        if (state != 0) {

            // Candidate next point, one step of speedScale along direction.
            float px = position.getPosition().a + speedScale * direction.a * t;
            float py = position.getPosition().b + speedScale * direction.b * t;
            float pz = position.getPosition().c + speedScale * direction.c * t;

            if (state == 2) {
                elapsed += t;
                // A run ends when to.h gives less than 0.1 or elapsed exceeds maxTime, and the
                // object snaps exactly to to.
                if ((to.h(px, py, pz) < .1f) || (elapsed > maxTime)) {
                    state = 3;
                    position.setPosition(to);
                } else {
                    position.setPosition(px, py, pz);
                }
                syncMatrices();
            } else if (state == 3) {

                float dist;
                float projDist;
                if (snapToEnd) {
                    dist = controller.getCamera().a.g(to);
                    scratch.a(controller.getCamera().a).c(to);
                } else {
                    dist = controller.getCamera().a.g(target);
                    scratch.a(controller.getCamera().a).c(target);
                }
                projDist = Math.abs(scratch.h(controller.getCamera().b));
                // Leaving the radius sends the object back to from for another run. The state 1
                // check below then sees the same distance, so the object stays in state 1 for this
                // call.
                if (dist > radiusSq) {

                    state = 1;
                    position.setPosition(from);

                    syncMatrices();
                }
            }
            if (state == 1) {
                float dist;
                float projDist;
                if (snapToEnd) {
                    dist = controller.getCamera().a.g(to);
                    scratch.a(controller.getCamera().a).c(to);
                } else {
                    dist = controller.getCamera().a.g(target);
                    scratch.a(controller.getCamera().a).c(target);
                }
                projDist = Math.abs(scratch.h(controller.getCamera().b));
                // Only the distance test starts motion here, whereas checkArrival also accepts the
                // projected distance.
                if ((dist < radiusSq)) {
                    elapsed = 0;
                    state = 2;
                }
            }
        }
    }

    public void start(ae f, ae t, float sp, float rad, boolean drive) {
        // drive is passed on as snapToEnd, sp is the rate, and the duration argument is 0.
        start(f.a, f.b, f.c, t.a, t.b, t.c, sp, rad, drive, 0);
    }

    public void startTimed(ae f, ae t, float speed, float rad, boolean drive) {
        // Passes sp 0, so start treats speed as a duration.
        start(f.a, f.b, f.c, t.a, t.b, t.c, 0, rad, drive, speed);
    }

    public void start(float fx, float fy, float fz, float tx, float ty, float tz, float sp, float rad, boolean snapToEnd, float speed) {
        from.a(fx, fy, fz);
        to.a(tx, ty, tz);
        radiusSq = rad * rad;
        radius = rad;
        // State 4 keeps the object parked at from until resumeMotion.
        state = 4;
        setHistory(fx, fy, fz);
        direction.a(to).c(from).k();
        // Rate mode example: path length 2 and sp 4 give maxTime 0.5.
        if (sp > 0) {
            this.speedScale = sp;
            this.maxTime = to.f(from) / speedScale;
        } else {
            // Example: to.f(from) 6 with speed 2 gives speedScale 3 and maxTime 2; speed must be
            // non-zero here.
            this.speedScale = to.f(from) / speed;
            this.maxTime = speed;
        }
        elapsed = 0;
        this.snapToEnd = snapToEnd;

        checkArrival();
    }

    public void resumeMotion() {
        // Only a parked follower is armed; other states are left as they are.
        if (state == 4) state = 1;
    }

    public void setBounds(float minx, float miny, float minz, float maxx, float maxy, float maxz) {
        bounds.setBounds(minx, miny, minz, maxx, maxy, maxz);
    }

    public void setBounds(ae min, ae max) {
        bounds.setBounds(min, max);
    }

    public void setModel(e_2 m) {
        renderable.setModel(m);
        renderable.setPickRay(path);
        // speed and target are both taken from path once the renderable has it as its pick ray.
        speed = path.b.g(path.a);
        target.a(path.a(scratch));
    }

    public void setModels(e_2 m1, e_2 m2) {
        renderable.setModel(m1);
        shadow.setModel(m2);
        renderable.setPickRay(path);
        target.a(path.a(scratch));
        speed = path.b.g(path.a);
    }

    public void setModels(e_2 m1, e_2 m2, boolean headless) {
        renderable.setVertexData(m1.d.c(), headless);
        shadow.setVertexData(m2.d.c(), headless);
        renderable.setPickRay(path);
        target.a(path.a(scratch));
        speed = path.b.g(path.a);
    }

    public void snapToTarget() {

        state = 4;
        // Parks at to in state 4; resumeMotion then arms state 1 from there.
        position.setPosition(to);
        syncMatrices();
    }

    public void setVertexData(com.badlogic.gdx.graphics.Mesh mesh0, com.badlogic.gdx.graphics.Mesh mesh1, boolean headless) {
        renderable.setVertexData(mesh0, headless);
        shadow.setVertexData(mesh1, headless);
        renderable.setPickRay(path);
        target.a(path.a(scratch));
        speed = path.b.g(path.a);
    }

    public void render(f_2 oc, c_2 mc, com.badlogic.gdx.graphics.a.k camera) {
        renderable.render(oc, mc, camera);
    }

    public void render(com.badlogic.gdx.graphics.glutils.ShaderProgram modelBatch) {
        renderable.renderMesh(modelBatch);
    }

    public void setTransform(ModelTransform l) {
        // Sets both transforms, whereas setTransform2 changes only position and leaves history for
        // later resets.
        history.copyFrom(l);
        setTransform2(l);
    }

    public void setTransform2(ModelTransform l) {
        position.copyFrom(l);
    }

    public ModelTransform getPosition() {
        return position;
    }

    public void checkTarget(CameraController controller) {
        // The reference point is position for an instanced renderable, history when
        // history.getPosition().c() is positive, and target otherwise. A value below 400 enqueues
        // a hidden renderable, a value above 400 disables a shown one, and exactly 400 changes
        // nothing.
        if (!renderable.isEnabled() && !renderable.isQueued()) {
            boolean visible = false;

            if (renderable.isInstanced()) {
                float dist = controller.getCamera().a.g(position.getPosition());
                if (dist < 20 * 20) visible = true;
            } else if (history.getPosition().c() > 0) {

                float dist = controller.getCamera().a.g(history.getPosition());
                if (dist < 20 * 20) visible = true;

            } else {
                float dist = controller.getCamera().a.g(target);
                if (dist < 20 * 20) visible = true;
            }

            if (visible) renderable.enqueue();
        } else {
            boolean hidden = false;

            if (renderable.isInstanced()) {
                float dist = controller.getCamera().a.g(position.getPosition());
                if (dist > 20 * 20) hidden = true;
            } else if (history.getPosition().c() > 0) {

                float dist = controller.getCamera().a.g(history.getPosition());
                if (dist > 20 * 20) hidden = true;

            } else {
                float dist = controller.getCamera().a.g(target);
                if (dist > 20 * 20) hidden = true;
            }

            if (hidden) renderable.disable();
        }
    }

    public void syncMatrices() {
        // Must follow each position change that should be drawn; renderable and shadow always get
        // the same matrix.
        renderable.setTransform(position.getMatrix());
        shadow.setTransform(position.getMatrix());
    }

    boolean isBlocked() {
        if (blocker != null) {
            // Without a blocker, nothing counts as blocked.
            return blocker.isNear(target.a, target.b, target.c);
        }

        return false;
    }

    public h_2 getRenderable() {
        return renderable.getInstance();
    }

    public void multiply(Matrix4 relativeMat) {
        position.multiply(relativeMat);
    }

    public void translate(ae trans) {
        position.translate(trans.a, trans.b, trans.c);
        position.updateMatrix();
    }

    public void setRotation(y rotation) {
        position.setRotation(rotation);
        position.updateMatrix();
    }

    public void setUp(float x, float y, float z) {
        up.a(x, y, z);
    }

    public void applyMatrix(Matrix4 mat) {
        // Changes history, then replaces position with it, which drops position-only changes such
        // as translate.
        history.multiply(mat);
        history.updateMatrix();
        setTransform2(history);
    }

    public com.badlogic.gdx.graphics.Mesh getCamera() {
        return renderable.getMesh();
    }

    public void setBlocker(Hittable c) {
        blocker = c;
    }

    public MeshBounds getMeshBounds() {
        return bounds;
    }

    public ae getTarget() {
        return target;
    }

    public void setBounds(Marker min, Marker max) {
        bounds.setBoundsFrom(min, max);
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    public void update(float t) {

        // Movement and visibility are updated only while the controller is enabled.
        if (controller.isEnabled()) {
            updateMotion(t);
            checkTarget(controller);
        }

        if (active) {

            scratch.a(controller.getPosition()).j(-1);
            // Starting from history's rotation each frame keeps the facing rotation from
            // compounding.
            position.setRotation(history.getRotation());
            position.rotate(GeometryUtil.rotationFromVector(up, scratch));
            position.updateMatrix();

            syncMatrices();
        }
    }

    public com.badlogic.gdx.math.a.a getPath() {
        return path;
    }
}
