// Stand-in for libGDX's net Socket (obfuscated name g.k and members), written from its callers.
package com.badlogic.gdx.g;

import java.io.InputStream;
import java.io.OutputStream;

public interface k {
	/** isConnected() */
	boolean a();

	/** getInputStream() */
	InputStream b();

	/** getOutputStream() */
	OutputStream c();

	/** getRemoteAddress() */
	String d();

	/** dispose() */
	void h();
}
