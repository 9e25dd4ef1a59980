/*
 * Mutable pair of public float fields, x and y, with no behaviour.
 */
package com.lorvolin.tennis;

public class Position2D
{
    public float x;
    public float y;
}
