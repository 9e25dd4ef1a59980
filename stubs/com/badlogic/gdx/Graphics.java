// Stand-in for libGDX's Graphics (obfuscated members), written from its callers.
package com.badlogic.gdx;

public interface Graphics {
	/** getWidth() */
	int d();

	/** getHeight() */
	int e();

	/** getDeltaTime() */
	float m();

	/** getFramesPerSecond() */
	int o();

	/** getPpiY() */
	float s();

	int getWidth();

	int getHeight();
}
