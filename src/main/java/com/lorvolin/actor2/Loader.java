/*
 * Callback receiving the PlayerId passed in when a game is won.
 */
package com.lorvolin.actor2;

import com.lorvolin.match.PlayerId;

public interface Loader{
	public void onGameWon(PlayerId mainPlayer);
}
