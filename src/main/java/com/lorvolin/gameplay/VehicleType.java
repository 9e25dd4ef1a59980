/*
 * Vehicle kinds numbered 0 to 2, with lookup by number and a count of distinct numbers.
 */
package com.lorvolin.gameplay;

import java.util.HashMap;
import java.util.Map;

public enum VehicleType {
    NORMAL(0),
    RACE(1),
    JEEP(2);
    private final int value;
    private static Map<Integer, VehicleType> _map = new HashMap<Integer, VehicleType>();
    private static int _size;

    static {
        for (VehicleType v : VehicleType.values()) {
            _map.put(v.GetValue(), v);
        }
        // The numbers are distinct, so _size equals the constant count, 3.
        _size = _map.size();
    }

    private VehicleType(int value) {
        this.value = value;
    }

    public int GetValue() {
        return value;
    }

    /**
     * Returns null for an unmapped number such as 3.
     */
    public static VehicleType From(int value) {
        return _map.get(value);
    }

    public static int GetSize() {
        return _size;
    }
}
