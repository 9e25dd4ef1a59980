/*
 * Three body kinds with no numeric codes; use the name or ordinal only.
 */
package com.lorvolin.model;

public enum BodyType {
    STATIC,
    DYNAMIC,
    KINEMATIC
}
