// Stand-in for libGDX's Net.HttpResponseListener (obfuscated name p.d and members), written from its callers.
package com.badlogic.gdx.p;

public interface d {
	/** handleHttpResponse(response) */
	void a(c response);

	/** failed(t) */
	void a(Throwable t);

	/** cancelled() */
	void a();
}
