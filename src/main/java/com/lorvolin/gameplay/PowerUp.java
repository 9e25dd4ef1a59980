/*
 * Power-up kinds with explicit int codes. A map built once in the static block looks codes up:
 * From returns null for an unknown code, and GetSize counts distinct codes.
 */
package com.lorvolin.gameplay;

import java.util.HashMap;

public enum PowerUp
{
    ROCKET(0),
    SHIELD(1),
    DOUBLE_JUMP(2),
    MAGNET(3);

    private static final HashMap<Integer, PowerUp> _map = new HashMap<Integer, PowerUp>();
    private static final int _size;

    /**
     * Runs after all constants are built, so values() is complete; two constants sharing a code
     * would leave one map entry and lower the size.
     */
    static
    {
        PowerUp[] values = PowerUp.values();

        for (PowerUp powerUp : values)
        {
            _map.put(powerUp.GetValue(), powerUp);
        }

        _size = _map.size();
    }

    private final int value;

    PowerUp(int value)
    {
        this.value = value;
    }

    public static PowerUp From(int value)
    {
        return _map.get(value);
    }

    public static int GetSize()
    {
        return _size;
    }

    public int GetValue()
    {
        return this.value;
    }
}
