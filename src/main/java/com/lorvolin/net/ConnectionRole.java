/*
 * Names the two ends of a network link, client or server.
 */
package com.lorvolin.net;

public enum ConnectionRole{
	Client,
	Server;
}
