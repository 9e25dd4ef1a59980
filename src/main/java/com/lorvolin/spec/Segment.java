/*
 * Plain holder for one indexed, weighted piece of text.
 */
package com.lorvolin.spec;

public class Segment {
   public int index;
   public float weight;
   public String text;
}
