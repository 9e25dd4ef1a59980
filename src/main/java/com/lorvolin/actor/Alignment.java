/*
 * Names the nine cells of a three by three grid, numbered 0 to 8 row by row from top left; a table
 * filled at class load maps each number back, and From gives null for others.
 */
package com.lorvolin.actor;

import java.util.HashMap;
import java.util.Map;

public enum Alignment {
    TOPLEFT(0),
    TOPCENTER(1),
    TOPRIGHT(2),
    CENTERLEFT(3),
    CENTERCENTER(4),
    CENTERRIGHT(5),
    BOTTOMLEFT(6),
    BOTTOMCENTER(7),
    BOTTOMRIGHT(8);

    private final int value;
    private static Map<Integer, Alignment> _map = new HashMap<Integer, Alignment>();
    private final static int size;
    static {
        for (Alignment type : values()) {
            _map.put(type.GetValue(), type);
        }
        size = _map.size();
    }
    Alignment(int value) {this.value = value;}

    public final static Alignment From(int value) {return _map.get(value);}
    public final static int GetSize() {return size;}
    public final int GetValue() { return value; }
}
