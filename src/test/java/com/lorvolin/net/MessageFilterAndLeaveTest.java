/*
 * Runs a NetworkManager server on free loopback ports beside a stub UserServer and plays its peer
 * with a raw socket that exchanges length-prefixed serialized messages. The peer reads the host's
 * GAME_START, then sends a Date, which must leave host.configMessage as it was, then a
 * GAME_START_ACK, which must replace it. After user requests fill nodes 26 and 17, shutdown must
 * end the peer's stream, and a later action request must leave node 17 false.
 */
package com.lorvolin.net;

import static com.lorvolin.net.NetTestKit.LOOPBACK;
import static com.lorvolin.net.NetTestKit.await;
import static com.lorvolin.net.NetTestKit.awaitNode;
import static com.lorvolin.net.NetTestKit.nodeValue;
import static org.junit.Assert.assertEquals;

import com.lorvolin.stubs.UserServer;
import com.lorvolin.timeline.Timeline;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;
import java.util.Date;

import org.junit.Test;

/** Job 2: a class off the allow-list is refused; a host that leaves closes its channels and is removed. */
public class MessageFilterAndLeaveTest {

	@Test(timeout = 30000)
	public void refusesUnlistedClassesAndHandlesALeavingHost() throws Exception {
		UserServer users = new UserServer();
		NetTestKit.useLoopback(users);
		Timeline timeline = NetTestKit.newTimeline();
		NetworkManager host = new NetworkManager(new NetTestKit.Listener(), 2, timeline, NetTestKit.loopback());
		host.startServer();
		byte[] buffer = new byte[SocketConnection.BUFFER_SIZE];
		try (Socket peer = new Socket(LOOPBACK, NetConfig.CONFIG_PORT)) {
			// each message goes after its length
			DataInputStream in = new DataInputStream(peer.getInputStream());
			DataOutputStream out = new DataOutputStream(peer.getOutputStream());
			// readFully blocks until exactly the announced length is read into buffer; a length
			// above BUFFER_SIZE would make it throw.
			in.readFully(buffer, 0, in.readInt());
			assertEquals(GameMessageType.GAME_START, ((GameInfo) Serializer.deserialize(buffer)).state);

			byte[] date = Serializer.serialize(new Date());
			out.writeInt(date.length);
			out.write(date);
			// A fixed pause is used rather than await, because the expected outcome is that
			// nothing changes.
			Thread.sleep(500);
			assertEquals(GameMessageType.GAME_START, host.configMessage.state);

			GameInfo ack = new GameInfo();
			ack.state = GameMessageType.GAME_START_ACK;
			byte[] reply = Serializer.serialize(ack);
			out.writeInt(reply.length);
			out.write(reply);
			await("the allowed reply", () -> host.configMessage.state == GameMessageType.GAME_START_ACK);

			host.sendToTarget("ann", "secret");
			awaitNode(timeline, 26, Boolean.TRUE);
			host.sendAction("ann");
			awaitNode(timeline, 17, Boolean.TRUE);

			host.shutdown();
			// read returns -1 only at end of stream, so the host must have closed this channel.
			assertEquals(-1, in.read(buffer));
			await("the host's entry removed", () -> {
				// A fresh request goes out on each poll, and the 100 ms wait gives its answer time
				// to land before node 17 is read.
				host.sendAction("ann");
				Thread.sleep(100);
				return Boolean.FALSE.equals(nodeValue(timeline, 17));
			});
		} finally {
			host.shutdown();
			users.stop();
		}
	}
}
