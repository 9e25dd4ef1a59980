/*
 * Wires up one tennis match. The constructor creates the score board, match state, ball tracker
 * and score HUD. Setters collect the mode, court rules and TennisBall view. configureMatch then
 * links them: the view reports to the score board, the score board reports to the ball tracker,
 * and the tracker reports back here through handleEvent. setRules, setRenderer and setMode must
 * run before configureMatch, which reads those fields. Rally roles (server, receiver, hitter,
 * side) live in MatchState: resetRally sets them fresh and advanceTurn moves them on.
 */
package com.lorvolin.tennis;

import com.badlogic.gdx.graphics.a.f_2;
import com.badlogic.gdx.graphics.g2d.u;
import com.lorvolin.ai.ShotManager;
import com.lorvolin.actor2.Receiver;
import com.lorvolin.match.GamePoint;
import com.lorvolin.match.MatchType;
import com.lorvolin.match.PlayerId;
import com.lorvolin.match.Side;
import com.lorvolin.timeline.Timeline;
import com.lorvolin.physics.CameraController;
import com.lorvolin.physics.PhysicsWorld;

public class MatchController implements Receiver {

	TennisBall view;
	CourtDimensions rules;
	GameMode mode;
	PhysicsWorld context;
	ScoreBoard scoreKeeper;
	MatchState matchState;
	BallTracker ballTracker;

	MatchScore hud;

	/**
	 * The score components are created here, but view, rules and mode stay null until their
	 * setters run.
	 */
	public MatchController(PhysicsWorld context, CameraController camera) {
		this.context = context;

        scoreKeeper = new ScoreBoard();
        matchState = new MatchState();
        ballTracker = new BallTracker();

        hud = new MatchScore();
	}

	public MatchController configureMatch() {
        matchState.setGameMode(mode).setCourt(rules);
        ballTracker.setReceiver(this);

        scoreKeeper.setMatchState(matchState);
        scoreKeeper.setListener(ballTracker);

        view.setRules(matchState);
        view.setListener(scoreKeeper);

        // Only DOUBLES_PLAYER_VS_AI gives doubles; both single-player modes, and a null mode, give
        // singles.
        matchState.setMatchType( (mode == GameMode.DOUBLES_PLAYER_VS_AI) ? MatchType.DOUBLES: MatchType.SINGLES);
        // The HUD must be initialized before the next line reads gamesToWin and tiebreak from its
        // current set.
        showHud();
        ballTracker.currentSet.setRules(hud.getCurrentSet().gamesToWin, hud.getCurrentSet().tiebreak);
		return this;
	}

	public MatchController setRacket(ShotManager racket, PlayerId player) {
		// Any other PlayerId, including null, stores nothing and still returns this for chaining.
		if (player == PlayerId.PLAYER1) {
            matchState.setPlayer1Shots(racket);
		} else if (player == PlayerId.PLAYER2) {
            matchState.setPlayer2Shots(racket);
		}
		return this;
	}

	public MatchController startRally(PlayerId player) {
		startRallyFor(player);
		return this;
	}

	public MatchController setScoreRules(GamePoint serviceMarker, GamePoint racketMarker) {
		scoreKeeper.setPoints(serviceMarker, racketMarker);
		return this;
	}

	public MatchController setBoard(Timeline board) {
        matchState.setTimeline(board);
		return this;
	}

	public MatchController setRules(CourtDimensions rules) {
		this.rules = rules;
		return this;
	}

	public MatchController setRenderer(TennisBall view) {
		this.view = view;
		return this;
	}

	public MatchController setMode(GameMode mode) {
		this.mode = mode;
		return this;
	}

	public void updateView(float dt)  {
		view.update(dt);
	}

	public void onInput(f_2 input) {

	}

	public void drawView(u ui)  {
		view.onRenderUpdate(ui);
	}

	@Override
	public void handleEvent(MatchEvent event) {
		// Sampled before deactivate() below, so an event that ends a rally still returns early
		// instead of starting the next one in the same call.
		boolean wasRallying  = matchState.active;
		// A finished event records the winner on the HUD, clears tracker and tiebreak state, then
		// deactivates the match state. A tiebreak-set event only switches the score board into
		// tiebreak mode.
		if (event.isFinished()) {
			hud.addPoint(event.getWinner());
			hud.isFinished();
			ballTracker.reset();
			scoreKeeper.resetTiebreak();
			matchState.deactivate();
		} else if (event.isTiebreakSet()) {
			scoreKeeper.enterTiebreak();
		}
		// no new rally is started while one was in progress
		if (wasRallying) return;
		// The next rally goes to the current player's opponent. For example, current PLAYER2 calls
		// startRallyFor(PLAYER1).
		PlayerId current = matchState.getCurrentPlayer();
		if (current == PlayerId.PLAYER1) {
			startRallyFor(PlayerId.PLAYER2);
		} else if (current == PlayerId.PLAYER2) {
			startRallyFor(PlayerId.PLAYER1);
		} else {
            // A current player that is neither PLAYER1 nor PLAYER2 is passed through unchanged.
            startRallyFor(current);
		}

	}

	public ScoreBoard getScoreKeeper() {
		return scoreKeeper;
	}

	public void startRallyFor(PlayerId startPlayer) {
		resetRally(startPlayer);
	}

	/**
	 * Returns null for any value other than the two players, including null.
	 */
	PlayerId opponentOf(PlayerId player) {
		if (player == PlayerId.PLAYER1) {
			return PlayerId.PLAYER2;
		} else if (player == PlayerId.PLAYER2) {
			return PlayerId.PLAYER1;
		}
		return null;
	}

	public BallTracker getBallTracker() {
		return ballTracker;
	}

	/**
	 * Example: server PLAYER1 becomes receiver, and PLAYER2 becomes server. An unset server leaves
	 * the new server null.
	 */
	public void swapServers() {
		PlayerId oldServer = matchState.getServer();
		PlayerId newServer = opponentOf(oldServer);
        matchState.setServer(newServer);
        matchState.setReceiver(oldServer);
	}

	/**
	 * The new server also takes the first hit, and every rally starts on Side.RIGHT.
	 */
	void resetRally(PlayerId newServer) {

        matchState.setServer(newServer);
        matchState.setReceiver(opponentOf(newServer));
        matchState.setHitter(newServer);
        matchState.setSide(Side.RIGHT);
	}

	public void showHud() {
		// configureMatch relies on this call to fill the HUD's current set before copying its
		// rules to the ball tracker.
		hud.initialize(5, 6, true, true);
	}

	/**
	 * The next point's first hitter is the game's server, from the score keeper. Order matters:
	 * server and receiver are read from getCurrentPlayer() after the hitter has been updated.
	 */
	public void advanceTurn() {
        matchState.setHitter(scoreKeeper.nextHitter(matchState.getCurrentPlayer()) );
        matchState.setServer(matchState.getCurrentPlayer());
        // The receiver becomes null if the current player is neither PLAYER1 nor PLAYER2.
        matchState.setReceiver(opponentOf(matchState.getCurrentPlayer()));
	}

	public MatchState getMatchState() {
		return matchState;
	}
}
