/*
 * Maps each stage to a fixed int code from 1 to 4 and back. The lookup map and the size are filled
 * once, when the enum is first initialized.
 */
package com.lorvolin.backdrop;

import java.util.HashMap;
import java.util.Map;

public enum StageType
{

    NIGHT_CITY(1), YELLOW_MOUNT(2), COLD(3), GREEN_CAVE(4);


    private final int value;

    static Map<Integer, StageType> _map = new HashMap<Integer, StageType>();

    static
    {
        for (StageType val : StageType.values())
        {
            _map.put(val.GetValue(), val);
        }

        size = _map.size();

    }

    private static final int size;

    StageType(int value) { this.value = value; }

    /**
     * Returns null for any key that is not one of the four codes.
     */
    public static final StageType From(int key)
    {
        return _map.get(key);

    }

    public final static int GetSize()
    {
        return size;
    }

    public final int GetValue()
    {
        return value;
    }

}
