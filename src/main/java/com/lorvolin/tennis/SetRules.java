/*
 * Holds a set's target game count and its tiebreak switch, read by MatchEvent.
 */
package com.lorvolin.tennis;

public class SetRules
{
    public int gamesToWin;

    public boolean tiebreak;
}
