/*
 * Game flow messages, including acknowledgements for start and resume.
 */
package com.lorvolin.net;

public enum GameMessageType {
	GAME_START, WAIT, GAME_PAUSE, GAME_RESUME, GAME_START_ACK, GAME_RESUME_ACK
}
