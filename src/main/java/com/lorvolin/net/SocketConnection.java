/*
 * Carries game messages over a TCP socket as serialized objects, each preceded by its length. Each
 * instance keeps one outgoing WorldState and one outgoing GameInfo. Callers change them with
 * updateState, mergeState or updateGameInfo and then call sendState or sendGameInfo, which write a
 * 4-byte length followed by the Serializer bytes. receiveState and receiveGameInfo read one such
 * frame into a fixed buffer and deserialize it. An IOException or ClassNotFoundException is passed
 * to com.google.a.a.a.a.a.a.b instead of being thrown, and the receive methods then return null.
 */
package com.lorvolin.net;

import com.badlogic.gdx.utils.x;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

public class SocketConnection implements com.badlogic.gdx.g.k {
	/**
	 * This is the largest frame a receive can hold: a length above 4096 makes readFully throw
	 * IndexOutOfBoundsException, which the receive methods do not catch.
	 */
	static final int BUFFER_SIZE = 4096;
	private Socket socket;
	private WorldState stateMessage;
	private GameInfo gameMessage;

	byte[] gameBuffer;
	byte[] stateBuffer;

	/**
	 * Hints are applied before connecting, and hints.a is the connect timeout when hints are
	 * given. Any failure closes the socket and is thrown again as x, naming the address and port.
	 */
	public SocketConnection(com.badlogic.gdx.p.e protocol, String address, int port, com.badlogic.gdx.g.l hints, int maxPlayers) {
		try {
			socket = new Socket();
			applyHints(hints);
			initBuffers(maxPlayers);
			InetAddress inetAddress = InetAddress.getByName(address);
			InetSocketAddress socketAddress = new InetSocketAddress(inetAddress, port);
			if (hints != null)
				socket.connect(socketAddress, hints.a);
			else
				socket.connect(socketAddress);
		} catch (Exception e) {
			try { if (socket != null) socket.close(); } catch (IOException ignored) { }
			throw new x("Error making a socket connection to " + address + ":" + port, e);
		}
	}

	/**
	 * Adopts a socket that is already open; here the hints are applied after it connected.
	 */
	public SocketConnection(Socket sock, com.badlogic.gdx.g.l hints, int maxPlayers) {
		socket = sock;
		applyHints(hints);
		initBuffers(maxPlayers);
	}

	private void applyHints(com.badlogic.gdx.g.l hints) {
		if (hints != null) {
			try {
				// setSoLinger takes hints.j as the on/off flag and hints.k as the linger time in
				// seconds.
				socket.setPerformancePreferences(hints.b, hints.c, hints.d);
				socket.setTrafficClass(hints.e);
				socket.setTcpNoDelay(hints.g);
				socket.setKeepAlive(hints.f);
				socket.setSendBufferSize(hints.h);
				socket.setReceiveBufferSize(hints.i);
				socket.setSoLinger(hints.j, hints.k);
			} catch (Exception ex) {
				throw new x("Error setting socket hints.", ex);
			}
		}
	}

	/**
	 * Both outgoing messages are sized for maxPlayer players, so a state given to updateState or
	 * mergeState must not have a count above it.
	 */
	public void initBuffers(int maxPlayer) {
		this.stateMessage = new WorldState(maxPlayer);
		this.gameMessage = new GameInfo();
		gameBuffer = new byte[BUFFER_SIZE];
		stateBuffer = new byte[BUFFER_SIZE];
	}

	public void updateGameInfo(GameInfo gameInfo) {
		gameMessage.copyStateFrom(gameInfo);
	}

	public void updateState(WorldState state) {
		stateMessage.applyState(state);
	}

	/**
	 * Socket.isConnected stays true after a close once a connection was made; this returns false
	 * only once h() has set socket to null.
	 */
	@Override
	public boolean a() {
		if (socket != null) {
			return socket.isConnected();
		}
		return false;
	}

	public boolean isConnected() {
		return a();
	}

	@Override
	public InputStream b() {
		try {
			return socket.getInputStream();
		} catch (Exception e) {
			throw new x("Error getting input stream from socket.", e);
		}
	}

	/**
	 * Only player ids are copied into the outgoing state; positions, velocities and count stay as
	 * updateState left them.
	 */
	public void mergeState(WorldState state) {
		stateMessage.copyPlayerIds(state);
	}

	@Override
	public OutputStream c() {
		try {
			return socket.getOutputStream();
		} catch (Exception e) {
			throw new x("Error getting output stream from socket.", e);
		}
	}

	@Override
	public String d() {

		return null;
	}

	public void sendState() {
		OutputStream out = c();

		if (null != out) {
			try {
				byte[] data = Serializer.serialize(stateMessage);
				// DataOutputStream does not buffer, so the 4 big-endian length bytes reach out
				// before the payload and are flushed with it.
				new DataOutputStream(out).writeInt(data.length);
				out.write(data);
				out.flush();
			} catch (IOException ex) {
				com.google.a.a.a.a.a.a.b(ex);
			}
		}
	}

	public void sendGameInfo() {
		OutputStream out = c();

		if (null != out) {
			try {
				byte[] data = Serializer.serialize(gameMessage);
				new DataOutputStream(out).writeInt(data.length);
				out.write(data);
				out.flush();
			} catch (IOException ex) {
				com.google.a.a.a.a.a.a.b(ex);
			}
		}
	}

	public GameInfo receiveGameInfo() {

		InputStream in = b();
		if (null != in) {
			try {
				Serializer.fill(gameBuffer, (byte) 0);
				// Each message is sent after its length, so exactly one whole message is read here.
				DataInputStream data = new DataInputStream(in);
				// A length of 0 or less reads nothing more and returns null; otherwise readFully
				// blocks until exactly that many bytes arrive, or throws EOFException if the peer
				// closes first.
				int read = data.readInt();
				if (read > 0) {
					data.readFully(gameBuffer, 0, read);
					// If the frame holds another type, such as a WorldState from sendState, the
					// cast throws an uncaught ClassCastException, so both sides must agree on
					// which message comes next.
					return (GameInfo) Serializer.deserialize(gameBuffer);
				}
			} catch (IOException | ClassNotFoundException e) {
				com.google.a.a.a.a.a.a.b(e);

			}
		}
		return null;
	}

	@Override
	public void h() {
		if (socket != null) {
			try {
				socket.close();
				// socket becomes null only after a successful close, so later calls do nothing,
				// and b() and c() then throw x.
				socket = null;
			} catch (Exception ex) {
				throw new x("Error closing socket.", ex);
			}
		}
	}

	public void close() {
		h();
	}

	public WorldState receiveState() {

		InputStream in = b();
		if (null != in) {
			try {
				Serializer.fill(stateBuffer, (byte) 0);
				// Each message is sent after its length, so exactly one whole message is read here.
				DataInputStream data = new DataInputStream(in);
				int read = data.readInt();
				if (read > 0) {
					data.readFully(stateBuffer, 0, read);
					// Uses the same framing as receiveGameInfo but its own stateBuffer.
					return (WorldState) Serializer.deserialize(stateBuffer);
				}
			} catch (IOException | ClassNotFoundException e) {
				com.google.a.a.a.a.a.a.b(e);

			}
		}
		return null;
	}

}
