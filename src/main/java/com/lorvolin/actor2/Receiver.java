/*
 * Single callback through which an implementer receives each MatchEvent passed to it.
 */
package com.lorvolin.actor2;

import com.lorvolin.tennis.MatchEvent;

public interface Receiver{
	public void handleEvent(MatchEvent message);
}
