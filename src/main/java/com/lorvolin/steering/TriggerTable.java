/*
 * Keeps triggers in insertion order plus a map from position to index; getTrigger wraps its
 * argument by the trigger count, so with three triggers 4 returns the second.
 */
package com.lorvolin.steering;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.lorvolin.timeline.TriggerType;

import java.util.HashMap;
import java.util.Map;

public class TriggerTable
{
   Map<Integer, Integer> indexByValue = new HashMap<Integer, Integer>();
   Array<Trigger> triggers = new Array<Trigger>();

   /**
    * Counts map entries: reusing a position replaces its entry but still appends a trigger, so
    * this can be below the trigger count.
    */
   public int size()
   {
      return indexByValue.size();
   }

   /**
    * A linear scan; if several positions share the index, HashMap iteration order decides which
    * one is returned.
    */
   public int findKey(int index)
   {
      for(Map.Entry<Integer, Integer> e : indexByValue.entrySet())
         if(e.getValue() == index)
            return e.getKey();

      return -1;
   }

   public void addTrigger(int position, int index)
   {
      indexByValue.put(position, index);

      Trigger trigger = new Trigger();
      trigger.index = index;
      trigger.type = TriggerType.POSITION_INDEX_TRIGGER;

      triggers.a(trigger);
   }

   public void addRangeTrigger(int position, int index, com.badlogic.gdx.math.ae from, com.badlogic.gdx.math.ae to)
   {
      indexByValue.put(position, index);

      Trigger trigger = new Trigger();
      trigger.index = index;
      trigger.from.a(from);
      trigger.to.a(to);

      trigger.type = TriggerType.POSITION_VALUE_TRIGGER;

      triggers.a(trigger);
   }

   public Trigger getTrigger(int cp)
   {
      return triggers.a(cp % triggers.size);
   }

   /**
    * For a position never added, unboxing the null lookup throws NullPointerException.
    */
   public int getValue(int index)
   {
      return indexByValue.get(index);
   }
}
