// Stand-in for libGDX's ParticleEmitter, written from its callers: an emitter of a particle effect, by name.
package com.badlogic.gdx.graphics.g2d;

public class ParticleEmitter {
	private final String name;

	ParticleEmitter(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
