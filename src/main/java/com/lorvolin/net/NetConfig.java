/*
 * Process-wide network settings: socket ports, host address, polling interval, the HTTP endpoint,
 * and the reply codes that NetworkManager.onSuccess switches on. HOST_ADDRESS is writable, and the
 * NetworkManager constructor overwrites it.
 */
package com.lorvolin.net;

import com.lorvolin.constants.GameConfig;

public class NetConfig {
	
	public static int DATA_PORT = 4456;
	public static int CONFIG_PORT = 4455;
	public static String HOST_ADDRESS = "0.0.0.0";
	/**
	 * Sleep between passes of every socket polling loop in NetworkManager.
	 */
	public static long POLL_INTERVAL_MS = 60L;

	public static float DEFAULT_SCALE=0.5f;
	
	
	public static final String LOCAL_URL="http://localhost/test/server.php";
	public static final String LOCAL_ALT_URL="http://localhost:9000/test/server.php";
	public static final String REMOTE_URL="http://studio.example/data/serverfiles/server.php";

	public static String serverUrl=LOCAL_URL;

	public static final int MSG_TYPE_1 = 1;
	public static final int MSG_TYPE_2 = 2;
	public static final int MSG_TYPE_3 = 3;
	public static final int MSG_TYPE_4 = 4;
	public static final int MSG_TYPE_6 = 6;
	
	static{
			// Picks the local endpoint only when the configured working directory matches this one
			// fixed path exactly; any other directory uses the remote endpoint.
			serverUrl=("E:\\DCopy\\Projects\\CrosswordWorkspace2\\Crossword\\".equals(GameConfig.workingDirPath))?LOCAL_URL:REMOTE_URL;
		
	}
}
