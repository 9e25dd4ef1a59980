/*
 * Uses the same segment stepping as the loop tracker, without laps, and adds a cycle of
 * checkpoints built from the Spinner's Trigger children. follow returns false when it steps back a
 * segment or when the tracked distance test fires. Only otherwise does it test the current
 * checkpoint. Reaching that checkpoint selects its id on the Spinner and moves on to the next one,
 * wrapping to the first.
 */
package com.lorvolin.steering;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.lorvolin.editor2.Spinner;

public class PathFollower
{
   int segmentCount, currentSegment, nextSegment;
   Array<PathNode> points = new Array<PathNode>();
   Vector3 scratchA = new Vector3(), scratchB = new Vector3();
   boolean tracking;
   float prevStartDist, startDist, prevEndDist, endDist;
   Array<Checkpoint> checkpoints = new Array<Checkpoint>();
   Spinner path;
   int checkpointIndex;
   
   /**
    * Appends without clearing, so calling it twice holds each trigger twice. checkpointIndex
    * restarts at 0, and nothing happens while no Spinner is set.
    */
   public void rebuildTriggers()
   {
      if(path != null)
      {
         for(int i = 0; i < path.getCount(); i++)
         {
            checkpoints.a(new Checkpoint());
            Trigger t = path.getChild(i);
            checkpoints.a(checkpoints.size - 1).setId(t.index);
            // A trigger's from becomes the checkpoint position, and its to becomes the direction
            // tested by isReached.
            checkpoints.a(checkpoints.size - 1).setBounds(t.from, t.to);
         }

         checkpointIndex = 0;
      }
   }
   
   /**
    * This overload leaves radius at 0; follow itself never reads the radius.
    */
   public void addPoint(Vector3 point)
   {
      PathNode node = new PathNode();
      node.position.a(point);
      points.a(node);
   }
   
   public void addPoint(com.badlogic.gdx.math.ae point, float radius)
   {
      PathNode node = new PathNode();
      node.position.a(point);
      node.radius = radius;
      points.a(node);
   }
   
   public void setPath(Spinner path)
   {
      this.path = path;
   }
   
   public void updateSegments()
   {
      for(int i = 0; i < points.size; i++)
      {
         PathNode p0 = points.a(i), p1 = points.a((i + 1) % points.size);
         scratchA.a(p1.position).c(p0.position).k();
         p0.tangent.a(scratchA);
      }

      segmentCount = points.size;
   }

   public boolean follow(Vector3 location)
   {
      PathNode start = points.a(currentSegment), end = points.a(nextSegment);

      scratchA.a(start.position).c(location);
      scratchB.a(end.position).c(location);

      if(scratchA.h(scratchB) < 0)
      {
         if(tracking)
         {
            startDist = location.g(start.position);
            endDist = location.g(end.position);
            if(prevStartDist < startDist && prevEndDist > startDist)
            {
               prevStartDist = startDist;
               prevEndDist = endDist;
               return false;
            }

            prevStartDist = startDist;
            prevEndDist = endDist;
         }
      }
      else
      {
         float s = scratchA.h(start.tangent);
         float e = scratchB.h(end.tangent);

         if(s > 0)
         {
            // From segment 0 with four points this wraps to 3, with next at 0, and the checkpoint
            // test is skipped.
            currentSegment = (currentSegment - 1) % points.size;
            if(currentSegment < 0)
               currentSegment = points.size - 1;
            nextSegment = (currentSegment + 1) % points.size;
            return false;
         }
         else if(e < 0)
         {
            currentSegment = (currentSegment + 1) % points.size;
            nextSegment = (currentSegment + 1) % points.size;

            if(tracking)
            {
               tracking = false;
               clearErrors();
            }
         }
      }

      // Only the checkpoint at checkpointIndex is tested, so they must be reached in order; with
      // three checkpoints, reaching index 2 wraps to 0.
      if(checkpoints.size > 0)
      {
         Checkpoint c = checkpoints.a(checkpointIndex);
         if(c.isReached(location))
         {
            if(path != null)
               path.select(c.getId());
            checkpointIndex = (checkpointIndex + 1) % checkpoints.size;
         }
      }

      return true;
   }

   /**
    * nextSegment starts at 1 unwrapped, so follow needs at least two points; checkpointIndex keeps
    * its value.
    */
   public void reset()
   {
      currentSegment = 0;
      nextSegment = currentSegment + 1;
      tracking = false;
      clearErrors();
   }

   void clearErrors()
   {
      prevStartDist = 0;
      startDist = 0;
      prevEndDist = 0;
      endDist = 0;
   }
}
