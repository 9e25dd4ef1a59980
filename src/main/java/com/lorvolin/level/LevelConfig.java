/*
 * Holds fixed level, physics, enemy, tile and HUD constants. It also keeps static state that
 * follows the player through fixed-length segments. reset sets the first boundary and checkpoint.
 * update moves the boundaries forward and raises a checkpoint flag for one call. Because this
 * state is shared by every caller, reset must run before a level's first update.
 */
package com.lorvolin.level;

import com.lorvolin.api.Element;

public class LevelConfig {
    public static final float SCREEN_WIDTH = 640.0F;
    public static final float GROUND_HEIGHT = 200.0F;
    public static final float SCREEN_HEIGHT = 600.0F;
    public static final float PLAYER_START_X = 100.0F;
    public static final float SECTION_WIDTH_E = 800.0F;
    public static final float SECTION_WIDTH_F = 800.0F;
    public static final float SECTION_WIDTH_G = 800.0F;
    public static final float SECTION_WIDTH_H = 800.0F;
    public static final float SECTION_WIDTH_I = 800.0F;
    public static final float SECTION_WIDTH_J = 800.0F;
    public static final float SECTION_WIDTH_K = 800.0F;
    public static final float SECTION_WIDTH_L = 800.0F;
    public static final float SECTION_WIDTH_M = 800.0F;
    public static final float SECTION_WIDTH_N = 800.0F;
    public static final float SECTION_WIDTH_O = 800.0F;
    public static final float SECTION_WIDTH_P = 800.0F;
    public static final float SECTION_WIDTH_Q = 800.0F;
    public static final float SECTION_WIDTH_R = 800.0F;
    public static final float GRAVITY = 10.0F;
    public static final float SCROLL_STEP = 2.0F;
    public static final float DASH_SPEED = 20.0F;
    public static final int LIVES = 3;
    public static final float LEVEL_LENGTH = 12000.0F;
    public static final float WORLD_EDGE = 1600.0F;

    static float nextCheckpoint;
    static boolean checkpointReached;

    public static final float FALL_LIMIT = 700.0F;

    static int segmentIndex;
    static float playerY;
    static float previousBoundary;
    static float boundary;
    static float lookAhead;


    public static final float CHASE_RANGE = 150.0F;
    public static final float SHOOT_RANGE = 300.0F;
    public static final float VIEW_RANGE = 500.0F;

    public static final int MIN_OFFSET = -8;
    public static final int ENEMY_LIMIT = 6;
    public static final int COMBO_STEPS = 3;
    public static final int MAX_ENEMIES = 14;

    public static final float HALF_TILE= 8.0F;
    public static final float SMALL_TILE_SIZE = 12.0F;
    public static final float TILE_SIZE = 16.0F;
    public static final float PLAYER_HEIGHT = 28.0F;
    public static final float PLAYER_WIDTH = 32.0F;
    public static final int BOSS_PHASES = 3;
    public static final int ENEMY_SPAWN_RATE = 5;

    public static final int BULLET_COUNT = 4;
    public static final int AMMO_MAX = 8;

    public static final float TEXTURE_SIZE = 256.0F;
    public static final float MAX_SCROLL = 1024.0F;
    public static final float HALF_TEXTURE = 128.0F;

    public static final int BLOCK_SIZE = 32;

    public static final int COIN_COUNT = 8;
    public static final int COIN_VALUE = 12;
    public static final float ITEM_SIZE = 128.0F;

    public static final float HUD_HEIGHT = 200.0F;
    public static final float HUD_WIDTH = 160.0F;


    /**
     * Example: boundary = -1600 + 12000 = 10400, nextCheckpoint = 10400, lookAhead = 10400 + 13600
     * = 24000.
     */
    public static void reset(){
        playerY = -1600.0F;
        segmentIndex = 0;
        checkpointReached = false;

        previousBoundary = 0.0F;
        boundary = playerY + LEVEL_LENGTH;
        nextCheckpoint = boundary;
        lookAhead = boundary + getSegmentLength();
    }

    public static void update(Element creature) {
        // Cleared on every call, so the flag stays true only until the next update.
        checkpointReached = false;
        playerY = creature.getPosition().e;

        // Advances at most one segment per call. Example after reset, with playerY 10500:
        // segmentIndex becomes 1, nextCheckpoint 11200, previousBoundary 10400, boundary 24000 and
        // lookAhead 37600.
        if (playerY > boundary) {
            segmentIndex++;
            nextCheckpoint = boundary +  SECTION_WIDTH_E;
            previousBoundary = boundary;
            boundary += getSegmentLength();
            lookAhead = boundary + getSegmentLength();
        }
        // Tested after the boundary step, so the first checkpoint has already moved 800 ahead. In
        // the example, 10500 does not pass 11200; a later 11300 does, which sets the flag and
        // moves the checkpoint to 24000.
        if (playerY > nextCheckpoint) {
            checkpointReached = true;
            nextCheckpoint = (boundary );
        }
    }

    public static boolean isCheckpointReached(){
        return checkpointReached;
    }

    public static float getLookAhead() {
        return lookAhead;
    }

    public static float getBoundary() {
        return boundary;
    }

    public static float getPreviousBoundary() {
        return previousBoundary;
    }

    /**
     * Used for every boundary step; LEVEL_LENGTH only places the first boundary.
     */
    static float getSegmentLength() {
         return 13600.0F;
    }

}
