package com.lorvolin.objects;

import com.badlogic.gdx.math.Vector2;

/**
 * A helper class representing a horizontal extent (X axis min and max)
 * of a PhysicsActor.
 */
public class Extent {

    Vector2 position;
    float width;

    public Extent(Vector2 position, float width) {
        // Copies the position, so the extent stays fixed when the actor later moves.
        this.position = new Vector2(position);
        this.width = width;
    }

    /**
     * Returns the left bound (min X) of the extent.
     */
    public float getMin() {
        // For x=100 and width=32 the bounds are 84 to 116.
        return position.d - width / 2;
    }

    /**
     * Returns the right bound (max X) of the extent.
     */
    public float getMax() {
        return position.d + width / 2;
    }

}
