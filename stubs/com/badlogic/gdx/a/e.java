// Stand-in for libGDX's AssetManager under its obfuscated name a.e, written from its callers: the same manager as
// assets.AssetManager, which holds every member.
package com.badlogic.gdx.a;

import com.badlogic.gdx.assets.AssetManager;

public class e extends AssetManager {
}
