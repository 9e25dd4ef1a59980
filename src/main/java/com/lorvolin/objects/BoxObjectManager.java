/*
 * Owns one static Box2D World, shared by every instance, and runs it over a pool of PhysicsActor
 * objects. While not paused, step adds frame time to an accumulator and advances the world in
 * fixed increments of stepTime, then updates the pool and the selected actor once. The lookup,
 * collect and grouping methods walk the pool by index and work on each actor's ObjectData; the two
 * collect methods also order results into 16-unit columns along x. Teardown removes each actor's
 * joints before its body. The constructor does not set pool, so it must be assigned before any
 * method that reads it is called.
 */
package com.lorvolin.objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.b_2;
import com.lorvolin.core.GeometryUtil;
import com.lorvolin.pool.BoxObjectPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Manages the physics world, object pooling, stepping the simulation, selection,
 * pause/resume, and despawn/reinsert for objects.
 */
public class BoxObjectManager {

    /**
     * The two scales are reciprocals: toMeters(250) gives 2.5 and toPixels(2.5) gives 250.
     */
    public static final float pixelsPerMeter = 100.0F;
    public static final float metersPerPixel = 0.01F;

    /**
     * Refers to the same Vector2 object as PhysicsConfig.GRAVITY, so a change to either is seen
     * through both.
     */
    static protected Vector2 gravity = PhysicsConfig.GRAVITY;
    static final int binSize = 16;
    // Box2D world simulation
    static protected World world = new World(gravity, true);
    /**
     * Left null by the constructor; every pool-based method dereferences it.
     */
    public BoxObjectPool pool;
    /**
     * Updated in step and has its body destroyed in destroyAll, separately from the pooled actors.
     */
    PhysicsActor selected;
    /**
     * Starts false, so a new manager steps the world until reset is called.
     */
    boolean paused;
    float startX;
    float stepTime;
    int velocityIterations;
    int positionIterations;
    /**
     * Holds leftover frame time smaller than one stepTime, carried into the next step call.
     */
    float timeAccumulator;
    boolean debugLogging;

    /**
     * Constructs BoxObjectManager with time step settings.
     */
    public BoxObjectManager(float startX,
                            float step, int velocityIterations, int positionIterations) {
        this.startX = startX;
        stepTime = step;
        this.velocityIterations = velocityIterations;
        this.positionIterations = positionIterations;

        timeAccumulator = 0;
        // On by default, so destroyObjects and destroyAll write counts through Gdx.app unless this
        // is cleared.
        debugLogging = true;

    }

    /**
     * Converts pixels to meters.
     */
    public static float toMeters(float pixelValue) {
        return pixelValue * metersPerPixel;
    }

    /**
     * Returns active world.
     */
    public static World getWorld() {
        return world;
    }

    /**
     * Converts meters to pixels.
     */
    public static float toPixels(float meterValue) {
        return meterValue * pixelsPerMeter;
    }

    /**
     * Returns object containing point.
     */
    public PhysicsActor findObjectAt(float x, float y) {
        // Linear scan in pool order. When objects overlap, the lowest index that contains the
        // point wins. Returns null for an empty pool or a miss.
        int count = pool.size();
        for (int i = 0; i < count; i++) {
            if (pool.get(i).containsPoint(x, y)) {
                return pool.get(i);
            }
        }
        return null;
    }

    public PhysicsActor getObject(int i) {
        return pool.get(i);
    }

    public PhysicsActor getObjectFromUserData(EnemySlot u) {

        // A null EnemySlot throws NullPointerException here.
        PhysicsActor d = u.actor;
        return d;

    }

    /**
     * Keeps actors whose filter group is in shapeIds and changes x and y on the ObjectData each
     * getObjectData returns. Results are then emitted in 16-wide x bins, and in pool order within
     * a bin. Example: x values 5, 40, 20 give left 4 and right 41; bin (4,20] emits 5 and 20, bin
     * (20,36] emits nothing, bin (36,52] emits 40.
     */
    public List<ObjectData> collectDataByType(List<Integer> shapeIds, boolean round) {
        HashMap<Integer, Integer> index2Map = new HashMap<Integer, Integer>();
        List<ObjectData> finalData = new ArrayList<ObjectData>();
        ArrayList<ObjectData> array = new ArrayList<ObjectData>();
        int count = pool.size();
        for (int i = 0; i < count; i++) {
            PhysicsActor obj = pool.get(i);
            if (shapeIds.contains(obj.getFilterGroup())) {

                ObjectData p = obj.getObjectData();
                p.x = MathUtils.n(p.x);
                p.y = MathUtils.n(p.y);
                if (round) {
                    // With round set, both coordinates go through GeometryUtil.snapToGridNearest
                    // with a step of 16.
                    p.x = GeometryUtil.snapToGridNearest(p.x, 16);
                    p.y = GeometryUtil.snapToGridNearest(p.y, 16);
                }
                array.add(p);

            }
        }
        // The smallest and largest x bound the window that the bin loop sweeps.
        float minX = Float.MAX_VALUE;
        float maxX = Float.MIN_VALUE;
        for (ObjectData p : array) {
            if (minX > p.x)
                minX = p.x;
            if (maxX < p.x)
                maxX = p.x;
        }
        // left starts one below minX so the smallest x passes the strict p.x > left test in the
        // first bin; right sits one above maxX so the sweep reaches the bin holding the largest x.
        float left = minX - 1;
        float right = maxX + 1;
        float extent = left + 16;
        int i = 0;
        // Each pass rescans the whole list, so the cost is bins times entries. Bins are
        // consecutive half-open intervals, so each entry is added in exactly the one pass whose
        // interval holds it.
        while (left < right) {
            for (i = 0; i < array.size(); i++) {
                ObjectData p = array.get(i);
                if (p.x > left && p.x <= extent) {
                    finalData.add(p);
                    index2Map.put(i, finalData.size() - 1);
                }
            }
            left += 16;
            extent = left + 16;
        }
        array.clear();
        return finalData;
    }

    /**
     * Same flow as collectDataByType, but it selects actors whose ObjectData is active and bins
     * them by left edge, x - width/2, rather than by x. Example: x 40 and width 32 give a left
     * edge of 24.
     */
    public List<ObjectData> collectVisibleData(boolean round) {
        HashMap<Integer, Integer> index2Map = new HashMap<Integer, Integer>();
        List<ObjectData> finalData = new ArrayList<ObjectData>();
        ArrayList<ObjectData> array = new ArrayList<ObjectData>();
        int count = pool.size();
        for (int i = 0; i < count; i++) {
            PhysicsActor obj = pool.get(i);
            if (obj.getObjectData().active) {

                ObjectData p = obj.getObjectData();
                p.x = MathUtils.n(p.x);
                p.y = MathUtils.n(p.y);
                if (round) {
                    p.x = GeometryUtil.snapToGridNearest(p.x, 16);
                    p.y = GeometryUtil.snapToGridNearest(p.y, 16);
                }
                array.add(p);

            }
        }
        float minX = Float.MAX_VALUE;
        float maxX = Float.MIN_VALUE;
        for (ObjectData p : array) {
            // The range is taken over left and right edges, so the sweep runs until it passes the
            // rightmost right edge.
            if (minX > p.x - p.width / 2)
                minX = p.x - p.width / 2;
            if (maxX < p.x + p.width / 2)
                maxX = p.x + p.width / 2;
        }
        float left = minX - 1;
        float right = maxX + 1;
        float extent = left + 16;
        int i = 0;
        while (left < right) {
            for (i = 0; i < array.size(); i++) {
                ObjectData p = array.get(i);
                if (p.x - p.width / 2 > left && p.x - p.width / 2 <= extent) {
                    finalData.add(p);
                    index2Map.put(i, finalData.size() - 1);
                }
            }
            left += 16;
            extent = left + 16;
        }
        array.clear();
        return finalData;
    }

    /**
     * Draws all pooled physics actors.
     *
     * @param batch sprite batch to render to.
     */
    public void draw(com.badlogic.gdx.graphics.g2d.u batch) {
        pool.draw(batch);
    }

    /**
     * Adds an object to the manager and pool.
     */
    public void addObject(PhysicsActor obj) {
        pool.add(obj);
    }

    // Hook for subclasses; does nothing by default.
    public void onCollision(com.badlogic.gdx.physics.box2d.Contact info, PhysicsActor first, PhysicsActor second) {
    }

    /**
     * Destroys all objects with shape IDs in list.
     */
    public void destroyObjects(List<Integer> shapeIds) {
        // For each actor whose filter group is listed, joints go first, then the body, then the
        // pool slot. pool.processQueues runs once after the loop.
        if (debugLogging)
            Gdx.app.a_("Destroy Obejcts Before", "=" + world.c());

        List<PhysicsActor> cleanList = new ArrayList<PhysicsActor>();
        int count = pool.size();
        for (int i = 0; i < count; i++) {
            PhysicsActor d = pool.get(i);
            if (shapeIds.contains(d.getFilterGroup())) {
                // In Box2D, destroying a body also destroys its joints, so the joints are removed
                // first, while their bodies can still be read for EnemySlot user data.
                destroyJoints(d);
                d.destroyBody();
                cleanList.add(d);
                // release is called only for objects that matched.
                pool.release(i);
            }
        }
        pool.processQueues();

        if (debugLogging && world.e() > 0)
            Gdx.app.a_("WARNING !! JOINTS REMAIN ", "=" + world.e());

        b_2<Joint> jointList = new b_2<Joint>();

        for (int i = 0; i < jointList.size; i++) {
            world.destroyJoint(jointList.a(i));

        }

        if (debugLogging && world.c() > 0)
            Gdx.app.a_("SELECTED BODY ALIVE", "=" + world.c());

        world.a();

    }

    /**
     * Resets time step and pauses simulation.
     */
    public void reset() {
        // After this, step does nothing until resume is called.
        timeAccumulator = 0.0f;
        paused = true;
    }

    /**
     * Deactivates the object at the given index.
     */
    public void destroyObject(int index) {
        // Only the pool is told, through pool.remove; the body and joints are not destroyed here.
        deactivateObject(getObject(index));
    }

    /**
     * Returns the object to the pool.
     */
    public void removeObject(PhysicsActor a) {
        // Single-argument recycle; reinsertObject uses the two-argument form with true.
        pool.recycle(a);
    }

    /**
     * Deactivates the object mapped by EnemySlot.
     */
    public void destroyObjectOfUserData(EnemySlot u) {
        deactivateObject(getObjectFromUserData(u));
    }

    /**
     * Returns current number of bodies in the world.
     */
    public int getBodyCount() {
        return world.c();
    }

    /**
     * Merges adjacent active objects of the given filter group into combined shapes;
     * all other objects are returned as they are.
     */
    public List<ObjectData> getGroups(int shapeId) {
        // mayCombine marks pool indices already handled, and i counts them; the outer loop repeats
        // until all count are handled. Each pass seeds a new EnemyGroup with the first unhandled
        // active actor in shapeId. A later actor joins if it has the same scene label,
        // approximately the same position e component, and a left edge approximately equal to
        // strip. Any other actor is emitted unchanged as its own ObjectData.
        int count = pool.size();
        int[] mayCombine = new int[count];
        float strip = 0;
        ArrayList<ObjectData> results = new ArrayList<>();
        PhysicsActor d = null;
        float left;
        int i = 0;
        while (i < count) {

            EnemyGroup g = new EnemyGroup();

            for (int j = 0; j < count; j++) {
                if (mayCombine[j] == 0) {
                    PhysicsActor obj = pool.get(j);

                    if (obj.getObjectData().active && obj.getFilterGroup() == shapeId) {
                        if (d == null) {

                            i++;
                            mayCombine[j] = 1;
                            left = obj.getObjectData().x;
                            // strip is the group's right edge: for a seed at x 8 with width 16 it
                            // is 16. A neighbour at x 24 (left edge 16) joins and moves strip to
                            // 32.
                            strip = obj.getObjectData().width / 2 + left;
                            g.add(obj);

                            d = obj;

                        } else if (d.getSceneHandle().getLabel().equals(obj.getSceneHandle().getLabel())
                                && GeometryUtil.approxEquals(d.getPosition().e, obj.getPosition().e)
                                && GeometryUtil.approxEquals(strip, obj.getObjectData().x - obj.getObjectData().width / 2)) {

                            // Joining follows pool order within a pass, so a matching neighbour at
                            // a lower index than the piece it touches is not taken in this pass
                            // and seeds its own group in a later pass.
                            g.add(obj);
                            i++;
                            mayCombine[j] = 1;
                            strip += obj.getObjectData().width;

                        }

                    } else {
                        mayCombine[j] = 1;
                        i++;
                        results.add(obj.getObjectData());
                    }
                }

            }
            // A group is emitted only if a seed was found. Clearing d lets the next pass start a
            // fresh group.
            if (d != null) {
                results.add(g.getCombinedShape());
                d = null;
            }


        }
        return results;
    }

    /**
     * Update physics simulation and objects.
     */
    public void step(float delta) {
        // Fixed-step accumulation: with stepTime 0.02 and delta 0.05, the world steps at
        // accumulator 0.05 and 0.03, and 0.01 carries over. Actors are updated once per call with
        // the full delta, not per world step.
        float time = delta;
        if (!paused) {
            for (timeAccumulator += time; timeAccumulator >= stepTime; timeAccumulator -= stepTime) {
                world.step(stepTime, velocityIterations, positionIterations);
            }

        }
        if (!paused) {
            pool.update(time);
            if (selected != null) {
                selected.update(time);
            }
        }
    }

    /**
     * Destroys all joints connected to given object.
     */
    void destroyJoints(PhysicsActor obj) {
        // Each joint is detached from the actor on its other body, found through that body's user
        // data cast to EnemySlot; a body whose user data is another type throws
        // ClassCastException. q skips the second body once the first has been handled.
        if (obj.getJoints().size() > 0) {

            for (Joint joint : obj.getJoints()) {

                Body a = joint.b();
                Body b = joint.c();
                boolean q = false;
                if (a != null) {

                    PhysicsActor d = ((EnemySlot) a.x()).actor;

                    if (d != null) {
                        if (d == obj) {

                        } else {
                            q = true;
                            d.removeJoint(joint);
                        }
                    }

                }
                if (!q && b != null) {
                    PhysicsActor d = ((EnemySlot) b.x()).actor;
                    if (d != null) {

                        if (d == obj) {

                        } else {
                            d.removeJoint(joint);
                        }
                    }
                }
                // The joint is destroyed in the world whichever body held the other actor.
                if (joint != null) world.destroyJoint(joint);

            }
            // Cleared after the loop, because the list is still being iterated inside it.
            obj.clearJoints();
        }

    }

    /**
     * Returns the number of pooled objects.
     */
    public int getObjectCount() {
        return pool.size();
    }

    public PhysicsActor getObjectAt(int index) {
        return pool.get(index);
    }

    /**
     * Hook for subclasses; does nothing by default.
     */
    public void onTimeStep(float time) {

    }

    public void deactivateObject(PhysicsActor obj) {
        pool.remove(obj);
    }

    /**
     * Steps the world without advancing time.
     */
    public void refreshWorld() {
        // Runs regardless of paused and does not touch timeAccumulator.
        world.step(0.0f, velocityIterations, positionIterations);
    }

    // Sets which actor is currently selected
    public void setSelected(PhysicsActor b) {
        this.selected = b;
    }

    public void resume() {
        // Zeroing the accumulator stops time that passed while paused from being replayed as a
        // burst of world steps.
        timeAccumulator = 0;
        paused = false;
    }

    /**
     * Despawns object, marks it destroyed and adds it back to the pool.
     */
    public void despawn(PhysicsActor physicsActor) {
        // The isDestroyed guard keeps a second despawn call from adding the same actor to the pool
        // twice.
        if (!physicsActor.isDestroyed()) {

            physicsActor.markDestroyed();

            physicsActor.restoreState();

            pool.add(physicsActor);
        }

    }

    public PhysicsActor getFreeObject() {
        return pool.acquire();
    }

    /**
     * Marks object destroyed and recycles it into the pool.
     */
    public void reinsertObject(PhysicsActor physicsActor) {
        // Unlike despawn, restoreState is not called, and the pool gets it through recycle with
        // true instead of add.
        if (!physicsActor.isDestroyed()) {
            physicsActor.markDestroyed();

            pool.recycle(physicsActor, true);
        }
    }

    public void clear() {
        destroyAll();

    }

    /**
     * Destroys all bodies, joints, and clears pools.
     */
    public void destroyAll() {


        // Tears down in order: each pooled actor's joints and body, the selected actor's body,
        // then each Body in the list filled by world.a(bodyList), and only then the pool.
        int count = pool.size();

        if (debugLogging)
            Gdx.app.a_("WARNING !! BaseBoxObjectManager:DestroyAllObjects Pool count", "=" + count);
        if (debugLogging)
            Gdx.app.a_("BEFORE DELETION !! BODY COUNT", "=" + world.c());

        for (int i = 0; i < count; i++) {
            PhysicsActor physics = pool.get(i);
            destroyJoints(physics);
            physics.destroyBody();
        }

        if (selected != null) {
            selected.destroyBody();
        }

        if (debugLogging && world.e() > 0)
            Gdx.app.a_("WARNING !! JOINTS REMAIN ", "=" + world.e());

        b_2<Joint> jointList = new b_2<Joint>();

        for (int i = 0; i < jointList.size; i++) {
            world.destroyJoint(jointList.a(i));

        }

        if (debugLogging)
            Gdx.app.a_("WARNING !! BODY COUNT", "=" + world.c());

        b_2<Body> bodyList = new b_2<Body>();
        world.a(bodyList);

        for (int i = 0; i < bodyList.size; i++) {
            world.destroyBody(bodyList.a(i));
        }
        world.a();
        pool.clear();

        if (debugLogging)
            Gdx.app.a_("BODIES !! ACTIVE SIZE ", "=" + pool.size());

    }

    /**
     * Destroys the body of every pooled object.
     */
    public void disposeAll() {
        // Only bodies are destroyed here; joints are not touched and the pool keeps its entries.
        int count = pool.size();
        for (int i = 0; i < count; i++) {
            pool.get(i).destroyBody();
        }
    }

    public void updateAll() {
        int count = pool.size();
        for (int i = 0; i < count; i++) {
            // Calls flip on every pooled actor; nothing else is done.
            pool.get(i).flip();

        }

    }

    public void stepAll() {
        int count = pool.size();
        for (int i = 0; i < count; i++) {
            // Calls reset on every pooled actor.
            pool.get(i).reset();
        }

    }
}
