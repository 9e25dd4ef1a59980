/*
 * Numbers the level entity kinds (platforms, enemies, a power and bullets) from 0 to 13, and maps
 * each number back to its constant.
 */
package com.lorvolin.level;

import java.util.HashMap;

public enum EntityType {

    NORMAL_PLATFORM(0),
    BREAK_PLATFORM(1),
    JUMP_ENEMY(2),
    TERRESTRIAL_SHOOT_ENEMY(3),
    WALK_ENEMY(4),
    ROLL_ENEMY(5),
    TERRESTRIAL_STARTIONARY_ENEMY(6),
    AIR_STARTIONARY_ENEMY(7),
    AIR_FLYING_ENEMY(8),
    AIR_SHOOT_ENEMY(9),
    GROUND_SHOOT_ENEMY(10),
    AIR_SHOOT_STATIC_ENEMY(11),
    RANGED_POWER(12),
    BULLET(13);


    private final int value;
    private static final HashMap<Integer, EntityType> _map = new HashMap<Integer, EntityType>();

    EntityType(int value) {
        this.value = value;
    }

    static {
        // Enum constants exist before this block runs, so values() yields all fourteen.
        for (EntityType state : EntityType.values()) {
            _map.put(state.GetValue(), state);
        }
    }

    /**
     * Returns null for any number outside 0 to 13.
     */
    public static EntityType From(int value) {
        return _map.get(value);
    }

    public int GetValue() {
        return value;
    }
}
