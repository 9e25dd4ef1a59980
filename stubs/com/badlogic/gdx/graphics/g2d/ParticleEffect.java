// Stand-in for libGDX's ParticleEffect, written from its callers. Loading reads the effect file's emitters (one per
// block whose "- Delay -" section follows the emitter's name); position is kept; drawing draws nothing.
package com.badlogic.gdx.graphics.g2d;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.x;

public class ParticleEffect {
	private final com.badlogic.gdx.utils.b_2<ParticleEmitter> emitters = new com.badlogic.gdx.utils.b_2<ParticleEmitter>();
	private float positionX, positionY;

	public ParticleEffect() {
	}

	/** load(effectFile, imagesDir) */
	public void a(FileHandle effectFile, FileHandle imagesDir) {
		emitters.f();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(effectFile.read(), StandardCharsets.UTF_8))) {
			String name = null;
			for (String line; (line = reader.readLine()) != null;) {
				line = line.trim();
				if (line.equals("- Delay -")) {
					emitters.a(new ParticleEmitter(name == null ? "" : name));
				} else if (!line.isEmpty()) {
					name = line;
				}
			}
		} catch (IOException e) {
			throw new x("Error loading effect: " + effectFile.path(), e);
		}
	}

	/** setPosition(x, y) */
	public void a(float x, float y) {
		positionX = x;
		positionY = y;
	}

	/** draw(batch, delta) */
	public void a(u batch, float delta) {
	}

	/** dispose(); the stand-in loads no images, so it has nothing to free. */
	public void h() {
	}

	/** getEmitters() */
	public com.badlogic.gdx.utils.b_2<ParticleEmitter> f() {
		return emitters;
	}
}
