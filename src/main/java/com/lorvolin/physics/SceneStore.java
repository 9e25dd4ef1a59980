/*
 * Loads and saves one map's editor data as text files whose path is the prefix, the map id and a
 * per-kind suffix, with each file holding records split by ";". Each kind of record (entities,
 * vertices, alternate vertices, left and right scales, left and right smooth specs, waypoints)
 * lives in its own list. Most loads clear and refill that list, and the setters refill it from
 * editor objects after putting them in group order. The create methods go the other way, building
 * one editor object per stored record. Reads use a different file lookup on Android, while every
 * save uses the non-Android lookup. The entity suffix ties calls together: loadEntries and
 * loadItems set it, and saveEntries writes to it.
 */
package com.lorvolin.physics;

import com.badlogic.gdx.graphics.a.e_2;
import com.badlogic.gdx.h_2;
import com.badlogic.gdx.utils.b_2;
import com.lorvolin.actor2.GameObject;
import com.lorvolin.constants.GameConfig;
import com.lorvolin.editor2.CarouselItem;
import com.lorvolin.editor2.NodeSelector;
import com.lorvolin.editor2.PoseData;
import com.lorvolin.editor2.Rotator;
import com.lorvolin.editor2.Skeleton;
import com.lorvolin.editor2.TrackObject;
import com.lorvolin.editor2.TrackSpec;
import com.lorvolin.editor2.Waypoint;
import com.lorvolin.model.Platform;

import java.io.IOException;
import java.io.Writer;
import java.util.List;
import java.util.Map;

public class SceneStore {

  /** The mesh part a body's material list starts from; only a compound shape reads the list. */
  public static final com.badlogic.gdx.graphics.a.e.b defaultMaterial = new com.badlogic.gdx.graphics.a.e.b();
  public static final String WAYPOINT_OBJ_SUFFIX = "_wp.obj";
  public static final String WAYPOINT_SUFFIX = "_wp";
  /**
   * Loads split on the literal ";" rather than on this constant, so the two must stay equal or
   * saved files will not read back.
   */
  static final String LIST_SEPARATOR = ";";
  public static final String SCALE_LEFT_SUFFIX = "_v_sc_l";
  public static final String SCALE_RIGHT_SUFFIX = "_v_sc_r";
  public static final String SMOOTH_RIGHT_SUFFIX = "_sm_r";
  public static final String SMOOTH_LEFT_SUFFIX = "_sm_l";
  public static final String VERTEX_SUFFIX = "_v";
  public static final String VERTEX_ALT_SUFFIX = "_v_2";
  public static final String ITEM_SUFFIX = "_it";

  /**
   * Suffix of the file saveEntries writes to. It is unset until loadEntries or loadItems runs.
   * After loadEntries it ends up as ITEM_SUFFIX, because loadItems runs last and overwrites it.
   */
  String suffix;
  /**
   * Entity records: loadEntries and the two import methods clear and refill the list, loadItems
   * appends to it, and exportEntries and saveEntries read it.
   */
  b_2<EntityData> entries = new b_2<EntityData>();
  b_2<TrackObject> vertices = new b_2<TrackObject>();
  b_2<TrackObject> altVertices = new b_2<TrackObject>();
  b_2<Skeleton> scaleLeft = new b_2<Skeleton>();
  b_2<Skeleton> scaleRight = new b_2<Skeleton>();
  b_2<TrackSpec> smoothRight = new b_2<TrackSpec>();
  b_2<TrackSpec> smoothLeft = new b_2<TrackSpec>();
  b_2<PoseData> waypoints = new b_2<PoseData>();
  /**
   * Set at construction, when baseModel, itemsById and modelResults are read from it once rather
   * than on each use.
   */
  SceneAssets source;
  e_2 baseModel;
  /**
   * Item id to slot; getModel, exportEntries and indexOfModel all read it.
   */
  Map<Integer, TextureSlot> itemsById;
  Map<e_2, ModelSpec> modelResults;
  /**
   * Scratch vector and quaternion that importEntries reuses for every snapshot.
   */
  com.badlogic.gdx.math.ae tempVectorA;
  com.badlogic.gdx.math.ae tempVectorB;
  com.badlogic.gdx.math.y tempQuat;
  /**
   * Decided once at construction from GameConfig.platform; every load picks its file lookup from
   * it.
   */
  boolean isAndroid;

  /**
   * Start of every file path. For example, prefix "lvl" with map 3 and VERTEX_SUFFIX gives
   * "lvl3_v".
   */
  String prefix;


  public SceneStore(String mapPrefix, SceneAssets game) {
    source = game;
    baseModel = game.getTrackModel();
    itemsById = game.getObjects();
    modelResults = game.getShadows();
    tempVectorA = new com.badlogic.gdx.math.ae();
    tempVectorB = new com.badlogic.gdx.math.ae();
    tempQuat = new com.badlogic.gdx.math.y();
    isAndroid = GameConfig.platform == Platform.ANDROID;
    prefix = mapPrefix;
  }


  /**
   * Reverse lookup from a model to its item id. It scans itemsById comparing by reference and
   * returns the first matching key in the map's iteration order. It returns -1 when no slot holds
   * that model, and importFromModels then stores that -1 as the kind.
   */
  int indexOfModel(e_2 model) {
    for (Map.Entry<Integer, TextureSlot> entry : itemsById.entrySet()) {
      if (entry.getValue().texture == model) {
        return entry.getKey();
      }
    }
    return -1;
  }

  public b_2<TrackSpec> getSmoothRight() {
    return smoothRight;
  }

  /**
   * Builds one Waypoint per stored vertex, in list order; the parameter shadows the source field.
   * updateModels runs after the copy, on the point just copied.
   */
  public b_2<Waypoint> buildJoints(SceneAssets source) {
    b_2<Waypoint> list = new b_2<Waypoint>();
    Waypoint select;
    for (int i = 0; i < vertices.size; i++) {
      select = new Waypoint(source);
      select.copyPoint(vertices.a(i));
      select.updateModels();

      list.a(select);
    }

    return list;
  }

  /**
   * Appends the item file's records to entries without clearing them, so after loadEntries the
   * items follow the entity records. A missing file leaves entries untouched.
   */
  public void loadItems(int mapId) {
    suffix = ITEM_SUFFIX;

    String source = prefix + String.valueOf(mapId) + suffix;
    com.badlogic.gdx.d.a file;

    // Android reads through one lookup and other platforms through the other; saves always use the
    // non-Android one.
    if (isAndroid) {
      file = h_2.e.b(source);
    } else {
      file = h_2.e.d(source);
    }

    if (!file.e()) {
      return;
    }
    // Empty text means no records. String.split keeps inner empty fields but drops trailing ones,
    // so "a;;b" gives three parts with an empty middle one, while "a;b;;" gives two.
    String text = file.q();
    if (text.length() > 0) {
      String[] items = text.split(";");
      for (int i = 0; i < items.length; i++) {
        // Each record is a transform serialized with "," whose user data holds the kind, the form
        // saveEntries writes. The cast throws if that user data is not an Integer.
        ModelTransform where = ModelTransform.parse(items[i], ",");
        where.refreshMatrix();
        EntityData m = new EntityData();
        m.kind = (Integer) where.getUserData();
        m.transforms.copyFrom(where);
        entries.a(m);
      }
    }
  }


  /**
   * Clears entries and reads them from prefix + mapId + suff with EntityData.parse; a missing or
   * empty file leaves the list empty.
   */
  public void loadEntries(int mapId, String suff) {
    entries.f();
    suffix = suff;

    String source = prefix + String.valueOf(mapId) + suffix;
    com.badlogic.gdx.d.a file;

    if (isAndroid) {
      file = h_2.e.b(source);
    } else {
      file = h_2.e.d(source);
    }

    if (file.e()) {
      String text = file.q();
      if (text.length() > 0) {
        String[] items = text.split(";");
        for (int i = 0; i < items.length; i++) {
          entries.a(EntityData.parse(items[i]));
        }
      }
    }

    // The game gets the list before loadItems appends the item records, and it still gets the list
    // when the file was missing.
    this.source.loadEntities(entries);

    // Runs last and resets suffix to ITEM_SUFFIX, so a later saveEntries writes the item file, not
    // the file named by suff.
    loadItems(mapId);
  }

  /**
   * Rebuilds entries from snapshots in group order. If the group numbers are not contiguous,
   * sortEntries leaves a null slot and this loop throws on it.
   */
  public void importEntries(b_2<RenderSnapshot> list) {
    entries.f();
    list = sortEntries(list);
    for (int i = 0; i < list.size; i++) {
      RenderSnapshot snap = list.a(i);
      EntityData m = new EntityData();
      // The kind is the one the snapshot carries: models may be shared by several kinds.
      m.kind = snap.vertexCount;
      // The offset that sortEntries used as the group number becomes the subtype.
      m.subtype = snap.offset;
      // Position and rotation are read through the shared scratch objects, then the transforms
      // record is filled from the same instance.
      m.position.a(snap.instance.f.f(tempVectorA));
      m.rotation.a(snap.instance.f.b(tempQuat));
      m.transforms.applyTo(snap.instance.f);
      entries.a(m);
    }
  }


  /**
   * Rebuilds entries from live game objects. The kind comes from indexOfModel and is -1 for an
   * unknown model, the subtype is always 0, and the transforms record is left unfilled, unlike in
   * importEntries.
   */
  public void importFromModels(List<GameObject> gameObjects) {
    entries.f();
    for (int i = 0; i < gameObjects.size(); i++) {
      GameObject snap = gameObjects.get(i);
      EntityData m = new EntityData();
      m.kind = indexOfModel(snap.getModelInstance().e);
      m.subtype = 0;
      m.position.a(snap.getPosition());
      m.rotation.a(snap.getRotation());
      entries.a(m);
    }
  }

  public b_2<TrackSpec> getSmoothLeft() {
    return smoothLeft;
  }

  // groupings must be contiguous (1,2,3)
  public b_2<RenderSnapshot> sortEntries(b_2<RenderSnapshot> list) {
    // Places each item by group number: offset k > 0 goes to slot k-1, and the rest fill slots
    // from the end backwards. Offsets [2,0,1,0] give temp [3rd,1st,4th,2nd]. Grouped numbers must
    // be exactly 1..g for g grouped items. With [3,0,0] the first item lands in slot 2 and the
    // second overwrites it, leaving slot 0 null, and a number above the count throws.
    int idx = list.size - 1;
    RenderSnapshot[] temp = new RenderSnapshot[idx + 1];
    b_2<RenderSnapshot> ordered = new b_2<RenderSnapshot>();
    RenderSnapshot select;
    for (int i = 0; i < list.size; i++) {
      select = list.a(i);
      if (select.offset > 0) {
        temp[select.offset - 1] = select;
      } else {
        temp[idx] = select;
        idx--;
      }
    }

    // Every slot is copied, nulls included, so the result always has the input's size.
    for (int i = 0; i < temp.length; i++) {
      ordered.a(temp[i]);
    }
    return ordered;
  }

  /**
   * One NodeSelector per left scale, sized by its point count; syncScale runs after setPath, on
   * the path just set.
   */
  public b_2<NodeSelector> createScaleLeftHandles(SceneAssets game) {
    b_2<NodeSelector> result = new b_2<NodeSelector>();
    NodeSelector select;
    for (int i = 0; i < scaleLeft.size; i++) {
      select = new NodeSelector(game, scaleLeft.a(i).getPointCount());
      select.setPath(scaleLeft.a(i));
      select.syncScale();
      result.a(select);
    }

    return result;
  }

  public ModelSpec getModelSpec(e_2 model) {
    return modelResults.get(model);
  }

  /**
   * Clears vertices and reads the vertex file with TrackObject.parse, then calls loadAltVertices.
   * When the vertex file is missing it returns before that call, so altVertices keep their old
   * contents.
   */
  public void loadVertices(int mapId) {
    vertices.f();

    String source = prefix + String.valueOf(mapId) + VERTEX_SUFFIX;
    com.badlogic.gdx.d.a file;

    if (isAndroid) {
      file = h_2.e.b(source);
    } else {
      file = h_2.e.d(source);
    }

    if (!file.e()) {
      return;
    }
    String text = file.q();
    if (text.length() > 0) {
      String[] items = text.split(";");
      for (int i = 0; i < items.length; i++) {
        vertices.a(TrackObject.parse(items[i]));
      }
    }

    loadAltVertices(mapId);
  }

  public b_2<EntityData> getEntries() {
    return entries;
  }

  // groupings must be contiguous (1,2,3)
  public b_2<Skeleton> sortScales(b_2<NodeSelector> list) {
    // Same slotting as sortEntries, with the skeleton's mode as the group number. A null slot from
    // non-contiguous modes reaches setScaleLeft or setScaleRight as an element.
    int idx = list.size - 1;
    Skeleton[] temp = new Skeleton[idx + 1];
    Skeleton select;
    b_2<Skeleton> ordered = new b_2<Skeleton>();
    for (int i = 0; i < list.size; i++) {
      select = list.a(i).getPath();
      if (select.getMode() > 0) {
        temp[select.getMode() - 1] = select;
      } else {
        temp[idx] = select;
        idx--;
      }
    }

    for (int i = 0; i < temp.length; i++) {
      ordered.a(temp[i]);
    }
    return ordered;
  }

  /**
   * Works like createScaleLeftHandles, for the right scales.
   */
  public b_2<NodeSelector> createScaleRightHandles(SceneAssets game) {
    b_2<NodeSelector> result = new b_2<NodeSelector>();
    NodeSelector select;
    for (int i = 0; i < scaleRight.size; i++) {
      select = new NodeSelector(game, scaleRight.a(i).getPointCount());
      select.setPath(scaleRight.a(i));
      select.syncScale();
      result.a(select);
    }

    return result;
  }

  /**
   * Clears first, so a missing or empty file leaves no alternate vertices.
   */
  public void loadAltVertices(int mapId) {
    altVertices.f();

    String source = prefix + String.valueOf(mapId) + VERTEX_ALT_SUFFIX;
    com.badlogic.gdx.d.a file;

    if (isAndroid) {
      file = h_2.e.b(source);
    } else {
      file = h_2.e.d(source);
    }

    if (!file.e()) {
      return;
    }
    String text = file.q();
    if (text.length() > 0) {
      String[] items = text.split(";");
      for (int i = 0; i < items.length; i++) {
        altVertices.a(TrackObject.parse(items[i]));
      }
    }
  }

  /**
   * Turns each entry into a snapshot whose vertexCount carries the kind, which importEntries reads
   * back. A kind with a texture slot gets a new model instance from that slot, with the entry's
   * transform and texture. A kind with no slot, such as the -1 from importFromModels, gets a bare
   * snapshot whose transform is multiplied by the entry's.
   */
  public b_2<RenderSnapshot> exportEntries() {
    b_2<RenderSnapshot> mods = new b_2<RenderSnapshot>();
    for (int i = 0; i < entries.size; i++) {
      EntityData m = entries.a(i);
      TextureSlot slot = itemsById.get(m.kind);
      RenderSnapshot snap;
      if (slot != null) {
        com.badlogic.gdx.graphics.g3d.ModelInstance inst = new com.badlogic.gdx.graphics.g3d.ModelInstance(slot.texture);
        inst.f.a(m.transforms.getTransform());
        inst.texture = m.transforms.getTexture();
        snap = new RenderSnapshot(inst, m.subtype);
        snap.vertexCount = m.kind;
      } else {
        snap = new RenderSnapshot();
        snap.vertexCount = m.kind;
        snap.transform.multiply(m.transforms.getTransform());
      }

      mods.a(snap);
    }
    return mods;
  }

  // groupings must be contiguous (1,2,3)
  public b_2<TrackObject> sortVertices(b_2<Waypoint> list) {
    // Same slotting as sortEntries, keyed on the point's kind. setVertices stores the result in
    // this order, and saveVertices then writes that order.
    int idx = list.size - 1;
    TrackObject[] temp = new TrackObject[idx + 1];
    TrackObject select;
    b_2<TrackObject> ordered = new b_2<TrackObject>();
    for (int i = 0; i < list.size; i++) {
      select = list.a(i).getPoint();
      if (select.getKind() > 0) {
        temp[select.getKind() - 1] = select;
      } else {
        temp[idx] = select;
        idx--;
      }
    }

    for (int i = 0; i < temp.length; i++) {
      ordered.a(temp[i]);
    }
    return ordered;
  }

  /**
   * One Rotator per waypoint, each built from the two named model assets and set to its pose
   * before update; the parameter shadows the field.
   */
  public b_2<Rotator> createSelectBoxes(SceneAssets source) {
    b_2<Rotator> result = new b_2<Rotator>();
    Rotator select;
    for (int i = 0; i < waypoints.size; i++) {
      select = new Rotator(
          source.<e_2>getModel("data/vertexsel.g3db", e_2.class),
          source.<e_2>getModel("data/selectbox.g3db", e_2.class));
      select.setTransform(waypoints.a(i));
      select.update();
      result.a(select);
    }

    return result;
  }

  /**
   * Loads left before right. Each side clears its own list, so a missing file leaves that side
   * empty.
   */
  public void loadScales(int mapId) {
    loadScaleLeft(mapId);
    loadScaleRight(mapId);
  }

  public e_2 getBaseModel() {
    return baseModel;
  }

  // groupings must be contiguous (1,2,3)
  public b_2<PoseData> sortWaypoints(b_2<CarouselItem> list) {
    // Same slotting as sortEntries, keyed on the pose's angle; every item must be a Rotator or the
    // cast throws.
    int idx = list.size - 1;
    PoseData[] temp = new PoseData[idx + 1];
    PoseData state;
    b_2<PoseData> ordered = new b_2<PoseData>();
    for (int i = 0; i < list.size; i++) {
      state = ((Rotator) list.a(i)).getTransform2();
      if (state.angle > 0) {
        temp[state.angle - 1] = state;
      } else {
        temp[idx] = state;
        idx--;
      }
    }

    for (int i = 0; i < temp.length; i++) {
      ordered.a(temp[i]);
    }
    return ordered;
  }

  /**
   * Reads the left scale file with Skeleton.fromString; loadScaleRight mirrors it with its own
   * suffix.
   */
  void loadScaleLeft(int mapId) {
    scaleLeft.f();

    String source = prefix + String.valueOf(mapId) + SCALE_LEFT_SUFFIX;
    com.badlogic.gdx.d.a file;

    if (isAndroid) {
      file = h_2.e.b(source);
    } else {
      file = h_2.e.d(source);
    }

    if (!file.e()) {
      return;
    }
    String text = file.q();
    if (text.length() > 0) {
      String[] items = text.split(";");
      for (int i = 0; i < items.length; i++) {
        scaleLeft.a(Skeleton.fromString(items[i]));
      }
    }
  }

  public b_2<TrackObject> getVertices() {
    return vertices;
  }

  void loadScaleRight(int mapId) {
    scaleRight.f();

    String source = prefix + String.valueOf(mapId) + SCALE_RIGHT_SUFFIX;
    com.badlogic.gdx.d.a file;

    if (isAndroid) {
      file = h_2.e.b(source);
    } else {
      file = h_2.e.d(source);
    }

    if (!file.e()) {
      return;
    }
    String text = file.q();
    if (text.length() > 0) {
      String[] items = text.split(";");
      for (int i = 0; i < items.length; i++) {
        scaleRight.a(Skeleton.fromString(items[i]));
      }
    }
  }

  /**
   * Replaces vertices with the objects getPoint returns, in group order.
   */
  public void setVertices(b_2<Waypoint> list) {
    vertices.f();
    b_2<TrackObject> ordered = sortVertices(list);
    for (int i = 0; i < ordered.size; i++) {
      TrackObject state = ordered.a(i);
      vertices.a(state);
    }
  }

  public b_2<TrackObject> getAltVertices() {
    return altVertices;
  }

  /**
   * Loads right before left. Both parse records with TrackSpec.parse using "," and ":" as
   * separators, and each clears its list first.
   */
  public void loadSmooth(int mapId) {
    loadSmoothRight(mapId);
    loadSmoothLeft(mapId);
  }

  /**
   * Replaces the left scales with the selectors' paths in mode order, via sortScales.
   */
  public void setScaleLeft(b_2<NodeSelector> list) {
    scaleLeft.f();
    b_2<Skeleton> ordered = sortScales(list);
    for (int i = 0; i < ordered.size; i++) {
      Skeleton state = ordered.a(i);
      scaleLeft.a(state);
    }
  }

  public b_2<Skeleton> getScaleLeft() {
    return scaleLeft;
  }

  void loadSmoothRight(int mapId) {
    smoothRight.f();

    String source = prefix + String.valueOf(mapId) + SMOOTH_RIGHT_SUFFIX;
    com.badlogic.gdx.d.a file;

    if (isAndroid) {
      file = h_2.e.b(source);
    } else {
      file = h_2.e.d(source);
    }

    if (!file.e()) {
      return;
    }
    String text = file.q();
    if (text.length() > 0) {
      String[] items = text.split(";");
      for (int i = 0; i < items.length; i++) {
        smoothRight.a(TrackSpec.parse(items[i], ",", ":"));
      }
    }
  }

  public void setScaleRight(b_2<NodeSelector> list) {
    scaleRight.f();
    b_2<Skeleton> ordered = sortScales(list);
    for (int i = 0; i < ordered.size; i++) {
      Skeleton state = ordered.a(i);
      scaleRight.a(state);
    }
  }

  public b_2<Skeleton> getScaleRight() {
    return scaleRight;
  }

  void loadSmoothLeft(int mapId) {
    smoothLeft.f();

    String source = prefix + String.valueOf(mapId) + SMOOTH_LEFT_SUFFIX;
    com.badlogic.gdx.d.a file;

    if (isAndroid) {
      file = h_2.e.b(source);
    } else {
      file = h_2.e.d(source);
    }

    if (!file.e()) {
      return;
    }
    String text = file.q();
    if (text.length() > 0) {
      String[] items = text.split(";");
      for (int i = 0; i < items.length; i++) {
        smoothLeft.a(TrackSpec.parse(items[i], ",", ":"));
      }
    }
  }

  /**
   * Replaces waypoints with the items' poses in angle order, via sortWaypoints.
   */
  public void setWaypoints(b_2<CarouselItem> list) {
    waypoints.f();
    b_2<PoseData> ordered = sortWaypoints(list);
    for (int i = 0; i < ordered.size; i++) {
      PoseData state = ordered.a(i);
      waypoints.a(state);
    }
  }

  public b_2<PoseData> getWaypoints() {
    return waypoints;
  }

  public void loadWaypoints(int mapId) {
    waypoints.f();

    if (WAYPOINT_SUFFIX.contains("obj")) {
      GeometryUtils.loadPointsFromFile(waypoints, prefix, String.valueOf(mapId), WAYPOINT_OBJ_SUFFIX);
      return;
    }

    // Reads the "_wp" file with PoseData.parse, the form saveWaypoints writes; the list was
    // already cleared above.
    String source = prefix + String.valueOf(mapId) + WAYPOINT_SUFFIX;
    com.badlogic.gdx.d.a file;

    if (isAndroid) {
      file = h_2.e.b(source);
    } else {
      file = h_2.e.d(source);
    }

    if (!file.e()) {
      return;
    }
    String text = file.q();
    if (text.length() > 0) {
      String[] items = text.split(";");
      for (int i = 0; i < items.length; i++) {
        waypoints.a(PoseData.parse(items[i]));
      }
    }
  }

  public e_2 getModel(int modelId) {
    // An id with no slot gives null.
    TextureSlot slot = itemsById.get(modelId);
    return slot != null ? slot.texture : null;
  }

  /**
   * Writes entries to prefix + mapId + suffix through the save lookup on every platform. It
   * returns false only if writing, flushing or closing throws an IOException, after printing the
   * trace.
   */
  public boolean saveEntries(int mapId) {
    String source = prefix + String.valueOf(mapId) + suffix;
    com.badlogic.gdx.d.a file = h_2.e.d(source);
    Writer writer = file.b(false);
    String output = "";

    for (int i = 0; i < entries.size; i++) {
      // A disabled entry is not written, but its separator still is, so it leaves an empty field
      // between separators. Each entry is written as loadItems reads it: its transform, then its
      // kind.
      if (entries.a(i).isEnabled()) {
        // Setting the user data first makes serialize include the kind, which loadItems casts
        // back.
        entries.a(i).transforms.setUserData(entries.a(i).kind);
        output += entries.a(i).transforms.serialize(",");
      }
      // No separator follows the last entry, so three entries give "a;b;c".
      if (i < entries.size - 1) {
        output += SceneStore.LIST_SEPARATOR;
      }
    }

    try {
      writer.write(output);
      writer.flush();
      writer.close();
    } catch (IOException e) {
      com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
      return false;
    }
    return true;
  }

  /**
   * Writes each vertex's serialize output joined by ";" with no trailing separator, the form
   * loadVertices splits. An empty list writes an empty file, which loads as no records.
   */
  public boolean saveVertices(int mapId) {
    String source = prefix + String.valueOf(mapId) + VERTEX_SUFFIX;
    com.badlogic.gdx.d.a file = h_2.e.d(source);
    Writer writer = file.b(false);
    String output = "";
    TrackObject state;
    for (int i = 0; i < vertices.size; i++) {
      state = vertices.a(i);
      output += state.serialize();
      if (i < vertices.size - 1) {
        output += SceneStore.LIST_SEPARATOR;
      }
    }

    try {
      writer.write(output);
      writer.flush();
      writer.close();
    } catch (IOException e) {
      com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
      return false;
    }
    return true;
  }

  /**
   * Same layout as saveVertices, for waypoints, written under WAYPOINT_SUFFIX where loadWaypoints
   * reads.
   */
  public boolean saveWaypoints(int mapId) {
    String source = prefix + String.valueOf(mapId) + WAYPOINT_SUFFIX;
    com.badlogic.gdx.d.a file = h_2.e.d(source);
    Writer writer = file.b(false);
    String output = "";
    PoseData state;
    for (int i = 0; i < waypoints.size; i++) {
      state = waypoints.a(i);
      output += state.serialize();
      if (i < waypoints.size - 1) {
        output += SceneStore.LIST_SEPARATOR;
      }
    }

    try {
      writer.write(output);
      writer.flush();
      writer.close();
    } catch (IOException e) {
      com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
      return false;
    }
    return true;
  }

  /**
   * Saves only the two scale files; && stops at the first false, so a failed left save skips the
   * right one.
   */
  public boolean save(int mapId) {
    return saveScaleLeft(mapId)
        && saveScaleRight(mapId);
  }

  /**
   * Joins each skeleton's serialize output with ";"; loadScaleLeft reads it back with
   * Skeleton.fromString.
   */
  boolean saveScaleLeft(int mapId) {
    String source = prefix + String.valueOf(mapId) + SCALE_LEFT_SUFFIX;
    com.badlogic.gdx.d.a file = h_2.e.d(source);
    Writer writer = file.b(false);
    String output = "";

    for (int i = 0; i < scaleLeft.size; i++) {
      output += scaleLeft.a(i).serialize();
      if (i < scaleLeft.size - 1) {
        output += SceneStore.LIST_SEPARATOR;
      }
    }

    try {
      writer.write(output);
      writer.flush();
      writer.close();
    } catch (IOException e) {
      com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
      return false;
    }
    return true;
  }


  /**
   * Mirror of saveScaleLeft for the right scales.
   */
  boolean saveScaleRight(int mapId) {
    String source = prefix + String.valueOf(mapId) + SCALE_RIGHT_SUFFIX;
    com.badlogic.gdx.d.a file = h_2.e.d(source);
    Writer writer = file.b(false);
    String output = "";

    for (int i = 0; i < scaleRight.size; i++) {
      output += scaleRight.a(i).serialize();
      if (i < scaleRight.size - 1) {
        output += SceneStore.LIST_SEPARATOR;
      }
    }

    try {
      writer.write(output);
      writer.flush();
      writer.close();
    } catch (IOException e) {
      com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
      return false;
    }
    return true;
  }

}
