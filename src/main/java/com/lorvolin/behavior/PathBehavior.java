/*
 * Extends the object pool with a camera check: each update first runs the pool's own update, then
 * calls setActive(false) on each active object whose contains test passes for the scroll camera.
 * setPath only stores the given hitbox.
 */
package com.lorvolin.behavior;

import com.lorvolin.core.Hitbox;
import com.lorvolin.core.ScrollCamera;
import com.lorvolin.pool.GameObjectPool;

public class PathBehavior extends GameObjectPool
{
   Hitbox path;
   ScrollCamera world;
	
   public PathBehavior(ScrollCamera world, int count)
   {
	   super(count);
	   this.world = world;
   }
   
   public void removeDead()
   {
   }
   
   @Override
   public void update(float delta)
   {
      super.update(delta);
      
      // deactivate every pooled object that is in view of the camera
      for(int i = 0; i < active.size(); i++)
      {
         if(active.get(i).contains(world.getCamera()))
            active.get(i).setActive(false);
      }
   }

   public void setPath(Hitbox path)
   {
      this.path = path;
   }
}
