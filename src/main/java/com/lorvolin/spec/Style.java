/*
 * Plain holder for a keyed text style with size, dimensions, font, style flags, shape and label.
 */
package com.lorvolin.spec;

import com.lorvolin.model.BodyType;

public class Style {
   public String key;
   public float width;
   public float height;
   public float size;
   public String fontName;
   public boolean bold;
   public BodyType shape;
   public boolean italic;
   public String label;
}
