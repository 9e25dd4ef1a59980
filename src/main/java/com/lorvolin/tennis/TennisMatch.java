/*
 * Runs one tennis match: it builds the court, ball, match controller and two players, then plays
 * serves and returns by driving numbered keys on a shared Timeline. Callers use the setters, then
 * initialize, then call update every frame and onTouch for each touch. The inner
 * TriggerStateHandler maps each key to a timeline node; onKeyValue restarts that node, and
 * onStateChanged reacts to subscribed keys, often by restarting another key. The fields
 * serveReady, serveTossed, waitingForServe and serveTimer are shared by update, the trigger
 * handler and the touch path to decide when a serve is tossed, armed and launched.
 */
package com.lorvolin.tennis;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.lorvolin.ai.ShotManager;
import com.lorvolin.actor2.ActionStack;
import com.lorvolin.actor2.Counter;
import com.lorvolin.match.GamePoint;
import com.lorvolin.match.PlayerId;
import com.lorvolin.match.Side;
import com.lorvolin.timeline.Node;
import com.lorvolin.timeline.NodeState;
import com.lorvolin.timeline.StateListener;
import com.lorvolin.timeline.Timeline;
import com.lorvolin.timeline.TimelineListener;
import com.lorvolin.timeline.TriggerType;
import com.lorvolin.core.ComboTracker;
import com.lorvolin.core.GeometryUtil;
import com.lorvolin.core.PingPongValue;
import com.lorvolin.core.TouchState;
import com.lorvolin.model.GameState;
import com.lorvolin.normalmap.Shader;
import com.lorvolin.normalmap.ShaderManager;
import com.lorvolin.physics.CameraController;
import com.lorvolin.physics.PhysicsWorld;
import com.lorvolin.physics.SceneAssets;

import java.util.HashMap;
import java.util.Map;

public class TennisMatch {

	CourtController courtController;
	MatchController rally;
	MatchScreen player1, player2;
	TennisBall ball;
	SceneAssets physicsWorld;
	ActionStack resources;
	CourtDimensions courtSurface;
	MatchScreen humanPlayer, aiPlayer;
	/**
	 * serveReady gates all touch handling in onTouch; keys 54, 58 and 62 set it, key 56 clears it,
	 * and update sets it again when the throw timer fires.
	 */
	boolean debug, serveReady;
	CameraController screenContext;
	PhysicsWorld camera;
	GameMode gameMode;
	ComboTracker input;
	/**
	 * waitingForServe is raised at key 54 when the human is not serving and cleared in update once
	 * serveTimer reports a change; serveTossed is set by armServe and cleared by startServe or
	 * when the throw timer fires.
	 */
	boolean  waitingForServe, serveTossed;
	Counter physicsConfig;
	Timeline stateMachine;
	/**
	 * One scratch vector shared by aiServe and startServe, overwritten in place on every serve, so
	 * its value is only meaningful right after one of those calls.
	 */
	com.badlogic.gdx.math.ae velocity;
	/**
	 * Starts disabled; key 54 enables it with base 1.0 for a non-human serve and key 56 with base
	 * 0.5 for a toss, and update polls its changed flag after advancing it.
	 */
	PingPongValue serveTimer ;
	ScoreReporter rallyTracker ;
	ShotCurves playerBindings;
	ShotManager player1Events, player2Events;
	GameState viewport;
	ShotTracker touchController;
	TriggerStateHandler triggerHandler;
	
	/**
	 * Stores only the context objects; the other collaborators come from the setters and are first
	 * read in initialize, so every setter must run before initialize.
	 */
	public TennisMatch(CameraController screenContext, PhysicsWorld camera,
			ActionStack resources) {
		this.screenContext = screenContext;
		this.resources = resources;
		this.camera = camera;
		velocity = new com.badlogic.gdx.math.ae();
		debug = false; 
		serveReady = false;
		waitingForServe = false;
		serveTossed = false;
		serveTimer =  new PingPongValue(.5f, true);
		serveTimer.enabled = false;
		playerBindings = new ShotCurves();
	}



	/**
	 * Must run after ball, courtSurface, rally and stateMachine exist, because every builder reads
	 * them. If gameMode matches no case, the player fields keep their old values; on a first call
	 * they are null and setOpponent throws NullPointerException.
	 */
	private void createPlayers() {
		player1Events = new ShotManager();
		player2Events = new ShotManager();

		// humanPlayer is set in every mode, and aiPlayer only in SINGLE_PLAYER_VS_AI and
		// DOUBLES_PLAYER_VS_AI. update and the trigger handler dereference humanPlayer.
		switch (gameMode) {
		case DOUBLES_PLAYER_VS_AI:

			// Player 1 always takes side -1 with manual hitting and player 2 side 1; this doubles
			// branch, unlike the singles ones, sets no player depth.
			player1 = new MatchScreen(screenContext, resources).setAutoHit(false)
			.setMatchState(playerBindings.getPrimaryCurve())
			.setSurfaces(BallConstants.SURFACES).setBall(ball).setCourt(courtSurface)
			.setShot(player1Events).setTimeline(stateMachine)
			.setGameMode(gameMode).setSide(-1).setPlayerSide(rally.getMatchState()).setPlayerId(PlayerId.PLAYER1).build();

			player2 = new MatchScreen(screenContext, resources).setAutoHit(true)
			.setMatchState(playerBindings.getSecondaryCurve())
			.setSurfaces(BallConstants.SURFACES).setShot(player2Events)
			.setBall(ball).setCourt(courtSurface).setTimeline(stateMachine)
			.setGameMode(gameMode).setSide(1).setPlayerSide(rally.getMatchState()).setPlayerId(PlayerId.PLAYER2).build();
			humanPlayer = player1;
			aiPlayer = player2;

			break;
		case SINGLE_PLAYER_VS_AI:

			player1 = new MatchScreen(screenContext, resources).setAutoHit(false)
			.setMatchState(playerBindings.getPrimaryCurve())
			.setSurfaces(BallConstants.SURFACES).setCourt(courtSurface)
			.setShot(player1Events).setBall(ball)
			.setTimeline(stateMachine).setGameMode(gameMode).setSide(-1).setPlayerDepth(CourtEnd.NEAR).setPlayerSide(rally.getMatchState()).setPlayerId(PlayerId.PLAYER1).build();
			humanPlayer = player1;
			player2 = new MatchScreen(screenContext, resources).setAutoHit(true)
			.setMatchState(playerBindings.getSecondaryCurve())
			.setSurfaces(BallConstants.SURFACES).setShot(player2Events)
			.setBall(ball).setCourt(courtSurface).setTimeline(stateMachine)
			.setGameMode(gameMode).setSide(1).setPlayerDepth(CourtEnd.FAR).setPlayerSide(rally.getMatchState()).setPlayerId(PlayerId.PLAYER2).build();
			aiPlayer = player2;

			break;
		// Both players hit manually here and aiPlayer stays null, which is why queueServe falls
		// back to player2.
		case SINGLE_PLAYER_VS_PLAYER:
			player1 = new MatchScreen(screenContext, resources).setAutoHit(false)
			.setMatchState(playerBindings.getPrimaryCurve())
			.setSurfaces(BallConstants.SURFACES).setShot(player1Events)
			.setBall(ball).setCourt(courtSurface).setTimeline(stateMachine)
			.setGameMode(gameMode).setSide(-1).setPlayerDepth(CourtEnd.NEAR).setPlayerSide(rally.getMatchState()).setPlayerId(PlayerId.PLAYER1).build();
			player2 = new MatchScreen(screenContext, resources).setAutoHit(false)
			.setMatchState(playerBindings.getSecondaryCurve())
			.setSurfaces(BallConstants.SURFACES).setShot(player2Events)
			.setBall(ball).setCourt(courtSurface).setTimeline(stateMachine)
			.setGameMode(gameMode).setSide(1).setPlayerDepth(CourtEnd.FAR).setPlayerSide(rally.getMatchState()).setPlayerId(PlayerId.PLAYER2).build();
			humanPlayer = player1;
			break;
		default:
			break;
		}
		// Links the two players both ways, so each can reach the other.
		player1.setOpponent(player2);
		player2.setOpponent(player1);
	}

	public TennisMatch setPhysicsWorld(SceneAssets physicsWorld) {
		this.physicsWorld = physicsWorld;
		return this;
	}

	public TennisMatch setPhysicsConfig(Counter physicsConfig) {
		this.physicsConfig = physicsConfig;
		return this;
	}

	public TennisMatch setStateMachine(Timeline stateMachine) {
		this.stateMachine = stateMachine;
		return this;
	}

	public TennisMatch setInput(ComboTracker input) {
		this.input = input;
		return this;
	}

	public TennisMatch setViewport(GameState viewport) {
		this.viewport = viewport;
		return this;
	}

	public TennisMatch setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
		return this;
	}

	/**
	 * The order matters: the court surface comes before the ball and rules that read it, rally
	 * before createPlayers reads its match state, and initTriggers comes last because update and
	 * the touch path use triggerHandler.
	 */
	public void initialize() {
		courtSurface = new CourtDimensions();
		// The surface is fixed to GRASS, and the BallPhysics singleton shares this same
		// courtSurface object.
		courtSurface.setMode(gameMode).setSurface(Surface.GRASS);
		BallPhysics.getInstance().setSurface(courtSurface);
		courtController = new CourtController(camera, screenContext, resources);
		courtController.setCounter(physicsConfig)
				.setAssets(physicsWorld).loadModels();
		ball = new TennisBall(physicsWorld, screenContext, resources);
		ball.setSettings(courtSurface).setGameContext(camera)
				.setInputSource(stateMachine).initStateMachine();

		rally = new MatchController(camera, screenContext);

		// Both scores start at GamePoint.T_0, and the rally opens with PLAYER2 before the first
		// advanceTurn.
		rally.setRenderer(ball).setMode(gameMode)
				.setRules(courtSurface)
				.setScoreRules(GamePoint.T_0, GamePoint.T_0)
				.setBoard(stateMachine).configureMatch()
				.startRally(PlayerId.PLAYER2).advanceTurn();

		rallyTracker = new ScoreReporter();
		rallyTracker.setMatch(rally);
		// The ball reports to the rally's score keeper, so ball events feed scoring.
		ball.setListener(rally.getScoreKeeper());
		
		touchController = new ShotTracker();
		
		createPlayers();
		// These are the ShotManager objects created in createPlayers, so this must follow that
		// call.
		rally.setRacket(player1Events, PlayerId.PLAYER1).setRacket(player2Events,
				PlayerId.PLAYER2);
		
		initTriggers();
	}

	/**
	 * Advances every timed part first, then runs the serve logic against the timeline's current
	 * position, then polls keys.
	 */
	public void update(float delta) {
		touchController.accumulateTime(delta);
		rally.updateView(delta);
		player1.update(delta);
		player2.update(delta);
		serveTimer.advance(delta);
		// Human serving: at position 56, the first block waits for the toss timer and the second
		// launches the serve.
		if (rally.getMatchState().getCurrentPlayer() == humanPlayer
				.calculateFinalPosition()) {
			// When the enabled 0.5 s timer flips, the ball is reset and serveReady lets the next
			// touch end arm the serve; disabling the timer keeps this to once per toss.
			if (stateMachine.getPosition() == 56) {
				if(serveTimer.enabled && serveTimer.changed){
					ball.resetAndStart();
					serveReady = true;
					serveTossed = false;
					serveTimer.reset();
					serveTimer.enabled = false;
				}
			}
			if (stateMachine.getPosition() == 56) {
				// After armServe, the serve fires on the first frame the ball's b coordinate drops
				// below the human player's.
				if (serveTossed) {
					if (GeometryUtil.isLess(ball.getPosition().b,
							humanPlayer.sceneGraph.getPosition().b))
						startServe();
				}
			}
		} else if (waitingForServe && serveTimer.changed) {
			serveTimer.reset();
			waitingForServe = false;
			triggerHandler.onKeyValue(56, 2);
			ball.resetAndStart();
		} else if (stateMachine.getPosition() == 56) {
			// The ball must be moving with negative b velocity and sit below the human player's b
			// coordinate before the opponent's serve is queued.
			if (ball.getBallVelocity().b < 0
					&& GeometryUtil.isLess(ball.getPosition().b,
							humanPlayer.sceneGraph.getPosition().b)) {
				queueServe();
			}
		}

		handleKeyInput();
	}

	/**
	 * Every touch reaches touchController while serveReady holds; only TOUCH_END acts further,
	 * since the TOUCH_START branch is empty.
	 */
	public void onTouch(float x, float y, TouchState touch) {
		if (serveReady) {
			touchController.onTouch(x, y, touch);
			if (touch == TouchState.TOUCH_START) {

			} else if (touch == TouchState.TOUCH_END) {
				handleTouchEnd();
			}
		}
	}

	public void onCourtPress(Shader color) {
		courtController.render(color);
	}

	public void onCourtDrag(Shader color) {

	}

	public void onBallTouch(Shader color) {
		ball.render(color);
	}

	public void onPlayer1Input(Shader color, Counter touchState,
			ShaderManager normalMapMgr) {
		player1.handleInput(color, touchState, normalMapMgr);
	}

	/**
	 * Bridges timeline nodes and match state: triggerValues maps each key to its node index, and
	 * onKeyValue restarts that node with a new value. A restarted node can reach onStateChanged,
	 * which may restart further keys, so one call can set off a chain such as 53, then 54, then
	 * 55.
	 */
	class TriggerStateHandler implements TimelineListener, StateListener {
		Timeline stateMachine;
		Map<Integer, Integer> triggerValues = new HashMap<Integer, Integer>();

		public TriggerStateHandler() {

		}

		/**
		 * Registers the key against index size() - 1, which points at the new node only if attach
		 * appends it at the end.
		 */
		public Node fireTrigger(int trigger, Object value) {

			Node node = stateMachine.attach(this, trigger,
					TriggerType.STATE_TRIGGER);
			node.setValue(value);
			node.setRepeat(true);
			stateMachine.register(trigger, stateMachine.size() - 1);
			return node;
		}

		/**
		 * Subscribes this handler to the key, so onStateChanged receives that key's node changes.
		 */
		public void clearTrigger(int trigger) {
			stateMachine.subscribe(this, trigger);
		}

		@Override
		public void setTimeline(Timeline stateMachine) {
			this.stateMachine = stateMachine;
		}

		@Override
		public void onStateChanged(Node node, NodeState state) {
			// Node priority is the key number. Most cases act only on a positive value, so a value
			// of 0 leaves match state unchanged.
			switch (node.getPriority()) {
				case 53: // start point
					if ((Integer) node.getValue() == 1) {
						onKeyValue(54, 1);
					}
					if (debug)
						Gdx.app.a_("TennisMatchObject OnTriggerStateChange",
								"START_POINT=" + (Integer) node.getValue());
					break;
				case 54: // start service
					// Value 1 starts key 55 and either lets the human serve at once or starts the
					// 1.0 s timer that update waits on before a non-human serve.
					int val0 = (Integer) node.getValue();
					if (val0 == 1) {
						onKeyValue(55, 1);
						if (rally.getMatchState().getCurrentPlayer() == humanPlayer
								.calculateFinalPosition()) {
							serveReady = true;
						} else {
							waitingForServe = true;
							serveTimer.base = 1.0f;
							serveTimer.reset();
							serveTimer.enabled = true;
						}
					}
					if (debug)
						Gdx.app.a_("TennisMatchObject OnTriggerStateChange",
								"START_SERVICE=" + (Integer) node.getValue()
										+ "," + val0 + "," + serveReady);
					break;
				case 55: // wait for service
					val0 = (Integer) node.getValue();
					if ( val0 > 0)
					if (debug)
						Gdx.app.a_("TennisMatchObject OnTriggerStateChange",
								"WAIT_FOR_SERVICE=" + (Integer) node.getValue()
										+ "," + val0 + "," + serveReady);
					break;
				case 56: // start serve throw
					// Any positive value starts the 0.5 s toss timer and clears serveReady, so
					// touches are ignored until update sees the timer flip.
					if ((Integer)node.getValue() > 0) {
						serveTimer.base = .5f;
						serveTimer.reset();
						serveTimer.enabled = true;
						serveReady = false;
					} 
					if (debug)
						Gdx.app.a_("TennisMatchObject OnTriggerStateChange",
								"START_SERVE_THROW=" + (Integer) node.getValue());
					break;
				case 57:
					// Forwards the serving value to key 58: a player id from queueServe or
					// aiServe, or 1 from startServe.
					val0 = (Integer) node.getValue();
					if (val0 > 0){					
						onKeyValue(58, val0);
					}
					break;
				case 58:
					val0 = (Integer) node.getValue();
					// When the current player is not the human, serveReady lets the human's touch
					// return the serve; a positive value also swaps servers.
					if (rally.getMatchState().getCurrentPlayer() != humanPlayer
							.calculateFinalPosition()) {
						serveReady = true;
					}
					if (val0 > 0){
						rally.swapServers();
					}
					break;
				case 61: // shot hit
					val0 = (Integer) node.getValue();
					Gdx.app.a_("TennisMatchObject OnTriggerStateChange", "InGameStates.SHOT_HIT = " + val0);
					// The value is a player id; PlayerId.From makes that player current, and key
					// 62 then follows with 1.
					if (val0 > 0){
						ball.resetTurn();
						rally.getMatchState().setCurrentPlayer(PlayerId.From(val0));
						onKeyValue(62, 1);
					} 
					break;
				case 66:
					followBall();
					
					onKeyValue(69, 1);
					
					break;
					
				case 68:
					followBall();
					break;
				case 62: // shot receive
					val0 = (Integer) node.getValue();	
					
					Gdx.app.a_("TennisMatchObject OnTriggerStateChange", "InGameStates.SHOT_RECEIVE = " + val0);
					// After the swap, the human may act only when the rally's opponent is the
					// human's position.
					if (val0 > 0){
						rally.swapServers();
						if (rally.getMatchState().getOpponent() == humanPlayer.calculateFinalPosition()) {
							serveReady = true;
						}
					}
					break;
				case 67:
					if ((Integer) node.getValue() == 1) {
						rally.advanceTurn();
					}
					break;
				default:
					break;
			}
		}

		@Override
		public void onKeyIndexed(int key, int value) {
			triggerValues.put(key, value);
		}

		@Override
		public void onKeyValue(int key, Object value) {
			// The map returns an Integer, so a key with no recorded index unboxes null and throws
			// NullPointerException.
			int idx = triggerValues.get(key);
			Node node = stateMachine.nodeAt(idx);
			node.startWith(value);
		}

		@Override
		public void onKeyRemoved(int key) {
			onKeyValue(key, 0);
		}

	}

	/**
	 * setTimeline must come first because fireTrigger uses the timeline. Nodes are created only
	 * for keys 54, 55, 56, 57, 58, 62 and 69, which are the only keys passed to onKeyValue here.
	 * Keys 53, 61, 66, 67 and 68 are subscribed but get no node, and 69 gets a node but no
	 * subscription.
	 */
	void initTriggers() {
		triggerHandler = new TriggerStateHandler();
		triggerHandler.setTimeline(stateMachine);
		triggerHandler.fireTrigger(54, 0);
		triggerHandler.fireTrigger(55, 0);
		triggerHandler.fireTrigger(56, 0);
		triggerHandler.fireTrigger(57, 0);
		triggerHandler.fireTrigger(58, 0);
		triggerHandler.fireTrigger(62, 0);
		triggerHandler.fireTrigger(69, 0);

		triggerHandler.clearTrigger(53);
		triggerHandler.clearTrigger(54);
		triggerHandler.clearTrigger(56);
		triggerHandler.clearTrigger(55);
		triggerHandler.clearTrigger(57);
		triggerHandler.clearTrigger(66);
		triggerHandler.clearTrigger(68);
		triggerHandler.clearTrigger(67);
		triggerHandler.clearTrigger(58);
		triggerHandler.clearTrigger(61);
		triggerHandler.clearTrigger(62);
	}

	/**
	 * Dispatches on timeline position: 55 starts the toss through key 56, 56 with serveReady arms
	 * the serve, and 62 or 58 plays a return with the shot parameters gathered from the touches.
	 */
	void handleTouchEnd() {
		boolean swingOk = debug;
		if (stateMachine.getPosition() == 55) {
			triggerHandler.onKeyValue(56, 1);
		} else if (serveReady && stateMachine.getPosition() == 56) {
			armServe();
		} else if (stateMachine.getPosition() == 62 || stateMachine.getPosition() == 58) {
			ball.disableSpin();
			// hit the return shot
			BallPhysics.getInstance()
					.setBall(touchController.getShotParams())
					.setSurface(courtSurface);
			humanPlayer.activate();
		}
	}

	/**
	 * Copies the shot parameters into the human player's shot settings, which startServe reads,
	 * and flags the toss so update launches the serve once the ball drops.
	 */
	public void armServe() {
		humanPlayer.getDistanceTo().shotSettings = touchController.getShotParams();		
		serveTossed = true;
	}

	/**
	 * Same turn test that update and the trigger handler use inline.
	 */
	boolean isHumanTurn() {
		return rally.getMatchState().getCurrentPlayer() == humanPlayer
				.calculateFinalPosition();
	}

	/**
	 * Serves from the opponent's side of the match state; in player-vs-player mode there is no
	 * aiPlayer, so player2 serves.
	 */
	public void queueServe() {
		MatchScreen server = aiPlayer != null ? aiPlayer : player2;
		server.getActors().serve(rally.getMatchState().getOppositeSide(), false);
		// Signals 57 with the serving player's id, while startServe always signals 1.
		triggerHandler.onKeyValue(57,
				server.humanPlayer.GetValue());
	}

	/**
	 * Turns the net-position direction by the angle (+ on LEFT, - on RIGHT), then scales it so its
	 * c component covers the target distance during the flight. Example: zDist 6.0 plus |c| 2.0
	 * gives 8.0; with |velocity.c| 0.5 and flight time 1.6, vel = 8 / 0.8 = 10, so c becomes 5 and
	 * 5 × 1.6 = 8.
	 */
	public void aiServe() {
		float angleDegrees = MathUtils.b(5.0f, 35.0f), vel, ydist;

		float angle = angleDegrees * MathUtils.degreesToRadians;

		MathUtils.b(4000.0f, 5200.0f);
		velocity.a(ball.getNetPosition());

		if (ball.getRallyState() == Side.LEFT) {
			GeometryUtil.rotateXZ(velocity, angle);
		} else if (ball.getRallyState() == Side.RIGHT) {
			GeometryUtil.rotateXZ(velocity, -angle);
		}

		float fly = ball.getBall().getPosition().b;
		float zDist = 6.4f - MathUtils.b(0f, 1f);
		float msx = ball.getBallVelocity().b, x = ball.getPosition().c;
		float yv = 0;
		ShotImpulse result = ball.createTrajectory(fly, msx, Math.abs(x),
				Math.abs(zDist), 1, ShotType.SERVE);
		yv = result.lift;
		zDist += Math.abs(ball.getPosition().c);
		ydist = ball.computeFlightTime(yv, ball.getPosition().b);
		vel = zDist / (Math.abs(velocity.c) * ydist);
		// The b component is the needed lift minus the ball's current b velocity, so it acts as a
		// change added to the present motion.
		velocity.b = yv - ball.getBallVelocity().b;
		velocity.a *= vel;
		velocity.c *= vel;
	
		ball.resetTurn();
		ball.setImpulseVector(velocity);		
		ball.estimateDropPoint();
		ball.setServeSide(ShotType.SERVE);
		ball.syncRules();
		if (debug) {
			Gdx.app.a_("TennisMachObject AIServe", " AI " + velocity.toString());
		}
		triggerHandler.onKeyValue(57,
				PlayerId.PLAYER2.GetValue());
	}

	/**
	 * Power below 40 takes a path like aiServe, with the turn signs reversed and a fixed distance
	 * of 5.4. Otherwise spin, clamped to 3600..5200, sets the distance, and the touch position
	 * sets a unit direction (x, dz) that is clamped between the serve angle limits.
	 */
	public void startServe() {
		ball.disableSpin();
		serveTossed = false;
		float v1 = humanPlayer.getDistanceTo().shotSettings.getPower();
		float dz = 0, vel, ydist = 0;
		boolean flat = false;
		if (v1 < 40) {
			float angleDegrees = MathUtils.b(12.0f, 20.0f);

			float angle = angleDegrees * MathUtils.degreesToRadians;

			MathUtils.b(3800f, 4600f);
			velocity.a(ball.getNetPosition());

			if (ball.getRallyState() == Side.LEFT) {
				GeometryUtil.rotateXZ(velocity, -angle);
			} else if (ball.getRallyState() == Side.RIGHT) {
				GeometryUtil.rotateXZ(velocity, angle);
			}
			float fly = ball.getBall().getPosition().b, msx = ball.getBallVelocity().b, dy = 5.4f, x = ball
					.getPosition().c;
			float yv = 0;
			ShotImpulse result = ball.createTrajectory(fly, msx,
					Math.abs(x), Math.abs(dy), 1, ShotType.SERVE);

			yv = result.lift;
			dy += Math.abs(ball.getPosition().c);
			ydist = ball.computeFlightTime(yv, ball.getPosition().b);
			vel = dy / (Math.abs(velocity.c) * ydist);
			velocity.b = yv - ball.getBallVelocity().b;
			velocity.a *= vel;
			velocity.c *= vel;

			ball.resetTurn();
			ball.setImpulseVector(velocity);
			ball.estimateDropPoint();
			ball.setServeSide(ShotType.SERVE);
			ball.syncRules();
			if (debug)
				Gdx.app.a_("TennisMachObject StartServe",
						" 1ST " + velocity.toString());
		} else {
			float x = 0, y = 0;
			v1 = humanPlayer.getDistanceTo().shotSettings.getSpin();

			if (v1 > 5200) {
				v1 = 5200;
			} else if (v1 < 3600) {
				v1 = 3600;
			}

			x = humanPlayer.getDistanceTo().shotSettings.getPositionX();

			// A touch with |positionY| under 1e-06 counts as flat and picks a fixed limit tangent,
			// so the non-flat branches never divide by a near-zero y or dz.
			flat = (Math.abs(humanPlayer.getDistanceTo().shotSettings
					.getPositionY()) < 1e-06f) ? true : false;
			// Branches on the sign of the net position's c; at exactly 0 neither runs, so dz stays
			// 0 and x keeps the raw touch x.
			if (ball.getNetPosition().c < 0) {
				y = humanPlayer.getDistanceTo().shotSettings.getPositionY();
				// Forces y to be non-positive before it is used as a divisor.
				if (y > 0)
					y = -y;
				if (ball.getRallyState() == Side.LEFT) {
					if (!flat) {
						x = -x / y;
						// clamp the aim between the serve angle limits
						if (x < BallConstants.SERVE_ANGLE_TAN) {
							x = BallConstants.SERVE_ANGLE_TAN;
						} else if (x > BallConstants.DIAGONAL_TAN) {
							x = BallConstants.DIAGONAL_TAN;
						}
						x *= 1.0f;
					} else {
						if (x > 0) {
							x = -BallConstants.DIAGONAL_TAN;

						} else {
							x = -BallConstants.SERVE_ANGLE_TAN;

						}
					}
					// normalize the direction on the court plane
					float dist = (float) Math.sqrt(1.0f + (x * x));
					dz = -1.0f / dist;
					x = x / dist;
				} else {

					if (!flat) {
						if (x > 0) {
							// A positive x becomes -y × SERVE_ANGLE_TAN, so x / y equals
							// -SERVE_ANGLE_TAN before the clamp.
							x = -y * BallConstants.SERVE_ANGLE_TAN;

						}

						x = x / y;
						if (x < BallConstants.SERVE_ANGLE_TAN) {
							x = BallConstants.SERVE_ANGLE_TAN;
						} else if (x > BallConstants.DIAGONAL_TAN) {
							x = BallConstants.DIAGONAL_TAN;
						}
						x = x * -1.0f;
						float dist = (float) Math.sqrt(1.0f + (x * x));
						dz = -1.0f / dist;
						x = x / dist;
					} else {
						if (x > 0) {
							x = BallConstants.SERVE_ANGLE_TAN;

						} else {
							x = BallConstants.DIAGONAL_TAN;

						}
						x *= -1.0f;
						float dist = (float) Math.sqrt(1.0f + (x * x));
						dz = -1.0f / dist;
						x = x / dist;
					}

				}
			} else if (ball.getNetPosition().c > 0) {
				// Here dz takes the raw touch y with no sign forcing, and the later normalisation
				// overwrites it.
				dz = humanPlayer.getDistanceTo().shotSettings.getPositionY();
				if (ball.getRallyState() == Side.RIGHT) {

					if (!flat) {
						// the clamped ratio becomes the normalised direction, as in the other branches
						float ratio = x / dz;
						if (ratio < BallConstants.SERVE_ANGLE_TAN) {
							ratio = BallConstants.SERVE_ANGLE_TAN;
						} else if (ratio > BallConstants.DIAGONAL_TAN) {
							ratio = BallConstants.DIAGONAL_TAN;
						}
						x = ratio;
						float dist = (float) Math.sqrt(1.0f + (x * x));
						dz = 1.0f / dist;
						x = x / dist;
					} else {
						if (x < 0) {
							x = BallConstants.DIAGONAL_TAN;
						} else {
							x = BallConstants.SERVE_ANGLE_TAN;
						}
						x *= 1.0f;
						float dist = (float) Math.sqrt(1.0f + (x * x));
						dz = 1.0f / dist;
						x = x / dist;
					}
				} else {
					if (!flat) {
						if (x > 0) {
							x = dz * BallConstants.SERVE_ANGLE_TAN;

						}

						x = x / dz;
						// This side clamps into the negative range, between -DIAGONAL_TAN and
						// -SERVE_ANGLE_TAN.
						if (x > -BallConstants.SERVE_ANGLE_TAN) {
							x = -BallConstants.SERVE_ANGLE_TAN;
						} else if (x < -BallConstants.DIAGONAL_TAN) {
							x = -BallConstants.DIAGONAL_TAN;
						}
						x *= 1.0f;
						float dist = (float) Math.sqrt(1.0f + (x * x));
						dz = 1.0f / dist;
						x = x / dist;
					} else {
						if (x < 0) {
							x = BallConstants.SERVE_ANGLE_TAN;

						} else {
							x = BallConstants.DIAGONAL_TAN;

						}
						x *= -1.0f;
						float dist = (float) Math.sqrt(1.0f + (x * x));
						dz = 1.0f / dist;
						x = x / dist;
					}
				}
			}
			// y is reused to hold the ball body's b coordinate.
			y = ball.getBall().getPosition().b;
			float yv = 0, zDis = 5.4f;
			// Stronger spin sends the serve deeper: ≥5200 gives 6.2, ≥4800 gives 6.0, ≥4400 gives
			// 5.8, ≥4000 gives 5.6, and anything else 5.4. For example, 4500 gives 5.8.
			if (GeometryUtil.greaterOrEqual(v1, 5200)) {

				zDis = 6.2000003f;
			} else if (GeometryUtil.greaterOrEqual(v1, 4800)) {

				zDis = 6f;
			} else {
				if (GeometryUtil.greaterOrEqual(v1, 4400)) {

					zDis = 5.8f;
				} else {
					if (GeometryUtil.greaterOrEqual(v1, 4000)) {

						zDis = 5.6f;
					}
				}
			}

			ShotImpulse result = ball.createTrajectory(y,
					ball.getBallVelocity().b, Math.abs(ball.getPosition().c),
					Math.abs(zDis), 1, ShotType.SERVE);
			yv = result.lift;
			zDis += Math.abs(ball.getPosition().c);
			ydist = ball.computeFlightTime(yv, ball.getPosition().b);
			// v1 is reused as the horizontal speed: dividing by dz means the dz part of the speed
			// covers zDis within the flight time.
			v1 = Math.abs(zDis / (ydist * dz));
			yv -= ball.getBallVelocity().b;

			if (debug)
				Gdx.app.a_("TennisMachObject StartServe", " 2ND vel=" + v1
						+ ",dx=" + x + ",yVel=" + yv + ",dz=" + dz + ",yv="
						+ result.lift + ",zDis=" + zDis);
			// Unlike the first-serve path, this applies the impulse directly instead of through
			// the shared velocity vector.
			ball.applyImpulse(x * v1, yv, (v1 * dz));
			ball.estimateDropPoint();
			ball.setServeSide(ShotType.SERVE);
			ball.syncRules();
		}

		// Always signals 57 with 1, whichever path ran.
		triggerHandler.onKeyValue(57, 1);
	}

	/**
	 * Calls deactivateBody on the physics world held in the camera field, passing the ball's body;
	 * keys 66 and 68 and key 46 reach it.
	 */
	public void followBall() {
		camera.deactivateBody(ball.getBall());
	}

	/**
	 * Polled every frame from update, after the serve logic.
	 */
	public void handleKeyInput() {
		if (input.isSettled(46)) {
			followBall();
		}
	}

	public void onReset() {
		switch (gameMode) {
		case DOUBLES_PLAYER_VS_AI:
			break;
		case SINGLE_PLAYER_VS_AI:
			break;
		case SINGLE_PLAYER_VS_PLAYER:
			break;
		default:
			break;
		}
	}

	/**
	 * Draws the net with the given shader through the court controller.
	 */
	public void onCourtRelease(Shader color) {
		courtController.renderNet(color);
	}

	public void onPlayer2Input(Shader color, Counter touchState,
			ShaderManager normalMapMgr) {
		player2.handleInput(color, touchState, normalMapMgr);
	}

	/**
	 * Returns the reporter made in initialize; it is null before that call.
	 */
	public ScoreReporter getRallyTracker() {
		return rallyTracker;
	}

	public void onPause() {
	}


	
}
