package com.lorvolin.spec;

/**
 * One region of a tile set, as read from the set's JSON list (tilemap.TileRegistry): the region's
 * name in the atlas, the key it is found under, its drawn size and flag, its tile id, the payload
 * index handed to its sprite, and how many tiles of it the set holds.
 */
public class RegionEntry {
   public String name;
   public String key;
   public int width;
   public int height;
   public boolean rotated;
   public Integer index;
   public int count;
   public Integer id;
}
