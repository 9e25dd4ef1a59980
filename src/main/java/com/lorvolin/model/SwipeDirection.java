/*
 * Direction of a swipe gesture along either screen axis.
 */
package com.lorvolin.model;

public enum SwipeDirection {
 LEFT,
 RIGHT,
 UP,
 DOWN
}
