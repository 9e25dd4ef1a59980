/*
 * Turns one comma-separated record into an entity's kind, subtype, position and four rotation
 * components, and writes those same nine values back in the same order; velocity, the enabled flag
 * and transforms are not part of the text.
 */
package com.lorvolin.physics;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.y;
import com.lorvolin.core.GeometryUtil;

public class EntityData {

 public int kind = 0;
 public int subtype;
 public Vector3 position = new Vector3();
 public y rotation = new y();
 public Vector3 velocity = new Vector3();
 public ModelTransform transforms = new ModelTransform(); 
 boolean enabled = true;

 static final String SEPARATOR = ",";
 static final int FIELD_INDEX_0 = 0;
 static final int FIELD_INDEX_1 = 1;
 static final int FIELD_INDEX_2 = 2;
 static final int FIELD_INDEX_3 = 3;
 static final int FIELD_INDEX_4 = 4;
 static final int FIELD_INDEX_5 = 5;
 static final int FIELD_INDEX_6 = 6;
 static final int FIELD_INDEX_7 = 7;
 static final int FIELD_INDEX_8 = 8;
 
 /**
  * Each field is read by its index with 0 as the fallback argument. transforms gets the position
  * and rotation only after all nine fields are filled, so it sees the parsed values.
  */
 public static EntityData parse(String string) {
  EntityData entity = new EntityData();
  String[] members = string.split(SEPARATOR);
  entity.kind = GeometryUtil.parseIntOr(members, FIELD_INDEX_0, 0);
  entity.subtype = GeometryUtil.parseIntOr(members, FIELD_INDEX_1, 0);
  entity.position.a = GeometryUtil.parseFloatOr(members, FIELD_INDEX_2, 0);
  entity.position.b = GeometryUtil.parseFloatOr(members, FIELD_INDEX_3, 0);
  entity.position.c = GeometryUtil.parseFloatOr(members, FIELD_INDEX_4, 0);
  entity.rotation.a = GeometryUtil.parseFloatOr(members, FIELD_INDEX_5, 0);
  entity.rotation.b = GeometryUtil.parseFloatOr(members, FIELD_INDEX_6, 0);
  entity.rotation.c = GeometryUtil.parseFloatOr(members, FIELD_INDEX_7, 0);
  entity.rotation.d = GeometryUtil.parseFloatOr(members, FIELD_INDEX_8, 0);
  entity.transforms.setPosition(entity.position);
  entity.transforms.setRotation(entity.rotation);
  return entity;
 }
 
 public void setEnabled(boolean enable) { 
  enabled = enable; 
 }
 
 public boolean isEnabled() {
  return enabled;
 }
 /**
  * The text ends with a separator, which String.split drops: kind 1, subtype 2 and zeros elsewhere
  * give "1,2,0.0,0.0,0.0,0.0,0.0,0.0,0.0," and parse reads nine members back.
  */
 public String serialize() {
  return kind + SEPARATOR + subtype + SEPARATOR
    + position.a + SEPARATOR + position.b 
    + SEPARATOR + position.c + SEPARATOR
    + rotation.a + SEPARATOR + rotation.b
    + SEPARATOR + rotation.c + SEPARATOR
    + rotation.d + SEPARATOR;
 }

}
