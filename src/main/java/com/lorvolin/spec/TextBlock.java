/*
 * Plain holder grouping Segment entries with a name, visibility, grid dimensions, scale and count.
 */
package com.lorvolin.spec;

public class TextBlock {
   public Segment[] segments;
   public String name;
   public boolean visible;
   public int columns;
   public int rows;
   public float scale;
   public int count;
}
