/*
 * Holds one path point's position, radius and tangent, plus an optional model that is only drawn
 * or recoloured after createModel was called.
 */
package com.lorvolin.steering;

import com.badlogic.gdx.graphics.a.c_2;
import com.badlogic.gdx.graphics.a.e_2;
import com.badlogic.gdx.graphics.a.f_2;
import com.badlogic.gdx.graphics.a.h_2;
import com.badlogic.gdx.graphics.a.k;
import com.badlogic.gdx.math.Vector3;

public class PathNode
{
   public Vector3 position = new Vector3();
   public float radius = 0;
   public h_2 model;
   public Vector3 tangent = new Vector3();
   
   /**
    * tint and highlight pass different arguments to the same call; Driver tints its new target and
    * highlights a target it is about to pass.
    */
   public void tint()
   {
      if(model != null)
         model.b.a(0).a(com.badlogic.gdx.graphics.a.a.b.b(1, 1, 0, 1));
   }

   public void createModel(e_2 data)
   {
      model = new h_2(data);
      model.f.b(position);
   }
   
   public void render(f_2 graphics, c_2 cam, k env)
   {
      if(model != null)
         graphics.a(model, cam, env);
   }
   
   public void highlight()
   {
      if(model != null)
         model.b.a(0).a(com.badlogic.gdx.graphics.a.a.b.b(0, 0, 1, 1));
   }
}
