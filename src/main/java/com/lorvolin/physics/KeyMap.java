/*
 * Names libGDX key codes as boxed Integer constants; several pairs share a code, so a lookup by
 * code cannot tell them apart. Because the constants are Integer objects, compare them by value,
 * through equals or unboxing, rather than with == between two Integers.
 */
package com.lorvolin.physics;

import com.badlogic.gdx.Input.Keys;

public class KeyMap {
	
    public static final Integer KEY_TAB 		= Keys.TAB;
    public static final Integer KEY_ENTER 		= Keys.ENTER;
    public static final Integer KEY_C 			= Keys.C;
    /**
     * Same code as KEY_ENTER, so either name matches the same key press.
     */
    public static final Integer KEY_ENTER_ALT 	= Keys.ENTER;
    public static final Integer KEY_A 			= Keys.A;
    public static final Integer KEY_D 			= Keys.D;
    public static final Integer KEY_S 			= Keys.S;
    public static final Integer KEY_L 			= Keys.L;
    public static final Integer KEY_O 			= Keys.O;
    /**
     * Left and right Control are separate codes, so a check for either side needs both constants.
     */
    public static final Integer KEY_CTRL_LEFT 	= Keys.CONTROL_LEFT;
    public static final Integer KEY_ALT_LEFT 	= Keys.ALT_LEFT;
    public static final Integer KEY_SHIFT_LEFT 	= Keys.SHIFT_LEFT;
    public static final Integer KEY_CTRL_RIGHT 	= Keys.CONTROL_RIGHT;
    public static final Integer KEY_V 			= Keys.V;
    /**
     * Holds the same code as KEY_C; the two cannot be told apart.
     */
    public static final Integer KEY_C_ALT 		= Keys.C;
    public static final Integer KEY_P 			= Keys.P;
    public static final Integer KEY_R 			= Keys.R;
    public static final Integer KEY_Y 			= Keys.Y;
    public static final Integer KEY_H 			= Keys.H;
    public static final Integer KEY_G 			= Keys.G;
    public static final Integer KEY_J 			= Keys.J;
    public static final Integer KEY_F 			= Keys.F;
    public static final Integer KEY_M 			= Keys.M;
    public static final Integer KEY_B 			= Keys.B;
    public static final Integer KEY_T 			= Keys.T;
    /**
     * Holds the same code as KEY_T.
     */
    public static final Integer KEY_T_ALT 		= Keys.T;
    public static final Integer KEY_N 			= Keys.N;
    public static final Integer KEY_UP 			= Keys.UP;
    public static final Integer KEY_DOWN 		= Keys.DOWN;
    public static final Integer KEY_LEFT 		= Keys.LEFT;
    public static final Integer KEY_RIGHT 		= Keys.RIGHT;
    public static final Integer KEY_PERIOD 		= Keys.PERIOD;

}
