// Stand-in for libGDX's MathUtils (real name with obfuscated members; s, its obfuscated name, extends it),
// written from its callers.
package com.badlogic.gdx.math;

import java.util.Random;

public class MathUtils {
	public static final float degreesToRadians = (float) Math.PI / 180f;
	public static final float radiansToDegrees = 180f / (float) Math.PI;
	private static final Random random = new Random();

	protected MathUtils() {
	}

	/** sin(radians) */
	public static float a(float radians) {
		return (float) Math.sin(radians);
	}

	/** cos(radians) */
	public static float b(float radians) {
		return (float) Math.cos(radians);
	}

	/** atan2(y, x) */
	public static float a(float y, float x) {
		return (float) Math.atan2(y, x);
	}

	/** random(start, end), both inclusive */
	public static int a(int start, int end) {
		return start + random.nextInt(end - start + 1);
	}

	/** random(range): 0 to range, both inclusive */
	public static int a(int range) {
		return random.nextInt(range + 1);
	}

	/** randomBoolean() */
	public static boolean a() {
		return random.nextBoolean();
	}

	/** random(): 0 (inclusive) to 1 (exclusive) */
	public static float b() {
		return random.nextFloat();
	}

	/** random(start, end): start (inclusive) to end (exclusive) */
	public static float b(float start, float end) {
		return start + random.nextFloat() * (end - start);
	}

	/** clamp(value, min, max) */
	public static float b(float value, float min, float max) {
		if (value < min)
			return min;
		if (value > max)
			return max;
		return value;
	}

	/** random(range): 0 (inclusive) to range (exclusive) */
	public static float h(float range) {
		return random.nextFloat() * range;
	}

	/** round(value) to the nearest int */
	public static int n(float value) {
		return (int) Math.floor(value + 0.5f);
	}

	/** floor(value) as an int */
	public static int o(float value) {
		return (int) Math.floor(value);
	}

	public static float sin(float radians) {
		return a(radians);
	}

	public static float cos(float radians) {
		return b(radians);
	}

	public static float atan2(float y, float x) {
		return a(y, x);
	}

	public static float clamp(float value, float min, float max) {
		return b(value, min, max);
	}

	public static float random() {
		return b();
	}

	public static float random(float start, float end) {
		return b(start, end);
	}

	public static int random(int start, int end) {
		return a(start, end);
	}

	public static boolean randomBoolean() {
		return a();
	}
}
