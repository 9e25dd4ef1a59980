/*
 * Public, mutable pairing of a Model with an int index, both given to the constructor.
 */
package com.lorvolin.physics;

import com.badlogic.gdx.graphics.g3d.Model;

public class TextureSlot {
    public Model texture;
    public int index;

    public TextureSlot(Model texture, int index) {
        this.texture = texture;
        this.index = index;
    }
}
