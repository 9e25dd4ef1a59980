/*
 * Predicts a shot's flight through one shared instance from getInstance. Callers set surface, ball
 * settings, position and velocity with chained setters. applyShot fills a ShotSample's launch
 * values, computeBounce turns them and calculateYImpulse's lift into a landing point, and
 * updateRoll pulls a landing outside the singles far area back onto a court line. All state is in
 * instance fields, including the returned ShotImpulse, so every caller shares it and each call
 * overwrites the last result.
 */
package com.lorvolin.tennis;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.lorvolin.core.GeometryUtil;
import com.lorvolin.physics.Line2D;

public class BallPhysics {
    Vector3 position = new Vector3();
    Vector3 velocity = new Vector3();
    Vector3 landing = new Vector3();

    CourtDimensions surface;
    ShotSample shot;
    ShotSettings ball;
    com.badlogic.gdx.math.ad rollVector=new com.badlogic.gdx.math.ad();
	Vector2 tmpVector = new Vector2();
	boolean applyDrag=true;
	ShotImpulse impulse=new ShotImpulse();
	public static final float MAX_BOUNCE_SOFT=1.5f;
	public static final float MAX_BOUNCE_HARD=2.5f;
	private static BallPhysics INSTANCE = new BallPhysics();
	float spinRate;
	boolean debug=false;
	private BallPhysics(){}
	/**
	 * Returns sqrt(-2 × GRAVITY.b × dy), which is real only while GRAVITY.b is negative and dy is
	 * not. A positive minImpulse above that root yields the root minus minImpulse, a negative
	 * number; calculateYImpulse passes zero and gets the root.
	 */
	public float getVerticalImpulse(float dy,float minImpulse){
		float impulse=(float)java.lang.Math.sqrt(-2.0f*BallConstants.GRAVITY.b*dy);
		if(minImpulse>0 && minImpulse>impulse)return impulse-minImpulse;
		return impulse;
	}
    public static BallPhysics getInstance(){
        return INSTANCE;
    }
	/**
	 * Picks a peak height and the lift that reaches it by comparing the ball-to-peak slope with
	 * vvz2 = ypeak / zVel. ballZ and zVel are divisors, so zero values give infinite or NaN
	 * slopes. It returns the shared impulse field, whose scale computeBounce reads back.
	 */
	public ShotImpulse calculateYImpulse(float ballY,float yVel,float ballZ,float zVel,float zDest,ShotType shotType){
        float miny=com.badlogic.gdx.math.s.b(surface.clearance,surface.clearance+0.2f);
        float scale=1;
        float t=zVel+ballZ;
        float ypeak=miny*zDest;
        float vvz2=ypeak/zVel;
        if(ypeak>ballY){
            float ay2=(ypeak-ballY)/ballZ;

            if(ay2<vvz2){
                ypeak=ypeak*(t-(vvz2*t-ballY)/(2.0f*vvz2))/zVel;
                // Caps the peak at 2.5 × clearance with scale = ypeak / cap, while the other
                // branch caps at 1.5 × clearance with the inverse ratio: with clearance 1 and a
                // computed ypeak of 3, this branch gives scale 1.2 and that one gives 0.5.
                if(ypeak>surface.clearance*MAX_BOUNCE_HARD){
                    scale=ypeak/(surface.clearance*MAX_BOUNCE_HARD);
                    ypeak=surface.clearance*MAX_BOUNCE_HARD;
                }
            }
            else{
                ypeak=ypeak*(t-(ay2*t-ballY)/(2.0f*ay2))/ballZ;
                if(ypeak>surface.clearance*MAX_BOUNCE_SOFT){
                    scale=1.0f/(ypeak/(surface.clearance*MAX_BOUNCE_SOFT));
                    ypeak=surface.clearance*MAX_BOUNCE_SOFT;
                }
            }
        }
        else{
            float vv=(ballY-ypeak)/ballZ;
            if(vv<0.33f*vvz2){
                float te=ballY*zVel/ypeak;
                ypeak=ypeak*(te+(t-te)/2.0f)/zVel;
            }
        }
        float dy=ypeak-ballY;
        if(debug)Gdx.app.a_("Tennis Ball GetYImpulse","dy="+dy+",ballY="+ballY);
        float yImpulse=0;
        if(dy>0){
            yImpulse=getVerticalImpulse(dy,0);
        }
        impulse.scale=scale;
        impulse.lift=yImpulse;
        return impulse;
    }
    public BallPhysics setSpinRate(float spinRate){
        this.spinRate=spinRate;
        return this;
    }
    public BallPhysics setPosition(float x,float y,float z){
        position.set(x,y,z);
        return this;
    }
    public BallPhysics setPosition(Vector3 pos){
        return setPosition(pos.a,pos.b,pos.c);
    }
    public BallPhysics setSurface(CourtDimensions surface){
        this.surface=surface;
        return this;
    }
    public BallPhysics setShot(ShotSample shot){
        this.shot=shot;
        return this;
    }
	/**
	 * Needs setBall first, since every value comes from ball, and stores shot as the current shot.
	 * shotImpulse = spin × positionY × DRAG_FACTOR / 100, clamped per shot type. For a STRAIGHT
	 * shot with spin 20 and positionY 100 it is 33.25, which is inside 30..60, so z = 6.4 + 5.49 ×
	 * 3.25 / 30 ≈ 6.99.
	 */
	public BallPhysics applyShot(ShotSample shot, float simSpeed){
        setShot(shot);
        float shotImpulse=ball.getSpin()*ball.getPositionY()*BallConstants.DRAG_FACTOR/100.0f;

        float z=0;
        float back;
        float ang=ball.getPower();
        float fwd;
        switch(ball.getShotType()){
            case CHIP:
                shotImpulse=GeometryUtil.clampRange(shotImpulse,BallConstants.VOLLEY_MIN_HEIGHT,BallConstants.VOLLEY_MAX_HEIGHT);
                float scaled=(ang-90.0f)/180.0f;
                if(scaled>1)scaled=1;
                z=10.5175f+1.3725001f*scaled;
                break;
            case DROP:
                shotImpulse=GeometryUtil.clampRange(shotImpulse,BallConstants.VOLLEY_MIN_HEIGHT,BallConstants.VOLLEY_MAX_HEIGHT);
                scaled=(ang-15)/75.0f;
                z=scaled*1.6f+1.6f;
                if(debug)Gdx.app.a_("TennisMatchObject ProcessShot", "shotImpulse=" + shotImpulse + ",zpos=" + z);
                break;
            case STRAIGHT:
            case TOPSPIN:
                shotImpulse=GeometryUtil.clampRange(shotImpulse,BallConstants.SERVE_MIN_SPEED,BallConstants.SERVE_MAX_SPEED);
                z=6.4f+5.4900002f*(shotImpulse-BallConstants.SERVE_MIN_SPEED)/(BallConstants.SERVE_MAX_SPEED-BallConstants.SERVE_MIN_SPEED);
                break;
            default:
                z=0;
                break;
        }
        // endX is built from spin and positionX the same way. computeBounce later passes startY
        // and startX to calculateYImpulse as zVel and zDest, and uses endX and endY as the two
        // travel speeds.
        back=ball.getSpin()*ball.getPositionX()*BallConstants.DRAG_FACTOR/100.0f;
        this.shot.endX=back;
        this.shot.startY=z;
        fwd=1.1f;
        this.shot.endY=shotImpulse;
        this.shot.startX=fwd;
        this.shot.shotSettings=ball;
		return this;
    }
    public BallPhysics setBall(ShotSettings ball){
        this.ball=ball;
        return this;
    }
    public boolean isSameSide(Vector3 v1,Vector3 v2){
        return v2.c*v1.c<0 ? false : true;
    }
	/**
	 * Needs surface, shot and ball set. shot.endY is multiplied by the new scale in place, so
	 * calling this twice on one shot compounds the scale.
	 */
	public BallPhysics computeBounce(){
		float ySurfaceImpulse=calculateYImpulse(position.b,velocity.b, position.c,shot.startY,shot.startX,ball.getShotType()).lift;
		shot.endY=shot.endY*impulse.scale;
		float xVelocity=shot.endX;
		float zVelocity=-shot.endY;
		float t=ySurfaceImpulse/-BallConstants.GRAVITY.b;
		if(t<0)t=0;
		// t is the time to the top of the arc, clamped at zero, and the square root adds the time
		// to fall from there back to zero. With GRAVITY.b ≈ -56.57, lift 11.31 and a start of 0: t
		// = 0.2, the top is 1.131, the fall takes 0.2, so tr = 0.4.
		float tr=(float)Math.sqrt(-2.0f*(ySurfaceImpulse*t+BallConstants.GRAVITY.b*t*t*0.5f+position.b)/BallConstants.GRAVITY.b)+t;
		float endX=tr*xVelocity;
		// Drag trims each distance by 0.05 × tr² × speed; at tr = 0.4 that turns 0.4 × speed into
		// 0.392 × speed.
		if(applyDrag)endX-=tr*tr*(0.1f)*xVelocity/2;
		float endZ=tr*zVelocity;
		if(applyDrag)endZ-=tr*tr*(0.1f)*zVelocity/2;
		landing.set(position).add(endX,0,endZ);
		return this;
	}
    public BallPhysics setVelocity(float diffX,float diffY, float diffZ){
        velocity.set(diffX,diffY,diffZ);
        return this;
    }
    public BallPhysics setVelocity(Vector3 v){
        return setVelocity(v.a,v.b,v.c);
    }
    public BallPhysics setTarget(float x, float y, float z){
        landing.set(x,y,z);
        return this;
    }
    public BallPhysics setTarget(Vector3 v){
        return setTarget(v.a,v.b,v.c);
    }
    /**
     * Acts only when getSinglesFarArea().b rejects the landing point. A point on a court line is
     * then derived from the landing and passed to ball.getPosition(), and spin and shot values are
     * scaled by how much the distance from the ball to that point shrank.
     */
    public void updateRoll(){
        Line2D leftSideline=surface.getLeftSideline();
        Line2D rightSideline=surface.getRightSideline();
        Line2D nearBaseline=surface.getNearBaseline();
        if(!surface.getSinglesFarArea().b(landing.a, landing.c))
        {
            rollVector.d(landing.a,landing.c).e(position.a,position.c);
            float orgdx=rollVector.d;
            float orgdy=rollVector.e;
            float bounceDistance=rollVector.b();
            float leftDistance=leftSideline.distanceTo(landing.a,landing.c);
            float rightDistance=rightSideline.distanceTo(landing.a,landing.c);
            float width=surface.getSinglesFarArea().k;
            // If the two sideline distances add up to no more than width, the landing counts as
            // between the sidelines and goes to the near baseline; otherwise it goes to the closer
            // sideline, or the right one on a tie.
            boolean nearSide=(leftDistance+rightDistance)<=width;
            rollVector.d(landing.a,landing.c);
            float distToEnd=0;
            if(nearSide) {
                rollVector.a(nearBaseline.projectPoint(rollVector));
            }
            else{
                    if(leftDistance<rightDistance) {
                        rollVector.a(leftSideline.projectPoint(rollVector));
                    }
                    else {
                        rollVector.a(rightSideline.projectPoint(rollVector));
                    }
            }
            rollVector.e(position.a,position.c);
            distToEnd=rollVector.b();
            float scaleX=rollVector.d;
            float scaleY=rollVector.e;
            rollVector.j();
            ball.getPosition().a(rollVector);
			// Spin shrinks in proportion to distance: a bounce distance of 10 cut to 8 turns spin
			// 20 into 16.
			float adjSpin=ball.getSpin()*distToEnd/bounceDistance;
			ball.setSpin(adjSpin);
            float dyScale=scaleY/orgdy;
            float dxScale=scaleX/orgdx;
            // A zero original component would divide to infinity or NaN, so that axis borrows the
            // other axis's ratio.
            if(orgdx==0)dxScale=dyScale;
            if(orgdy==0)dyScale=dxScale;
            shot.endX=shot.endX*dxScale;
            shot.endY=shot.endY*dyScale;
            shot.shotSettings=ball;
        }
    }
}
