/*
 * Groups one model's render settings: model, mesh kind, material data, texture, visibility,
 * transparency, flip and billboard mode.
 */
package com.lorvolin.physics;

import com.badlogic.gdx.graphics.a.e_2;
import com.badlogic.gdx.graphics.p;
import com.lorvolin.api.Attributes;

public class ModelSpec {
    public e_2 model;

    public MeshType kind;
    Attributes materialData;
    p texture;
    public boolean visible;
    boolean transparent;
    boolean flipped;
    public BillboardMode billboard;

}
