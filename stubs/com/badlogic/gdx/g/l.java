// Stand-in for libGDX's SocketHints (obfuscated name g.l and fields), written from its callers.
package com.badlogic.gdx.g;

public class l {
	/** connectTimeout */
	public int a = 5000;
	/** performancePrefConnectionTime */
	public int b = 0;
	/** performancePrefLatency */
	public int c = 1;
	/** performancePrefBandwidth */
	public int d = 0;
	/** trafficClass */
	public int e = 0x14;
	/** keepAlive */
	public boolean f = true;
	/** tcpNoDelay */
	public boolean g = true;
	/** sendBufferSize */
	public int h = 4096;
	/** receiveBufferSize */
	public int i = 4096;
	/** linger */
	public boolean j = false;
	/** lingerDuration */
	public int k = 0;
}
