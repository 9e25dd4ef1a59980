/*
 * Keeps actors in insertion order with a parallel list of Extent snapshots, and draws and steps
 * only the index window from startIndex up to endIndex. The window comes from comparing entries
 * with the camera's raw x plus or minus margin, and each scan stops at the first out-of-range
 * entry, so results hold only when actors are added in increasing x order. After reset, each add
 * widens the window to the whole list. After enableAutoExtend clears that mode, step calls
 * extendBounds to slide the window as the camera moves. iterator covers every actor, not just the
 * window.
 */
package com.lorvolin.objects;

import com.badlogic.gdx.graphics.g2d.u;
import com.lorvolin.core.ScrollCamera;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * List of physics actors that tracks which of them lie
 * in the range around the camera.
 * <p>Uses camera position plus and minus a margin for
 * culling rules and execution</p>
 */
public class ViewCullingList implements Iterable<PhysicsActor> {
    int startIndex;
    int endIndex;
    int lastIndex;
    int size;

    float leftBound;
    float rightBound;
    boolean dirty;
    boolean autoExtend;
    List<PhysicsActor> objects = new ArrayList<PhysicsActor>();
    /**
     * Kept index-aligned with objects; add and remove change both lists together.
     */
    List<Extent> extents = new ArrayList<Extent>();
    ScrollCamera camera;
    float margin;

    /***
     * Constructor
     *
     * @param camera A ScrollCamera instance
     * @param margin Half-width of the range around the camera
     */
    public ViewCullingList(ScrollCamera camera, float margin) {
        clear();
        this.camera = camera;
        this.margin = margin;
        // clear runs first so size and the window start at zero before update reads the camera.
        update(this.margin);
    }

    public float getLeftOf(int i) {
        return extents.get(i).getMin();
    }

    public void reset() {
        autoExtend = true;
        startIndex = 0;
        endIndex = size;

    }

    /***
     * Recomputes the visible range from the start of the list
     *
     * @param threshold not used
     */
    public void update(float threshold) {
        // endIndex ends one past the last leading entry whose left edge is below rightBound.
        // Example: raw x 500 and margin 300 give rightBound 800; left edges 100, 700 and 900 give
        // endIndex 2. If the first entry is already past the bound, endIndex keeps its old value.
        startIndex = 0;
        computeBounds();

        for (int i = startIndex; i < size; i++) {
            if (extents.get(i).getMin() < rightBound) {
                endIndex = i + 1;

            } else
                return;
        }


    }

    public void draw(u batch) {
        for (int i = startIndex; i < endIndex; i++) {
            objects.get(i).draw(batch);
        }
    }


    public void add(PhysicsActor obj) {
        objects.add(obj);
        // Extent copies the position when the actor is added, so getLeftOf uses the add-time
        // position while getRightOf reads the live one. getX is used as the width.
        extents.add(new Extent(obj.getPosition(), obj.getX()));
        size = objects.size();

        if (autoExtend) {
            endIndex = size;

        }
    }

    /***
     * Returns the right edge of the object at the array index
     */
    public float getRightOf(int i) {
        PhysicsActor obj = objects.get(i);
        return obj.getPosition().d + obj.getX() / 2;
    }

    public void enableAutoExtend() {
        // Clears autoExtend, so step will call extendBounds. The window is emptied and then
        // refilled from index 0.
        autoExtend = false;
        lastIndex = 0;

        size = objects.size();
        startIndex = 0;
        endIndex = startIndex;
        update(PhysicsConfig.maxSpeed);

    }

    public void remove(PhysicsActor obj) {
        int index = objects.indexOf(obj);
        if (index >= 0) {
            // The extent is removed by index before the object so both lists stay aligned;
            // List.remove(Object) drops the same first match that indexOf found.
            extents.remove(index);
        }
        objects.remove(obj);
        size = objects.size();
        if (endIndex > size) {
            endIndex = size;
        }
        if (startIndex > size - 1) {
            // When the list empties, startIndex becomes -1; draw and step then run no iterations
            // because endIndex is 0.
            startIndex = size - 1;
        }
    }

    public void step(float delta) {
        for (int i = startIndex; i < endIndex; i++) {

            PhysicsActor obj = objects.get(i);
            obj.update(delta);
        }
        if (!autoExtend) {
            extendBounds();
        }

    }

    public void clear() {
        objects.clear();
        extents.clear();
        lastIndex = 0;

        size = objects.size();
        startIndex = 0;
        endIndex = startIndex;


    }

    void onVisible(int i) {
    }

    /***
     * Computes current screen edges for culling
     */
    void computeBounds() {
        leftBound = camera.getRawX() - margin;
        rightBound = camera.getRawX() + margin;
    }

    /**
     * The window moves only when the fresh camera edges pass the stored bounds. computeBounds then
     * records the new edges, so the next call compares against them.
     */
    void extendBounds() {

        if (objects.size() < 1)
            return;
        float leftEdge = camera.getRawX() - margin;
        float rightEdge = camera.getRawX() + margin;
        if (leftEdge < leftBound) {
            for (int i = startIndex; i > -1; i--) {
                if (getRightOf(i) > leftEdge) {
                    startIndex = i;
                } else
                    break;
            }
            if (endIndex < size) {
                for (int i = endIndex; i > -1; i--) {
                    if (getLeftOf(i) > rightEdge) {
                        endIndex = i + 1;
                    } else
                        break;
                }
            }
            computeBounds();
        }
        if (rightEdge > rightBound) {
            if (endIndex < size) {
                for (int i = endIndex; i < size; i++) {
                    if (getLeftOf(i) < rightEdge) {
                        // Called once for each index added while the window grows rightward; it
                        // does nothing here.
                        onVisible(i);
                        endIndex = i + 1;
                    } else
                        break;
                }
            }
            for (int i = startIndex; i < size; i++) {
                if (getRightOf(i) < leftEdge) {
                    startIndex = i;
                } else
                    break;
            }
            computeBounds();
        }


    }

    @Override
    public Iterator<PhysicsActor> iterator() {
        return objects.iterator();
    }
}
