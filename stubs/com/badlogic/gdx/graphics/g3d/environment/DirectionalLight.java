// Stand-in for libGDX's g3d DirectionalLight, written from its callers. It extends graphics.a.c.c (the obfuscated
// name of the same class), which holds the data; set is a(r, g, b, dirX, dirY, dirZ).
package com.badlogic.gdx.graphics.g3d.environment;

import com.badlogic.gdx.graphics.a.c.c;

public class DirectionalLight extends c {
}
