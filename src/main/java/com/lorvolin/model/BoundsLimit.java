/*
 * Picks either the minimum or the maximum side of a bounded range.
 */
package com.lorvolin.model;

public enum BoundsLimit {
   Min,
   Max
}
