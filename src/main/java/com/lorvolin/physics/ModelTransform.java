/*
 * ModelTransform holds one placed model's position, rotation quaternion and scale, along with a
 * Matrix4 and an optional user-data object. Most setters change only the component fields.
 * refreshMatrix, which getTransform calls, rebuilds the matrix from those fields. reset, multiply
 * and copyFrom work on the matrix first and then call updateMatrix, which passes the fields to
 * matrix methods. parse and serialize convert to and from a delimited string of ten numbers (three
 * position, four rotation, three scale), with user data as an optional eleventh field.
 */
package com.lorvolin.physics;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.lorvolin.core.GeometryUtil;

public class ModelTransform {
    Vector3 position = new Vector3();
    Quaternion rotation = new Quaternion();
    Quaternion tempRotation = new Quaternion();
    /**
     * Defaults to 1 on every axis, but parse gives each scale field a default of 0 through
     * parseFloatOr.
     */
    Vector3 scale = new Vector3(1f, 1f, 1f);
    Matrix4 matrix = new Matrix4();
    Vector3 tempVector = new Vector3();

    /**
     * parse stores an Integer here when the string has an eleventh field. serialize appends it
     * only when it is non-null.
     */
    Object userData;

    public ModelTransform() {
        rotation.m();
        userData = null;
    }

    public void setUserData(Object o) {
        userData = o;
    }

    public Object getUserData() {
        return userData;
    }

    /** The user data as the placement's texture. */
    public Object getTexture() {
        // Returns the same object as getUserData, so after parse it is an Integer or null.
        return userData;
    }

    public void reset() {
        matrix.d();
        updateMatrix();
    }

    public void setPosition(float x, float y, float z) {
        position.a(x, y, z);
        // Unlike setScale and setRotation, this method also hands the new position to the matrix
        // straight away.
        matrix.b(position);
    }

    public void setScale(float x, float y, float z) {
        scale.a(x, y, z);
    }

    public void setRotation(float x, float y, float z, float w) {
        rotation.a(x, y, z, w);
    }

    public void setPosition(com.badlogic.gdx.math.ae position) {
        this.setPosition(position.a, position.b, position.c);
    }

    public void setScale(Vector3 scale) {
        this.setScale(scale.a, scale.b, scale.c);
    }

    public void setRotation(Quaternion quat) {
        this.rotation.a(quat);
    }

    void updateMatrix() {
        // This applies position, scale, then rotation, which is a different order from applyTo
        // below.
        matrix.f(this.position);
        matrix.g(this.scale);
        matrix.b(this.rotation);
    }

    public void refreshMatrix() {
        matrix.d();
        // refreshMatrix passes rotation through k() before combining the three fields. Because
        // getTransform calls refreshMatrix first, its matrix follows the current position,
        // rotation and scale.
        rotation.k();
        matrix.a(position, rotation, scale);
    }

    public Vector3 getPosition() {
        return position;
    }

    public Quaternion getRotation() {
        return rotation;
    }

    public Vector3 getScale() {
        return scale;
    }

    public Matrix4 getMatrix() {
        return matrix;
    }

    public void rotate(Quaternion q) {
        rotation.c(q);
    }

    public void setEuler(float x, float y, float z) {
        rotation.a(x, y, z);
    }

    /** Rotates X, Y, then Z on already-set values. */
    public void rotateEuler(float x, float y, float z) {
        // Each axis is skipped when GeometryUtil.approxEquals says its angle is about 0. Otherwise
        // an axis-angle quaternion is built in tempRotation and combined into rotation. Quaternion
        // products do not commute, so swapping these blocks would change the result.
        if (!GeometryUtil.approxEquals(x, 0f)) {
            tempVector.a(1, 0, 0);
            tempRotation.a(tempVector, x);
            this.rotation.c(tempRotation);
        }

        if (!GeometryUtil.approxEquals(y, 0f)) {
            tempVector.a(0, 1, 0);
            tempRotation.a(tempVector, y);
            this.rotation.c(tempRotation);
        }

        if (!GeometryUtil.approxEquals(z, 0f)) {
            tempVector.a(0, 0, 1);
            tempRotation.a(tempVector, z);
            this.rotation.c(tempRotation);
        }
    }

    public void resetRotation() {
        rotation.m();
    }

    public void applyTo(Matrix4 transform) {
        // applyTo writes into the caller's matrix in the order position, rotation, scale. It does
        // not touch this object's own matrix.
        transform.f(this.position);
        transform.b(this.rotation);
        transform.g(this.scale);
    }

    public Matrix4 getTransform() {
        this.refreshMatrix();
        return this.matrix;
    }

    public void multiply(Matrix4 transform) {
        matrix.a(transform);
        updateMatrix();
    }

    public void copyFrom(ModelTransform t) {
        matrix.a(t.getMatrix());
        updateMatrix();
    }

    public void translate(float x, float y, float z) {
        position.b(x, y, z); // Adds
    }

    public static ModelTransform parse(String raw, String splitter) {
        ModelTransform result = new ModelTransform();
        // String.split treats splitter as a regular expression, so a delimiter such as "|" or "."
        // must be escaped.
        String[] parts = raw.split(splitter);
        // Every field goes through parseFloatOr with a default of 0, including scale. A string
        // that holds only a position gives 0 for each rotation and scale field.
        result.setPosition(
                GeometryUtil.parseFloatOr(parts, 0, 0),
                GeometryUtil.parseFloatOr(parts, 1, 0),
                GeometryUtil.parseFloatOr(parts, 2, 0));

        result.setRotation(
                GeometryUtil.parseFloatOr(parts, 3, 0),
                GeometryUtil.parseFloatOr(parts, 4, 0),
                GeometryUtil.parseFloatOr(parts, 5, 0),
                GeometryUtil.parseFloatOr(parts, 6, 0));

        result.setScale(
                GeometryUtil.parseFloatOr(parts, 7, 0),
                GeometryUtil.parseFloatOr(parts, 8, 0),
                GeometryUtil.parseFloatOr(parts, 9, 0));

        // Index 10 is read only when there are more than ten parts, so userData stays null for a
        // ten-field string.
        if (parts.length > 10) {
            result.userData = GeometryUtil.parseIntOr(parts, 10, 0);
        }

        return result;
    }

    public String serialize(String splitter) {
        // Float fields are joined by Java string conversion, so 1f is written as "1.0". The field
        // order matches the indices that parse reads.
        String result = this.position.a + splitter + this.position.b + splitter + this.position.c;
        result += splitter + this.rotation.a + splitter + this.rotation.b + splitter + this.rotation.c + splitter + this.rotation.d;
        result += splitter + this.scale.a + splitter + this.scale.b + splitter + this.scale.c;
        if (userData != null) {
            result += splitter + this.userData;
        }

        return result;
    }
}
