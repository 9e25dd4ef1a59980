/*
 * Who controls a player slot; the host assigns PLAYER, OPPONENT or AI by list position.
 */
package com.lorvolin.net;

public enum PlayerType{
	PLAYER,
	OPPONENT,
	AI;
}
