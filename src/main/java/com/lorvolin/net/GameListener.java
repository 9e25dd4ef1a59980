/*
 * Callbacks for game start and for updates tagged with an integer message type.
 */
package com.lorvolin.net;

public interface GameListener {

	public void onStart();

	public void onUpdate(int messageType);
}
