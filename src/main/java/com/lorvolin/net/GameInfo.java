package com.lorvolin.net;

import java.io.Serializable;

/**
 * Holds the game flow state that is sent over the network
 * 
 */
public class GameInfo implements Serializable{

	private static final long serialVersionUID = 4493380302459226587L;
	public GameMessageType state;
	public void copyStateFrom(GameInfo other)
	{
		state=other.state;

	}
}
