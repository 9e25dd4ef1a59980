// Stand-in for libGDX's Net.Protocol (obfuscated name p.e), written from its callers.
package com.badlogic.gdx.p;

public enum e {
	TCP
}
