/*
 * Plain holder for x, y and z offsets, a size and a centre vector, with no behaviour.
 */
package com.lorvolin.particles;

import com.badlogic.gdx.math.Vector3;

public class ParticleState {
	float offsetX,offsetY,offsetZ,size;
	Vector3 center;
}
