/*
 * Holds the state of the point being played: who serves, hits and receives, the court side, the
 * point state, both players' shot managers and a direction derived from the current player.
 * Setting the side, hitter or server also pushes the value into the CourtDimensions, and choosing
 * a player recomputes the direction, so setCourt must come before them. isBallInPlay combines the
 * point state with the timeline position to pick which court check applies. Vector getters hand
 * out the internal objects, so callers that change them change this state.
 */
package com.lorvolin.tennis;

import com.badlogic.gdx.Gdx;

public class MatchState
{
    com.lorvolin.match.GamePoint player1Point;
    com.lorvolin.match.GamePoint player2Point;

    com.lorvolin.match.PointState pointState;
    com.lorvolin.match.PlayerId currentPlayer;

    com.lorvolin.match.Side side;

    com.lorvolin.match.PlayerId winner;

    com.lorvolin.ai.ShotManager player1Shots;
    com.lorvolin.ai.ShotManager player2Shots;

    com.lorvolin.timeline.Timeline timeline;

    ShotType shotType;
    GameMode gameMode;
    CourtDimensions court;

    com.badlogic.gdx.math.aa scratchVector;

    com.lorvolin.match.MatchType matchType;

    com.badlogic.gdx.math.Vector3 positionVector;

    //  Reused for the positions returned by getStartPosition
    //  and getNetPosition
    //
    com.badlogic.gdx.math.Vector3 tempVector;

    com.badlogic.gdx.math.Vector3 aimVector;
    com.badlogic.gdx.math.Vector3 targetVector;
    com.badlogic.gdx.math.Vector3 directionVector;

    /**
     * Holds -1 or 1 once a player is chosen outside the doubles mode, and 0 before that, the Java
     * default for a float field.
     */
    float sideSign;

    com.lorvolin.match.PlayerId server;
    com.lorvolin.match.PlayerId hitter;
    com.lorvolin.match.PlayerId receiver;

    boolean active;
    boolean pending;

    public MatchState()
    {
        this.scratchVector = new com.badlogic.gdx.math.aa();

        this.tempVector = new com.badlogic.gdx.math.Vector3();

        this.pending = false;

        this.directionVector = new com.badlogic.gdx.math.Vector3();

        this.positionVector = new com.badlogic.gdx.math.Vector3();
        this.aimVector = new com.badlogic.gdx.math.Vector3();
        this.targetVector = new com.badlogic.gdx.math.Vector3();

        this.active = false;
    }

    public com.badlogic.gdx.math.Vector3 getPositionVector()
    {
        return this.positionVector;
    }

    public MatchState setPosition(final float x, final float y, final float z)
    {
        this.positionVector.a(x, y, z);

        return this;
    }

    public MatchState setPosition(final com.badlogic.gdx.math.Vector3 position)
    {
        return this.setPosition(position.a, position.b, position.c);
    }

    public MatchState setPlayer1Shots(final com.lorvolin.ai.ShotManager shots)
    {
        this.player1Shots = shots;

        return this;
    }

    public MatchState setTimeline(final com.lorvolin.timeline.Timeline timeline)
    {
        this.timeline = timeline;

        return this;
    }

    public MatchState setCourt(final CourtDimensions court)
    {
        this.court = court;

        return this;
    }

    public MatchState setShotType(final ShotType shotType)
    {
        this.shotType = shotType;

        return this;
    }

    public MatchState setGameMode(final GameMode type)
    {
        this.gameMode = type;

        return this;
    }

    public void setMatchType(final com.lorvolin.match.MatchType type)
    {
        this.matchType = type;
    }

    public void setCurrentPlayer(final com.lorvolin.match.PlayerId currentPlayer)
    {
        this.currentPlayer = currentPlayer;

        this.updateDirection();
    }

    /**
     * court must be set first, as the side is forwarded to it; the direction is then recomputed.
     */
    public void setSide(final com.lorvolin.match.Side side)
    {
        this.side = side;

        this.court.setSide(this.side);

        this.updateDirection();
    }

    public void setPointState(final com.lorvolin.match.PointState pointState)
    {
        this.pointState = pointState;
    }

    public com.badlogic.gdx.math.Vector3 getAimVector()
    {
        return this.aimVector;
    }

    public MatchState setAim(final float x, final float y, final float z)
    {
        this.aimVector.a(x, y, z);

        return this;
    }

    public MatchState setAim(final com.badlogic.gdx.math.Vector3 aim)
    {
        return this.setAim(aim.a, aim.b, aim.c);
    }

    public MatchState setPlayer2Shots(final com.lorvolin.ai.ShotManager shots)
    {
        this.player2Shots = shots;

        return this;
    }

    public void setHitter(final com.lorvolin.match.PlayerId hitter)
    {
        this.hitter = hitter;
        // Setting the hitter also makes it the current player, which recomputes the direction
        // before the court learns the hitter.
        this.setCurrentPlayer(hitter);

        this.court.setHitter(this.hitter);
    }

    public com.badlogic.gdx.math.Vector3 getTargetVector()
    {
        return this.targetVector;
    }

    public MatchState setTarget(final float x, final float y, final float z)
    {
        this.targetVector.a(x, y, z);

        return this;
    }

    public MatchState setTarget(final com.badlogic.gdx.math.Vector3 target)
    {
        return this.setTarget(target.a, target.b, target.c);
    }

    public void setServer(final com.lorvolin.match.PlayerId server)
    {
        this.server = server;

        this.court.setServer(this.server);
    }

    public ShotType getShotType()
    {
        return this.shotType;
    }

    /**
     * winner must not be null, because toString is called on it before it is stored.
     */
    public void setWinner(final com.lorvolin.match.PlayerId winner)
    {
        Gdx.app.a_(
            "BallCollisionPositionCheck UpdatePerceivedWinner",
            "Winner=" + winner.toString());

        this.winner = winner;
    }

    /**
     * Returns true only through the two court checks. During a first or second serve with the
     * timeline at 57 or 58, the position must be in the serve box. In play with the timeline at 61
     * or 62, it must be in the play area. Every other combination returns false, for example
     * INPLAY at 57, or a serve at 61.
     */
    public boolean isBallInPlay(final com.badlogic.gdx.math.ae position)
    {
        Gdx.app.a_(
            "BallCollisionPositionCheck IsBallInPlay",
            "pointState=" + this.pointState + "\n" + " activatedTrigger=" + this.timeline.getPosition());

        if(this.pointState == com.lorvolin.match.PointState.FIRST_SERVE
            || this.pointState == com.lorvolin.match.PointState.SECOND_SERVE) {

            if(this.isServeActive()) {

                return this.court.isInServeBox(position);
            }

        } else if(this.pointState == com.lorvolin.match.PointState.INPLAY) {

            if(this.timeline.getPosition() == 62 || this.timeline.getPosition() == 61) {

                return this.court.isInPlayArea(position);

            } else if(this.isServeActive()) {

                return false;
            }
        }

        return false;
    }

    public com.lorvolin.match.PlayerId getWinner()
    {
        return this.winner;
    }

    public boolean isFirstServe()
    {
        return this.pointState == com.lorvolin.match.PointState.FIRST_SERVE;
    }

    /**
     * Both non-doubles branches give the same result: PLAYER2 yields direction (0, 0, 1) and
     * sideSign 1, and any other value, null included, yields (0, 0, -1) and sideSign -1. In
     * DOUBLES_PLAYER_VS_AI both keep their earlier values, yet the court still receives the
     * current z below.
     */
    void updateDirection()
    {
        if(this.gameMode == GameMode.DOUBLES_PLAYER_VS_AI) {
            //  The direction is left unchanged in this mode
            //

        } else if(this.gameMode == GameMode.SINGLE_PLAYER_VS_PLAYER) {

            if(this.currentPlayer == com.lorvolin.match.PlayerId.PLAYER2) {

                this.directionVector.a(0.0f, 0.0f, 1.0f);

            } else {

                this.directionVector.a(0.0f, 0.0f, -1.0f);
            }

            this.sideSign = this.directionVector.c;

        } else {

            if(this.currentPlayer == com.lorvolin.match.PlayerId.PLAYER2) {

                this.sideSign = 1.0f;

                this.directionVector.a(0.0f, 0.0f, 1.0f);

            } else {

                this.sideSign = -1.0f;

                this.directionVector.a(0.0f, 0.0f, -1.0f);
            }
        }

        // The z component is cast to int before it is passed on; with PLAYER2 current this is
        // setShotCount(1).
        this.court.setShotCount((int)this.directionVector.c);
    }

    public com.badlogic.gdx.math.Vector3 getDirectionVector()
    {
        return this.directionVector;
    }

    public void activate()
    {
        this.active = true;
    }

    public void deactivate()
    {
        this.active = false;
    }

    public boolean isServeActive()
    {
        return this.timeline.getPosition() == 57 || this.timeline.getPosition() == 58;
    }

    /**
     * Returns null while currentPlayer is unset, whereas getPlayerShots falls back to player2Shots
     * in that case.
     */
    public com.lorvolin.ai.ShotManager getCurrentShots()
    {
        if(this.currentPlayer == com.lorvolin.match.PlayerId.PLAYER1) {

            return this.player1Shots;

        } else if(this.currentPlayer == com.lorvolin.match.PlayerId.PLAYER2) {

            return this.player2Shots;
        }

        return null;
    }

    /**
     * Needs a current player whose shot manager is set, because getCurrentShots returns null
     * otherwise. The local z fills the second component and y the third. With heightFactor 1.0,
     * sideSign -1 and side RIGHT, the result is (1.5, 0.8, 12.09). The vector is tempVector, so a
     * later getNetPosition call overwrites it.
     */
    public com.badlogic.gdx.math.Vector3 getStartPosition()
    {
        final float playerHeight = -0.2f;

        final float z = this.getCurrentShots().getTuning().heightFactor.getValue() + playerHeight;
        float y = -12.09f;

        if(this.sideSign < 0) {

            y = 12.09f;
        }

        float x = 1.5f;

        if(this.side == com.lorvolin.match.Side.LEFT) {

            x = -1.5f;
        }

        this.tempVector.a(x, z, y);

        return this.tempVector;
    }

    /**
     * Both signs run opposite to getStartPosition: a sideSign below 0 gives z = -12.89, and side
     * RIGHT gives x = -7.23. With sideSign 1 and side LEFT the result is (7.23, 0, 12.89), written
     * into the shared tempVector.
     */
    public com.badlogic.gdx.math.Vector3 getNetPosition()
    {
        float zPosition = 12.89f;

        if(this.sideSign < 0.0f) {

            zPosition = -12.89f;
        }

        float xPosition = 7.2299995f;

        if(this.side == com.lorvolin.match.Side.RIGHT) {

            xPosition = -7.2299995f;
        }

        this.tempVector.a(xPosition, 0.0f, zPosition);

        return this.tempVector;
    }

    public com.lorvolin.match.PlayerId getHitter()
    {
        return this.hitter;
    }

    public void setReceiver(final com.lorvolin.match.PlayerId receiver)
    {
        this.receiver = receiver;
    }

    /**
     * The receiver: the player who must answer the ball in play.
     */
    public com.lorvolin.match.PlayerId getLastBouncer()
    {
        return this.receiver;
    }

    public com.lorvolin.match.PlayerId getServer() {

        return this.server;
    }

    public com.lorvolin.match.PlayerId getCurrentPlayer()
    {
        return this.currentPlayer;
    }

    public com.lorvolin.match.Side getSide()
    {
        return this.side;
    }

    /**
     * Any side other than LEFT, null included, yields LEFT.
     */
    public com.lorvolin.match.Side getOppositeSide()
    {
        if(this.side == com.lorvolin.match.Side.LEFT) {

            return com.lorvolin.match.Side.RIGHT;

        } else {

            return com.lorvolin.match.Side.LEFT;
        }
    }

    /**
     * Reads the same server field as getServer.
     */
    public com.lorvolin.match.PlayerId getLastServer()
    {
        return this.server;
    }

    /**
     * Returns null while no current player is set.
     */
    public com.lorvolin.match.PlayerId getOpponent()
    {
        if(this.currentPlayer == com.lorvolin.match.PlayerId.PLAYER1) {

            return com.lorvolin.match.PlayerId.PLAYER2;

        } else if(this.currentPlayer == com.lorvolin.match.PlayerId.PLAYER2) {

            return com.lorvolin.match.PlayerId.PLAYER1;
        }

        return null;
    }

    public com.lorvolin.ai.ShotManager getPlayerShots()
    {
        if(this.currentPlayer == com.lorvolin.match.PlayerId.PLAYER1) {

            return this.player1Shots;
        }

        return this.player2Shots;
    }

    public void markPending()
    {
        this.pending = true;
    }

    public void clearPending()
    {
        this.pending = false;
    }

    public boolean isPending()
    {
        return this.pending;
    }
}
