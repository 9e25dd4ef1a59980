/*
 * Names two kinds, MESH and MODEL, with no behaviour attached.
 */
package com.lorvolin.physics;

public enum MeshType {
    MESH, MODEL
}
