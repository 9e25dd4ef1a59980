// Stand-in for libGDX's Net.HttpRequest (obfuscated name p.b and members), written from its callers.
package com.badlogic.gdx.p;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class b {
	private final String method;
	private final Map<String, String> headers = new HashMap<String, String>();
	private String url;
	private String content;
	private InputStream contentStream;
	private int timeOut;

	public b(String method) {
		this.method = method;
	}

	/** setUrl */
	public void a(String url) {
		this.url = url;
	}

	/** setContent */
	public void b(String content) {
		this.content = content;
	}

	/** getTimeOut */
	public int a() {
		return timeOut;
	}

	/** getMethod */
	public String b() {
		return method;
	}

	/** getUrl */
	public String c() {
		return url;
	}

	/** getContent */
	public String d() {
		return content;
	}

	/** getContentStream */
	public InputStream e() {
		return contentStream;
	}

	/** getHeaders */
	public Map<String, String> g() {
		return headers;
	}
}
