/*
 * Keeps a list of GameObjects, plus a map from actor id to object, alongside a physics world built
 * in the constructor. Actors join directly through addActor, or through the pending queues, which
 * update and simulate drain one entry per call. Each frame steps dynamicsWorld and applies pending
 * forces to non-static actors. It then walks every entry from dynamicsWorld.p() and fires
 * onContact, addContact and onCollision on the group 1 object when the other side is in group 2, 4
 * or 8. pointA and pointB are shared vectors that each store call overwrites, so a point passed to
 * a callback holds only until the next store.
 */
package com.lorvolin.physics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.physics.bullet.collision.cp;
import com.badlogic.gdx.physics.bullet.collision.dh;
import com.badlogic.gdx.physics.bullet.collision.di;
import com.badlogic.gdx.physics.bullet.collision.dk;
import com.badlogic.gdx.physics.bullet.collision.fl;
import com.badlogic.gdx.physics.bullet.collision.hx;
import com.badlogic.gdx.physics.bullet.collision.ir;
import com.badlogic.gdx.physics.bullet.collision.n;
import com.badlogic.gdx.physics.bullet.dynamics.dm;
import com.badlogic.gdx.utils.Array;
import com.lorvolin.actor2.GameObject;
import com.lorvolin.tennis.BallConstants;
import com.lorvolin.tennis.TennisBallBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BulletWorld {

	/**
	 * Created on the first setCamera call; dispose does nothing while this is null.
	 */
	DebugRenderer model;
	/**
	 * Applies the same group 1 against group 2 bookkeeping as computeCollisionPoints, from
	 * callback overrides a and c; both match flags must be true or the call returns with no
	 * effect.
	 */
	class CollisionCallback extends n {
		
		@Override
		public void a (hx manifoldPoint, boolean match0, boolean match1) {
			if (match0 && match1){
				
			}else{
				return;
			}	
			// Entries with r() of zero or below are skipped entirely.
			if (manifoldPoint.r() > 0) {
				dk body0 = manifoldPoint.p();
				dk body1 = manifoldPoint.q();
				// Requires j_3 on every body reaching here to hold a GameObject: any other type
				// throws ClassCastException, and null fails at the hasContact call.
				GameObject go0 = (GameObject)body0.j_3;
				GameObject go1 = (GameObject)body1.j_3;
				// collision group 1 is the ball
				if (go0.hasContact(go1) == false && go0.getCollisionGroup() == 1  && go1.getCollisionGroup() == 2) {
						// hasContact keeps this from firing again for a pair already recorded,
						// until removeContact or clearContacts drops it.
						storeContactPointA(manifoldPoint);
						go0.onContact(go1, pointA);
						go0.addContact(go1);
						if(debugLog) Gdx.a.a_("Bullet World CalculateCollisionPoints","p=" + pointA.toString());
					 
				  }
				else if (go1.hasContact(go0) == false && go1.getCollisionGroup() == 1  && go0.getCollisionGroup() == 2) {
						storeContactPointA(manifoldPoint);
						go1.onContact(go0, pointA);
						go1.addContact(go0);
						if(debugLog) Gdx.a.a_("Bullet World CalculateCollisionPoints","p=" + pointA.toString());
					 
				  }
			}
		}

		@Override
		public void c (int bodyId0, boolean match0, int bodyId1, boolean match1) {
			if (match0 && match1){
				GameObject go0 = actors.get(bodyId0);
				GameObject go1 =  actors.get(bodyId1);
				// Both directions are removed, since the ball side may have recorded the pair
				// under either object.
				if (go0.hasContact(go1)) {
					go0.removeContact(go1);
				}
				if (go1.hasContact(go0)) {
					go1.removeContact(go0);
				} 
			}else{
				return;
			}
		}

	}

	com.badlogic.gdx.math.Vector3 gravity;
	cp collisionConfig;
	CollisionCallback contactListener;
	dh dispatcher;
	di broadphase;
	// Constraint solver
	dm solver;
	// Physical world
	com.badlogic.gdx.physics.bullet.dynamics.ay dynamicsWorld;
	// list of actors
	List<GameObject> actors;
	// pending actor lists
	Array<GameObject> pendingAdds; 
	Array<GameObject> pendingRemovals;
	// sub steps
	int maxSubSteps;
	float fixedTimeStep;
	// temporal vectors
	com.badlogic.gdx.math.Vector3 pointA;
	com.badlogic.gdx.math.Vector3 pointB;
	Map<Integer, GameObject> actorsById;
	boolean debugLog;
	/**
	 * The broadphase is built from the dispatcher, and the world needs all four parts, so this
	 * order is required; maxSubSteps 2 and fixedTimeStep 1/60 (about 0.0167) go to every step
	 * call.
	 */
	public BulletWorld() {
		gravity = new com.badlogic.gdx.math.Vector3(BallConstants.GRAVITY);
		collisionConfig = new ir();
		dispatcher = new fl();
		broadphase = new di(dispatcher);
		solver = new dm();
		dynamicsWorld = new com.badlogic.gdx.physics.bullet.dynamics.ay(broadphase, collisionConfig, solver, dispatcher);
		
		dynamicsWorld.a(gravity);
		actors = new ArrayList<GameObject>();
		pendingAdds = new Array<GameObject>();
		pendingRemovals = new Array<GameObject>();
		maxSubSteps = 2;
		fixedTimeStep = (1f / 60.0f);
		pointA = new com.badlogic.gdx.math.Vector3();
		pointB = new com.badlogic.gdx.math.Vector3();
		actorsById = new HashMap<Integer, GameObject>();
		debugLog = false;
		
	}
	
	/**
	 * An actor that is already added only re-prepares its body, and is never added twice.
	 */
	public void addActor(GameObject o) {
		if (actors.contains(o) == true) {
			refreshActor(o);
			return;
		}
		// Added to the list before the body is made, so actors.size() - 1 below is this actor's
		// own position, for example 2 for the third actor.
		actors.add(o);
		o.createBody();
		// The first actor registered under an id keeps the map slot; a later actor with the same
		// id is listed but not reachable by id.
		if (actorsById.containsKey(o.getId()) == false) {
			actorsById.put(o.getId(), o);
		}
		// An actor whose createBody leaves no body still stays in both lookups but is never handed
		// to dynamicsWorld.
		if (o.getBody() != null) {
			dynamicsWorld.a(o.getBody(), o.getCollisionGroup(), o.getCollisionMask() );
			o.getBody().a(actors.size() -1);
		}
	}
	
	/**
	 * Takes the body out of the world and deactivates the actor, but leaves it in actors and
	 * actorsById.
	 */
	public void destroyActor(GameObject o){
		if (o.getBody() != null) {
			dynamicsWorld.c(o.getBody());
		} else if (o.getCollisionObject() != null) {
			dynamicsWorld.c((dk) o.getCollisionObject());
		}
		
		o.setActive(false);
		o.destroyBody();
	}
	
	/**
	 * Drops the actor from both lookups and hands its body to dynamicsWorld.c before destroyBody
	 * runs.
	 */
	public void removeActor(GameObject o){
		actors.remove(o);
		if (actorsById.containsKey(o.getId())) {
			actorsById.remove(o.getId());
		}
		if (o.getBody() != null) {
			dynamicsWorld.c(o.getBody());
		} else if (o.getCollisionObject() != null) {
			dynamicsWorld.c((dk) o.getCollisionObject());
		}
		
		o.destroyBody();
	}
	
	/**
	 * Does nothing for actors not in the list; the old body goes to dynamicsWorld.c before
	 * createBody replaces it.
	 */
	public void refreshActor(GameObject o){
		if (actors.contains(o) == false) {
			return;
		}
		if (o.getBody() != null) dynamicsWorld.c(o.getBody());
		o.createBody();
		if (o.getBody() != null) {
			dynamicsWorld.a(o.getBody(), o.getCollisionGroup(), o.getCollisionMask() );
		}
	}
	/**
	 * Calls h on the world first and then on the parts it was built from; actorsById and both
	 * pending queues are left as they are.
	 */
	public void clearWorld(){
		dynamicsWorld.h();
		
		solver.h();
		collisionConfig.h();
		broadphase.h();
		dispatcher.h();
		
		
		
		for (GameObject a: actors) {
			a.destroyBody();
		}
		actors.clear();
	}
	
	/**
	 * Queues the actor once for processPendingAdds.
	 */
	public void scheduleAdd(GameObject o){
		if (pendingAdds.a(o, false) == false) {
			pendingAdds.a(o);
		}
	}
	
	/**
	 * Handles at most one queued actor per call, so three scheduled adds take three update or
	 * simulate calls.
	 */
	public void processPendingAdds(){
		if (pendingAdds.size > 0) {
			GameObject o = pendingAdds.a(0);
			addActor(o);
			pendingAdds.b(0);// remove from list
		}
	}
	
	public void scheduleRemove(GameObject o){
		if (pendingRemovals.a(o, false) == false) {
			pendingRemovals.a(o);
		}
	}
	
	
	/**
	 * Goes through destroyActor, not removeActor, so the actor stays in actors and actorsById.
	 */
	public void processPendingRemovals(){
		if (pendingRemovals.size > 0) {
			GameObject o = pendingRemovals.a(0);
			destroyActor(o);
			pendingRemovals.b(0);// remove from list
		}
	}
		
	
	/**
	 * Order per call: step, pending forces, one pending add, one pending removal, then the guarded
	 * contact pass.
	 */
	public void update(float dts){
		dynamicsWorld.a(dts, maxSubSteps, fixedTimeStep);
		for(int i = 0; i < actors.size(); ++i){
			if( actors.get(i).isStatic() == false && actors.get(i).isForcePending() == true){
				actors.get(i).applyPendingForce();
			}
		}
		processPendingAdds();
		processPendingRemovals();
		computeCollisionPoints();
	}
	
	/**
	 * Unlike update, this pass has no hasContact guard before the callbacks, so onContact or
	 * onCollision fires on every call while a pair stays in contact; afterSimulation then runs on
	 * every actor.
	 */
	public void simulate(float timeStep) {	
		dynamicsWorld.a(timeStep, maxSubSteps, fixedTimeStep);
		for(int i = 0; i < actors.size(); ++i){
			if( actors.get(i).isStatic() == false && actors.get(i).isForcePending() == true){
				actors.get(i).applyPendingForce();
			}
		}
		processPendingAdds();
		processPendingRemovals();
		
		// The loop bound is read again on every pass.
		for (int i=0;i<dynamicsWorld.p().t();i++) {
			hx contactPoint = dynamicsWorld.p().c(i);

			if(contactPoint.r() > 0) {
				dk body0 = contactPoint.p();
				dk body1 = contactPoint.q();
				GameObject go0 = (GameObject)body0.j_3;
				GameObject go1 = (GameObject)body1.j_3;
				
				if (go0.getCollisionGroup() == 1 && go1.getCollisionGroup() == 2 ){
						storeContactPointA(contactPoint);
						go0.onContact(go1, pointA);
						if (go0.hasContact(go1) == false) {
							go0.addContact(go1);
						}
				} else  if (go1.getCollisionGroup() == 1 && go0.getCollisionGroup() == 2 ){
						storeContactPointB(contactPoint);
						go1.onContact(go0, pointB);
						if (go1.hasContact(go0) == false) {
							go1.addContact(go0);
						}
				}
				// Only group 1 actors with id 3 or 4 queue the group 8 object; scheduleRemove's
				// guard keeps a pair that stays in contact from queuing it twice.
				if (go0.getCollisionGroup() == 1 && go1.getCollisionGroup() == 8 ) {
						storeContactPointB(contactPoint);
						go0.onCollision(go1, pointB);
						// actors 3 and 4 remove what they hit
						if(go0.getId() == 4 || go0.getId() == 3){
							scheduleRemove(go1);
						}
				} else if (go1.getCollisionGroup() == 1 && go0.getCollisionGroup() == 8 ) {
						storeContactPointA(contactPoint);
						go1.onCollision(go0, pointA);
						if(go1.getId() == 4 || go1.getId() == 3){
							scheduleRemove(go0);
						}
				}
				// Here the contact is recorded before onCollision, while the group 2 branches
				// record it after onContact.
				if (go0.getCollisionGroup() == 1 && go1.getCollisionGroup() == 4) {
						if (go0.hasContact(go1) == false) {
							go0.addContact(go1);
						}
						storeContactPointB(contactPoint);
						go0.onCollision(go1, pointB);
				} else if (go1.getCollisionGroup() == 1 && go0.getCollisionGroup() == 4) {
						if (go1.hasContact(go0) == false) {
							go1.addContact(go0);
						}
						storeContactPointA(contactPoint);
						go1.onCollision(go0, pointA);
				}
			}
		}
		for(GameObject a : actors) {
			a.afterSimulation(dynamicsWorld);
		}
	}

	/**
	 * hasContact makes addContact and onCollision fire once per pair until contacts are
	 * cleared.
	 */
	public void computeCollisionPoints() {	
		// contacts are cleared once the ball has come to rest
		if (actorsById.containsKey(1) ==true ) {
			// The actor with id 1 must be a TennisBallBody, or the cast throws ClassCastException.
			TennisBallBody b = ((TennisBallBody) actorsById.get(1));
			com.badlogic.gdx.math.Vector3 v = b.getVelocity();
			// When v.c() drops below 0.01, contacts are cleared and this pass is skipped, so the
			// same pairs can be reported afresh on later calls.
			if (v.c() < 0.01f) {
				clearActorStates();
				return;
			}
		}
		for (int i=0;i<dynamicsWorld.p().t();i++) {
			hx contactPoint = dynamicsWorld.p().c(i);
			if(contactPoint.r() > 0) {
				dk body0 = contactPoint.p();
				dk body1 = contactPoint.q();

				GameObject go0 = (GameObject)body0.j_3;
				GameObject go1 = (GameObject)body1.j_3;
				
				// Each of the three group tests is separate, and each fires both onContact and
				// onCollision once per new pair.
				if ( go0.hasContact(go1) == false && go0.getCollisionGroup() == 1 && go1.getCollisionGroup() == 2) {
					storeContactPointB(contactPoint);
					go0.onContact(go1, pointB);
					go0.addContact(go1);
					go0.onCollision(go1, pointB);
					if (debugLog) Gdx.a.a_("Bullet World CalculateCollisionPoints", "p=" + pointB.toString());
				} else if (go1.hasContact(go0) == false && go1.getCollisionGroup() == 1 && go0.getCollisionGroup() == 2) {
					storeContactPointA(contactPoint);
					go1.onContact(go0, pointA);
					go1.addContact(go0);
					go1.onCollision(go0, pointA);
					if (debugLog) Gdx.a.a_("Bullet World CalculateCollisionPoints", "p=" + pointA.toString());
			}
				if ( go0.hasContact(go1) == false && go0.getCollisionGroup() == 1 && go1.getCollisionGroup() == 8) {
					storeContactPointB(contactPoint);
					go0.onContact(go1, pointB);
					go0.addContact(go1);
					go0.onCollision(go1, pointB);
					if (debugLog) Gdx.a.a_("Bullet World CalculateCollisionPoints", "p=" + pointB.toString());
				} else if (go1.hasContact(go0) == false && go1.getCollisionGroup() == 1 && go0.getCollisionGroup() == 8) {
					storeContactPointA(contactPoint);
					go1.onContact(go0, pointA);
					go1.addContact(go0);
					go1.onCollision(go0, pointA);
					if (debugLog) Gdx.a.a_("Bullet World CalculateCollisionPoints", "p=" + pointA.toString());
			}
				if ( go0.hasContact(go1) == false && go0.getCollisionGroup() == 1 && go1.getCollisionGroup() == 4) {
					storeContactPointB(contactPoint);
					go0.onContact(go1, pointB);
					go0.addContact(go1);
					go0.onCollision(go1, pointB);
					if (debugLog) Gdx.a.a_("Bullet World CalculateCollisionPoints", "p=" + pointB.toString());
				} else if (go1.hasContact(go0) == false && go1.getCollisionGroup() == 1 && go0.getCollisionGroup() == 4) {
					storeContactPointA(contactPoint);
					go1.onContact(go0, pointA);
					go1.addContact(go0);
					go1.onCollision(go0, pointA);
					if (debugLog) Gdx.a.a_("Bullet World CalculateCollisionPoints", "p=" + pointA.toString());
			}
			} else {
				// A manifold without contact points ends the contact of its own pair only.
				((GameObject) contactPoint.p().j_3).removeContact((GameObject) contactPoint.q().j_3);
				((GameObject) contactPoint.q().j_3).removeContact((GameObject) contactPoint.p().j_3);
			}
		}
	}
	
	/**
	 * Only ids 1 to 6 are cleared; wakeActor skips ids missing from the map.
	 */
	void clearActorStates() {
		wakeActor(1);
		wakeActor(2);
		wakeActor(4);
		wakeActor(3);
		wakeActor(5);
		wakeActor(6);
	}
	
	void wakeActor( int id){
		if (actorsById.containsKey(id) == false) {
			return;
		}
		if (actorsById.get(id).getContactCount() > 0 ) {
				actorsById.get(id).clearContacts();
		}
	}
	
	/**
	 * The renderer is made once and reused, but camera.f and the renderer are passed on again on
	 * every call.
	 */
	public void setCamera(Camera camera){
		if(model == null){
			model = new DebugRenderer();
		}
		model.renderer.a(camera.f );
		model.a(1);
		dynamicsWorld.a(model);
	}
	
	

	/**
	 * Reads only entry 0 of contactPoint.f, writing through e into pointA; storeContactPointB uses
	 * g and pointB.
	 */
	void storeContactPointA(hx contactPoint){
		contactPoint.f(0).e(pointA);
	}
	
	void storeContactPointB(hx contactPoint){
		contactPoint.f(0).g(pointB);
	}
	/**
	 * Runs dynamicsWorld.u() between model.begin and model.end, and only once setCamera has made
	 * the model.
	 */
	public void dispose(){
		if(model != null){
			model.begin();
			dynamicsWorld.u();
			model.end();
		}
	}

	 
	
}
