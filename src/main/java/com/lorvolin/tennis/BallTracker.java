/*
 * Keeps a running tally of games in the current set. Each onGameWon adds the game to one
 * MatchEvent and then passes that same object to the receiver, so the receiver reads the live
 * score and any set result. gamesWon reads the tally back, and reset zeroes it while keeping the
 * set rules.
 */
package com.lorvolin.tennis;

import com.badlogic.gdx.Gdx;

public class BallTracker implements com.lorvolin.actor2.Loader
{
    MatchEvent currentSet;

    com.lorvolin.actor2.Receiver receiver;

    boolean logEnabled = true;

    public BallTracker()
    {
        this.currentSet = new MatchEvent();
    }

    public int gamesWon(final com.lorvolin.match.PlayerId player)
    {
        if(player ==  com.lorvolin.match.PlayerId.PLAYER1) {

            return this.currentSet.getPlayer1Games();

        } else if(player == com.lorvolin.match.PlayerId.PLAYER2) {

            return this.currentSet.getPlayer2Games();

        } else {

            // Any other value, null included, counts as no games.
            return 0;
        }
    }

    public void reset()
    {
        this.currentSet.reset();
    }

    public void setReceiver(final com.lorvolin.actor2.Receiver receiver)
    {
        this.receiver = receiver;
    }

    @Override
    public void onGameWon(com.lorvolin.match.PlayerId winner)
    {
        this.currentSet.addGame(winner);

        if(this.logEnabled) {

            Gdx.app.a_(
                "TennisSet GameWon",
                "P1=" + this.currentSet.getPlayer1Games() + ";" + "P2" + this.currentSet.getPlayer2Games());
        }

        // receiver starts null, so setReceiver must run before the first game is won.
        this.receiver.handleEvent(this.currentSet);
    }
}
