/*
 * Drives one player on court. It owns a PlayerBody for drawing and an AIPlayer for movement and
 * shots, and most builder setters forward to one of these. update moves the AIPlayer and then
 * places the body at its position. build hooks a TriggerHandler into the Timeline, so timeline
 * state changes reset the AIPlayer, call beginServe, or run onIdle and onPlayerBounce. setTimeline
 * must run before build. beginServe and playShot need the MatchState from setPlayerSide and the id
 * from setPlayerId. The active flag is set by activate, including via activateAt, and cleared by
 * reset. isReady reports it.
 */
package com.lorvolin.tennis;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.b_2;
import com.lorvolin.ai.AiBehaviour;
import com.lorvolin.ai.ShotManager;
import com.lorvolin.actor.Threshold;
import com.lorvolin.actor2.ActionStack;
import com.lorvolin.actor2.Counter;
import com.lorvolin.actor2.Resettable;
import com.lorvolin.timeline.StateListener;
import com.lorvolin.timeline.Node;
import com.lorvolin.timeline.NodeState;
import com.lorvolin.timeline.Timeline;
import com.lorvolin.timeline.TimelineListener;
import com.lorvolin.timeline.TriggerType;
import com.lorvolin.match.PlayerId;
import com.lorvolin.normalmap.Shader;
import com.lorvolin.normalmap.ShaderManager;
import com.lorvolin.physics.CameraController;
import com.lorvolin.physics.EmptyRenderable;

import java.util.HashMap;
import java.util.Map;

public class MatchScreen implements Resettable {
	
	Timeline board;
	TriggerHandler triggers;

	// state
	GameMode mode;
	MatchState court;
	PlayerId humanPlayer;

	// components
	CameraController assets;
	ActionStack callbacks;
	PlayerBody sceneGraph;
	AIPlayer actors;
	
	boolean active;
	
	/**
	 * The AIPlayer gets this screen back through setMatchState, and the body starts with a fixed X
	 * velocity of 2.5.
	 */
	public MatchScreen(CameraController assets, ActionStack callbacks) {
		this.assets = assets;
		this.callbacks = callbacks;
		sceneGraph = new PlayerBody(assets, callbacks);
		sceneGraph.setVelocityX(2.5f);
		actors = new AIPlayer();
		actors.setMatchState(this);
		active = false;
	}
	
	public MatchScreen activate() {
		active = true;
		return this;
	}
	
	public MatchScreen setSide(float speed) {
		actors.setSide(speed);
		return this;
	}
	
	public MatchScreen activateAt(float x, float z1, float z2) {
		activate();
		return this;
	}
	
	public MatchScreen activateAtVector(Vector3 pos) {
		return activateAt(pos.a, pos.b, pos.c);
	}
	
	public MatchScreen setMatchState(b_2<Threshold> sprites) {
		sceneGraph.setThresholds(sprites);
		return this;
	}
	
	public MatchScreen setShot(ShotManager shot) {
		actors.setShot(shot);
		return this;
	}
	
	public MatchScreen setPlayerId(PlayerId humanPlayer) {
		this.humanPlayer = humanPlayer;
		actors.setPlayerSide(humanPlayer);
		return this;
	}
	
	public MatchScreen setTimeline(Timeline board) {
		this.board = board;
		return this;
	}
	
	public MatchScreen setPlayerSide(MatchState court) {
		this.court = court;
		return this;
	}
	
	public MatchScreen setCourt(CourtDimensions rules) {
		actors.setCourt(rules);
		return this;
	}
	
	public MatchScreen setPlayerDepth(CourtEnd side) {
		actors.setPlayerDepth(side);
		return this;
	}
	
	public MatchScreen setBall(TennisBall renderer) {
		actors.setBall(renderer);
		return this;
	}
	
	public MatchScreen setGameMode(GameMode mode) {
		this.mode = mode;
		return this;
	}
	
	public MatchScreen setOpponent(MatchScreen opponent) {
		actors.setOpponent(opponent.getActors());
		return this;
	}
	
	public MatchScreen setAutoHit(boolean visible) {
		sceneGraph.setEnabled(visible);
		actors.setAutoHit(visible);
		return this;
	}
	
	public MatchScreen setSurfaces(EmptyRenderable[] effects) {
		sceneGraph.addEffects(effects);
		return this;
	}
	
	public void handleInput(Shader shader, Counter valueCounter, ShaderManager shaders) {
		sceneGraph.render(shader, valueCounter, shaders);
	}
	
	public MatchScreen setDebug(boolean frozen) {
		sceneGraph.setFrozen(frozen);
		return this;
	}
	
	@Override
	public void reset() {
		active = false;
	}

	public void update(float delta) {
		actors.update(delta);
		Vector3 pos = actors.getPosition();
		// The horizontal placement follows the AIPlayer. The height is taken from half the body's
		// getMaxSpeed().
		sceneGraph.setPosition(pos.a, sceneGraph.getMaxSpeed()/2, pos.c);
		sceneGraph.setSpeed(delta);
	}
	
	public boolean isActive() {
		return active;
	}
	
	/**
	 * Keeps a map from trigger id to that node's index in the owner timeline, filled through
	 * onKeyIndexed. onKeyValue uses the map to find the node and start it with a value.
	 */
	class TriggerHandler implements TimelineListener, StateListener {
		
		Timeline owner;
		Map<Integer, Integer> triggerValues;
		
		public TriggerHandler() {
			triggerValues = new HashMap<Integer, Integer>();
		}
		
		/**
		 * Needs owner set first. The attached node is taken to be the timeline's last, so its
		 * index size() - 1 is registered under triggerId. The node repeats and starts with
		 * initValue.
		 */
		public Node createTrigger(int triggerId, Object initValue) {
			Node node = owner.attach(this, triggerId, TriggerType.STATE_TRIGGER);
			node.setValue(initValue);
			node.setRepeat(true);
			owner.register(triggerId, owner.size() - 1);
			return node;
		}
		
		public void fireTrigger(int signal) {
			owner.subscribe(this, signal);
		}

		@Override
		public void setTimeline(Timeline context) {
			owner = context;
		}

		@Override
		public void onStateChanged(Node node, NodeState state) {
			// Dispatches on node priority, and only a positive Integer value acts. 68 and 67 reset
			// the AIPlayer, 53 starts a serve, 57 and 61 run onIdle then onPlayerBounce, and 60
			// forwards its value to 61. Any other priority is ignored. A non-Integer value fails
			// the cast.
			switch (node.getPriority()) {
			case 68:
				if((Integer)node.getValue() > 0) {
					actors.reset();
				}
				break;
			case 67:
				if((Integer)node.getValue() > 0) {
					actors.reset();
				}
				break;
			case 60: {
				int value = (Integer)node.getValue();
				// a positive value is forwarded to trigger 61
				if(value > 0) {
					onKeyValue(61, value);
				}
				break;
			}
			case 61:
				if((Integer)node.getValue() > 0) {
					onIdle();
					onPlayerBounce();
				}
				break;
			case 53:
				if((Integer)node.getValue() > 0) {
					beginServe();
				}
				break;
			case 57:
				if((Integer)node.getValue() > 0) {
					onIdle();
					onPlayerBounce();
				}
				break;
			}
		}

		@Override
		public void onKeyIndexed(int index, int p) {
			triggerValues.put(index, p);
		}

		@Override
		public void onKeyValue(int index, Object value) {
			// Unboxing throws NullPointerException for an index never reported through
			// onKeyIndexed.
			int i = triggerValues.get(index);
			owner.nodeAt(i).startWith(value);
		}

		@Override
		public void onKeyRemoved(int index) {
			// A removed key restarts its node with 0, which the switch above treats as no action.
			onKeyValue(index, 0);
		}
		
	}

	public MatchScreen build() {
		// setTimeline must come before createTrigger, because createTrigger uses owner. Triggers
		// 61 and 60 start at 0, so they do nothing until a positive value arrives. The handler
		// then subscribes to six signals.
		triggers = new TriggerHandler();
		triggers.setTimeline(board);
		triggers.createTrigger(61, 0);
		triggers.createTrigger(60, 0);
		triggers.fireTrigger(68);
		triggers.fireTrigger(53);
		triggers.fireTrigger(57);
		triggers.fireTrigger(61);
		triggers.fireTrigger(60);
		triggers.fireTrigger(67);
		return this;
	}
	
	public AIPlayer getActors() {
		return actors;
	}
	
	public PlayerId calculateFinalPosition() {
		return humanPlayer;
	}
	
	/**
	 * If the human player is current, the ball starts at the court's start position at height 0.
	 * Otherwise it starts at the net position with all three coordinates. In both cases the
	 * velocity reuses that position's horizontal components with zero vertical.
	 */
	public void beginServe() {
		PlayerId current = court.getCurrentPlayer();
		actors.reset();
		AIPlayer serving = null;
		Vector3 position;
		
		if (current == humanPlayer) {
			position = court.getStartPosition();
			serving =  actors.setBallPosition(position.a, 0, position.c);
		} else {
			position = court.getNetPosition();
			serving = actors.setBallPosition(position.a, position.b, position.c);
			
		}
		serving.setBallVelocity(position.a, 0, position.c);
	}
	
	public void onPlayerHit() {
		// A shot is played only when the human player is the hitter.
		if (court.getHitter() == humanPlayer) {
			playShot();
		}
	}
	
	public void onPlayerBounce() {
		// A shot is played only when the human player bounced the ball last.
		if (court.getLastBouncer() == humanPlayer) {
			playShot();
		}
	}
	
	/**
	 * The estimated hit point is the target vector flattened to height 0. The chain ends by
	 * computing the final position.
	 */
	void playShot() {
		Vector3 ball = court.getTargetVector();
		Vector3 direction = court.getAimVector();
		actors.setStartPosition(court.getPositionVector())
		.setEstimatedShotHit(ball.a, 0, ball.c)
        .setShotDirection(direction)
		.calculateFinalPosition();
	}
	
	public void onIdle() {
	}

	public MatchScreen syncToCourt() {
		actors.setNextShot(court.getCurrentShots());
		return this;
	}
	
	public AiBehaviour getTransform() {
		return actors.getShotBuilder();
	}

	@Override
	public void onHit() {
		// Needs build first. A positive player value sent to trigger 60 is forwarded to 61, which
		// runs onIdle and onPlayerBounce.
		triggers.onKeyValue(60, humanPlayer.GetValue());
	}

	@Override
	public Vector3 getPosition() {
		return null;
	}

	@Override
	public boolean isReady() {
		return active;
	}

	public boolean isFinished() {
		return actors.isAheadOfBall();
	}
	public float getSpeed() {
		return actors.distanceToBall();
	}
	
	public ShotManager getTarget() {
		return actors.currentShot;
	}
	
	public ShotSample getDistanceTo() {
		return actors.getHitInfo();
	}
	
	public float getBallSize() {
		return 8 * 2;
	}
	
	public float getCourtWidth() {
		return 32 * 2;
	}

}
