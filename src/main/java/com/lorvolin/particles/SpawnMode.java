package com.lorvolin.particles;

/**
 * ParticleSpawner only checks for Opposite, which reverses the direction.
 */
public enum SpawnMode {
	Directional,//Relative to direction vector, with some sort of jitter
	Opposite,//Extreme diretional, particle shoots in entirely opposite direction
	OmniDirectional//Any Diretions
}
