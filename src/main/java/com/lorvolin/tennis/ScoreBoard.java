/*
 * Scores the points of one game, or of a tiebreak once enterTiebreak is called, and reports each
 * finished game to gameListener through onGameWon. A BallTracker, for example, can be that
 * listener. Outside a tiebreak each score is a GamePoint stepped up or down by one through
 * GamePoint.From; inside, two int counters are used. Each finished game clears the points and
 * passes the serve, which nextHitter reports and sideFor pairs with a side by point parity. The
 * point fields start null, so resetPoints, setPoints or restart must run before the first point.
 */
package com.lorvolin.tennis;

import com.badlogic.gdx.Gdx;
import com.lorvolin.actor2.Attachable;

public class ScoreBoard implements Attachable {

    com.lorvolin.actor2.Loader gameListener;
    MatchState matchState;
    com.lorvolin.match.GamePoint pointsPlayer1;
    com.lorvolin.match.GamePoint pointsPlayer2;
    boolean inTiebreak;
    int tiebreakPlayer1Points;
    int tiebreakPlayer2Points;
    com.lorvolin.match.Side side;
    boolean debugLog = false;
    // The player serving the game in play.
    com.lorvolin.match.PlayerId server;

    static final int TIEBREAK_POINTS = 7;

    /**
     * The player argument is not used; the side depends only on the total of points played. In a
     * tiebreak at 3-2 the total is 5, odd, so LEFT; at 0-0 it is RIGHT.
     */
    public com.lorvolin.match.Side sideFor(final com.lorvolin.match.PlayerId player)
    {
        final int score = this.inTiebreak
            ? this.tiebreakPlayer1Points + this.tiebreakPlayer2Points
            : this.pointsPlayer1.GetValue() + this.pointsPlayer2.GetValue();

        if(score % 2 == 0) {
            return com.lorvolin.match.Side.RIGHT;
        } else {
            return com.lorvolin.match.Side.LEFT;
        }
    }

    /**
     * The player who serves the next point: the game's server keeps the serve through faults and
     * points, and a won game hands it to the other player (clearPoints). Before the first game
     * the serve goes to the opponent of the given player, the one who played last.
     */
    public com.lorvolin.match.PlayerId nextHitter(final com.lorvolin.match.PlayerId player)
    {
        // On a fresh board, nextHitter(PLAYER1) stores and returns PLAYER2. From then on the
        // argument is ignored until clearPoints swaps the server.
        if(this.server == null) {
            this.server = player == com.lorvolin.match.PlayerId.PLAYER1
                ? com.lorvolin.match.PlayerId.PLAYER2 : com.lorvolin.match.PlayerId.PLAYER1;
        }
        return this.server;
    }

    /**
     * Relies on consecutive GamePoints having consecutive values; previousPoint below steps the
     * other way.
     */
    com.lorvolin.match.GamePoint nextPoint(final com.lorvolin.match.GamePoint currentPoint)
    {
        return com.lorvolin.match.GamePoint.From(currentPoint.GetValue() + 1);
    }

    public void enterTiebreak() {

        this.inTiebreak = true;
    }

    public void setPoints(com.lorvolin.match.GamePoint player1Point, com.lorvolin.match.GamePoint player2Point) {

        this.pointsPlayer1 = player1Point;
        this.pointsPlayer2 = player2Point;
    }

    public void setListener(final com.lorvolin.actor2.Loader listener) {

        this.gameListener = listener;
    }

    public void setMatchState(final MatchState matchState)
    {
        this.matchState = matchState;
    }

    /**
     * Returns null for any other player value.
     */
    public com.lorvolin.match.GamePoint getPoints(final com.lorvolin.match.PlayerId player) {

        if(player == com.lorvolin.match.PlayerId.PLAYER1) {

            return this.pointsPlayer1;

        } else if(player == com.lorvolin.match.PlayerId.PLAYER2) {

            return this.pointsPlayer2;
        }

        return null;
    }

    com.lorvolin.match.GamePoint previousPoint(final com.lorvolin.match.GamePoint point)
    {
        return com.lorvolin.match.GamePoint.From(point.GetValue() - 1);
    }

    /**
     * Leaves the game scores and the server untouched.
     */
    public void resetTiebreak()
    {
        this.inTiebreak = false;
        this.tiebreakPlayer1Points = 0;
        this.tiebreakPlayer2Points = 0;
    }

    /**
     * Unlike clearPoints, leaves the server as it is.
     */
    public void resetPoints()
    {
        this.pointsPlayer1 = com.lorvolin.match.GamePoint.T_0;
        this.pointsPlayer2 = com.lorvolin.match.GamePoint.T_0;
    }

    /**
     * At T_40 against T_40, the winner steps up one value. Against T_ADV, the opponent steps back
     * instead. Against anything lower, the game is won, as it is from T_ADV. For example, at
     * 40-ADV a PLAYER1 point gives 40-40, a second moves PLAYER1 up, and if that step reached
     * T_ADV a third ends the game.
     */
    @Override
    public void onPointWon(final com.lorvolin.match.PlayerId player) {

        if(!this.inTiebreak) {

            if(player == com.lorvolin.match.PlayerId.PLAYER1) {

                if(this.pointsPlayer1.GetValue() >= com.lorvolin.match.GamePoint.T_40.GetValue()) {

                    if(this.pointsPlayer1 == com.lorvolin.match.GamePoint.T_40) {

                        if(this.pointsPlayer2 == com.lorvolin.match.GamePoint.T_40) {

                            this.pointsPlayer1 = this.nextPoint(this.pointsPlayer1);

                        } else if(this.pointsPlayer2 == com.lorvolin.match.GamePoint.T_ADV) {

                            this.pointsPlayer2 = this.previousPoint(this.pointsPlayer2);

                        } else {

                            // The listener is called before the scores are cleared, so a listener
                            // reading getPoints during the call still sees the final points.
                            this.gameListener.onGameWon(com.lorvolin.match.PlayerId.PLAYER1);

                            this.clearPoints();
                        }

                    } else if(this.pointsPlayer1 == com.lorvolin.match.GamePoint.T_ADV) {

                        this.gameListener.onGameWon(com.lorvolin.match.PlayerId.PLAYER1);

                        this.clearPoints();
                    }

                } else {

                    this.pointsPlayer1 = this.nextPoint(this.pointsPlayer1);
                }

            } else {

                if(this.pointsPlayer2.GetValue() >= com.lorvolin.match.GamePoint.T_40.GetValue()) {

                    if(this.pointsPlayer2 == com.lorvolin.match.GamePoint.T_40) {

                        if(this.pointsPlayer1 == com.lorvolin.match.GamePoint.T_40) {

                            this.pointsPlayer2 = this.nextPoint(this.pointsPlayer2);

                        } else if(this.pointsPlayer1 == com.lorvolin.match.GamePoint.T_ADV) {

                            this.pointsPlayer1 = this.previousPoint(this.pointsPlayer1);

                        } else {

                            this.gameListener.onGameWon(com.lorvolin.match.PlayerId.PLAYER2);

                            this.clearPoints();
                        }

                    } else if(this.pointsPlayer2 == com.lorvolin.match.GamePoint.T_ADV) {

                        this.gameListener.onGameWon(com.lorvolin.match.PlayerId.PLAYER2);

                        this.clearPoints();
                    }

                } else {

                    this.pointsPlayer2 = this.nextPoint(this.pointsPlayer2);
                }
            }

        } else {

            if(player == com.lorvolin.match.PlayerId.PLAYER1) {

                ++this.tiebreakPlayer1Points;

            } else {

                ++this.tiebreakPlayer2Points;
            }

            //  A tiebreak is won with at least 7 points and a lead of 2
            //
            if(this.tiebreakPlayer1Points >= TIEBREAK_POINTS
                && this.tiebreakPlayer1Points - this.tiebreakPlayer2Points >= 2) {

                // Winning a tiebreak clears the game points and passes the serve, but it leaves
                // inTiebreak and both counters as they are; resetTiebreak or restart clears them.
                // At 7-6 play goes on, and 8-6 ends it.
                this.gameListener.onGameWon(com.lorvolin.match.PlayerId.PLAYER1);

                this.clearPoints();

            } else if(this.tiebreakPlayer2Points >= TIEBREAK_POINTS
                && this.tiebreakPlayer2Points - this.tiebreakPlayer1Points >= 2) {

                this.gameListener.onGameWon(com.lorvolin.match.PlayerId.PLAYER2);

                this.clearPoints();
            }
        }

        if(this.debugLog) {

            Gdx.app.a_(
                "TennisScore PointWon ",
                "p1=" + this.pointsPlayer1 + ";p2=" + this.pointsPlayer2);
        }
    }

    /**
     * Clears both the tiebreak state and the game scores; as at a game's end, the serve passes.
     */
    public void restart()
    {
        this.resetTiebreak();

        this.clearPoints();
    }

    /**
     * Ends a game: the scores go back as resetPoints does, and the serve passes to the other
     * player.
     */
    void clearPoints() {

        this.pointsPlayer1 = com.lorvolin.match.GamePoint.T_0;
        this.pointsPlayer2 = com.lorvolin.match.GamePoint.T_0;
        // While server is still null the test fails and PLAYER1 is chosen, so a restart before any
        // nextHitter makes PLAYER1 serve first.
        this.server = this.server == com.lorvolin.match.PlayerId.PLAYER1
            ? com.lorvolin.match.PlayerId.PLAYER2 : com.lorvolin.match.PlayerId.PLAYER1;
    }
}
