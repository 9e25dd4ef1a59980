/*
 * Sets up shared static state for the net tests and gives them ways to wait on results.
 * useLoopback points NetConfig at a stub UserServer and at two freshly picked ports, so tests call
 * it before building a NetworkManager. newTimeline makes every node a DefaultNode, whose values
 * the tests read by key through nodeValue, and await polls a condition every 20 ms for up to ten
 * seconds. Listener records the manager's callbacks, and Session stands in as a player.
 */
package com.lorvolin.net;

import static org.junit.Assert.fail;

import com.badlogic.gdx.a_2;
import com.badlogic.gdx.h_2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.ae;
import com.badlogic.gdx.q;
import com.lorvolin.stubs.UserServer;
import com.lorvolin.timeline.DefaultNode;
import com.lorvolin.timeline.Node;
import com.lorvolin.timeline.Timeline;
import com.lorvolin.timeline.TriggerType;

import java.net.ServerSocket;
import java.util.concurrent.Callable;

/** What the net tests share: loopback settings, a timeline of plain nodes, a session, a listener, a bounded wait. */
final class NetTestKit {
	static final String LOOPBACK = "127.0.0.1";

	/** Points every address and port setting at this machine's loopback; the user server answers at serverUrl. */
	static void useLoopback(UserServer users) throws Exception {
		// The logger is installed only while the field is null, so one set earlier is kept. This
		// one prints each tag and message to standard output, and its other methods do nothing or
		// return null.
		if (h_2.a == null) {
			h_2.a = new a_2() {
				public void a_(String tag, String message) { log(tag, message); }
				public void log(String tag, String message) { System.out.println(tag + ": " + message); }
				public void T_() { }
				public q a_(String name) { return null; }
			};
		}
		NetConfig.serverUrl = users.getUrl();
		NetConfig.CONFIG_PORT = freePort();
		NetConfig.DATA_PORT = freePort();
	}

	static int freePort() throws Exception {
		// Binding port 0 lets the system choose a free port, and the socket is closed on return so
		// the server can bind that port.
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	static Labeled loopback() {
		return () -> LOOPBACK;
	}

	static Timeline newTimeline() {
		return new Timeline() {
			@Override
			protected Node createNode(TriggerType type, int id) {
				return new DefaultNode(id, this);
			}
		};
	}

	static Object nodeValue(Timeline timeline, int key) {
		// Keys are node ids such as 26 or 17, which indexOf turns into the position nodeAt
		// expects.
		return timeline.nodeAt(timeline.indexOf(key)).getValue();
	}

	/** Polls until the condition holds; fails after ten seconds. */
	static void await(String what, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		// The condition is checked before any sleep, so one that already holds returns at once; an
		// exception it throws ends the wait and reaches the test.
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			Thread.sleep(20);
		}
	}

	static void awaitNode(Timeline timeline, int key, Object value) throws Exception {
		// equals is called on the expected value, so a node still holding null keeps the wait
		// going instead of throwing.
		await("node " + key + " = " + value, () -> value.equals(nodeValue(timeline, key)));
	}

	static class Listener implements GameListener {
		/**
		 * Volatile, so a test thread polling these fields sees writes made on the thread that
		 * calls back.
		 */
		volatile boolean started;
		volatile int updated = -1;

		public void onStart() { started = true; }
		public void onUpdate(int index) { updated = index; }
	}

	/** A player: its own state is sent once per move; the last state handed to it is kept in received. */
	static class Session implements NetworkSession {
		final int id;
		final ae position;
		final PlayerState own = new PlayerState();
		volatile PlayerState received;
		volatile Role role;
		volatile boolean ready;
		volatile boolean moved;

		Session(int id, float x) {
			this.id = id;
			this.position = new Vector3(x, 0, 0);
		}

		void move(float x) {
			own.setPosition(x, 0, 0);
			moved = true;
		}

		float receivedX() {
			// NaN before anything is received, so any comparison with an expected coordinate
			// fails.
			return received == null ? Float.NaN : received.getPosition().x;
		}

		public void setPlayerState(PlayerState state) {
			// Stores a copy, so later changes the caller makes to its state do not reach received;
			// the id is set after copyFrom, so received carries the sender's id.
			PlayerState copy = new PlayerState();
			copy.copyFrom(state);
			copy.setPlayerId(state.getPlayerId());
			received = copy;
		}
		public void setCarState(Role state) { role = state; }
		public void setReady(boolean ready) { this.ready = ready; }
		public boolean isReady() { return ready; }
		public boolean isStarted() { return moved; }
		public PlayerState getPlayerState() { return own; }
		public ae getPosition() { return position; }
		public int getPlayerId() { return id; }
		public Role getCarState() { return role; }
		public void reset() { moved = false; }
	}
}
