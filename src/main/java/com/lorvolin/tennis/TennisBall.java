/*
 * Drives one tennis ball through a rally. It wraps a TennisBallBody and three ground markers: a
 * shadow under the ball, a shadow at the predicted landing spot and a bounce marker. It predicts
 * where shots land, works out launch velocities, and turns collisions into serve, fault and out
 * decisions. Setup runs through the setters, setRules, setInputSource and initStateMachine before
 * resetAndStart adds the body to the PhysicsWorld. The body calls back into onStateChanged,
 * collisions update PointState through rules, and point-level events travel over the Timeline as
 * integer keys handled by StateHandler.
 */
package com.lorvolin.tennis;

import com.badlogic.gdx.graphics.a.f_2;
import com.badlogic.gdx.h_2;
import com.badlogic.gdx.math.Vector3;
import com.lorvolin.actor2.ActionStack;
import com.lorvolin.actor2.Attachable;
import com.lorvolin.actor2.Counter;
import com.lorvolin.actor2.Selector;
import com.lorvolin.actor2.Transformer;
import com.lorvolin.match.PlayerId;
import com.lorvolin.match.PointState;
import com.lorvolin.match.Side;
import com.lorvolin.ai.ShotManager;
import com.lorvolin.timeline.Node;
import com.lorvolin.timeline.NodeState;
import com.lorvolin.timeline.StateListener;
import com.lorvolin.timeline.Timeline;
import com.lorvolin.timeline.TimelineListener;
import com.lorvolin.timeline.TriggerType;
import com.lorvolin.normalmap.Shader;
import com.lorvolin.normalmap.ShaderManager;
import com.lorvolin.physics.CameraController;
import com.lorvolin.physics.GameObject;
import com.lorvolin.physics.GeometryUtils;
import com.lorvolin.physics.MeshRenderer2;
import com.lorvolin.physics.PhysicsWorld;
import com.lorvolin.physics.SceneAssets;
import com.lorvolin.physics.ShapeType;

import java.util.HashMap;
import java.util.Map;

public class TennisBall implements Selector, Transformer {

	/**
	 * Codes received by onStateChanged: TennisBallBody sends 0 after each position change, 1 when
	 * its physics body is created and 2 when it is destroyed.
	 */
	public static final int STATE_IDLE = 0;
	public static final int STATE_AIRBORNE = 1;
	public static final int STATE_BOUNCED = 2;

	CourtDimensions settings;
	PointState pointState;
	GameMode matchType;

	int framesSinceHit;
	PhysicsWorld gameContext;
	Timeline inputSource;
	StateHandler stateMachine;
	Attachable listener;
	MatchState rules;

	/**
	 * Scale of the three marker meshes, also reused as the ball's collision radius in
	 * setStartPosition.
	 */
	float shadowScale;

	ShotType serveSide;
	com.lorvolin.tennis.PointState turnOrder;
	float ballScale;
	Vector3 velocityScratch;

	CameraController ballModel;
	TennisBallBody ball;
	MeshRenderer2 ballShadow;
	MeshRenderer2 dropShadow;
	MeshRenderer2 bounceMarker;

	boolean debug;
	Vector3 startPosition;
	Vector3 estimatedDropPoint;
	/**
	 * Last impulse given to setImpulse; estimateDropPoint adds it to the current velocity.
	 */
	Vector3 impulse;

	boolean applyDrag;
	Vector3 targetVelocity;
	Vector3 bouncePoint;
	Vector3 resultantVelocity;
	Vector3 dragVector;

	boolean applySpin;
	Vector3 spinVector;

	public PointState getPointState() {
		return pointState;
	}

	public int getTurnHits() {
		return turnOrder.getHits();
	}

	/**
	 * Vertical speed vy is the impulse plus the current velocity. The time to the apex comes from
	 * computeDropTime and is clamped to 0 when the ball already falls. The apex height e follows
	 * from kinematics, and the fall time from e is added. With GRAVITY.b = -10, vy = 10 and a
	 * start height of 1, the apex comes after 1 s at height 6 and the fall takes about 1.1 s, so
	 * horizontal travel uses about 2.1 s.
	 */
	public void estimateDropPoint() {
		captureStartPosition();

		var vy = impulse.b + ball.getVelocity().b;
		var vx = impulse.a + ball.getVelocity().a;
		var vz = impulse.c + ball.getVelocity().c;

		var fallTime = computeDropTime(vy);
		if (fallTime < 0) {
			fallTime = 0;
		}
		var e = vy * fallTime + BallConstants.GRAVITY.b * fallTime * fallTime * .5f + startPosition.b;
		fallTime += (float) Math.sqrt((-2 * e) / BallConstants.GRAVITY.b);

		float tx = vx * fallTime;
		// The drag term uses the stored impulse, not the full velocity, with the same 0.1
		// coefficient that update applies: 0.1 · impulse · t² / 2.
		if (applyDrag) {
			tx -= fallTime * fallTime * 0.1f * impulse.a / 2;
		}

		float tz = vz * fallTime;
		if (applyDrag) {
			tz -= fallTime * fallTime * 0.1f * impulse.c / 2;
		}

		// The estimate is built from startPosition and the horizontal travel (tx, 0, tz). The next
		// line forces y to 0 so the point lies on the court plane.
		estimatedDropPoint.a(startPosition).b(tx, 0, tz);
		estimatedDropPoint.b = 0;
		var debug = this.debug;
		h_2.a.a_("TennisBall Estimate Drop Point", "EP=" + estimatedDropPoint.toString());
		dropShadow.getTransform().setPosition(estimatedDropPoint);
		updateEstimate();
	}

	/**
	 * StateHandler calls this when key 60 arrives with a positive value. It pushes whatever the
	 * last estimateDropPoint or computeLaunchVelocity left in these fields.
	 */
	public void syncRules() {
		rules.setPosition(startPosition);
		rules.setTarget(estimatedDropPoint);
		rules.setAim(bouncePoint);
		rules.setShotType(serveSide);
	}

	/**
	 * Each key is a Timeline node whose priority selects a branch in onStateChanged. pendingValues
	 * maps keys to node indices so onKeyValue can restart the right node.
	 */
	class StateHandler implements TimelineListener, StateListener {
		Timeline stateMachine;
		/**
		 * onKeyValue unboxes the stored index, so a key must go through onKeyIndexed before its
		 * value is sent, or the null lookup throws.
		 */
		Map<Integer, Integer> pendingValues = new HashMap<>();

		public StateHandler() {
		}

		/**
		 * The node repeats, and the key is registered against size() - 1, the last slot in the
		 * timeline after the attach.
		 */
		public Node triggerState(int key, Object value) {
			var node = stateMachine.attach(this, key, TriggerType.STATE_TRIGGER);
			node.setValue(value);
			node.setRepeat(true);
			stateMachine.register(key, stateMachine.size() - 1);
			return node;
		}

		public void activateState(int key) {
			stateMachine.subscribe(this, key);
		}

		@Override
		public void setTimeline(Timeline sm) {
			stateMachine = sm;
		}

		@Override
		public void onStateChanged(Node node, NodeState state) {
			switch (node.getPriority()) {
				case 66: {
					// A won point notifies the listener, zeroes the hit count and hands the turn
					// to the winner. serveSide is cleared so the old shot type does not carry into
					// the next point.
					var p = PlayerId.From((Integer) node.getValue());
					listener.onPointWon(p);
					turnOrder.setHits(0);
					turnOrder.setPlayer(p);
					serveSide = null;
					break;
				}
				case 53: {
					var value = (int) node.getValue();
					switch (value) {
						case 1:
							advanceServe();
							onPointStart();
							break;

					}
					break;
				}

				case 59:
					((Integer) node.getValue()).intValue();
					break;

				case 60: {
					var value = (int) node.getValue();
					if (value > 0) {
						syncRules();
					}
					break;
				}
			}
		}

		@Override
		public void onKeyIndexed(int key, int index) {
			pendingValues.put(key, index);
		}

		@Override
		public void onKeyValue(int key, Object value) {
			var index = pendingValues.get(key);
			stateMachine.nodeAt(index).startWith(value);
		}

		@Override
		public void onKeyRemoved(int key) {
			onKeyValue(key, 0);
		}

	}

	/**
	 * The ball starts inactive, with its shadow and the bounce marker hidden, while dropShadow
	 * stays visible. setTrack routes the body's callbacks here; until it runs they are skipped.
	 */
	public TennisBall(SceneAssets assets, CameraController model, ActionStack actions) {
		shadowScale = 0.25f;
		turnOrder = new com.lorvolin.tennis.PointState();
		turnOrder.setHits(0);
		velocityScratch = new Vector3();
		ballModel = model;
		ball = new TennisBallBody(model, actions);
		ball.setModel(assets.getModel("tennis/ball-1.g3db"));
		ballShadow = new MeshRenderer2(actions);
		ballShadow.setVertexData(assets.getModel("tennis/ball-shadow-1.g3db").d.c(), false);
		ballShadow.getTransform().setScale(shadowScale, shadowScale, shadowScale);
		ballShadow.getTransform().refreshMatrix();
		ballShadow.disable();
		ball.setTrack(this);
		ball.setListener(this);
		ball.setActive(false);
		dropShadow = new MeshRenderer2(actions);
		dropShadow.setVertexData(assets.getModel("tennis/ball-shadow-1.g3db").d.c(), false);
		dropShadow.getTransform().setScale(shadowScale, shadowScale, shadowScale);
		dropShadow.getTransform().refreshMatrix();
		bounceMarker = new MeshRenderer2(actions);
		bounceMarker.setVertexData(assets.getModel("tennis/ball-1.g3db").d.c(), false);
		bounceMarker.getTransform().setScale(shadowScale, shadowScale, shadowScale);
		bounceMarker.getTransform().refreshMatrix();
		bounceMarker.setPosition(0.0f, 1.0f, 0.0f);
		bounceMarker.disable();
		debug = false;
		startPosition = new Vector3();
		estimatedDropPoint = new Vector3();
		impulse = new Vector3();
		applyDrag = true;
		targetVelocity = new Vector3();
		bouncePoint = new Vector3();
		resultantVelocity = new Vector3();
		dragVector = new Vector3();
		applySpin = false;
		spinVector = new Vector3();
	}

	public com.lorvolin.tennis.PointState getTurnOrder() {
		return turnOrder;
	}

	/**
	 * Time to the apex plus the fall from the apex height. With GRAVITY.b = -10, speed 5 and
	 * height 0, the ball rises for 0.5 s to 1.25 units and falls for 0.5 s, 1 s in total.
	 */
	public float computeFlightTime(float speed, float height) {
		var t = computeDropTime(speed);
		var e = speed * t + 0.5f * BallConstants.GRAVITY.b * t * t + height;
		return t + computeFallTime(e);
	}

	/**
	 * Returns a/(a + b), written as 1 - b/(a + b): the fraction of the path from start at which
	 * the z = 0 crossing lies. For a = 3 and b = 1 it gives 0.75. It overwrites bouncePoint, and
	 * coincident points give 0/0.
	 */
	public float computeBounceRatio(Vector3 start, Vector3 landing) {
		computeBouncePoint(landing, start);
		var a = horizontalDistance(bouncePoint, start);
		var b = horizontalDistance(bouncePoint, landing);
		return 1.0f - b / (a + b);
	}

	public ShotImpulse createTrajectory(float x, float y, float z, float power, float spin, ShotType type) {
		return BallPhysics.getInstance().calculateYImpulse(x, y, z, power, spin, type);
	}

	/**
	 * inputSource must be set first because the handler binds to it. Nodes are attached for 53,
	 * 64, 66, 67, 68 and 59, and subscriptions are made for 53, 66, 60 and 59.
	 */
	public TennisBall initStateMachine() {
		stateMachine = new StateHandler();
		stateMachine.setTimeline(inputSource);

		stateMachine.triggerState(53, 0);
		stateMachine.triggerState(64, 0);
		stateMachine.triggerState(66, 0);
		stateMachine.triggerState(67, 0);
		stateMachine.triggerState(68, 0);
		stateMachine.triggerState(59, 0);

		stateMachine.activateState(53);
		stateMachine.activateState(66);
		stateMachine.activateState(60);
		stateMachine.activateState(59);
		return this;
	}

	/**
	 * settings must be set before this call, because restitution is looked up from the court
	 * surface.
	 */
	public TennisBall setStartPosition(float x, float y, float z) {
		ball.setPosition(x, y, z);
		ball.setGravityScale(0.2f);
		ball.setMargin(1.0f);
		ball.setShapeType(ShapeType.SPHERE);
		ball.setScale(GeometryUtils.scaleToNdcAxis(20.0f));
		ball.setRadius(shadowScale);
		ball.setScaleY(BallConstants.getRestitution(settings.getSurface()));
		ball.setHalfSize(1.0f);
		ball.setActive(true);
		ball.setShortB((short) 1);
		ball.setShortC((short) 14);
		return this;
	}

	public TennisBall setStartPositionFrom(Vector3 pos) {
		return setStartPosition(pos.a, pos.b, pos.c);
	}

	public TennisBall setGameContext(PhysicsWorld world) {
		this.gameContext = world;
		return this;
	}

	public TennisBall setInputSource(Timeline timeline) {
		this.inputSource = timeline;
		return this;
	}

	public TennisBall setSettings(CourtDimensions settings) {
		this.settings = settings;
		return this;
	}

	public TennisBall setMatchType(GameMode matchType) {
		this.matchType = matchType;
		return this;
	}

	/**
	 * Forces opposing the velocity go in before the body steps: 0.1 times the velocity for drag
	 * and 2 times it for spin. onStateChanged(0) then moves the shadow under the new position.
	 */
	public void update(float deltaTime) {
		if (applyDrag) {
			dragVector.a(ball.getVelocity()).j(-1f * 0.1f);
			ball.applyForce(dragVector);
		}
		if (applySpin) {
			spinVector.a(ball.getVelocity()).j(-2.0f);
			ball.applyForce(spinVector);
		}

		ball.update(deltaTime);
		onStateChanged(0);
	}

	/**
	 * Computes, without applying it, the velocity change that carries the ball to the target and
	 * stores it in targetVelocity. The target also becomes estimatedDropPoint. The height h of the
	 * z = 0 crossing is rescaled below and then used as the apex height.
	 */
	public void computeLaunchVelocity(float targetX, float targetY, float targetZ, float power, float spin) {
		estimatedDropPoint.a(targetX, targetY, targetZ);
		captureStartPosition();
		updateEstimate();

		var dx = estimatedDropPoint.a - startPosition.a;
		var dz = estimatedDropPoint.c - startPosition.c;

		// a1 runs from the crossing to the target, a2 from the start to the crossing, and d is
		// their sum.
		var a1 = horizontalDistance(bouncePoint, estimatedDropPoint);
		var a2 = horizontalDistance(bouncePoint, startPosition);
		var d = a1 + a2;

		var h = bouncePoint.b;
		var hx = startPosition.b;
		var ratio1 = h / a1;
		// When the crossing is above the start, the climb slope ratio2 is compared with the
		// descent slope ratio1 to pick how h is scaled.
		if (h > hx) {
			var ratio2 = (h - hx) / a2;
			if (ratio2 < ratio1) {
				var x = (d - (ratio1 * d - hx) / (2 * ratio1)) / a1;
				h *= x;
				// The apex is capped at 2.5 times clearance, and the excess pushes dz along the
				// target z. With clearance 1 and h = 4, m = 2.5, so dz grows by sqrt(1.6) ≈ 1.26
				// times the target z before h becomes 2.5.
				var m = settings.clearance * 2.5f;
				if (h > m) {
					dz += (float) Math.sqrt(h / m) * estimatedDropPoint.c;
					h = m;
				}
			} else {
				h = h * (d - (ratio2 * d - hx) / (2 * ratio2)) / a2;
			}
		} else {
			var r = h / hx;
			var ratio2 = (hx - h) / a2;
			var ratio3 = r * r * h / a1;
			if (ratio2 < ratio3) {
				var m = hx * a1 / h;
				h = h * (m + (d - m) / 2) / a1;
			}
		}
		var rise = h - startPosition.b;

		// The horizontal parts are displacement over flight time minus the current velocity, so
		// they are changes, not absolute speeds. Only the vertical part is scaled by power.
		if (rise > 0) {
			var y = BallPhysics.getInstance().getVerticalImpulse(rise, 0.0f);
			var t = computeTotalTime(y, h);
			var vx = dx / t - ball.getVelocity().a;
			var vz = dz / t - ball.getVelocity().c;
			var vy = (y - ball.getVelocity().b) * power;
			targetVelocity.a(vx, vy, vz);
		} else {
			var y = 0;
			var t = computeTotalTime(y, startPosition.b);
			var vx = dx / t - ball.getVelocity().a;
			var vz = dz / t - ball.getVelocity().c;
			var vy = (y - ball.getVelocity().b) * power;
			targetVelocity.a(vx, vy, vz);
		}
	}

	@Override
	public void onStateChanged(int state) {
		switch (state) {
			case STATE_IDLE:
				// The shadow copies the ball transform and is flattened to y = 0 so it sits on the
				// ground below the ball.
				ballShadow.setTransform(ball.getWorldTransform());
				ballShadow.getTransform().getPosition().b = 0;
				ballShadow.getTransform().refreshMatrix();
				break;

			case STATE_AIRBORNE: {
				bounceMarker.disable();
				ball.setActive(true);
				ballShadow.enable();
				// Speed that rises 4 units under gravity, from v² = 2·|g|·h; with GRAVITY.b = -9.8
				// this is about 8.85.
				var impulse = (float) Math.sqrt(-2.0f * BallConstants.GRAVITY.b * 4.0f);
				ball.applyImpulse(0, impulse, 0);
				return;
			}

			case STATE_BOUNCED:
				ball.setActive(false);
				ballShadow.disable();
				stateMachine.onKeyValue(67, 1);
				return;
		}
	}

	public void onBallEvent(f_2 e) {

	}

	public void onRenderUpdate(com.badlogic.gdx.graphics.g2d.u batch) {

	}

	public void applyLaunch(Vector3 target, float power, float spin) {
		computeLaunchVelocity(target.a, target.b, target.c, power, spin);
	}

	/**
	 * Mirrors the state into rules, so setRules must have run first.
	 */
	void setPointState(PointState state) {

		pointState = state;
		rules.setPointState(pointState);
		var debug = this.debug;
		if (debug) {
			h_2.a.a_("TennisBall UpdatePointState", "PointState=" + pointState);
		}
	}

	@Override
	public void onCollisionStart(com.lorvolin.actor2.GameObject ballBody, com.lorvolin.actor2.GameObject hitter) {

	}

	/**
	 * Acts on the collision group of the other object. Group 2 counts bounces, damps the ball and
	 * judges landings. Group 8 marks rules pending while the timeline sits at position 57. Group 4
	 * ends the serve or rally at once.
	 */
	@Override
	public void onCollision(com.lorvolin.actor2.GameObject collider, com.lorvolin.actor2.GameObject hitter, com.badlogic.gdx.math.ae position) {

		if (hitter.getCollisionGroup() == 2) {

			if (ball.getBounceCount() < 1)
				h_2.a.a_("TennisBall OnCollisionResponse", "p=" + position.toString());

			// After a fault, double fault or out, contacts only count bounces. At 3 or more, a
			// fault sends key 68 and the other states send key 66 with the winner. This increment
			// and the one below both run for such contacts, so the count rises by two each time.
			if (!isInPlay() && (pointState == PointState.FAULT || pointState == PointState.DOUBLE_FAULT
					|| pointState == PointState.OUT)) {
				ball.incrementBounceCount();
				if (ball.getBounceCount() >= 3) {
					if (pointState == PointState.FAULT) {
						stateMachine.onKeyValue(68, 1);
					} else {
						stateMachine.onKeyValue(66, rules.getWinner().GetValue());
					}
				}
			}


			if (ball.getBounceCount() < 1) {
				dropShadow.getTransform().setPosition(estimatedDropPoint);
			}
			ball.incrementBounceCount();
			var friction = BallConstants.getFriction(settings.getSurface());

			// The friction impulse opposes the full velocity in proportion to the surface
			// friction.
			velocityScratch.a(ball.getVelocity()).j(-1.f * friction);

			if (serveSide == ShotType.DROP && ball.getBounceCount() == 1) {
				var b = ball.getVelocity().b * 0.0f;
				velocityScratch.b += b;
			}

			ball.applyImpulse(velocityScratch);

			if (!isInPlay()) {
				return;
			}

			// After the increment, a count of 1 means the first bounce. Landing in promotes a
			// serve to INPLAY, while a rally ball landing in changes nothing here.
			var isBallInPlay = rules.isBallInPlay(position);
			h_2.a.a_("TennisBall OnCollisionResponse", "isBallInPlay=" + isBallInPlay);
			if (ball.getBounceCount() <= 1 && isBallInPlay) {
				switch (pointState) {
					case FIRST_SERVE:
					case SECOND_SERVE:
						setPointState(PointState.INPLAY);
						break;
					default:
						break;
				}
			} else {
				switch (pointState) {
					case FIRST_SERVE:
						setPointState(PointState.FAULT);
						break;
					case SECOND_SERVE:
						setPointState(PointState.DOUBLE_FAULT);
						rules.setWinner(nextReceiver());
						break;
					case INPLAY:
						setPointState(PointState.OUT);
						// A pending flag gives the point to getCurrentPlayer. A first bounce out
						// gives it to getOpponent, and any later bounce gives it to
						// getCurrentPlayer.
						if (rules.isPending()) {
							rules.setWinner(rules.getCurrentPlayer());
						} else if (ball.getBounceCount() == 1) {
							rules.setWinner(rules.getOpponent());
						} else {
							rules.setWinner(rules.getCurrentPlayer());
						}
						break;
				}

			}
		} else if (hitter.getCollisionGroup() == 8) {
			if (inputSource.getPosition() == 57) {
				rules.markPending();
			}
		} else if (hitter.getCollisionGroup() == 4) {
			if (!isInPlay()) return;
			switch (pointState) {
				case FIRST_SERVE:
					setPointState(PointState.FAULT);
					// A group 2 fault waits for further bounces, but this fault sends key 68
					// straight away.
					stateMachine.onKeyValue(68, 1);
					break;
				case SECOND_SERVE:
					setPointState(PointState.DOUBLE_FAULT);
					rules.setWinner(nextReceiver());
					break;

				case INPLAY:
					setPointState(PointState.OUT);
					// Group 4 contact before any bounce gives the point to getOpponent. After a
					// bounce it goes to the last hitter, getCurrentPlayer.
					if (ball.getBounceCount() > 0) {
						rules.setWinner(rules.getCurrentPlayer());
					} else {

						rules.setWinner(rules.getOpponent());
					}

					break;
			}

		}
	}

	public void setListener(Attachable l) {
		listener = l;
	}

	public void setServeSide(ShotType type) {
		serveSide = type;
	}

	public void renderWithContext(Shader shader, Counter batch, ShaderManager manager) {
		ball.render(shader, batch, manager);
	}

	/**
	 * Each marker gets its own u_modelView matrix right before it is drawn, when the shader has
	 * that uniform.
	 */
	public void render(Shader shader) {

		if (shader.hasUniform("u_modelView"))
			shader.getProgram().a("u_modelView", ballShadow.getMatrix());
		ballShadow.renderPart(shader);

		if (shader.hasUniform("u_modelView"))
			shader.getProgram().a("u_modelView", dropShadow.getMatrix());
		dropShadow.renderPart(shader);


		if (shader.hasUniform("u_modelView"))
			shader.getProgram().a("u_modelView", bounceMarker.getMatrix());

		bounceMarker.renderPart(shader);

		ball.applyShader(shader);
	}

	public void setRules(MatchState rules) {
		this.rules = rules;
	}

	/**
	 * NaN when height and GRAVITY.b have the same sign.
	 */
	float computeFallTime(float height) {
		return (float) Math.sqrt(-2.0f * height / BallConstants.GRAVITY.b);
	}

	public float computeTotalTime(float speed, float height) {
		var a = computeDropTime(speed);
		var b = computeFallTime(height);
		var t = a + b;
		return t;
	}


	float horizontalDistance(Vector3 left, Vector3 right) {
		var dx = left.a - right.a;
		var dz = left.c - right.c;

		return (float) Math.sqrt(dx * dx + dz * dz);
	}

	public GameObject getBall() {
		return ball;
	}

	public void setImpulse(float ix, float iy, float iz) {
		impulse.a(ix, iy, iz);
	}

	/**
	 * Unlike setImpulse, this also applies the impulse to the body.
	 */
	public void setImpulseVector(com.badlogic.gdx.math.ae velocity) {
		applyImpulse(velocity.a, velocity.b, velocity.c);
	}

	float computeSpeedFromHeight(float height) {
		return (float) Math.sqrt(-2 * BallConstants.GRAVITY.b * height);
	}

	/**
	 * Returns the apex height reached from h with upward speed v: with GRAVITY.b = -10, v = 10 and
	 * h = 1 it is 10 − 5 + 1 = 6.
	 */
	public float computeEnergy(float v, float h) {
		float t = v / -BallConstants.GRAVITY.b;
		float e = v * t + BallConstants.GRAVITY.b * t * t * .5f + h;
		return e;
	}

	public void resetBounceCount() {
		ball.resetBounceCount();
	}

	public void setBallPositionFrom(Vector3 pos) {
		setBallPosition(pos.a, pos.b, pos.c);
	}

	/**
	 * Finds where the x-z line from start through target crosses z = 0, at x = target.x −
	 * target.z/m with m = dz/dx. With start (0, -10) and target (4, 10), m = 5 and x = 2. Equal x
	 * or equal z coordinates make the result non-finite. The height comes from clearance and
	 * clearance + 0.2 via s.b.
	 */
	public void computeBouncePoint(Vector3 target, Vector3 start) {
		var m = (target.c - start.c) / (target.a - start.a);
		var c = -(target.c - target.a * m);
		var x = c / m;
		var ay = com.badlogic.gdx.math.s.b(settings.clearance, settings.clearance + .2f);
		bouncePoint.a(x, ay, 0);
	}

	/**
	 * Treats its argument as a vertical speed and returns the time until that speed reaches zero
	 * under gravity.
	 */
	float computeDropTime(float height) {
		return -height / BallConstants.GRAVITY.b;
	}

	@Override
	public Vector3 getPosition() {
		return ball.getPosition();
	}

	public void setBallPosition(float x, float y, float z) {
		ball.setPosition(x, y, z);
	}

	public void captureStartPosition() {
		startPosition.a(ball.getPosition());
	}

	public ShotType getServeSide() {
		return serveSide;
	}

	public void resetTurn() {
		turnOrder.incrementHits();
		ball.resetBounceCount();
	}

	public void enableSpin() {
		applySpin = true;
	}

	public void disableSpin() {
		applySpin = false;
		ball.getBody().aq();
	}

	public Vector3 getResultantVelocity() {
		return resultantVelocity;
	}

	public void resetShadows() {
		bounceMarker.getTransform().reset();
		bounceMarker.getTransform().setPosition(rules.getStartPosition());
		bounceMarker.getTransform().refreshMatrix();
		bounceMarker.alignToCamera(ballModel);
	}

	public void resetBallState() {
		ball.resetOffset();
	}

	public void applyGravity() {
		ball.setGravity(BallConstants.GRAVITY.a, BallConstants.GRAVITY.b, BallConstants.GRAVITY.c);
	}

	boolean isInPlay() {
		return (pointState == PointState.FIRST_SERVE || pointState == PointState.SECOND_SERVE
				|| pointState == PointState.INPLAY);
	}

	/**
	 * In DOUBLES_PLAYER_VS_AI, a PLAYER1 or PLAYER2 server yields PLAYER3 and any other yields
	 * PLAYER1. Otherwise PLAYER1 yields PLAYER2 and any other yields PLAYER1.
	 */
	PlayerId nextReceiver() {
		PlayerId p;
		if (matchType == GameMode.DOUBLES_PLAYER_VS_AI) {
			if (rules.getCurrentPlayer() == PlayerId.PLAYER1 || rules.getCurrentPlayer() == PlayerId.PLAYER2) {
				p = PlayerId.PLAYER3;
			} else {
				p = PlayerId.PLAYER1;
			}

		} else {
			p = rules.getCurrentPlayer() == PlayerId.PLAYER1 ? PlayerId.PLAYER2 : PlayerId.PLAYER1;
		}

		return p;
	}

	/**
	 * No state, OUT or DOUBLE_FAULT starts a FIRST_SERVE, and FAULT becomes SECOND_SERVE. Other
	 * states, such as INPLAY, are kept, but bounces and the marker are reset either way.
	 */
	public void advanceServe() {

		if (pointState == null || pointState == PointState.OUT || pointState == PointState.DOUBLE_FAULT) {
			setPointState(PointState.FIRST_SERVE);
		} else if (pointState == PointState.FAULT) {
			setPointState(PointState.SECOND_SERVE);
		}

		ball.resetBounceCount();
		resetShadows();
		bounceMarker.enable();

	}

	public void onPointStart() {
	}

	public void resetAndStart() {
		setStartPositionFrom(rules.getStartPosition());
		gameContext.addBody(getBall());
	}

	public Vector3 getBallVelocity() {
		return ball.getVelocity();
	}

	public ShotManager getCourtState() {
		return rules.getCurrentShots();
	}

	public PlayerId getCurrentPlayer() {
		return rules.currentPlayer;
	}

	public Vector3 getNetPosition() {
		return rules.getNetPosition();
	}

	public Side getRallyState() {
		return rules.side;
	}

	public void updateEstimate() {
		computeBouncePoint(estimatedDropPoint, startPosition);
	}

	public Vector3 getStartPosition() {
		return startPosition;
	}

	public Vector3 getTargetVelocity() {
		return targetVelocity;
	}

	/**
	 * resultantVelocity adds the velocity from before the body receives the impulse.
	 */
	public void applyImpulse(float x, float y, float z) {
		setImpulse(x, y, z);
		if (debug) {
			h_2.a.a_("TennisBall ApplyImpulse = ", "ball=" + ball.getVelocity().toString() + ";impulse=" + impulse.toString());
		}

		resultantVelocity.a(impulse).b(ball.getVelocity());

		if (debug) {
			h_2.a.a_("TennisBall ApplyImpulse = ", "resultant=" + resultantVelocity.toString());
		}

		ball.applyImpulse(x, y, z);

		framesSinceHit = 2;
	}
}
