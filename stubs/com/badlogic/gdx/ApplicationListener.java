// Stand-in for libGDX's ApplicationListener (obfuscated members), written from its callers.
package com.badlogic.gdx;

public interface ApplicationListener {
	/** create() */
	void a();

	/** resize(width, height) */
	void a_(int width, int height);

	/** render() */
	void b();

	/** pause() */
	void c();

	/** resume() */
	void d();

	/** dispose() */
	void e();
}
