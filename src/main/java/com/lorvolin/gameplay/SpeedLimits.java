/*
 * Static speed tiers for the player: six parallel thresholds and speeds, filled with defaults by
 * initialize and replaced per vehicle by setVehicleType. advanceSpeed promotes the tier while the
 * input beats the next threshold and returns the current cap. initialize must run before
 * setVehicleType or advanceSpeed, since it allocates the arrays. speedAtSlope and speedAtTilt
 * scale a speed by the square of an angle converted to meters.
 */
package com.lorvolin.gameplay;

import com.badlogic.gdx.Gdx;
import com.lorvolin.constants.CarSettings;
import com.lorvolin.core.GeometryUtil;
import com.lorvolin.objects.BoxObjectManager;
import com.lorvolin.objects.PhysicsConfig;

public class SpeedLimits
{
    final static float TOP_LIMIT = 48;
    final static float MIN_OFFSET = -8;
    final static float SCALE_FACTOR = 3.4787564f;

    final static int TIER_COUNT = 6;
    /**
     * thresholds[i] and speeds[i] describe the same tier.
     */
    static float[] thresholds;
    static float[] speeds;

    final static float THRESHOLD_0 = 3f;
    final static float THRESHOLD_1 = 5f;
    final static float THRESHOLD_2 = 7f;
    final static float THRESHOLD_3 = 10f;
    final static float THRESHOLD_4 = 13f;
    final static float THRESHOLD_5 = 17f;
    final static float SPEED_0 = PhysicsConfig.SEVEN_SCALE;
    final static float SPEED_1 = SPEED_0 + 0.2f;
    final static float SPEED_2 = SPEED_1 + 0.2f;
    final static float SPEED_3 = SPEED_2 + 0.2f;
    final static float SPEED_4 = SPEED_3 + 0.2f;
    final static float SPEED_5 = SPEED_4 + 0.2f;

    final static float ANGLE_SCALE = 0.5625f;
    final static float ANGLE_OFFSET = 0.75f;
    final static float BASE_FACTOR = 0.43475f;

    final static int SAMPLE_COUNT = 10;
    static float[] samples;

    static boolean debug;
    /**
     * Index of the next tier to test; it reaches TIER_COUNT once the last threshold is passed,
     * which the clamps below handle.
     */
    static int tierIndex;
    static boolean initialized;
    static float currentSpeed;
    static int tierCounter;
    static VehicleType vehicleType;

    public static float speedAtSlope(float speed, float slopeTilt)
    {
        float speedForce;

        float angle = BoxObjectManager.toMeters(ANGLE_OFFSET - slopeTilt);
        // factor = 0.43475 * (1 + angle squared / 0.5625): an angle of 0 (tilt 0.75 before
        // conversion) gives 0.43475, and an angle of 0.75 gives 0.8695.
        float factor = BASE_FACTOR + ((angle * angle / ANGLE_SCALE) * BASE_FACTOR);
        speedForce = (speed * factor);

        return BoxObjectManager.toPixels(speedForce);
    }

    public static int toSampleIndex(float forSpeed)
    {
        // samples end at 0.9 times SEVEN_SCALE, so a speed of 0.45 times SEVEN_SCALE maps to 5.
        // Any result of 10 or more becomes tierIndex + 10.
        int result = (int) ((((forSpeed * 10) / samples[samples.length - 1])));

        if (result >= SAMPLE_COUNT)
        {
            result = tierIndex + SAMPLE_COUNT;
        }

        return result;
    }

    public static void initialize()
    {
        // Guard for repeat calls; reset clears it so the next call rebuilds the tables and returns
        // to tier 0.
        if (!initialized)
        {
            initialized = true;

            thresholds = new float[TIER_COUNT];
            speeds = new float[TIER_COUNT];

            thresholds[0] = THRESHOLD_0;
            speeds[0] = SPEED_0;
            thresholds[1] = THRESHOLD_1;
            speeds[1] = SPEED_1;
            thresholds[2] = THRESHOLD_2;
            speeds[2] = SPEED_2;
            thresholds[3] = THRESHOLD_3;
            speeds[3] = SPEED_3;
            thresholds[4] = THRESHOLD_4;
            speeds[4] = SPEED_4;
            thresholds[5] = THRESHOLD_5;
            speeds[5] = SPEED_5;

            samples = new float[SAMPLE_COUNT];

            for (int i = 0; i < samples.length; i++)
            {
                // Gives 0, 0.1, ... 0.9 times SEVEN_SCALE.
                samples[i] = (PhysicsConfig.SEVEN_SCALE * i) / samples.length;
            }

            currentSpeed = speeds[0];

            tierIndex = 0;
            tierCounter = 0;
            debug = false;
        }
    }

    /**
     * Overwrites the arrays allocated by initialize and restarts at tier 0.
     */
    public static void setVehicleType(VehicleType forType)
    {
        vehicleType = forType;
        tierIndex = 0;

        loadThresholds();
        loadSpeeds();

        currentSpeed = speeds[tierIndex];
    }

    public static float advanceSpeed(float forSpeed)
    {
        // Past the last tier the cap stays at speeds[5].
        if (tierIndex >= TIER_COUNT)
        {
            currentSpeed = speeds[5];

            if (debug)
            {
                Gdx.app.log("PLAYER SPEED LIMITS", "=" + currentSpeed);
            }
        }
        else
        {
            // Tiers are tested from the current one on, and several may be crossed in one call;
            // the tier never goes back down. With the defaults at tier 0, an input of 8 passes 3,
            // 5 and 7 but not 10, so the cap becomes speeds[2] and tierIndex becomes 3.
            for (int i = tierIndex; i < TIER_COUNT; i++)
            {
                if (forSpeed > thresholds[i])
                {
                    currentSpeed = speeds[i];
                    tierIndex = i + 1;

                    if (debug)
                    {
                        Gdx.app.log("PLAYER SPEED LIMITS", "(" + tierIndex + ")=" + currentSpeed);
                    }
                }
                else break;
            }
        }

        return currentSpeed;
    }

    public static float speedAtTilt(float speed, float tilt)
    {
        float newSpeed;
        float angle = BoxObjectManager.toMeters(-tilt);
        // There is no base term here, so a tilt of 0 gives speed 0.
        float factor = angle * angle / ANGLE_SCALE;

        newSpeed = (float) (speed * factor);
        return BoxObjectManager.toPixels(newSpeed);
    }

    public static int tierCount()
    {
        return TIER_COUNT;
    }

    public static int speedLevel()
    {
        int level = (tierIndex >= TIER_COUNT) ? TIER_COUNT - 1 : tierIndex;

        // With default speeds, each 0.2 step above SEVEN_SCALE adds 1, so the level equals the
        // tier; speeds loaded from a vehicle config change this.
        return GeometryUtil.roundToInt((speeds[level] - PhysicsConfig.SEVEN_SCALE) * 5);
    }

    public static int clampTierIndex()
    {
        if (tierIndex >= TIER_COUNT)
        {
            tierIndex = TIER_COUNT - 1;
        }

        return tierIndex;
    }

    public static void loadThresholds()
    {
        // carSpeeds is the default; RACE takes carAccel and JEEP takes carMass. Only the first six
        // entries are copied, so each config needs at least six.
        float[] vehicleConfig = CarSettings.carSpeeds;

        if (vehicleType == VehicleType.RACE)
        {
            vehicleConfig = CarSettings.carAccel;
        }
        if (vehicleType == VehicleType.JEEP)
        {
            vehicleConfig = CarSettings.carMass;
        }
        for (int i = 0; i < thresholds.length; i++)
        {
            thresholds[i] = vehicleConfig[i];
        }
    }

    public static void loadSpeeds()
    {
        float[] vehicleConfig = CarSettings.carOffsetsA;

        if (vehicleType == VehicleType.RACE)
        {
            vehicleConfig = CarSettings.carOffsetsB;
        }
        if (vehicleType == VehicleType.JEEP)
        {
            vehicleConfig = CarSettings.carOffsetsC;
        }
        for (int i = 0; i < speeds.length; i++)
        {
            speeds[i] = vehicleConfig[i];
        }
    }

    public static void setTopTier()
    {
        // Setting tier 5 rather than TIER_COUNT means the next advanceSpeed still tests the last
        // threshold.
        tierIndex = TIER_COUNT - 1;
        currentSpeed = speeds[tierIndex];
    }

    public static void reset()
    {
        // Only clears the flag; the arrays keep their values until initialize runs again.
        initialized = false;
    }

    public static float minSpeed()
    {
        return speeds[0];
    }

    public static float maxSpeed()
    {
        return speeds[speeds.length - 1];
    }
}
