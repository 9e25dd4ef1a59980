/*
 * Platform kinds numbered 1 to 5, with a static map from number back to constant.
 */
package com.lorvolin.gameplay;

import java.util.HashMap;

public enum PlatformType {
    PLATFORM1(1),
    PLATFORM2(2),
    PLATFORM3(3),
    BROKEN_PLATFORM(4),
    OWL_AIR(5);

    private final int value;
    private static final HashMap<Integer, PlatformType> _map = new HashMap<Integer, PlatformType>();

    static {
        for (PlatformType v : PlatformType.values())
            _map.put(v.GetValue(), v);
    }

    private PlatformType(int value) {
        this.value = value;
    }

    public int GetValue() {
        return value;
    }

    /**
     * Returns null for a number with no constant, such as 0 or 6.
     */
    public static PlatformType From(int value) {
        return _map.get(value);
    }
}
