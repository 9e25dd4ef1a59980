/*
 * Holds layout numbers shared by the backdrop classes, plus the per-stage table of strip
 * capacities that load reads by StageType code.
 */
package com.lorvolin.backdrop;

/** Collection of globals for adjusting paralax backgrounds.
 */

public class StageConstants
{
    public final static int CENTER_X = 500;
    public final static float ORIGIN_X = 0;
    public final static int DOUBLE_CENTER = 1000;
    public final static float FULL_WIDTH = 1000.0f;
    public final static float ORIGIN_Y = 0;
    public final static float HALF_WIDTH = StageConstants.FULL_WIDTH * 0.5f;
    public final static int MAX_SLOTS = 4;
    public final static float SMALL_OFFSET = 200.0f;
    public final static float MEDIUM_OFFSET = 300.0f;
    public final static float LARGE_OFFSET = 400.0f;
    public final static float ZERO_Y = 0.0f;
    public final static float ZERO_Z = 0.0f;


    /**
     * Sized GetSize()+1, so with four stage types it has five slots and codes 1 to 4 index it
     * directly; slot 0 is unused.
     */
    public final static LayerCounts[] LEVEL_TABLE =
            new LayerCounts[StageType.GetSize() + 1];


    static
    {

        // COLD gets one back strip of capacity 4, two mid strips of 4, one front strip of 30 and
        // one foreground strip of 10.
        LEVEL_TABLE[StageType.COLD.GetValue()] = new LayerCounts(1,2,1,1);
        LEVEL_TABLE[StageType.COLD.GetValue()].setPrimary(0, 4);
        LEVEL_TABLE[StageType.COLD.GetValue()].setSecondary(0, 4);
        LEVEL_TABLE[StageType.COLD.GetValue()].setSecondary(1, 4);
        LEVEL_TABLE[StageType.COLD.GetValue()].setTertiary(0, 30);
        LEVEL_TABLE[StageType.COLD.GetValue()].setQuaternary(0, 10);



    }


}
