package com.lorvolin.constants;

import com.lorvolin.objects.PhysicsConfig;

/**
 * Per-vehicle speed tiers, six entries each. carSpeeds, carAccel and carMass are the speeds at
 * which a NORMAL, RACE and JEEP vehicle reach the next tier; carOffsetsA, B and C are the speed
 * caps of those tiers, in the same order of vehicles.
 */
public class CarSettings
{
	public static final float[] carSpeeds = { 3f, 5f, 7f, 10f, 13f, 17f };
	public static final float[] carAccel = { 4f, 6f, 9f, 12f, 16f, 20f };
	public static final float[] carMass = { 2f, 4f, 6f, 8f, 11f, 14f };

	public static final float[] carOffsetsA = tiers(PhysicsConfig.SEVEN_SCALE, 0.2f);
	public static final float[] carOffsetsB = tiers(PhysicsConfig.SEVEN_SCALE + 0.2f, 0.25f);
	public static final float[] carOffsetsC = tiers(PhysicsConfig.SEVEN_SCALE - 0.2f, 0.15f);

	static float[] tiers(float first, float step)
	{
		float[] values = new float[6];
		for (int i = 0; i < values.length; i++)
		{
			values[i] = first + step * i;
		}
		return values;
	}
}
