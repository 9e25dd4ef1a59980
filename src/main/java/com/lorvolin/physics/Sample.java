/*
 * Pairs a float value with an int count, both starting at zero.
 */
package com.lorvolin.physics;

public class Sample
{
    public float value;
    public int count;
}
