package com.lorvolin.behavior;

/**
 * The mode a layer (api.Layer.getMode) runs in. Nothing in the tree names a mode yet.
 */
public enum Mode {
}
