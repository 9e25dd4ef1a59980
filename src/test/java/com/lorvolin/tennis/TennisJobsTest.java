package com.lorvolin.tennis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.lorvolin.match.GamePoint;
import com.lorvolin.match.PlayerId;
import com.lorvolin.match.PointState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The match's jobs, each played in the tennis game of a running editor hub (its start, headless). */
public class TennisJobsTest {
	static final PlayerId P1 = PlayerId.PLAYER1, P2 = PlayerId.PLAYER2;
	TennisKit kit;

	@Before
	public void start() throws Exception {
		kit = TennisKit.inHub();
	}

	@After
	public void stop() throws Exception {
		kit.stop();
	}

	/** The human at the near end (z > 0) serves from the right; the AI waits at the far end. */
	void serveAndWaitForTheReturn() {
		kit.tapStart();
		kit.swipeServe(-20);
		kit.until("serve hit", 300, () -> Integer.valueOf(1).equals(kit.value(57)));
		kit.frames(2);
		assertTrue("flies to the far end", kit.ballVelocity().c < -10);
		kit.until("bounce", 300, () -> kit.pointState() != PointState.FIRST_SERVE);
		assertEquals(PointState.INPLAY, kit.pointState());
		Vector3 bounce = kit.ball();
		assertTrue("lands in the far box diagonal to the server " + bounce, bounce.a < 0 && bounce.c < 0 && bounce.c > -7.4f);
		kit.until("AI return", 300, () -> Integer.valueOf(2).equals(kit.value(61)));
	}

	@Test
	public void aSwipeServesIntoTheBoxAndTheAiReturnsToAnAreaOfItsTables() {
		serveAndWaitForTheReturn();
		AIPlayer ai = kit.match.aiPlayer.getActors();
		assertNotNull(ai.getShotBuilder().getTarget());
		Vector2 aim = ai.getShotBuilder().getPosition();
		Vector3 drop = kit.match.ball.estimatedDropPoint;
		assertTrue("back toward the human", kit.ballVelocity().c > 0);
		assertTrue("drop " + drop + " at the aim " + aim, Math.abs(drop.a - aim.d) < 2.5f && Math.abs(drop.c - aim.e) < 2.5f);
		assertTrue("aim in the human's half " + aim, aim.e > 0 && aim.e < 12.89f && Math.abs(aim.d) < 9.23f);
	}

	@Test
	public void aReturnTheHumanLeavesGoesToTheAiIfItLandsInElseToTheHuman() {
		serveAndWaitForTheReturn();
		kit.until("a new turn", 60, () -> kit.match.ball.ball.getBounceCount() == 0);
		kit.until("the return's bounce", 300, () -> kit.match.ball.ball.getBounceCount() > 0);
		Vector3 bounce = new Vector3(kit.ball());
		kit.until("point", 600, () -> kit.points(PlayerId.PLAYER1) != GamePoint.T_0 || kit.points(PlayerId.PLAYER2) != GamePoint.T_0);
		// The human's half is z 0 to 12.89 (baseline plus a metre); a bounce within half a metre of the net
		// may have touched either side in the frame before.
		if (Math.abs(bounce.c) > 0.5f) {
			PlayerId winner = bounce.c > 0 && bounce.c < 12.89f && Math.abs(bounce.a) < 9.23f ? PlayerId.PLAYER2 : PlayerId.PLAYER1;
			assertEquals("bounce " + bounce, GamePoint.T_15, kit.points(winner));
		}
		assertEquals("one point", 1, kit.points(PlayerId.PLAYER1).GetValue() + kit.points(PlayerId.PLAYER2).GetValue());
		kit.until("next point", 300, () -> kit.position() == 55);
	}

	/** Through the hub's input alone: the start button, swiped serves until a game is decided, the score on the hub's labels. */
	@Test
	public void aTapOnStartLetsTheHumanServeAGameTheScoreShowsAndTheAiServesTheNext() {
		kit.frames(30);
		assertEquals("the match waits for its start button", 0, kit.position());
		kit.tapStart();
		boolean pointShown = false;
		for (int frame = 0; frame < 20000 && kit.games(P1) + kit.games(P2) == 0; frame++) {
			if (kit.position() == 55 && kit.match.serveReady) {
				kit.swipeServe(-20);
			} else {
				kit.frames(1);
			}
			assertNotEquals("the human serves the whole game, second serves too", 2, kit.value(57));
			if (kit.points(P1) != GamePoint.T_0 || kit.points(P2) != GamePoint.T_0) {
				assertEquals("YOU:0 | " + kit.points(P1), kit.hub.text(2));
				assertEquals("AI:0 | " + kit.points(P2), kit.hub.text(3));
				pointShown = true;
			}
		}
		assertTrue("points shown before the game", pointShown);
		assertEquals("a game", 1, kit.games(P1) + kit.games(P2));
		kit.frames(1);
		assertEquals("YOU:" + kit.games(P1) + " | T_0", kit.hub.text(2));
		assertEquals("AI:" + kit.games(P2) + " | T_0", kit.hub.text(3));

		kit.until("the AI's serve in the next game, without a touch", 600, () -> Integer.valueOf(2).equals(kit.value(57)));
		kit.frames(2);
		assertTrue("flies to the human's end", kit.ballVelocity().c > 10);
		Vector2 aim = kit.match.aiPlayer.getActors().getShotBuilder().getPosition();
		assertTrue("aimed from the right court across into the left box " + aim, aim.d < 0 && aim.e > 0 && aim.e < 7.4f);
	}

	/**
	 * Through the hub's input alone: after the AI's rally shot (node 61 with the AI as hitter) the human's player, not the
	 * AI's, owes the shot, and it runs for the ball: over the ball's next second it comes nearer the ball than its spot.
	 */
	@Test
	public void afterTheAisRallyShotTheHumanOwesTheShotAndRunsForTheBall() {
		serveAndWaitForTheReturn();
		kit.until("the AI's shot received", 30, () -> kit.position() == 62);
		AIPlayer human = kit.match.humanPlayer.getActors();
		assertTrue("the human owes the shot", human.hasPendingShot);
		assertFalse("the AI owes none", kit.match.aiPlayer.getActors().hasPendingShot);
		Vector3 spot = new Vector3(human.getPosition()), ball = new Vector3();
		float run = Float.MAX_VALUE, stand = Float.MAX_VALUE;
		for (int frame = 0; frame < 60; frame++) {
			kit.frames(1);
			ball.a(kit.ball().a, 0, kit.ball().c);
			run = Math.min(run, human.getPosition().g(ball));
			stand = Math.min(stand, spot.g(ball));
		}
		assertTrue("nearer the ball than its spot: " + run + " < " + stand, run < stand);
	}

	/**
	 * Through the hub's input alone: a swipe after the AI's serve arms the human's player, which sends a ball it reaches
	 * back toward the AI (node 61 with the human as hitter). The AI serves some balls out of the human's reach, so
	 * its serves are played until one is returned.
	 */
	@Test
	public void aSwipeReturnsAnAiServeThatTheHumanReachesTowardTheAi() {
		kit.tapStart();
		for (int serves = 0; serves < 30; ) {
			if (kit.position() == 55 && kit.match.serveReady && kit.state().getCurrentPlayer() == P1) {
				kit.swipeServe(-20);
			} else if (!Integer.valueOf(2).equals(kit.value(57))) {
				kit.frames(1);
			} else {
				serves++;
				kit.swipe(-20);
				kit.until("the human's return or the next point", 900, () -> Integer.valueOf(1).equals(kit.value(61)) || kit.position() == 53);
				if (kit.position() != 53) {
					kit.frames(2);
					assertTrue("back toward the AI " + kit.ballVelocity(), kit.ballVelocity().c < -10);
					return;
				}
			}
		}
		fail("no AI serve returned");
	}
}
