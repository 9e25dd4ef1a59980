/*
 * Callback that receives the PlayerId credited with winning a point.
 */
package com.lorvolin.actor2;

import com.lorvolin.match.PlayerId;

public interface Attachable{
	public void onPointWon(PlayerId player);
}
