/*
 * Names the three billboard settings a ModelSpec can carry.
 */
package com.lorvolin.physics;

public enum BillboardMode {
    NONE,
    BILLBOARD,
    NON_BILLBOARD
}
