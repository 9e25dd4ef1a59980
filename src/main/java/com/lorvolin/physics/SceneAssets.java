/*
 * SceneAssets wraps an AssetManager and owns the object map, the shadow map and the list of loaded
 * ids, which its getters hand out directly. loadTrack records the track index and queues that
 * track's physics model along with the ship, exhaust, selection and cube models. loadLevel waits
 * on the manager, puts slots for the selection box and two cube codes, builds the shadow specs and
 * fetches the chosen track model. A LevelLoader does the entity loading, model dispatch and
 * variant loading, with this instance passed to it.
 */
package com.lorvolin.physics;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.a.e_2;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.utils.Array;
import com.lorvolin.editor2.LevelLoader;

import java.util.HashMap;
import java.util.Map;

public class SceneAssets {
    AssetManager assetManager;
    Model currentTrack;
    /**
     * Keyed by integer code. putObject and loadLevel replace any slot already stored under the
     * same code, as HashMap.put does.
     */
    Map<Integer, TextureSlot> objects;
    Map<e_2, ModelSpec> shadows;
    Array<Integer> loadedIds;
    LevelLoader tracker;
    /**
     * 1 and 2 pick their own physics track paths. Any other value, including the default 0, picks
     * TRACK_PHYS_3_PATH.
     */
    int trackIndex;
    public SceneAssets(AssetManager assetManager) {
        this.assetManager = assetManager;
        this.objects = new HashMap();
        this.shadows = new HashMap();
        this.loadedIds = new Array<Integer>();
        tracker = new LevelLoader();
        // Only the tennis models are queued here. Track models, with the ship, marker and cube
        // models, are queued by loadTrack, which must run before loadLevel.
        loadTennisAssets();
    }

    public void loadEntities(com.badlogic.gdx.utils.b_2<EntityData> entities) {
        tracker.loadEntities(this, entities);
    }

    public Map<Integer, TextureSlot> getObjects() {
        return objects;
    }

    public Map<e_2, ModelSpec> getShadows() {
        return shadows;
    }

    public <T extends e_2> T getModel(String path, Class<T> type) {
        return assetManager.a(path, type);
    }

    public void putObject(int id, Model model) {
        this.objects.put(id, new TextureSlot(model, id));
    }

    public Model getModel(String path) {
        return assetManager.a(path, Model.class);
    }

    public void queueModel(String path, Class<? extends e_2> type) {
        assetManager.d(path, Model.class);
    }

    void loadTennisAssets() {
        queueModel(GameConstants.COURT_MODEL_PATH, Model.class);
        queueModel(GameConstants.BALL_MODEL_PATH, Model.class);
        queueModel(GameConstants.BALL_SHADOW_MODEL_PATH, Model.class);
        queueModel(GameConstants.NET_MODEL_PATH, Model.class);
        queueModel(GameConstants.PLAYER_1_MODEL_PATH, Model.class);
        queueModel(GameConstants.PLAYER_2_MODEL_PATH, Model.class);
    }

    void loadShipAssets() {
        queueModel(GameConstants.SHIP_MODEL_PATH, Model.class);
        queueModel(GameConstants.SHIP_EXHAUST_MODEL_PATH, Model.class);
        queueModel(GameConstants.SELECTBOX_MODEL_PATH, Model.class);
        queueModel(GameConstants.VERTEX_SEL_MODEL_PATH, Model.class);
        queueModel(GameConstants.CUBE_MESH_MODEL_PATH, Model.class);
    }

    public void loadLevel() {
        while (!assetManager.b());

        // Key -1, the value of CODE_NONE, takes the selection box model. CODE_20 and CODE_21 get
        // separate slots that share the cube mesh model.
        objects.put(-1, new TextureSlot(getModel(GameConstants.SELECTBOX_MODEL_PATH, Model.class), -1));
        objects.put(GameConstants.CODE_20, new TextureSlot(getModel(GameConstants.CUBE_MESH_MODEL_PATH, Model.class), GameConstants.CODE_20));
        objects.put(GameConstants.CODE_21, new TextureSlot(getModel(GameConstants.CUBE_MESH_MODEL_PATH, Model.class), GameConstants.CODE_21));

        // loadShadows reads trackIndex and the cube mesh model, so it has to run after the wait
        // and after loadTrack has set the index.
        loadShadows();

        // Must pick the same path as the expression in loadTrack, so that the model fetched here
        // is the one that was queued.
        String trackPath = trackIndex == 1 ? GameConstants.TRACK_PHYS_1_PATH : (trackIndex == 2 ? GameConstants.TRACK_PHYS_2_PATH : GameConstants.TRACK_PHYS_3_PATH);
        currentTrack = getModel(trackPath, Model.class);
    }

    public void loadTrack(int num) {
        trackIndex = num;
        String trackPath = trackIndex == 1 ? GameConstants.TRACK_PHYS_1_PATH : (trackIndex == 2 ? GameConstants.TRACK_PHYS_2_PATH : GameConstants.TRACK_PHYS_3_PATH);
        queueModel(trackPath, Model.class);
        loadShipAssets();
    }

    public void loadShadows() {
        // The loader fills shadows for the current track first. The cube mesh entry is put
        // afterwards and replaces any entry the loader stored under that model key.
        tracker.dispatchModels(shadows, trackIndex, this);

        shadows.put(getModel(GameConstants.CUBE_MESH_MODEL_PATH, Model.class),
                ModelFactory.create(this, GameConstants.CUBE_MESH_MODEL_PATH));
    }

    public Model getTrackModel() {
        return currentTrack;
    }

    public void markLoaded(int code) {
        this.loadedIds.a(Integer.valueOf(code));
    }

    public boolean isLoaded(int code) {
        return this.loadedIds.a(code, false);
    }

    public void dispose() {

    }

    public void finishLoading() {
        while (!assetManager.b());
    }

    public void trackProgress(int progress) {
        // Hands progress and this instance to the loader's loadVariant.
        tracker.loadVariant(progress, this);
    }

}
