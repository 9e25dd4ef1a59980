package com.lorvolin.net;

import java.io.Serializable;

/**
 * This class holds the position and velocity of each player and is sent over
 * the network
 * 
 */
public class WorldState implements Serializable {
	private static final long serialVersionUID = -198615839460146843L;
	public PlayerState[] players;
	public int count;

	public WorldState(int maxPlayers) {
		players = new PlayerState[maxPlayers];
		for (int i = 0; i < players.length; i++) {
			players[i] = new PlayerState();
		}
	}

	public void applyState(WorldState state) {
		for (int i = 0; i < state.count; i++) {
			players[i].copyFrom(state.players[i]);
		}
		this.count = state.count;
	}

	public void copyPlayerIds(WorldState state) {
		for (int i = 0; i < state.count; i++) {
			players[i].setPlayerId(state.players[i].getPlayerId());
		}
		
	}

}
