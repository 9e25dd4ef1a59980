/*
 * Holds the shared tuning values for the tennis simulation: court and shot bounds, speed, spin and
 * bounce figures, a gravity vector, and per-surface friction and restitution lookups. Everything
 * is read statically, and BallPhysics takes GRAVITY, DRAG_FACTOR and the serve and volley bounds
 * from here. The static block fills the one-element SURFACES array when the class loads.
 */
package com.lorvolin.tennis;

import com.badlogic.gdx.math.Vector3;
import com.lorvolin.physics.EmptyRenderable;

public class BallConstants {
	public static final float BALL_SPEED_MULT=1.5f;
	public static final float SPIN_FACTOR=0.2f;
	public static final float MIN_SHOT_X=-12.09f;
	public static final float MAX_SHOT_X=12.09f;
	public static final float SHOT_RANGE=7.2299995f;
	/**
	 * The shot window is symmetric about zero, so changing SHOT_RANGE moves MIN_SHOT_Y and
	 * MAX_SHOT_Y together, about -7.23 to 7.23 at the current value.
	 */
	public static final float MIN_SHOT_Y=-SHOT_RANGE;
	public static final float MAX_SHOT_Y=SHOT_RANGE;
	public static final float UNIT_SCALE=1.0f;
	public static final float MIN_COURT_X=-12.89f;
	public static final float MAX_COURT_X=12.89f;
	public static final float COURT_LENGTH=41.940002f;
	public static final float COURT_LENGTH_MAX=43.78f;
	public static final float EPSILON_A=0.01f;
	public static final float EPSILON_B=0.01f;
	public static final float EPSILON_C=0.01f;
	public static final int MAX_SPIN_LEVEL=7;
	public static final int MIN_SPIN_LEVEL=6;
	/**
	 * Written as products, so SPEED_BASE is 400 and SPIN_MAX is 4000.
	 */
	public static final float SPEED_BASE=100.0f*4.0f;
	public static final float SPIN_MAX=1000.0f*4.0f;
	public static final float SERVE_MIN_SPEED=30.0f;
	public static final float SERVE_MAX_SPEED=60.0f;
	/**
	 * BallPhysics.applyShot multiplies spin by a position component and this factor, then divides
	 * by 100; spin 20 and position 100 give 20 × 100 × 1.6625 / 100 = 33.25.
	 */
	public static final float DRAG_FACTOR=1.6625f;
	public static final float LOB_MIN_HEIGHT=20.0f;
	public static final float LOB_MAX_HEIGHT=30.0f;
	public static final float VOLLEY_MIN_HEIGHT=15.0f;
	public static final float VOLLEY_MAX_HEIGHT=25.0f;
    public static final float RESTITUTION_BASE=2.0f;
	public static final float HALF_SPEED=0.5f;
	public static final float UNIT_SPEED=1.0f;
    public static final float MIN_SPIN_VELOCITY=-4.115f;
    public static final float ZERO_SPEED=0.0f;
    public static final float MAX_SPIN_VELOCITY=4.115f;
    public static final float ZERO_OFFSET=0.0f;
    public static final float HEIGHT_LIMIT=20;
    public static final float LOW_BOUNCE=0.3f;
    public static final float MID_BOUNCE=0.5f;
    public static final float HIGH_BOUNCE=4.5f;
    public static final float ANGLE_MIN=40.0f;
    public static final float ANGLE_MAX=45.0f;
    public static final float DOUBLE_SCALE=2.0f;
    public static final float SPEED_HIGH=22.0f;
    public static final float SPEED_LOW=5.0f;
    public static final float TIMING_WINDOW=12.0f;
    public static final float TIMING_MAX=20.0f;
    public static final float RPM_LOW=3800.0f;
    public static final float RPM_MID=4600.0f;
	public static final float SPIN_STEP=5.0f;
	public static final float SPIN_LIMIT=35.0f;
    public static final float RPM_HIGH=4000.0f;
    public static final float RPM_TOP=5200.0f;
	public static final float NO_SPIN = 0.0f;
	public static final float RPM_A = 3600.0f;
	public static final float RPM_B = 4000.0f;
	public static final float RPM_C = 4400.0f;
	public static final float RPM_D = 4800.0f;
	public static final float RPM_E = 5200.0f;
	public static final float BALL_MASS_A = 21.94f;
	public static final float BALL_MASS_B = 16.46f;
	public static final float BALL_RADIUS = 1.37f;
	public static final float COURT_WIDTH = 23.78f;
	public static final float NET_Y=6.4f;
	public static final float BOUNCE_A = 5.4900002f;
	public static final float BOUNCE_B = 6.8599997f;
	public static final float BOUNCE_C = 5.4900002f;
	public static final float DRAG_COEF = 2.14f;
	public static final float COURT_DEPTH = 23.768f;
	public static final float MIN_SCALE = 1.0f;
	public static final float HALF = 0.5f;
	public static final float SLOW_FACTOR = 0.6f;
	public static final float TINY_STEP = 0.05f;
	public static final float THREE_QUARTER = 0.75f;
	public static final float RATIO_A = 1.4f;
	public static final float UNIT_B = 1.0f;
	public static final float RATIO_B = 3.4f;
	public static final float RATIO_C = 3.8f;
	public static final float RATIO_D = 1.6f;
	public static final float NEG_SMALL = -0.2f;
	public static final float SCALE_X = 4.0f;
	public static final float SCALE_Y = 1.5f;
	public static final float NEG_SCALE = -1.5f;
	/**
	 * The constructor sets only its middle argument, -50 × √2 × 0.8 ≈ -56.57. BallPhysics divides
	 * by GRAVITY.b and takes square roots of terms scaled by it, so it must stay negative and
	 * non-zero for those flight times to be real.
	 */
	public static final Vector3 GRAVITY = new Vector3(0.0f,(float)(-50.0*java.lang.Math.sqrt(2.0))*0.8f,0.0f);
	// tangent of about 2 degrees
	public static final float SERVE_ANGLE_TAN=(float)java.lang.Math.tan(0.03490658476948738);
	// tangent of 45 degrees
	public static final float DIAGONAL_TAN=(float)java.lang.Math.tan(0.7853981852531433);
	/**
	 * Returns half the per-surface value: clay 0.25 gives 0.125, and grass and fast hard 0.1 give
	 * 0.05. A surface not listed keeps the default 1.0 and returns 0.5, and a null surface makes
	 * the switch throw NullPointerException.
	 */
	public static float getFriction(Surface surface){
		float f=1.0f;
		switch(surface){
		case GRASS: f=0.1f; break;
		case CLAY: f=0.25f; break;
		case SLOW_HARD: f=0.2f; break;
		case FAST_HARD: f=0.1f; break;
		}
		return f/2.0f;
	}
	/**
	 * Returns 80% of the per-surface value, so grass 0.75 gives 0.6 and clay 0.85 gives 0.68; an
	 * unlisted surface returns 0.8, and null throws NullPointerException in the switch.
	 */
	public static float getRestitution(Surface surface){
		float f=1.0f;
		switch(surface){
		case GRASS: f=0.75f; break;
		case CLAY: f=0.85f; break;
		case SLOW_HARD: f=0.8f; break;
		case FAST_HARD: f=0.8f; break;
		}
		return f*0.8f;
	}
	/**
	 * Public and not final, so other code can replace the array or its element. The static block
	 * below fills the single slot after this initializer has created the array.
	 */
	public static EmptyRenderable[] SURFACES=new EmptyRenderable[1];
	static{
		SURFACES[0]=new EmptyRenderable();
		SURFACES[0].setLeft(0).setTop(0.125f).setRight(0).setBottom(0.125f).setSize(32,32);
	}
}
