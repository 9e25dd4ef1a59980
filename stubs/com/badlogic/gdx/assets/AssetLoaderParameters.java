// Stand-in for libGDX's AssetLoaderParameters, written from its callers (the base of the loaders' parameter classes).
package com.badlogic.gdx.assets;

public class AssetLoaderParameters<T> {
}
