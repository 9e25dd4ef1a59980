// Stand-in for libGDX's Net.HttpResponse (obfuscated name p.c and members), written from its callers.
package com.badlogic.gdx.p;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public interface c {
	/** getHeader(name) */
	String a(String name);

	/** getResult() */
	byte[] a();

	/** getResultAsString() */
	String b();

	/** getResultAsStream() */
	InputStream c();

	/** getStatus() */
	com.badlogic.gdx.g.e d();

	/** getHeaders() */
	Map<String, List<String>> e();
}
