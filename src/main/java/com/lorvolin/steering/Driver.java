/*
 * Steers a Vehicle around a looping list of PathNodes, and switches to obstacle avoidance or an
 * externally requested steering direction when one applies. Each update picks a wanted direction,
 * sets the vehicle's brake or turning state, and turns the alignment into a force through
 * SteeringRules. It then measures progress and advances the target. The target is always the node
 * after currentIndex, and the next node is the one after that, both wrapping. The avoiding and
 * steering flags are cleared at the end of each active update.
 */
package com.lorvolin.steering;

import com.badlogic.gdx.graphics.a.c_2;
import com.badlogic.gdx.graphics.a.e_2;
import com.badlogic.gdx.graphics.a.f_2;
import com.badlogic.gdx.graphics.a.k;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.lorvolin.actor2.GameObject;
import com.lorvolin.core.GeometryUtil;
import com.lorvolin.editor2.Spinner;
import com.lorvolin.editor2.TrackObject;
import com.lorvolin.physics.SceneAssets;

import java.util.Iterator;

public class Driver
{
   /**
    * currentIndex is the node last passed; targetIndex and nextIndex are derived from it by
    * updateTargets and must be recomputed whenever it changes.
    */
   int currentIndex, targetIndex, nextIndex;
   Array<PathNode> nodes = new Array<PathNode>();
   Vehicle vehicle;
   boolean active, avoiding, steering;
   float distanceToTarget, spacing, time;
   Vector3 toTarget = new Vector3(), velocity = new Vector3(), tmpVec2 = new Vector3(), avoidDir;
   SceneAssets assets;
   Spinner path;
   boolean debugVisuals, autoSteer;
   Array<GameObject> obstacles;
   
   final static int MODE_NORMAL = 0, MODE_TURN = 1, MODE_BRAKE = 2;
   int mode;
   
   public PathNode getSegment(int index)
   {
      return nodes.a(index);
   }

   /**
    * initialize runs last, so a new Driver starts active with autoSteer on and no nodes. Nodes
    * must be added before update, because the index arithmetic takes a remainder by the node
    * count.
    */
   public Driver(SceneAssets assets, float avoidSpace)
   {
      this.assets = assets;
      spacing = avoidSpace;
      avoiding = steering = false;
      time = 0;
      avoidDir = new Vector3(); // avoidance direction of travel
      debugVisuals = false;
      obstacles = new Array<GameObject>();
      autoSteer = true;
      initialize();
   }
   
   /**
    * Restarts at node 0, so with four nodes the target becomes 1 and next becomes 2.
    * distanceToTarget is zeroed, but update recomputes it before shouldAdvance reads it.
    */
   public void resetState()
   {
      currentIndex = 0;
      updateTargets();
      distanceToTarget = 0;
   }
   
   public void setTime(float time)
   {
      this.time = time;
   }
   
   public void render(f_2 modelBatch, c_2 camera, k env)
   {
      if(debugVisuals)
      {
         for(int i = 0; i < nodes.size; i++)
            nodes.a(i).render(modelBatch, camera, env);
      }
   }
   
   public void setAvoidDir(Vector3 dir)
   {
      avoidDir.a(dir);
   }

   /**
    * Only position and radius are set; the node keeps a fresh tangent. A model is loaded only when
    * debugVisuals is already on at the time the node is added.
    */
   public void addNode(com.badlogic.gdx.math.ae location, float radius)
   {
      PathNode node = new PathNode();
      node.position.a(location);
      node.radius = radius;

      if(debugVisuals)
         node.createModel(assets.getModel("data/vertexsel.g3db", e_2.class));
      nodes.a(node);
   }
   
   /**
    * Averages the centers of the pieces from through to, inclusive: from 2 to 4 sums three centers
    * and scales by 1/3. toTarget is reused as the scratch sum.
    */
   public void setFromTrack(Array<TrackObject> track, int from, int to)
   {
      // node at the average center of the given track pieces
      toTarget.a(0, 0, 0);
      for(int i = from; i <= to; i++)
         toTarget.b(track.a(i).getCenter());
      toTarget.j(1.0f / (to - from + 1));
      float r = track.a(from).getMinCorner().f(track.a(from).getMaxCorner());
      addNode(toTarget, r); // radius from the first piece's bounds
   }
   
   public void addObstacle(GameObject obj)
   {
      if(!obstacles.a(obj, false))
         obstacles.a(obj);
   }
   
   public void setVehicle(Vehicle sweeper)
   {
      vehicle = sweeper;
      sweeper.setPathFollower(this);
   }
   
   public void copyFrom(Driver other)
   {
      for(int i = 0; i < other.getSegmentCount(); i++)
         addNode(other.getSegment(i));
      
      resetPath();
   }
   
   public void addNode(PathNode panel)
   {
      addNode(panel.position, panel.radius);
   }
   
   public void setPath(Spinner path)
   {
      this.path = path;
   }
   
   public void setAutoSteer(boolean steer)
   {
      autoSteer = steer;
   }

   // selects the next target node
   void advanceIndex()
   {
      currentIndex = (currentIndex + 1) % nodes.size;
      if(currentIndex < 0)
         currentIndex = nodes.size - 1;

      // adjust target indices
      updateTargets();
   }

   public void update(float delta)
   {
      if(active && vehicle != null)
      {
         if(autoSteer)
         {
            float mag = vehicle.getVelocity().c();
            if(mag > 0.001f)
            {
                velocity.a(vehicle.getVelocity());
                velocity.k();

                // Clears avoiding, and sets it again only when the nearest obstacle lies ahead
                // inside the cone tested in checkObstacle.
                findNearestObstacle(); // find and check crude collisions

                if(avoiding)
                {
                   toTarget.a(avoidDir);
                   toTarget.k();
                }
                else if(steering)
                {
                   // A steering request uses avoidDir; when mag exceeds 2.5 the velocity is added
                   // and the sum is scaled by half before k.
                   toTarget.a(avoidDir);
                   if(mag > 2.5f)
                      toTarget.b(velocity).j(0.5f);
                   toTarget.k();
                   clearAvoidance();
                }
                else
                {
                   // steer toward the target node
                   PathNode target = nodes.a(targetIndex);
                   toTarget.a(target.position).c(vehicle.getPosition());
                   toTarget.k();
                         
                   // lean along the target's tangent
                   toTarget.b(target.tangent).j(0.5f);
                   toTarget.k();

                   // blend next target
                   PathNode n = nodes.a(nextIndex);
                   // Blends in the next node when it is near the vehicle. With target radius 10
                   // the g value must be under 10*10*2 = 200, and the direction then becomes 0.6
                   // of toTarget plus 0.4 of the next tangent.
                   if(n.position.g(vehicle.getPosition()) < target.radius * target.radius * SteeringRules.LOOKAHEAD_SCALE)
                   {
                      toTarget.j(1 - SteeringRules.TARGET_BLEND);
                      tmpVec2.a(n.tangent);
                      tmpVec2.j(SteeringRules.TARGET_BLEND);
                      toTarget.b(tmpVec2);
                   }

                   setModeNormal();
                }

                // alignment of the current heading with the wanted direction
                float dot = velocity.h(toTarget);
                
                boolean speedSafe = false;
                if(avoiding)
                {
                   // Uses MAX_TURN_RATE 5 as the divisor, so with time 10 the speed must reach 400
                   // * (10 - 0.3) / 5 = 776 to count as safe. Here time holds the dist that
                   // checkObstacle stored this frame.
                   speedSafe = SteeringRules.checkSpeed(time, mag, SteeringRules.CHECK_DISTANCE, 
                         SteeringRules.MAX_TURN_RATE);
                   
                   if(!speedSafe)
                      vehicle.brake();
                   else
                      vehicle.disableTurning();
                }
                else if(steering)
                {
                   speedSafe = SteeringRules.isSpeedSafe(time, mag);
                   if(!speedSafe)
                      vehicle.brake();
                   else
                      vehicle.disableTurning();
                }
                else if(mag >= vehicle.getRadius() && dot < -SteeringRules.MIN_DOT)
                   vehicle.disableTurning();
                else
                   vehicle.brake();

                // force scaled by the angle of the turn
                float dt = SteeringRules.turnLimit(dot, speedSafe);
                // dt is 0 only when speedSafe is false and dot exceeds cos 3° (about 0.9986); in
                // that case the vehicle coasts instead of receiving a force.
                if(dt > 0)
                {
                   if(GeometryUtil.isFacingUp(toTarget, vehicle.getVelocity()))
                      vehicle.applyForce(dt);
                   else
                      vehicle.setSpeed(dt);
                }
                else
                   vehicle.coast();
            }
            else
               vehicle.brake();
         }

         // update target
         updateProgress();
         // updateProgress must run first, because shouldAdvance compares the distanceToTarget it
         // has just measured. At most one node is advanced per update.
         if(shouldAdvance())
            advanceIndex();

         // update vehicle
         vehicle.setMaxSpeed(delta);
         // Ends the frame with both flags false, so enableSteering must be called again before
         // each update that should use it.
         clearSteering();
      }
   }
   
   public void removeObstacle(GameObject obj)
   {
      obstacles.d(obj, false);
   }

   /**
    * Requires at least one node; with a single node, target and next are both 0. In debug mode the
    * new target is tinted.
    */
   void updateTargets()
   {
      // look at path node in front of current index
      targetIndex = (currentIndex + 1) % nodes.size;
      if(targetIndex < 0)
         targetIndex = nodes.size - 1;
      
      if(debugVisuals)
         nodes.a(targetIndex).tint();

      nextIndex = (targetIndex + 1) % nodes.size;
      if(nextIndex < 0)
         nextIndex = nodes.size - 1;
   }
   
   /**
    * toTarget first points from the vehicle toward the obstacle, and tmpVec2 points the opposite
    * way; tmpVec2 becomes avoidDir when avoidance starts. An obstacle with a negative dot is
    * removed from the list for good.
    */
   void checkObstacle(GameObject closest)
   {
      toTarget.a(closest.getPosition()).c(vehicle.getPosition());
      toTarget.k();
      tmpVec2.a(toTarget).j(-1);
      velocity.a(vehicle.getVelocity());
      velocity.k();
      // toTarget points at the obstacle here
      float dot = toTarget.h(velocity);

      if(dot < 0)
      {
         avoiding = false;
         removeObstacle(closest); // obstacle is behind
      }
      else
      {
         // Rebuilt from the two positions, without the k step, before dist is read from b().
         toTarget.a(closest.getPosition()).c(vehicle.getPosition());
         float dist = toTarget.b();
         // A large overlap widens the cone. Radius 2 plus half width 1 at dist 20 gives 0.15,
         // which needs dot above cos 20° (about 0.94). At dist 5 it gives 0.6, and dot above cos
         // 45° (about 0.71) is enough.
         float overlap = (closest.getRadius() + vehicle.getHalfWidth()) / dist;
         if(overlap < 0.3f ? dot > SteeringRules.COS_20_DEG_ALT : dot > SteeringRules.COS_45_DEG)
         {
            avoiding = true;
            avoidDir.a(tmpVec2);
            // Overwrites any value given to setTime, and the avoidance speed check in update reads
            // it.
            time = dist;
         }
      }

      if(avoiding)
         steering = false;
   }
   
   public int getSegmentCount()
   {
      return nodes.size;
   }
   
   public Vehicle getVehicle()
   {
      return vehicle;
   }

   public void resetPath()
   {
      resetState();
   }
   
   public void initialize()
   {
      active = true;
   }
   
   public void disable()
   {
      active = false;
   }
   
   public void enableSteering()
   {
      steering = true;
   }
   
   public void enableAvoidance()
   {
      avoiding = true;
   }
   
   public void clearSteering()
   {
      steering = false;
      clearAvoidance();
   }
   
   public void clearAvoidance()
   {
      avoiding = false;
   }
   
   public boolean isSteering()
   {
      return steering;
   }
   
   public boolean isAvoiding()
   {
      return avoiding;
   }
   
   public void setModeNormal()
   {
      mode = MODE_NORMAL;
   }
   
   public void setModeTurn()
   {
      mode = MODE_TURN;
   }
   
   public void setModeBrake()
   {
      mode = MODE_BRAKE;
   }

   /**
    * Only the closest obstacle by g value is checked each frame; on a tie, the first one in the
    * array wins.
    */
   void findNearestObstacle()
   {
      // find the nearest obstacle
      Iterator<GameObject> it = obstacles.k();
      float closestDist = Float.MAX_VALUE;
      GameObject closest = null;

      while(it.hasNext())
      {
         GameObject obj = it.next();
         float dist = obj.getPosition().g(vehicle.getPosition());
         if(dist < closestDist)
         {
            closestDist = dist;
            closest = obj;
         }
      }

      avoiding = false;
      if(closest != null)
         checkObstacle(closest);
   }

   /**
    * Compares with radius times radius, so a node of radius 10 is passed once distanceToTarget
    * falls under 100.
    */
   boolean shouldAdvance()
   {
      // Uses the same active gate as update.
      if(active && vehicle != null)
      {
         PathNode target = nodes.a(targetIndex);
         if(distanceToTarget < target.radius * target.radius)
         {
            if(debugVisuals)
               target.highlight();

            return true;
         }
      }

      return false;
   }

   void updateProgress()
   {
      if(vehicle != null)
      {
         PathNode target = nodes.a(targetIndex);
         distanceToTarget = vehicle.getPosition().g(target.position);
      }
   }
}
