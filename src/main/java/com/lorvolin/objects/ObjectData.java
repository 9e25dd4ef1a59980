/*
 * Mutable record for one level object. parse fills it from a comma-separated text line, serialize
 * writes it back in the same field order, and static helpers read single fields from a line or an
 * already-split array. Fields outside the line format, such as vertices, friction, motion,
 * fixture, sensor, layer, active, shapeType and restitution, keep their defaults after parse and
 * are not written by serialize. copyFrom writes into this object's own fixture and motion and
 * gives vertices fresh Vector2 copies.
 */
package com.lorvolin.objects;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.lorvolin.model.ShapeType;

// One object in the level: position, shape, and flags.
// Used when reading a level or saving the current scene.
public class ObjectData {
    static final int NO_LAYER = -99;
    /**
     * Used by parse when the width or height field is absent.
     */
    static final int DEFAULT_WIDTH = 32;
    static final int DEFAULT_HEIGHT = 32;
    public static final String SEPARATOR = ",";
    public static final int KIND_0 = 0;
    public static final int KIND_1 = 1;
    public static final int KIND_2 = 2;
    public static final int KIND_3 = 3;
    public static final int KIND_4 = 4;
    public static final int KIND_5 = 5;
    public static final int KIND_6 = 6;
    public static final int KIND_7 = 7;
    public Vector2[] vertices;
    public float width;       // shape width
    public float height;        // shape height
    public float radius;      // for circles
    public float angle;   // rotation in radians
    public float x;
    public float y;
    public float friction = 1.0f;
    public Vector3Data motion = new Vector3Data();
    public EnemyConfig fixture = new EnemyConfig();
    public boolean sensor = false;
    public int layer;        // layer/category index
    public int shapeId;       // which shape type
    public boolean active = false;
    public PhysicsActor.Direction bodyKind = PhysicsActor.Direction.None;
    /**
     * Matches parse's fallback of 1 when the density field is absent.
     */
    public int density1 = 1;
    public BodyDef.a physicsBodyType = BodyDef.a.StaticBody;
    public ShapeType shapeType = ShapeType.RECTANGLE;
    public float restitution = 0.0f;
    public String label = "";

    // Reads the first value of a split object line.
    public static int parseId(String[] values) {
        // Integer.valueOf throws NumberFormatException for a non-integer field, such as "10.5".
        return Integer.valueOf(values[0]);
    }

    static int parseIntAt(String[] values, int index) {
        // A missing index gives 0. A present but non-integer field still throws.
        if (values.length > index) return Integer.valueOf(values[index]);
        return 0;
    }

    static int parseIntOr(String[] values, int index, int fallback) {
        if (values.length > index) return Integer.valueOf(values[index]);
        return fallback;
    }

    /**
     * Line format: x,y,shapeId,angleDeg,density,width,height,label. For example,
     * "10,20,3,90,1,32,32,door" gives angle π/2. The first three fields are required, and decimals
     * such as "10.5" are rejected.
     */
    public static ObjectData parse(String line) {
        // Fewer than three fields throws ArrayIndexOutOfBoundsException. Width, height and density
        // go through Integer.valueOf, so "32.5" throws, but the angle goes through Float.valueOf
        // and accepts decimals.
        ObjectData obj = new ObjectData();
        String[] v = line.split(SEPARATOR);
        obj.x = Integer.valueOf(v[0]);
        obj.y = Integer.valueOf(v[1]);
        obj.shapeId = Integer.valueOf(v[2]);
        obj.angle = floatAt(v, 3) * MathUtils.degreesToRadians;
        obj.density1 = parseIntOr(v, 4, 1);
        obj.width = parseIntOr(v, 5, DEFAULT_WIDTH);
        obj.height = parseIntOr(v, 6, DEFAULT_HEIGHT);
        obj.label = stringAt(v, 7, "");
        // These three values match the field defaults.
        obj.physicsBodyType = BodyDef.a.StaticBody;
        obj.bodyKind = PhysicsActor.Direction.None;
        obj.radius = 0f;
        return obj;
    }

    static String stringAt(String[] values, int index, String fallback) {
        // Java's String.split drops trailing empty fields, so a line ending in "," has no index 7
        // and the label becomes "".
        if (values.length > index) return values[index];
        return fallback;
    }

    static float floatAt(String[] values, int index) {
        if (values.length > index) return Float.valueOf(values[index]);
        return 0f;
    }

    public static int parseLayer(String[] values) {
        // Reads the second field, the one parse stores in y.
        return Integer.valueOf(values[1]);
    }

    public static String[] split(String line) {
        return line.split(SEPARATOR);
    }

    public static int parseIdOf(String line) {
        return parseId(line.split(SEPARATOR));
    }

    public static int parseShapeId(String[] values) {
        return Integer.valueOf(values[2]);
    }

    public static int parseLayerOf(String line) {
        return parseLayer(line.split(SEPARATOR));
    }

    public static int parseHeight(String[] values) {
        // Reads index 5, the field parse stores in width.
        return Integer.valueOf(values[5]);
    }

    public static int parseShapeIdOf(String line) {
        return (parseShapeId(line.split(SEPARATOR)));
    }

    public static int parseShapeIdOfLine(String line) {
        return (parseShapeId(line.split(SEPARATOR)));
    }

    // Save this object back to one text line.
    public String serialize() {
        // Degrees are written as a float with a decimal point, which parse reads back through
        // Float.valueOf. A comma inside label would add fields beyond index 7, and parse would
        // read only the part before it.
        float degrees = angle * MathUtils.radiansToDegrees;
        // The int casts truncate toward zero, so 10.9 is written as 10 and -0.5 as 0.
        return (int) x + SEPARATOR + (int) y + SEPARATOR + shapeId + SEPARATOR + degrees + SEPARATOR + density1 + SEPARATOR + (int) width + SEPARATOR + (int) height + SEPARATOR + label;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    // Copy all fields from another ObjectData object.
    public void copyFrom(ObjectData other) {
        x = other.x;
        y = other.y;
        angle = other.angle;
        physicsBodyType = other.physicsBodyType;
        fixture.setSpeed(other.fixture.getSpeed());
        fixture.setDirection(other.fixture.getDirection());
        fixture.setCount(other.fixture.getCount());
        fixture.setEnabled(other.fixture.isEnabled());
        fixture.setDelay(other.fixture.getDelay());
        motion.setX(other.motion.getX());
        motion.setY(other.motion.getY());
        motion.setZ(other.motion.getZ());
        bodyKind = other.bodyKind;
        height = other.height;
        width = other.width;
        friction = other.friction;
        active = other.active;
        shapeId = other.shapeId;
        radius = other.radius;
        layer = other.layer;
        density1 = other.density1;
        sensor = other.sensor;
        label = other.label;
        shapeType = other.shapeType;
        restitution = other.restitution;
        // When other has no vertices, this object keeps whatever vertices it already had.
        if (other.vertices != null) {
            this.vertices = new Vector2[other.vertices.length];
            for (int i = 0; i < vertices.length; i++) {
                this.vertices[i] = new Vector2(other.vertices[i]);
            }
        }
    }

    public void setMotionAwake(boolean sleeping) {
        // The flag goes to fixture.setEnabled unchanged.
        fixture.setEnabled(sleeping);

    }

    public void setVertices(Vector2[] vertices) {
        this.vertices = new Vector2[vertices.length];
        for (int i = 0; i < vertices.length; i++) {
            // Each point is rebuilt from its d and e components, so later changes to the caller's
            // points do not reach this array. A null array throws NullPointerException.
            this.vertices[i] = new Vector2(vertices[i].d, vertices[i].e);
        }
    }

}
