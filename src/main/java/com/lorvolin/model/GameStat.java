/*
 * Numbered game statistics with a reverse lookup from code to constant, built once when the enum
 * class initializes.
 */
package com.lorvolin.model;

import java.util.HashMap;
import java.util.Map;

public enum GameStat {
   TIME(0),
   LEVELSTARS(1),
   HEALTH(2),
   BESTCOINCOUNT(3),
   MAXSTARS(4),
   COMBO(5),
   AMMO(6),
   DISTANCE(7),
   BESTDISTANCE(8),
   KILLCOUNT(9),
   ACHEIVEMENT_DISTANCE(10),
   ACHEIVEMENT_KILLS(11),
   ACHEIVEMENT_COINS(12);

   private final int value;
   private static final Map<Integer, GameStat> _map = new HashMap<Integer, GameStat>();
   private static final int size;
   
   GameStat(int value){
      this.value = value;
   }
   
   /**
    * Returns null for codes outside 0..12, for example from(13).
    */
   public static GameStat from(int key){
      return _map.get(key);
   }
   
   public int getValue() {
      return value;
   }
   
   public static int GetSize() {
      return size;
   }
   
   static{
      GameStat[] items = values();
      for(GameStat item: items)
         _map.put(item.value, item);
      
      // Counts distinct codes, 13 here, which equals the constant count only while codes stay
      // unique.
      size = _map.size();
   }
}
