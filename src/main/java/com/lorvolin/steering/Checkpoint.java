/*
 * Stores one position and one direction per checkpoint. isReached is true only when
 * point.g(position) is below 100 and the offset of the point from that position gives an h value
 * above zero with the direction.
 */
package com.lorvolin.steering;

import com.badlogic.gdx.math.Vector3;

public class Checkpoint
{
   int id;
   Vector3 tmp = new Vector3();
   PathNode segment = new PathNode();

   public int getId()
   {
      return id;
   }

   public void setId(int id)
   {
      this.id = id;
   }

   public void setBounds(Vector3 out, Vector3 in)
   {
      segment.position.a(out);
      segment.tangent.a(in);
   }

   public boolean isReached(Vector3 point)
   {
      if(point.g(segment.position) < 100)
      {
         tmp.a(point).c(segment.position);
         if(tmp.h(segment.tangent) > 0)
            return true;
      }

      return false;
   }
}
