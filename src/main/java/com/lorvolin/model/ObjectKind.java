/*
 * Four object kinds: three body kinds plus TEXTURE, with no numeric codes.
 */
package com.lorvolin.model;

public enum ObjectKind {
    DYNAMIC,
    STATIC,
    KINEMATIC,
    TEXTURE
}
