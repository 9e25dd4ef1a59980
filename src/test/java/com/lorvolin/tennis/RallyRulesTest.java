package com.lorvolin.tennis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector3;
import com.lorvolin.physics.StaticPlaneObject;
import com.lorvolin.match.GamePoint;
import com.lorvolin.match.PlayerId;
import com.lorvolin.match.PointState;

import org.junit.Test;

/**
 * How TennisBall judges the ball's contacts with the floor (group 2) and the walls (group 4): the
 * serve's faults, and who wins when a rally ball dies. The human (PLAYER1) plays from z > 0.
 */
public class RallyRulesTest {
	static final PlayerId P1 = PlayerId.PLAYER1, P2 = PlayerId.PLAYER2;
	static final int FLOOR = 2, WALL = 4;
	TennisKit kit;

	void hit(int group, float x, float z) {
		StaticPlaneObject other = new StaticPlaneObject();
		other.setShortB((short) group);
		kit.match.ball.onCollision(kit.match.ball.getBall(), other, new Vector3(x, 0, z));
	}

	/** The ball dies after more floor contacts; the point reaches the score with the next frame. */
	PlayerId pointWinner() {
		hit(FLOOR, 20, 20);
		hit(FLOOR, 20, 20);
		kit.frames(1);
		PlayerId winner = kit.points(P1) == GamePoint.T_15 ? P1 : kit.points(P2) == GamePoint.T_15 ? P2 : null;
		kit.game.dispose();
		return winner;
	}

	/** A rally ball just hit by lastHitter, on its way to the other player. */
	void rally(PlayerId lastHitter) throws Exception {
		kit = TennisKit.newGame();
		kit.state().setServer(lastHitter == P1 ? P2 : P1);
		kit.state().setCurrentPlayer(lastHitter);
		kit.timeline.setPosition(62);
		kit.match.ball.setPointState(PointState.INPLAY);
	}

	@Test
	public void aServeOutOfTheBoxIsAFaultAndTwoAreTheReceiversPoint() throws Exception {
		kit = TennisKit.newGame();
		kit.timeline.setPosition(58);
		kit.match.ball.advanceServe();
		hit(FLOOR, 3, -4);
		assertEquals(PointState.FAULT, kit.pointState());
		hit(FLOOR, 3, -4);
		hit(FLOOR, 3, -4);
		assertEquals(1, kit.value(68));
		kit.match.ball.advanceServe();
		assertEquals(PointState.SECOND_SERVE, kit.pointState());
		hit(FLOOR, -2, -10);
		assertEquals(PointState.DOUBLE_FAULT, kit.pointState());
		assertEquals(P2, pointWinner());
	}

	@Test
	public void aRallyBallGoesToTheHitterIfItBouncedInElseToTheOpponent() throws Exception {
		rally(P2);
		hit(FLOOR, 0, -5);
		assertEquals("landing on the hitter's own half is out", P1, pointWinner());

		rally(P1);
		hit(FLOOR, 0, -5);
		assertEquals(PointState.INPLAY, kit.pointState());
		hit(FLOOR, 0, -9);
		assertEquals("a double bounce", P1, pointWinner());

		rally(P2);
		hit(FLOOR, 2, 6);
		hit(WALL, 8, 21.89f);
		assertEquals("a wall after the bounce", P2, pointWinner());

		rally(P2);
		hit(WALL, 8, 21.89f);
		assertEquals("a wall before any bounce", P1, pointWinner());
	}

	/** A serve of the ball put back in play (a toss) that lands out of the box: three floor contacts end it. */
	void serveOut(float x, float z) {
		kit.match.ball.resetAndStart();
		kit.timeline.setPosition(58);
		for (int i = 0; i < 3; i++) {
			hit(FLOOR, x, z);
		}
	}

	@Test
	public void theServerServesTheSecondServeAfterAFaultAndTheServeChangesWithTheGame() throws Exception {
		kit = TennisKit.newGame();
		assertEquals("the human serves first", P1, kit.state().getCurrentPlayer());
		for (int i = 0; i < 3; i++) {
			kit.score().onPointWon(P2);
		}
		kit.match.ball.advanceServe();
		serveOut(3, -4);
		kit.until("the second serve", 10, () -> kit.pointState() == PointState.SECOND_SERVE);
		assertEquals("by the same player", P1, kit.state().getCurrentPlayer());
		serveOut(-2, -10);
		kit.until("the next game's first serve", 10, () -> kit.pointState() == PointState.FIRST_SERVE);
		assertEquals("the double fault won the AI the game", 1, kit.games(P2));
		assertEquals("whose serve it is now", P2, kit.state().getCurrentPlayer());
		kit.game.dispose();
	}

	/** The tossed ball left to fall: Bullet bounces it, and each bounce reaches TennisBall once. */
	@Test
	public void eachBounceOnTheCourtReachesTheBallsRulesOnce() throws Exception {
		kit = TennisKit.newGame();
		kit.match.ball.resetAndStart();
		int bounces = 0;
		float vy = 0;
		for (int i = 0; i < 150; i++) {
			kit.frames(1);
			if (vy < 0 && kit.ballVelocity().b > 0) {
				bounces++;
			}
			vy = kit.ballVelocity().b;
		}
		kit.game.dispose();
		assertTrue("bounced " + bounces, bounces >= 3);
		assertEquals(bounces, kit.match.ball.ball.getBounceCount());
	}

	/**
	 * The ball's drag force and the net reach their bodies: a flying ball loses more speed than
	 * its body's damping (0.2) alone takes, and the net (23.768 wide, 0.5 thick, standing across
	 * z = 0) turns back a ball rolling at it at x = 1.5. The ball's gravity scale (0.2) reaches
	 * its body in play; the next serve's reset adds the body again, which gives it the world's
	 * gravity back.
	 */
	@Test
	public void theBallsDragGravityScaleAndTheNetReachTheirBodies() throws Exception {
		kit = TennisKit.newGame();
		kit.match.ball.resetAndStart();
		kit.frames(1);
		kit.match.ball.applyImpulse(0, 0, -15);
		kit.frames(1);
		float before = -kit.ballVelocity().c;
		kit.frames(45);
		assertTrue("in flight", kit.ball().b > 1);
		assertTrue("slowed by drag", -kit.ballVelocity().c < before * 0.82f);
		kit.game.dispose();

		kit = TennisKit.newGame();
		kit.match.ball.setStartPosition(1.5f, 0.5f, 3f);
		kit.match.ball.gameContext.addBody(kit.match.ball.getBall());
		kit.frames(1);
		kit.match.ball.applyImpulse(0, -kit.ballVelocity().b, -5);
		kit.frames(70);
		assertTrue("turned back", kit.ballVelocity().c > 0);
		assertTrue("at the net's face " + kit.ball(), kit.ball().c > 0.25f && kit.ball().c < 1);
		kit.game.dispose();

		kit = TennisKit.newGame();
		kit.match.ball.resetAndStart();
		kit.frames(1);
		kit.match.ball.setStartPositionFrom(kit.ball());
		float vy = kit.ballVelocity().b;
		kit.frames(6);
		assertTrue("a fifth of the world's gravity", vy - kit.ballVelocity().b < 2.5f);
		kit.match.ball.resetAndStart();
		kit.frames(1);
		vy = kit.ballVelocity().b;
		kit.frames(6);
		assertTrue("the world's gravity again", vy - kit.ballVelocity().b > 5);
		kit.game.dispose();
	}
}
