/*
 * Tracks which segment of a closed loop of points a location is on, moving the current index back
 * or forward and counting laps. updateSegments must run after the points are added, since it
 * points each tangent toward the following point and refreshes segmentCount. follow compares the
 * location's offsets from both segment ends, and the ends' tangents, to decide whether to step.
 * isWrapping reports a step taken on the last call.
 */
package com.lorvolin.steering;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

public class LoopFollower
{
   int segmentCount, currentIndex, nextIndex, laps;
   Array<PathNode> points = new Array<PathNode>();
   Vector3 scratchA = new Vector3(), scratchB = new Vector3();
   boolean tracking, forward, wrapping;
   float prevStartDist, startDist, prevEndDist, endDist;

   public void reset()
   {
      currentIndex = 0;
      // nextIndex starts at 1 without wrapping, so follow needs at least two points after a reset.
      nextIndex = currentIndex + 1;
      tracking = false;
      resetErrors();
      laps = 0;
      forward = true;
      wrapping = false;
   }

   public void addPoint(com.badlogic.gdx.math.ae point)
   {
      PathNode node = new PathNode();
      node.position.a(point);
      points.a(node);
   }

   void resetErrors()
   {
      prevStartDist = 0;
      startDist = 0;
      prevEndDist = 0;
      endDist = 0;
   }

   public void follow(Vector3 location)
   {
      PathNode start = points.a(currentIndex), end = points.a(nextIndex);

      scratchA.a(start.position).c(location);
      scratchB.a(end.position).c(location);

      float dot = scratchA.h(scratchB);
      wrapping = false;

      if(dot < 0)
      {
         if(tracking)
         {
            startDist = location.g(start.position);
            endDist = location.g(end.position);
            if(prevStartDist < startDist && prevEndDist > startDist)
            {
               forward = false;
               prevStartDist = startDist;
               prevEndDist = endDist;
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
            // Stepping back from index 0 with five points gives -1, which wraps to 4, and
            // nextIndex becomes 0.
            currentIndex = (currentIndex - 1) % points.size;
            if(currentIndex < 0)
               currentIndex = points.size - 1;
            nextIndex = (currentIndex + 1) % points.size;

            laps--;
            forward = false;
            wrapping = true;
         }
         else if(e < 0)
         {
            currentIndex = (currentIndex + 1) % points.size;
            nextIndex = (currentIndex + 1) % points.size;
            laps++;
            forward = true;
            wrapping = true;
            
            // The lap count resets when the loop returns to point 0 with laps at least
            // segmentCount - 1, for example 4 with five points.
            if(nextIndex == 1 && currentIndex == 0)
               if(laps >= segmentCount - 1)
                  laps = 0;

            if(tracking)
            {
               tracking = false;
               resetErrors();
            }
         }
      }
   }

   public void updateSegments()
   {
      for(int i = 0; i < points.size; i++)
      {
         PathNode p0 = points.a(i), p1 = points.a((i + 1) % points.size);
         // The last point's tangent wraps around to face the first point, closing the loop.
         scratchA.a(p1.position).c(p0.position).k();
         p0.tangent.a(scratchA);
      }

      segmentCount = points.size;
   }
   
   public int getIndex()
   {
      return currentIndex;
   }
   
   /**
    * For index 0, both previous-point getters wrap to the last point.
    */
   public Vector3 getPreviousPoint()
   {
      int id = currentIndex - 1;
      if(id < 0)
         id = points.size - 1;
      return points.a(id).position;
   }
   
   public Vector3 getPreviousTangent()
   {
      int id = currentIndex - 1;
      if(id < 0)
         id = points.size - 1;
      return points.a(id).tangent;
   }
   
   public boolean isWrapping()
   {
      return wrapping;
   }
}
