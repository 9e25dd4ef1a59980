// Stand-in for libGDX's g3d ModelBatch, written from its callers. It extends graphics.a.f_2 (the obfuscated name of
// the same class), which holds the members.
package com.badlogic.gdx.graphics.g3d;

import com.badlogic.gdx.graphics.a.f_2;

public class ModelBatch extends f_2 {
}
