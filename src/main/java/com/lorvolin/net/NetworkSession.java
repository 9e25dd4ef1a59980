/*
 * Per-player session state: player and car state, readiness, start flag, player id and
 * getPosition, plus reset.
 */
package com.lorvolin.net;

import com.badlogic.gdx.math.ae;

public interface NetworkSession {

	public void setPlayerState(PlayerState state);

	public void setCarState(Role state);

	public void setReady(boolean ready);

	public boolean isReady();

	public boolean isStarted();

	public PlayerState getPlayerState();

	public ae getPosition();

	public int getPlayerId();

	public Role getCarState();

	public void reset();
}
