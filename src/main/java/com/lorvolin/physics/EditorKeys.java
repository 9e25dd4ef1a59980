/*
 * Gives the editor short names for key codes by reading each one from the matching KeyMap field
 * when the class is initialized, so each name always holds the same code as its KeyMap source and
 * a code is changed only in KeyMap.
 */
package com.lorvolin.physics;

/**
 * The track editor's key names for the KeyMap codes (same boxed Integer objects).
 */
public class EditorKeys {
    /**
     * These are Integer fields set from another class, not compile-time constants, so they cannot
     * serve as switch case labels. Compare them with equals or unbox them first, because ==
     * between two Integer objects tests identity rather than the key code.
     */
    public static final Integer ALT_LEFT     = KeyMap.KEY_ALT_LEFT;
    public static final Integer CONTROL_LEFT = KeyMap.KEY_CTRL_LEFT;
    public static final Integer SHIFT_LEFT   = KeyMap.KEY_SHIFT_LEFT;
    public static final Integer T            = KeyMap.KEY_T;
    public static final Integer T_ALT        = KeyMap.KEY_T_ALT;
    public static final Integer TAB          = KeyMap.KEY_TAB;
    public static final Integer ENTER        = KeyMap.KEY_ENTER;
    public static final Integer A            = KeyMap.KEY_A;
    public static final Integer D            = KeyMap.KEY_D;
    public static final Integer C            = KeyMap.KEY_C;
    public static final Integer C_ALT        = KeyMap.KEY_C_ALT;
    public static final Integer L            = KeyMap.KEY_L;
    public static final Integer S            = KeyMap.KEY_S;
    public static final Integer F            = KeyMap.KEY_F;
    public static final Integer M            = KeyMap.KEY_M;
    public static final Integer Y            = KeyMap.KEY_Y;
    public static final Integer H            = KeyMap.KEY_H;
    public static final Integer G            = KeyMap.KEY_G;
    public static final Integer J            = KeyMap.KEY_J;
    public static final Integer P            = KeyMap.KEY_P;
    public static final Integer R            = KeyMap.KEY_R;
    public static final Integer O            = KeyMap.KEY_O;
    public static final Integer N            = KeyMap.KEY_N;
    public static final Integer UP           = KeyMap.KEY_UP;
    public static final Integer DOWN         = KeyMap.KEY_DOWN;
    public static final Integer LEFT         = KeyMap.KEY_LEFT;
    public static final Integer RIGHT        = KeyMap.KEY_RIGHT;
    public static final Integer PERIOD       = KeyMap.KEY_PERIOD;
}
