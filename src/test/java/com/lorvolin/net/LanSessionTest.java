/*
 * Runs two NetworkManagers on loopback against the stub UserServer. The host starts a server and
 * the joiner connects; both hold the same three session ids. Once every joiner session is ready
 * from the start snapshot, the test checks the roles and controls, resumes the game, and checks
 * that moves cross in both directions. The second test sends two states back to back over a raw
 * socket pair and checks that they arrive separately and in order.
 */
package com.lorvolin.net;

import static com.lorvolin.net.NetTestKit.LOOPBACK;
import static com.lorvolin.net.NetTestKit.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;

import com.lorvolin.net.NetTestKit.Listener;
import com.lorvolin.net.NetTestKit.Session;
import com.lorvolin.stubs.UserServer;

import org.junit.Test;

/** Job 1: one manager hosts, another joins; slots, the start snapshot, then world state both ways. */
public class LanSessionTest {

	@Test(timeout = 30000)
	public void hostAndJoinShareTheWorld() throws Exception {
		UserServer users = new UserServer();
		NetTestKit.useLoopback(users);
		Listener hostEvents = new Listener();
		Listener joinEvents = new Listener();
		NetworkManager host = new NetworkManager(hostEvents, 3, NetTestKit.newTimeline(), NetTestKit.loopback());
		NetworkManager join = new NetworkManager(joinEvents, 1, NetTestKit.newTimeline(), NetTestKit.loopback());
		// Host sessions start with values 1, 2 and 3, the joiner's with 0; the start snapshot must
		// carry the host's 3 to j[2].
		Session[] h = { new Session(10, 1), new Session(11, 2), new Session(12, 3) };
		Session[] j = { new Session(10, 0), new Session(11, 0), new Session(12, 0) };
		for (int i = 0; i < 3; i++) {
			host.addPlayer(h[i]);
			join.addPlayer(j[i]);
		}
		try {
			host.startServer();
			join.connectToHost(LOOPBACK);
			await("start snapshot", () -> j[0].ready && j[1].ready && j[2].ready);

			assertTrue(hostEvents.started && joinEvents.started && host.isClientConnected());
			// Each id has one Sender and one Receiver across the two sides: the host sends for ids
			// 10 and 12, the joiner for id 11.
			assertEquals(Role.Sender, h[0].role);
			assertEquals(Role.Receiver, h[1].role);
			assertEquals(Role.Sender, h[2].role);
			assertEquals(Role.Receiver, j[0].role);
			assertEquals(Role.Sender, j[1].role);
			assertEquals(Role.Receiver, j[2].role);
			assertEquals(1, joinEvents.updated);
			assertEquals(PlayerType.PLAYER, j[0].received.getControls());
			assertEquals(PlayerType.OPPONENT, j[1].received.getControls());
			assertEquals(PlayerType.AI, j[2].received.getControls());
			assertEquals(3f, j[2].receivedX(), 0f);

			// The game is resumed before any move, and the moves are then awaited at the far side.
			host.setGameState(GameMessageType.GAME_RESUME);
			h[0].move(5);
			h[2].move(7);
			j[1].move(9);
			await("host's player and AI at the joiner", () -> j[0].receivedX() == 5 && j[2].receivedX() == 7);
			await("joiner's player at the host", () -> h[1].receivedX() == 9);
		} finally {
			// The joiner shuts down before the host it is connected to.
			join.shutdown();
			host.shutdown();
			users.stop();
		}
	}

	@Test(timeout = 10000)
	public void statesSentBackToBackArriveOneByOne() throws Exception {
		// Port 0 lets the system choose a free port; a backlog of 1 is enough for the one sender.
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName(LOOPBACK))) {
			SocketConnection sender = new SocketConnection(com.badlogic.gdx.p.e.TCP, LOOPBACK, server.getLocalPort(), null, 1);
			SocketConnection receiver = new SocketConnection(server.accept(), null, 1);
			WorldState state = new WorldState(1);
			// The state object is reused, so each send must carry the count it had at that moment;
			// two reads must give 0 then 1, not the two states merged or one of them lost.
			for (state.count = 0; state.count < 2; state.count++) {
				sender.updateState(state);
				sender.sendState();
			}
			assertEquals(0, receiver.receiveState().count);
			assertEquals(1, receiver.receiveState().count);
			sender.close();
			receiver.close();
		}
	}
}
