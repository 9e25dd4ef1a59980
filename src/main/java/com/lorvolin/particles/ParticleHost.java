/*
 * Holds a single package-visible ParticleGroup reference and defines no behaviour.
 */
package com.lorvolin.particles;

public class ParticleHost {
	ParticleGroup group;
}
