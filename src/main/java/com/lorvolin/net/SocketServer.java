package com.lorvolin.net;

import com.badlogic.gdx.utils.x;

import java.net.InetSocketAddress;
import java.net.ServerSocket;

/**
 * Listening half of SocketConnection. It binds NetConfig.HOST_ADDRESS on the given port, and every
 * accepted socket becomes a SocketConnection whose buffers hold maxPlayers player states.
 */
public class SocketServer {
	private ServerSocket server;
	private final int maxPlayers;

	public SocketServer(com.badlogic.gdx.p.e protocol, int port, com.badlogic.gdx.g.l hints, int maxPlayers) {
		this.maxPlayers = maxPlayers;
		try {
			server = new ServerSocket();
			if (hints != null) {
				server.setPerformancePreferences(hints.b, hints.c, hints.d);
				server.setReceiveBufferSize(hints.i);
			}
			server.bind(new InetSocketAddress(NetConfig.HOST_ADDRESS, port));
		} catch (Exception e) {
			if (server != null) {
				try {
					server.close();
				} catch (Exception ignored) {
				}
				server = null;
			}
			throw new x("Error making a server socket at " + NetConfig.HOST_ADDRESS + ":" + port, e);
		}
	}

	/**
	 * Blocks until a client connects.
	 */
	public com.badlogic.gdx.g.k accept(com.badlogic.gdx.g.l hints) {
		try {
			return new SocketConnection(server.accept(), hints, maxPlayers);
		} catch (Exception e) {
			throw new x("Error accepting a socket connection.", e);
		}
	}

	public void close() {
		if (server != null) {
			try {
				server.close();
				server = null;
			} catch (Exception e) {
				throw new x("Error closing server socket.", e);
			}
		}
	}
}
