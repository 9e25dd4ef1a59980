/*
 * Payload kinds: game flow state or car data.
 */
package com.lorvolin.net;

public enum PayloadType{
	GAME_STATE,CAR_DATA
}
