// Stand-in for libGDX's g3d Environment under its obfuscated name c_2, written from its callers.
// It extends the real name g3d.Environment (c_2 values are passed where an Environment is declared, never back).
package com.badlogic.gdx.graphics.a;

import com.badlogic.gdx.graphics.g3d.Environment;

public class c_2 extends Environment {
}
