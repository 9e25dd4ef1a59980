/*
 * Builds a NetworkManager without starting its server, then checks each user request by waiting on
 * the timeline node that the stub UserServer's answer sets.
 */
package com.lorvolin.net;

import static com.lorvolin.net.NetTestKit.LOOPBACK;
import static com.lorvolin.net.NetTestKit.awaitNode;

import com.lorvolin.stubs.UserServer;
import com.lorvolin.timeline.Timeline;

import org.junit.Test;

/** Job 3: the HTTP user calls reach the user server and their answers land in timeline nodes 26, 17, 20 and 27. */
public class UserRequestsTest {

	@Test(timeout = 30000)
	public void answersLandInTheirNodes() throws Exception {
		UserServer users = new UserServer();
		NetTestKit.useLoopback(users);
		Timeline timeline = NetTestKit.newTimeline();
		NetworkManager manager = new NetworkManager(new NetTestKit.Listener(), 1, timeline, NetTestKit.loopback());
		try {
			manager.sendToTarget("ann", "secret");
			awaitNode(timeline, 26, Boolean.TRUE);
			manager.sendAction("ann");
			awaitNode(timeline, 17, Boolean.TRUE);
			manager.sendNotice("ann");
			awaitNode(timeline, 20, Boolean.TRUE);
			// With the matching password node 27 gets the loopback address; with a wrong one it
			// gets the string "0".
			manager.sendAddressed("ann", "secret");
			awaitNode(timeline, 27, LOOPBACK);
			manager.sendAddressed("ann", "wrong");
			awaitNode(timeline, 27, "0");
		} finally {
			// These run even after a failed wait, so the ports and the stub server are released.
			manager.shutdown();
			users.stop();
		}
	}
}
