/*
 * Builds texture atlases and their regions into static maps shared across the program. load runs
 * once, creating one atlas per distinct atlas name and appending a region per frame of each spec
 * to that atlas's list. getRegions and getAtlasNames read those maps. dispose calls h() on every
 * atlas and empties both maps, so load can run again afterwards.
 */
package com.lorvolin.spec;

import com.badlogic.gdx.graphics.g2d.w;
import com.badlogic.gdx.h_2;
import com.badlogic.gdx.utils.b_2;
import com.lorvolin.actor.Sprite;
import com.lorvolin.api.Attributes;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class Registry {
   static boolean loaded;
   static HashMap<String, w> atlases = new HashMap();
   static HashMap<String, b_2<Attributes>> regionsByAtlas = new HashMap();

   public static b_2<Attributes> getRegions(String atlasName) {
      return regionsByAtlas.get(atlasName);
   }

   public static Set<String> getAtlasNames() {
      return regionsByAtlas.keySet();
   }

   /**
    * Appends one region per frame to the list for the spec's atlas, creating the list on first
    * use, so specs sharing an atlas name fill a single list. load stores the atlas before calling
    * this.
    */
   private static void addRegions(ItemSpec spec) {
      b_2 frames = spec.frames;

      for (int i = 0; i < frames.size; i++) {
         Frame frame = (Frame)frames.a(i);
         int columns = frame.columns;
         int rows = frame.rows;
         String regionName = frame.regionName;
         boolean flipped = frame.flipped;
         String atlasName = spec.atlasName;
         w atlas = atlases.get(atlasName);
         Attributes region = new Sprite(atlas, regionName, columns, rows, flipped);
         // The preset value and minimum are applied only when both are non-zero; frame.value is
         // set afterwards in every case.
         if (frame.presetValue != 0.0F && frame.minimum != 0.0F) {
            region.setValue(frame.presetValue);
            region.setMinimum(frame.minimum);
         }

         region.setColor(new com.badlogic.gdx.graphics.b_2(frame.red, frame.green, frame.blue, frame.alpha));
         region.setValue(frame.value);
         if (!regionsByAtlas.containsKey(atlasName)) {
            regionsByAtlas.put(atlasName, new b_2());
         }

         regionsByAtlas.get(atlasName).a(region);
      }
   }

   public static void load(ItemSpec[] specs) {
      // Runs once; each atlas is created only the first time its name appears.
      if (!loaded) {
         for (int i = 0; i < specs.length; i++) {
            ItemSpec spec = specs[i];
            String directory = spec.id;
            // The path joins id and path with a slash, and id alone is passed as the second
            // argument.
            String atlasPath = directory + "/" + spec.path;
            String atlasName = spec.atlasName;
            if (!atlases.containsKey(atlasName)) {
               w atlas = new w(h_2.e.b(atlasPath), h_2.e.b(directory));
               atlases.put(atlasName, atlas);
            }

            addRegions(spec);
         }

         loaded = true;
      }
   }

   /**
    * Does nothing unless loaded; clearing the flag lets a later load rebuild everything.
    */
   public static void dispose() {
      if (loaded) {
         loaded = false;

         for (Map.Entry<String, w> entry : atlases.entrySet()) {
            entry.getValue().h();
         }

         atlases.clear();
         regionsByAtlas.clear();
      }
   }
}
