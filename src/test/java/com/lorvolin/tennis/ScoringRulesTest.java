/*
 * Feeds points straight into the score through kit.score().onPointWon, with no ball play, and
 * reads points, games and sets back through the kit. Each test gets a new TennisKit game, which is
 * disposed afterwards.
 */
package com.lorvolin.tennis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.lorvolin.match.GamePoint;
import com.lorvolin.match.PlayerId;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The match's score keeping as TennisMatch wires it: points in a game, deuce, the tiebreak and its set, sets and the match. */
public class ScoringRulesTest {
	static final PlayerId P1 = PlayerId.PLAYER1, P2 = PlayerId.PLAYER2;
	TennisKit kit;

	@Before
	public void start() throws Exception {
		kit = TennisKit.newGame();
	}

	@After
	public void stop() {
		kit.game.dispose();
	}

	void points(PlayerId player, int n) {
		for (int i = 0; i < n; i++) {
			kit.score().onPointWon(player);
		}
	}

	@Test
	public void fortyAllIsDeuceAndAnAdvantageLostReturnsToDeuce() {
		// Three points each reach 40-40. P1's next point is advantage, P2's returns both to 40,
		// and P2's two more win the game and clear its points.
		points(P1, 3);
		points(P2, 3);
		points(P1, 1);
		assertEquals(GamePoint.T_ADV, kit.points(P1));
		points(P2, 1);
		assertEquals(GamePoint.T_40, kit.points(P1));
		assertEquals(GamePoint.T_40, kit.points(P2));
		points(P2, 2);
		assertEquals(1, kit.games(P2));
		assertEquals(GamePoint.T_0, kit.points(P2));
	}

	@Test
	public void sixAllPlaysATiebreakToSevenByTwoThatWinsTheSetSevenSix() {
		// Five rounds of four points each reach 5-5; P1's next four make 6-5, and P2's four then
		// make 6-6.
		for (int game = 0; game < 5; game++) {
			points(P1, 4);
			points(P2, 4);
		}
		points(P1, 4);
		assertEquals(6, kit.games(P1));
		assertFalse("6-5 is not a set", kit.match.rally.getBallTracker().currentSet.isFinished());
		points(P2, 4);
		// Six points each reach 6-6 in the tiebreak, and P1 needs two in a row, 7-6 and then 8-6,
		// to take the set.
		points(P1, 6);
		points(P2, 6);
		points(P1, 1);
		assertEquals("7-6 in the tiebreak is no game yet", 6, kit.games(P1));
		points(P1, 1);
		assertEquals(1, kit.sets().player1Wins);
		assertEquals(0, kit.games(P1));
		points(P2, 2);
		assertEquals("the next set starts with ordinary games", GamePoint.T_30, kit.points(P2));
	}

	@Test
	public void pointsMakeGamesGamesMakeSetsAndThreeSetsEndTheMatch() {
		for (int set = 1; set <= 3; set++) {
			// Twenty-four straight points are six love games, a 6-0 set; isFinished is false after
			// sets one and two and true after the third.
			for (int point = 1; point <= 24; point++) {
				points(P1, 1);
				if (point == 4) {
					assertEquals(1, kit.games(P1));
					assertEquals(GamePoint.T_0, kit.points(P1));
				}
			}
			assertEquals("set " + set + " won, games cleared", 0, kit.games(P1));
			assertEquals(set, kit.sets().player1Wins);
			assertEquals(set == 3, kit.sets().isFinished());
		}
		assertEquals(P1, kit.sets().getWinner());
	}
}
