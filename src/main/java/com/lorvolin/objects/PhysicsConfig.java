/*
 * Mostly static constants for the physics simulation: collision masks, categories, step sizes,
 * sizes and scales. GRAVITY is the vector BoxObjectManager builds its world with. gridWidth,
 * gridHeight, substeps, maxSpeed, minSpeed and the three boolean flags are public and non-final,
 * so any code can change them at runtime. The edge helpers derive an object's bounds from its
 * ObjectData, using radius for circles and half the width or height for every other shape type.
 */
package com.lorvolin.objects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.lorvolin.model.ShapeType;

/**
 * Holds static physics world parameters and scaling constants
 * for the entire physics simulation.
 */
public class PhysicsConfig {

    public static final short GROUP_NONE = -4;
    public static final int BOX_SIZE = 16;
    public static final int TILE_SIZE = 16;
    public static int gridWidth = 16;
    public static int gridHeight = 16;
    public static int substeps = 4;
    public static float maxSpeed = 600;
    public static float minSpeed = 50;
    public static final float playerRadius = 14.0f;
    public static final float aspectRatio = 1.31f;
    public static final float jumpRatio = 0.2f;
    public static boolean debugDraw;
    public static final float ZERO = 0f;
    public static final float ORIGIN_Y = 100f;
    public static final float SCREEN_HEIGHT = 280f;
    public static final float MIN_GRAVITY = -40f;
    public static final float FALL_LIMIT = 700f;
    public static final float UNIT = 1f;
    public static final float HALF_QUARTER = 0.25f;
    public static final int CATEGORY_1 = 1;
    public static final int CATEGORY_2 = 2;
    public static final int CATEGORY_3 = 3;
    /**
     * 1/80 is 0.0125 and STEP_TINY below is 1/40, or 0.025.
     */
    public static final float STEP_SMALL = 1f / 80f;
    public static final int CATEGORY_4 = 4;
    public static final int CATEGORY_5 = 5;
    public static final int CATEGORY_6 = 6;
    public static final float STEP_TINY = 1f / 40f;
    public static final int MAX_BODIES = 8;
    public static final int MAX_JOINTS = 3;
    static final float ONE_THIRD = 0.33333333f;
    /**
     * About 0.57735. It must stay declared above the three scales that use it, since static fields
     * initialize in textual order.
     */
    static final float SQRT_THIRD = (float) Math.sqrt(ONE_THIRD);
    public static boolean debugFlag;
    public static boolean profileFlag;
    public static final short maskPlayer = ((short) 0x0001);
    public static final short maskWall = ((short) 0x0002);
    public static final short maskBox = ((short) 0x0004);
    public static final short maskGround = ((short) 0x0008);
    public static final short maskAll = 22;
    public static final short maskSensor = 2;
    public static final short maskNone = 31;
    public static final short maskEnemy = 30;
    /**
     * 0x0004 | 0x0001 gives 5.
     */
    public static final short maskBullet = ((short) (maskBox | maskPlayer));

    public static final short maskRope = 23;
    public static final short maskCoin = 23;
    public static final short maskSpike = 23;
    public static final short maskDoor = 3;

    public static final short maskPad = 1;
    public static final short maskGoal = 1;
    public static final short maskCeiling = 7;
    public static final short maskLevel = 0;
    // Gravity used by the physics world
    public static final Vector2 GRAVITY = new Vector2(0f, -8f);
    public static final BodyDef.a DYNAMIC_BODY = BodyDef.a.DynamicBody;
    /**
     * About 0.433; BOUNCE_SCALE is about 1.732, and SEVEN_SCALE about 4.041.
     */
    public static final float HALF_SCALE = (.5f * SQRT_THIRD) * 1.5f;
    public static final float BOUNCE_SCALE = (1.5f * SQRT_THIRD) * 2f;
    public static final float SEVEN_SCALE = (7f * SQRT_THIRD);

    // Returns the left edge of an object
    public static float leftEdge(ObjectData actor) {
        // A circle at x 50 with radius 10 gives 40; a rectangle at x 50 with width 32 gives 34. A
        // null shapeType takes the width branch.
        if (actor.shapeType == ShapeType.CIRCLE) {
            return actor.x - actor.radius;
        } else
            return actor.x - actor.width / 2;
    }

    public static void init() {


    }

    public static float rightEdge(ObjectData actor) {
        if (actor.shapeType == ShapeType.CIRCLE) {
            return actor.x + actor.radius;
        } else
            return actor.x + actor.width / 2;
    }

    /**
     * Adds to y, so the result is the larger-y edge.
     */
    public static float topEdge(ObjectData actor) {
        if (actor.shapeType == ShapeType.CIRCLE) {
            return actor.y + actor.radius;
        } else
            return actor.y + actor.height / 2;
    }
}
