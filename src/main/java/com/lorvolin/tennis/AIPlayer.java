/*
 * Drives one tennis player. Chained setters supply the ball, court, tuning, opponent, match state,
 * side and depth, and setShot must run before update because each frame reads currentShot's
 * tuning. setEstimatedShotHit raises hasPendingShot and hasTarget, and calculateFinalPosition then
 * turns the predicted bounce into endPosition and moveDirection. Each update steps ballPosition,
 * the vector getPosition returns, toward endPosition; once the ball is close, low and on the same
 * side, it either builds a shot through AiBehaviour or calls hitHumanShot. sendShot records the
 * shot on the ball's turn order, and idleAtPosition then sets a recovery target.
 */
package com.lorvolin.tennis;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.lorvolin.actor2.Resettable;
import com.lorvolin.ai.AiBehaviour;
import com.lorvolin.ai.ShotManager;
import com.lorvolin.ai.ShotTarget;
import com.lorvolin.core.GeometryUtil;
import com.lorvolin.match.PlayerId;
import com.lorvolin.match.PointState;
import com.lorvolin.match.Side;

public class AIPlayer{
	/**
	 * Both units are 1, so the derived constants are plain numbers: TWO_A is 2, FOUR_C is 4 and
	 * NINE is 9, the distances that update and calculateFinalPosition test against.
	 */
	static final float UNIT_A = 1;
	static final float UNIT_B = 1;
	static final float FOUR_A = 4 * UNIT_A;
	static final float HALF_A = UNIT_A * 0.5f;
	static final float HALF_B = UNIT_B * 0.5f;
	static final float HEIGHT_LOW = 1.6400001f;
	static final float HEIGHT_HIGH = 2.64f;
	static final float NEAR_RATIO = 0.6f;
	static final float TWO_A = UNIT_A * 2;
	static final float FOUR_B = UNIT_B * 4;
	static final float THREE = 3;
	static final float NINE = 9 * UNIT_A;
	static final float FOUR_C = 4 * UNIT_B;
	static final float SIXTEEN = 16 * UNIT_B;
	static final float EIGHT = 8 * UNIT_A;
	static final float SIXTY_FOUR = 64 * UNIT_B;
	static final float FOUR_D =4 * UNIT_A;
	static final float TWO_B = 2 * UNIT_B;
	CourtDimensions court;
	/**
	 * Half of court.doublesFarArea.l, set in setCourt. idleAtPosition sends the player to the
	 * service line when its c is inside this distance and to the baseline otherwise.
	 */
	float nearDistance;
	Resettable matchState;
	/**
	 * Apex height of the ball's bounce arc. It is written by calculateFinalPosition and read by
	 * isInRange when the ball's c is within 2.
	 */
	float maxHeight;
	/**
	 * hasTarget means update still walks ballPosition toward endPosition, and hasPendingShot means
	 * update still checks for a hit. reset and the terminal point states clear both.
	 */
	boolean hasTarget;
	ShotManager currentShot;
	AIPlayer opponent;
	ShotManager nextShot;
	TennisBall ball;
	float side;
	Vector3 estimatedShotHit =new Vector3();
	Vector3 shotDirection =new Vector3();
	Vector3 ballStart =new Vector3();
	Vector3 ballPosition =new Vector3();
	Vector3 ballVelocity =new Vector3();
	Vector3 tempVector2 = new Vector3();
	Vector3 endPosition =new Vector3();
	Vector3 moveDirection =new Vector3();
	boolean hasPendingShot = false;
	Vector2 shotTarget =new Vector2();
	boolean autoHit = true;
	Vector3 tempVector =new Vector3();
	ShotSample hitInfo = new ShotSample();
	float lastDistance;
	float distanceDelta;
	AiBehaviour shotBuilder = new AiBehaviour();
	boolean debugLog = false;
	ShotType shotType;
	ShotTarget shotPhase;
	Target shotZone;
	PlayerId playerSide;
	CourtEnd playerDepth;
	
	/**
	 * Does nothing unless matchState.isReady(). When it is ready, it builds a trajectory with
	 * hitInfo.startX forced to 1, takes its lift as the new vertical speed and derives the c speed
	 * from the total flight time. It then resets the match state, calls onHit and sends the shot.
	 */
	private void hitHumanShot()
	{
		boolean domove = false;
		
		if(matchState.isReady())
		{
			BallPhysics.getInstance().setPosition(ball.getPosition())
			.setVelocity(ball.getBallVelocity())
			.applyShot(hitInfo,distanceToBall())
			.computeBounce()
			.updateRoll(); 
			hitInfo.startX = 1;
			float initialVy =ball.createTrajectory(ball.getPosition().b, ball.getBallVelocity().b, ball.getPosition().c, hitInfo.startY,
					hitInfo.startX * hitInfo.startX,hitInfo.shotSettings.getShotType()).lift;

			
			float x = hitInfo.endX  - ball.getBallVelocity().a; 
			float y = hitInfo.endY;
			float ballZVelocity =ball.getBallVelocity().c;
			// Works out the rise time to the apex, the apex height and the fall time from there.
			// With lift 5, gravity b of -10 and a start height of 1, the rise is 0.5 s, the apex
			// is 2.25 and the fall is about 0.67 s, so t is about 1.17 s.
			float estimatedTime = (initialVy / -BallConstants.GRAVITY.b);
			// height reached at the top of the arc
			float height = initialVy * estimatedTime + (0.5f * estimatedTime * estimatedTime) * BallConstants.GRAVITY.b + ball.getPosition().b;
			float targetTime =  (float) Math.sqrt(((2 * height ) / -BallConstants.GRAVITY.b));
			float t =targetTime +estimatedTime ;
			// In that time the c speed must cover hitInfo.startY plus the ball's distance from
			// zero. With startY 10 and ball c of -11.7 it is 21.7 / 1.17, about 18.5, and it is
			// negated for a negative side.
			float zVelocity = (hitInfo.startY+Math.abs(ball.getPosition().c)) /t ;
			if(side <0){
				zVelocity = -zVelocity;
			}
			// Impulses are given as the change from the ball's current getBallVelocity() values,
			// in y and z alike.
			float dz = zVelocity- ballZVelocity; 
			Gdx.a.a_("AIPlayer HitHumanShot","initial vy=" +initialVy + ",ball vy=" +ball.getBallVelocity().b
					+ ",estimatedZPos=" +hitInfo.startY+",ratio=" +hitInfo.startX
					+ ",shotType=" +hitInfo.shotSettings.getShotType()	+ ",z=" +dz	);
			// The drop point is estimated after setImpulse and before applyImpulse, and both calls
			// get the same three values.
			ball.setImpulse(x,initialVy - ball.getBallVelocity().b,dz);
			ball.estimateDropPoint();
			ball.applyImpulse(x,initialVy - ball.getBallVelocity().b,dz);

			if(debugLog){
				Gdx.a.a_("AIPlayer HitHumanShot","impulse,x=" +x  + ",y=" +initialVy +",by=" +-ball.getBallVelocity().b+ ",z=" +dz+";shotType="+hitInfo.shotSettings.getShotType());
			}
			ball.setServeSide(hitInfo.shotSettings.getShotType());
			domove = true;
		}
		if(domove){
			matchState.reset();
			matchState.onHit();
	        sendShot();
		}
	}
	public  AIPlayer reset(){
		hasPendingShot = false;
		hasTarget = false;
		return this;
	}
	public AIPlayer setSide(float side){
		this.side = side;
		return this;
	}
	
	public AIPlayer setEstimatedShotHit(float x, float y, float z){
		estimatedShotHit.a(x, y, z);
		hasPendingShot = true;
		hasTarget = true;
		return this;
	}
	
	public AIPlayer setEstimatedShotHit(Vector3 target){
		return setEstimatedShotHit(target.a, target.b, target.c);
	}
	public AIPlayer setShot(ShotManager manager){
		currentShot = manager;
    	shotBuilder.setTuning(manager.getTuning());
		return this;
	}
	

	public AIPlayer setPlayerSide(PlayerId playerSide) {
		this.playerSide = playerSide;
		return this;
	}
	public AIPlayer setMatchState(Resettable matchState) {
		this.matchState = matchState;
		return this;
	}
	public AIPlayer setOpponent(AIPlayer ai) {
		opponent = ai;
		return this;
	}
	public AIPlayer setCourt(CourtDimensions court) {
		this.court = court;
		nearDistance = (0.5f * court.doublesFarArea.l);
    	shotBuilder.setBall(this.court);
		return this;
	}
	public AIPlayer setPlayerDepth(CourtEnd near) {
		this.playerDepth = near;
		return this;
		
	}
	
	public AIPlayer setBall(TennisBall ball) {
		this.ball = ball;
		return this;
	}
	public AIPlayer setAutoHit(boolean auto) {
		autoHit = auto;
		return this;
	}
	/**
	 * Builds a serve from AiBehaviour. The zone is BASELINE unless checkChance on the player's c
	 * makes it NET, and the target c is mirrored when side is negative. Unlike the rally path in
	 * update, it calls neither matchState.onHit nor sendShot.
	 */
	public void serve(Side side,boolean flag){
    	shotBuilder.resolveShot(side, flag);
    	shotType = ShotType.SERVE;	
		shotPhase = shotBuilder.getTarget();
		float power = shotBuilder.getPower();
		shotZone = Target.BASELINE;
		if(shotBuilder.checkChance(ballPosition.c)){
			shotZone = Target.NET;
		}
		float ratio = shotBuilder.getShotScale();
		float shotx = shotBuilder.getPosition().d;
		float shotz = shotBuilder.getPosition().e;
		if(this.side <0){
			shotz = -shotz;
		}
		ball.resetTurn();
		ball.computeLaunchVelocity(shotx,0,shotz,ratio,power);
		ball.setImpulseVector(ball.getTargetVelocity());
		ball.setServeSide(shotType);
		ball.syncRules();
		if(debugLog){
			Gdx.a.a_("AIPlayer Update", "aiplayer shottype=" + shotType );

		}
		ball.estimateDropPoint();
	}

	public ShotManager getShot() {
		return currentShot;
	}
	public AIPlayer setShotDirection(float x, float y, float z) {
		shotDirection.a(x, y, z);
		return this;
	}
	public AIPlayer setShotDirection(Vector3 position) {
		return setShotDirection(position.a, position.b, position.c);
	}
	public AIPlayer setNextShot(ShotManager ex) {
		nextShot = ex;
		return this;
	}
	public void update(float delta) {
		
		// A fault, double fault or out stops both walking and hit checks. The flags stay cleared
		// until setEstimatedShotHit or idleAtPosition raises them again.
		if(ball.getPointState() != null && 
				(ball.getPointState() ==  PointState.FAULT ||
				 ball.getPointState() ==  PointState.DOUBLE_FAULT ||
				 ball.getPointState() ==  PointState.OUT)){
			if(hasTarget){
				hasTarget = false;
			}
			
			if(hasPendingShot){
				hasPendingShot = false;
			}
		}
		if(hasTarget){
			float dist = ballPosition.g(endPosition);
			// Coming within 1 of endPosition clears hasTarget, but the step below still runs in
			// this frame.
			if(dist < 1){
				hasTarget = false;
			}
			// Movement uses the speedFactor tuning as speed and changes only the a and c components.
			float speed = currentShot.getTuning().speedFactor.getValue();
			ballPosition.a += moveDirection.a * delta * speed;
			ballPosition.c += moveDirection.c * delta * speed;
		}
		if(hasPendingShot){
			// The ball's b is saved as currentY and set to 0 in the copy, so dist is taken without
			// the ball's height.
			tempVector2.a(ball.getPosition());
			float currentY = tempVector2.b;
			tempVector2.b = 0;
			float dist = ballPosition.g(tempVector2);
			if(dist < FOUR_C){
				if(currentY > currentShot.getTuning().heightFactor.getValue()*1.4f){
					Gdx.a.a_("AIPlayer Update ", 
						"dy=" + currentY);
				}
			}
			float lastDist = lastDistance;
			// A hit needs all four conditions: isSameSide true, dist under 4, currentY under 1.4
			// times heightFactor (1.4 when the factor is 1), and isInRange.
			if(BallPhysics.getInstance().isSameSide(ballPosition, 
							ball.getPosition()) && 
					dist < FOUR_C && 
					currentY < currentShot.getTuning().heightFactor.getValue()*1.4f &&
					isInRange())
			
			{
				if(autoHit){
					

					shotBuilder.calculateShot(ball.getPosition(), 
							opponent.getPosition(), 
							(int)side, !hasTarget);
			    	shotType = ShotType.STRAIGHT;	
			    	shotType = shotBuilder.getPlayerState();
					shotPhase = shotBuilder.getTarget();
					float power = shotBuilder.getPower();
					shotZone = Target.BASELINE;
					if(shotBuilder.checkChance(ballPosition.c)){
						shotZone = Target.NET;
					}
					float ratio = shotBuilder.getShotScale();
					float shotx = shotBuilder.getPosition().d;
					float shotz = shotBuilder.getPosition().e;
					if(side <0){
						shotz = -shotz;
					}
					ball.computeLaunchVelocity(shotx,0,shotz,ratio,power);
					ball.setImpulseVector(ball.getTargetVelocity());
					ball.setServeSide(shotType);
					Gdx.a.a_("AIPlayer Update", "aiplayer shottype=" + shotType+", hit position=" + ball.getPosition().toString());
					ball.estimateDropPoint();
					// The automatic path calls onHit and sendShot directly, without the
					// matchState.isReady check and reset that hitHumanShot applies.
					matchState.onHit();
			        sendShot();
				}
				else{
					hitHumanShot();
				}
				boolean domove = hasTarget;
			}
			else if(dist < NINE){
				if(isAheadOfBall() &&
				   currentY < currentShot.getTuning().heightFactor.getValue()*1.4f){
					if(!autoHit){
						hitHumanShot();
					}
				}
			}
			distanceDelta = dist-lastDist;
			lastDistance = dist;
		}
		
	}
	
	public void setDebugLog(boolean debugLog) {
		
	}

	/**
	 * PLAYER1 records phase, zone and type through the serve-named setters, and every other id
	 * uses the rally-named ones. idleAtPosition then raises hasTarget toward a recovery point.
	 */
	public AIPlayer sendShot() {
		hasPendingShot = false;
		if(playerSide == PlayerId.PLAYER1){
			ball.getTurnOrder().setServeListener(shotPhase)
			.setServeTarget(shotZone)
			.setServeShot(shotType);
		}
		else{
			ball.getTurnOrder().setRallyListener(shotPhase)
			.setRallyTarget(shotZone)
			.setRallyShot(shotType);
		}
		idleAtPosition();
		return this;
		
	}
	public AIPlayer setBallPosition(float x, float y, float z) {
		ballPosition.a(x, y, z);
		return this;

	}
	public AIPlayer setBallPosition(Vector3 target) {
		return setBallPosition(target.a, target.b, target.c);
	}
	public void setPaused(boolean paused) {
		
	}
	
	float getHitRange(){
		float range = 2;
		return range;
	}
	
	/**
	 * Writes endPosition, the point update walks toward, but does not recompute moveDirection, so
	 * the walk keeps its old heading.
	 */
	public AIPlayer setBallVelocity(float x,float y , float z){
		endPosition.a(x, y, z);
		return this;
		
	}
	public AIPlayer setBallVelocity(Vector3 vel) {
		return setBallVelocity(vel.a, vel.b, vel.c);
		
	}

	public void setIdle(boolean flag) {
		
	}
	
	float getSpeed(){
		float speed = currentShot.getTuning().speedFactor.getValue();
		return speed;
	}
	public AIPlayer setStartPosition(float x, float y, float z) {
		ballStart.a(x, y, z);
		return this;
	}
	public AIPlayer setStartPosition(Vector3 position) {
		return setStartPosition( position.a, position.b, position.c);
	}

	public void setVerbose(boolean verbose) {
		
	}
	/**
	 * Predicts where the player should meet the ball after its bounce at estimatedShotHit and sets
	 * endPosition and moveDirection. It leaves hasTarget unchanged.
	 */
	public AIPlayer calculateFinalPosition() {
		ballVelocity.a(estimatedShotHit).c(ballStart).k();
		float restitution = BallConstants.getRestitution(court.getSurface());
		tempVector2.a(ball.getResultantVelocity());
		
		if(debugLog){
			Gdx.a.a_("AIPlayer CalculateFinalPosition", "temp1=" + tempVector2.toString());
		}
		// After the bounce, the c speed loses the surface friction share, and both a and c shrink
		// by restitution. For example, c of 10 with friction 0.2 and restitution 0.8 becomes 8 and
		// then 6.4; b is not scaled here.
		tempVector2.c -= BallConstants.getFriction(court.getSurface()) * tempVector2.c;
    	tempVector2.c *= restitution;
    	tempVector2.a *= restitution;
		float hitZ = ballPosition.c;
		float zDist = (hitZ - estimatedShotHit.c);
		float hitTime = (estimatedShotHit.c - ballStart.c) / tempVector2.c;
		
		float speed = tempVector2.b;

		float height = ball.getPosition().b;
		// The speed at the ground from the ball's current height, times restitution, gives the
		// bounce's launch speed. upTime is the whole bounce arc and maxHeight its apex: from
		// height 1.25 at rest with gravity b of -10, speed 5 becomes 4, upTime is 0.8 and
		// maxHeight is 0.8.
		float upVelocity = (tempVector2.b * tempVector2.b) + 2 * height * -BallConstants.GRAVITY.b;
		upVelocity = (float) Math.sqrt(upVelocity);
		upVelocity *=restitution;
		float upTime = (2*upVelocity / -BallConstants.GRAVITY.b);
		maxHeight = (upVelocity *upTime / 2 - (0.5f *upTime/2 *(upTime/2)* -BallConstants.GRAVITY.b));
		if(ball.getServeSide()== ShotType.DROP){
			upTime = upTime * UNIT_A*UNIT_A;
		}
		float totalZ = tempVector2.c * upTime + estimatedShotHit.c;
		if(debugLog){
			Gdx.a.a_("AIPlayer CalculateFinalPosition",
				"totalZDis=" + totalZ  
				+";estimatedShotHitPosition=" + estimatedShotHit.toString()
				+";flightTime="+upTime+";temp=" +tempVector2.toString()+";vy="+upVelocity
				+";disz"+zDist);
		}
		boolean moved = false;
		float hitX;
		if(playerDepth == CourtEnd.FAR){
			
			if(zDist > 0){
				// A service-area bounce that is not a CHIP sends the player to shotDirection's a.
				// It also sends the player to shotDirection's c if that is closer than the bounce,
				// and otherwise to the bounce c minus 2. Any other such bounce sets hitX to 0 and
				// keeps the current c.
				if(court.isInServiceArea(estimatedShotHit,playerDepth) && ball.getServeSide() != ShotType.CHIP){
					hitX = shotDirection.a;
					if(Math.abs(zDist) > Math.abs(hitZ-shotDirection.c)){
						hitZ = shotDirection.c;
					}
					else{
						hitZ = estimatedShotHit.c-TWO_A;
					}
				}
				else{
					hitX = 0;
				}
			}
			else{
				float z = -court.getSinglesNearArea().l;
				if(debugLog){
					Gdx.a.a_("AIPlayer FAR PLayer AIPlayer CalculateFinalPosition",
							"totalZDis=" + totalZ +";endZ="+z );
				}
				// A bounce within 2.5 of the end line z pushes the player back. With z at -11.9
				// and bounce c at -10.4, diff is -1, so hitZ is -2 + -12.9 = -14.9.
				if(estimatedShotHit.c - z < 2.5f){
					float diff = (estimatedShotHit.c - (z + 2.5f));
					hitZ = diff * TWO_A+ (estimatedShotHit.c  - 2.5f);
					zDist = hitZ - estimatedShotHit.c;
				}
				else if(totalZ > z){
					// When the second landing falls inside z, the player meets the ball halfway
					// along the bounce arc, and the reach test below is skipped.
					hitZ = totalZ - (tempVector2.c * upTime)/2;
					zDist = hitZ - estimatedShotHit.c;
					moved = true;
				}
				// time is how long after the bounce the ball reaches hitZ. The reach test takes
				// the a gap to hitX, less the 2 from getHitRange, and compares it with the
				// distance speedFactor covers in time plus hitTime; when the gap is larger, it
				// falls back to the halfway point.
				float time = zDist / tempVector2.c;
				hitX = estimatedShotHit.a + (tempVector2.a * time);
				// the player cannot reach this point in time
				if(!moved &&
						(ballPosition.a * hitX < 0 ? Math.abs(hitX) + Math.abs(ballPosition.a) : Math.abs(hitX - ballPosition.a))
						- getHitRange() > (time + hitTime) * getSpeed()){
					hitZ = totalZ - upTime * tempVector2.c / 2;
					float newTime = (hitZ - estimatedShotHit.c) / tempVector2.c;
					hitX = estimatedShotHit.a + newTime * tempVector2.a;
				}
			}
		}
		else{
			
			if(zDist < 0){
				if(court.isInServiceArea(estimatedShotHit, playerDepth) && ball.getServeSide() != ShotType.CHIP){
					hitX = shotDirection.a;
					if(Math.abs(zDist) > Math.abs(hitZ-shotDirection.c)){
						hitZ = shotDirection.c;
					}
					else{
						hitZ = estimatedShotHit.c+TWO_A;
					}
				}
				else{
					hitX = 0;
				}
			}
			else{
				float z = (court.getSinglesNearArea().j + court.getSinglesNearArea().l);
				if(debugLog){
					Gdx.a.a_("AIPlayer NEAR PLayer AIPlayer CalculateFinalPosition",
							"totalZDis=" + totalZ +";endZ="+z);
				}
				if(z - estimatedShotHit.c < 2.5f){
					// Mirrors the FAR rule. With z at 11.9 and bounce c at 10.4, diff is 1, so
					// hitZ is 10.4 + 2.5 + 2 = 14.9. A second landing inside z gives totalZ minus
					// 1, and an unreachable point gives totalZ minus 2.
					float diff = (estimatedShotHit.c - (z - 2.5f));
					hitZ = estimatedShotHit.c + 2.5f  + diff * 2;
					zDist = hitZ - estimatedShotHit.c;
				}
				else if(totalZ < z){
					hitZ=totalZ-1;
					zDist = hitZ - estimatedShotHit.c;
					moved = true;
				}
				float time = zDist / tempVector2.c;
				hitX = estimatedShotHit.a + (tempVector2.a * time);
				// the player cannot reach this point in time
				if(!moved &&
						(ballPosition.a * hitX < 0 ? Math.abs(hitX) + Math.abs(ballPosition.a) : Math.abs(hitX - ballPosition.a))
						- getHitRange() > (time + hitTime) * getSpeed()){
					hitZ = totalZ - TWO_A;
					float newTime = (hitZ - estimatedShotHit.c) / tempVector2.c;
					hitX = newTime * tempVector2.a + estimatedShotHit.a;
				}
			}
		}
		// Only the default case exists, so every shot type ends here. b is set to 0, and c is
		// clamped to at most -1 for FAR and at least 1 for NEAR.
		switch(ball.getServeSide()){
		default:
			endPosition.a(hitX, 0,hitZ);
			endPosition.b = 0;
			if(playerDepth == CourtEnd.FAR){
				if(endPosition.c > -1){
					endPosition.c = -1;
				}
			}
			else if(playerDepth == CourtEnd.NEAR){
				if(endPosition.c < 1){
					endPosition.c = 1;
				}
			}
			
			moveDirection.a(endPosition).c(ballPosition).k();
			lastDistance = endPosition.g(ballPosition);
			distanceDelta = 0;
			Gdx.a.a_("AIPlayer CalculateFinalPosition", 
				"endPosition=" + endPosition.toString() +"\n moveDirection=" + moveDirection.toString() + "\n player=" +playerSide.toString());
			return this;
		}
	}
	public boolean isAheadOfBall() {
		// True when side times (ball c minus player c) is negative: side 1, ball c 5 and player c
		// 8 give -3, so the result is true.
		float by = (side * (ball.getPosition().c - ballPosition.c) );
		return by < 0;
	}
	
	public float distanceToBall() {
		tempVector2.a(ball.getPosition());
		tempVector2.b = 0;
		return ballPosition.g(tempVector2);
	}
	
	void moveToBall(){
		// Aims the ball at an apex of 2.5 times the opponent's heightFactor. The b impulse is the
		// speed that rises from the ball's height to that apex, or zero when the ball is already
		// above it. The c speed spreads |startY| plus |ball c| over the fall from peakHeight times
		// startX plus the rise time.
		float peakHeight = opponent.getShot().getTuning().heightFactor.getValue() * 2.5f;
		float initialVy = (peakHeight - ball.getPosition().b);
		float h =0;
		float time2 = 0;	
		if(initialVy > 0){
			h = (float) Math.sqrt(initialVy * -BallConstants.GRAVITY.b * 2);
			time2 = -h / BallConstants.GRAVITY.b;
		}
		float estimatedZPos =( peakHeight * hitInfo.startX);
		float estimatedTime = (float) Math.sqrt(2 *estimatedZPos / -BallConstants.GRAVITY.b);
		estimatedTime += time2;
		float newz = Math.abs(hitInfo.startY) + Math.abs((ball.getPosition().c));
		float zVelocity = newz / estimatedTime;
		if(side <0){
			zVelocity  = -zVelocity;
		}

		float x = hitInfo.endX - ball.getBallVelocity().a; 
		float y = h;
		float dz = zVelocity - ball.getBallVelocity().c; 
		ball.setImpulse(x,y - ball.getBallVelocity().b,dz);
		ball.estimateDropPoint();
		ball.applyImpulse(x,y - ball.getBallVelocity().b,dz);
		
	}

	boolean isBusy() {
		return false;
	}
	boolean isReady(){
		return false;
	}
	boolean canAct(){
		return true;
	}
	
	boolean isWaiting(){
		return false;
	}
	
	boolean isActive(){
		return true;
	}	
	
	boolean isLocked(){
		return false;
	}
	public ShotSample getHitInfo(){
		return hitInfo;
	}
	public Vector3 getPosition() {
		return ballPosition;
	}
	public AiBehaviour getShotBuilder() {
		return shotBuilder;
	}
	void idleAtPosition() {
		// Inside nearDistance the target is the service line midpoint, and beyond it the clamped
		// nearest point on the baseline. A positive side uses the near lines and any other side
		// the far ones.
		if(Math.abs(ballPosition.c) < nearDistance){
			if(side > 0){
	    		shotTarget.a(court.getNearServiceLine().getMidpoint());
			}
			else{
	    		shotTarget.a(court.getFarServiceLine().getMidpoint());
			}
		}
		else{
			if(side > 0){
	    		shotTarget.a(GeometryUtil.projectPointOnSegmentClamped(court.getNearBaseline().getStart(),
	    				court.getNearBaseline().getEnd(),ballPosition.a,ballPosition.c,0));
			}
			else{
	    		shotTarget.a(GeometryUtil.projectPointOnSegmentClamped(court.getFarBaseline().getStart(),
	    				court.getFarBaseline().getEnd(),ballPosition.a,ballPosition.c,0));
			}
		}
		// The target's a is held within ±4.115 before it becomes endPosition with b at 0.
		if(shotTarget.d < -4.115f){
    		shotTarget.d = -4.115f;
		}
		else{
			if(shotTarget.d > 4.115f){
	    		shotTarget.d = 4.115f;
			}
		}
		endPosition.a(shotTarget.d,0,shotTarget.e);
		if(debugLog){
			Gdx.a.a_("AIPlayer CheckIdlePos","endPos=" +endPosition.toString()+ 
					";currentPos=" +ballPosition.toString()+";nearDistance=" +nearDistance);
		}
		moveDirection.a(endPosition).c(ballPosition).k();
		hasTarget = true;
	}
	
	float getDistanceTo(){
		return shotDirection.f(ballPosition);
	}
	
    boolean isInRange(){
    	// Within 2 of c zero, the ball must be higher than maxHeight less 0.2 to count as in
    	// range; elsewhere any height counts.
    	if(Math.abs(ball.getPosition().c) < TWO_A){
    		return ball.getPosition().b > maxHeight-0.2f;
    	}
    	return true;
    }
    
}
