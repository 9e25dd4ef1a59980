/*
 * Marks whether a player's state goes into the outgoing snapshot or is filled from the peer's
 * data.
 */
package com.lorvolin.net;

public enum Role {
	Sender,
	Receiver;
}
