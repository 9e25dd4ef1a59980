/*
 * Plain data for one trigger: its type, an index, and from and to vectors.
 */
package com.lorvolin.steering;

import com.badlogic.gdx.math.Vector3;
import com.lorvolin.timeline.TriggerType;

public class Trigger
{
   public TriggerType type;
   public int index;
   public Vector3 from = new Vector3(), to = new Vector3();
}
