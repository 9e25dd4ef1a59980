/*
 * GameConstants gathers integer codes and asset file paths as static final values. Several paths
 * are made by joining a directory constant to a file name, so SHIP_MODEL_PATH resolves to
 * "models/ship-6.g3db". Changing MODELS_DIR or DATA_DIR therefore moves every path built on it.
 * SceneAssets reads these paths to queue and fetch models, and it uses some of the codes as map
 * keys.
 */
package com.lorvolin.physics;

public class GameConstants {
    public static final int CODE_18 = 18;
    public static final int CODE_19 = 19;
    /**
     * SceneAssets uses CODE_20 and CODE_21 as keys for two separate slots that share the cube mesh
     * model.
     */
    public static final int CODE_20 = 20;
    public static final int CODE_21 = 21;
    /**
     * These paths are string literals that do not use TENNIS_DIR or DATA_DIR, so editing those
     * directory constants leaves them unchanged.
     */
    public static final String TRACK_2_PATH = "data/track-2.g3db";
    public static final String COURT_MODEL_PATH = "tennis/court-1.g3db";
    public static final String BALL_MODEL_PATH = "tennis/ball-1.g3db";
    public static final String BALL_SHADOW_MODEL_PATH = "tennis/ball-shadow-1.g3db";
    public static final String NET_MODEL_PATH = "tennis/net-2.g3db";
    public static final String PLAYER_1_MODEL_PATH = "tennis/player-1.g3db";
    public static final String PLAYER_2_MODEL_PATH = "tennis/player-2.g3db";
    public static final String DATA_DIR = "data/";

    public static final String MODELS_DIR = "models/";

    public static final String LEVEL_OBJECTS_DIR = "levelobjects/";

    public static final String TENNIS_DIR = "tennis/";

    /**
     * MODELS_DIR and DATA_DIR are compile-time constants, so these concatenations are constant
     * expressions too, and their textual order does not affect initialization.
     */
    public static final String SHIP_MODEL_PATH = MODELS_DIR + "ship-6.g3db";

    public static final String SHIP_EXHAUST_MODEL_PATH = MODELS_DIR + "ship-4-exhaust.g3db";

    public static final String SELECTBOX_MODEL_PATH = DATA_DIR + "selectbox.g3db";
    public static final String VERTEX_SEL_MODEL_PATH = DATA_DIR + "vertexsel.g3db";
    public static final String CUBE_MESH_MODEL_PATH = MODELS_DIR + "cube-mesh.g3db";

    /**
     * TRACK_PHYS_1_PATH sits under DATA_DIR while the other two sit under MODELS_DIR. SceneAssets
     * picks one of the three by track index.
     */
    public static final String TRACK_PHYS_1_PATH = DATA_DIR + "track-phys-1.g3db";
    public static final String TRACK_PHYS_2_PATH = MODELS_DIR + "track-phys-2-2.g3db";
    public static final String TRACK_PHYS_3_PATH = MODELS_DIR + "track-phys-3-2.g3db";

    /**
     * CODE_NONE is -1, the same value SceneAssets writes as a literal key for the selection box
     * slot.
     */
    public static final int CODE_NONE = -1;
    public static final int CODE_5 = 5;
    public static final int CODE_6 = 6;
    public static final int CODE_7 = 7;
    public static final int CODE_8 = 8;
    public static final int CODE_9 = 9;
    public static final int CODE_10 = 10;
    public static final int CODE_11 = 11;
    public static final int CODE_12 = 12;
    public static final int CODE_13 = 13;
    public static final int CODE_14 = 14;
    public static final int CODE_15 = 15;
    public static final int CODE_16 = 16;
    public static final int CODE_17 = 17;
}
