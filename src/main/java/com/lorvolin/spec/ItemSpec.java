/*
 * Plain data for one sprite entry: Registry.load builds the atlas path from id and path, keys the
 * atlas by atlasName, and turns each frame into a region.
 */
package com.lorvolin.spec;

import com.badlogic.gdx.utils.b_2;

public class ItemSpec {
   public String id;
   public String path;
   public String atlasName;
   public float x;
   public float y;
   public boolean flipped;
   public float rotation;
   public int frameCount;
   public boolean looping;
   public float frameDuration;
   public float originX;
   public float originY;
   public float alpha;
   public b_2<Frame> frames;
   public int priority;
   public boolean visibleFlag;
   public boolean enabled;
}
