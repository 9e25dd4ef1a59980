package com.lorvolin.spec;

/**
 * One frame of an ItemSpec: the atlas region and its drawn size (columns by rows), the flag handed
 * to the sprite, a preset width and height applied when both are set, the tint and the width.
 */
public class Frame {
   public int columns;
   public int rows;
   public String regionName;
   public boolean flipped;
   public float presetValue;
   public float minimum;
   public float red;
   public float green;
   public float blue;
   public float alpha;
   public float value;
}
