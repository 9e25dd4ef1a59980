/*
 * Stores a shape's position, corner points, radius, index, closed flag and ShapeType behind the
 * Bounds interface. Accessors pair by stored field: setLeft and getRight share x, setRight and
 * getTop share y, setTop and getLeft share radius, setIndex and getCount share count, and setCount
 * sets the flag read by isClosedShape.
 */
package com.lorvolin.objects;

import com.badlogic.gdx.math.ad;
import com.lorvolin.api.Bounds;
import com.lorvolin.model.ShapeType;

/**
 * Represents a generic shape holder for objects in the level,
 * containing vertices, position, and shape type information.
 */
public class ObjectShape implements Bounds {
    float x;
    float y;
    float radius;
    ad[] vertices;
    int count;
    int flag;
    /**
     * getCorners returns this same instance, so a caller that changes it moves the shape.
     */
    ad position = new ad();
    ShapeType type = ShapeType.RECTANGLE;

    // Returns the shape position
    @Override
    public ad getCorners() {
        return position;
    }

    @Override
    public void setLeft(float left) {
        this.x = left;
    }

    public void setPosition(float centerX, float centerY) {
        this.position.d(centerX, centerY);
    }

    @Override
    public void setIndex(int index) {
        this.count = index;
    }

    @Override
    public void setShape(ShapeType shape) {
        this.type = shape;
    }

    @Override
    public void setCorners(ad[] corners) {
        // The array is kept by reference, so later changes by the caller show through getPoints.
        this.vertices = corners;
    }

    @Override
    public void setRight(float right) {
        this.y = right;
    }

    @Override
    public void setCount(int value) {
        this.flag = value;
    }

    @Override
    public ad[] getPoints() {
        return this.vertices;
    }

    @Override
    public int getCount() {
        return this.count;
    }

    @Override
    public void setTop(float top) {
        this.radius = top;
    }

    @Override
    public float getLeft() {
        return radius;
    }

    @Override
    public float getRight() {
        return x;
    }

    @Override
    public float getTop() {
        return y;
    }

    @Override
    public boolean isClosedShape() {
        // True only after setCount(1); any other value, including the default 0, gives false.
        return flag == 1;
    }

    @Override
    public ShapeType getShape() {
        return this.type;
    }

}
