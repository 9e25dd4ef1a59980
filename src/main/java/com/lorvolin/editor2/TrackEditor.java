/*
 * Level editor for a looping track: the constructor loads vertices and scale handles through
 * SceneStore, builds waypoint and left/right scenery objects, and writes derived track-piece,
 * waypoint and enemy files. handleTouch forwards to handleInput, which reads ComboTracker keys and
 * dispatches by editMode (TRACK, WAYPOINT, SIDE_SCENERY_LEFT or SIDE_SCENERY_RIGHT). Each mode has
 * a Counter cursor whose start picks one current object, while trackSegments and scenerySegments
 * hold a toggled multi-selection that moves and rotations also reach. update, render and drawScene
 * show the state, and saveAll hands the edited lists back to SceneStore.
 */
package com.lorvolin.editor2;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.a.c_2;
import com.badlogic.gdx.graphics.a.e_2;
import com.badlogic.gdx.graphics.a.f_2;
import com.badlogic.gdx.graphics.a.h_2;
import com.badlogic.gdx.graphics.a.k;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.lorvolin.constants.GameConfig;
import com.lorvolin.core.ComboTracker;
import com.lorvolin.core.GeometryUtil;
import com.lorvolin.core.TouchState;
import com.lorvolin.physics.CameraController;
import com.lorvolin.physics.EditorKeys;
import com.lorvolin.physics.GeometryUtils;
import com.lorvolin.physics.MeshBuilder;
import com.lorvolin.physics.ModelTransform;
import com.lorvolin.physics.SceneAssets;
import com.lorvolin.physics.SceneStore;
import com.lorvolin.normalmap.ShaderManager;

import java.util.Iterator;

public class TrackEditor {

	// MODEL
	com.badlogic.gdx.utils.b_2<Waypoint> trackObjects;
	/**
	 * Extra waypoints that render draws after everything else, and only while this field is
	 * non-null.
	 */
	Array<Waypoint> trackCopies;

	/**
	 * Left and right scenery handles from createScaleLeftHandles and createScaleRightHandles;
	 * leftCursor.start and rightCursor.start index into them, and addSideScenery appends new
	 * handles to the matching side.
	 */
	com.badlogic.gdx.utils.b_2<NodeSelector> leftScenery;
	com.badlogic.gdx.utils.b_2<NodeSelector> rightScenery;

	/**
	 * Built by the M key from trackObjects; drawScene draws nothing until this has been built
	 * once.
	 */
	Mesh trackModel;

	/**
	 * Level number that prefixes or names every file this class reads or writes, and the id passed
	 * to trackLoader.
	 */
	int trackId;

	/**
	 * Multi-selection toggled by ENTER; moves, rotations and group-index keys apply to every
	 * entry, and clearSelection empties both lists on each mode switch. scenerySegments is shared
	 * by the left and right scenery modes.
	 */
	Array<Waypoint> trackSegments;
	Array<NodeSelector> scenerySegments;

	CameraController cameraController;

	ComboTracker input;

	SceneAssets appContext;

	NodeSelector sideLeftObject;
	NodeSelector sideRightObject;

	Waypoint selectedTrack;

	SceneStore trackLoader;

	TexturedCarousel waypointEditor;

	/**
	 * Per-mode cursors: start is the index of the current object, or -1 for none, end is the
	 * running index set by stepForward, syncIndex and resetIndex, and step is the group index used
	 * by incrementGroup and resetGroup.
	 */
	Counter trackCursor;

	Counter leftCursor;

	Counter rightCursor;

	ModelTransform modelBuilder;
	/**
	 * Scratch vectors shared by several methods, so their contents must not be relied on across
	 * calls; addSideScenery and addTrackSegment carry tempVec across an updateCamera call.
	 */
	Vector3 tempVec;
	Vector3 tempVecB;
	Vector3 tempVecC;
	h_2 modelBatch;
	/**
	 * Holds the sum of selected positions in centerOnSelection rather than a normal.
	 */
	Vector3 accumulatedNormal;
	/**
	 * Starts from upVector in the constructor, is taken from the selected waypoint's axis when
	 * adding with shift, and is reset from upVector by rotateAroundUp.
	 */
	Vector3 trackForward;
	com.badlogic.gdx.math.y pointTransform;
	com.badlogic.gdx.math.y rotationMatrix;
	Vector3 upVector;
	/**
	 * Offset applied to a new waypoint or scenery handle relative to the current one; updateCamera
	 * recomputes it for the current selection.
	 */
	Vector3 sideVector;

	ShaderManager renderContext;

	Texture roadTexture;
	
	/**
	 * Trail overlay that highlights the current selection; selectNext and updateCamera feed it,
	 * renderPaths draws it.
	 */
	TrailGroup overlay;
	
	SegmentType editMode;
	
	/**
	 * Cycled by ctrl with T_ALT; its value picks which scenery side editMode switches to.
	 */
	Axis sceneryMode;

	/**
	 * Enemy placements: spawnEnemies appends random ones, saveEnemies hands the list to an OBJ
	 * loader, and saveInterpolated writes the whole list to the "_it" file.
	 */
	Array<ModelTransform> enemyInstances;

	/**
	 * Rotation amount per key press passed to rotateSelection, with the sign set by the key.
	 */
	public static final float PAN_STEP = 5f;

	public static final float MOVE_STEP = 5f;

	/**
	 * Passed to each new NodeSelector built by addSideScenery.
	 */
	static final int SCENERY_SEGMENTS = 3;

	static final float ROTATE_STEP = 1f;

	/**
	 * Move amount per key press while shift is held; without shift moves use 1.
	 */
	static final float FINE_STEP = 0.05f;

	static final float DEFAULT_OFFSET = 5f;

	public void onPause() {
	}

	/**
	 * Order of construction matters: trackLoader must load vertices and scales before
	 * TexturedCarousel and loadTrack read from it, waypointEditor must exist before loadTrack
	 * calls loadItems on it, and enemyInstances must exist before buildTrackMeshes spawns into it.
	 * The gameStateName argument is not read here.
	 */
	public TrackEditor(String gameStateName, CameraController cameraController, final SceneAssets appContext,
			SceneStore trackLoader, int levelId, ComboTracker input, ShaderManager renderContext) {

		this.trackId = levelId;

		this.cameraController = cameraController;

		trackSegments = new Array<Waypoint>();
		scenerySegments = new Array<NodeSelector>();

		this.input = input;

		this.appContext = appContext;

		selectedTrack = null;

		this.trackLoader = trackLoader;
		this.trackLoader.loadVertices(levelId);
		this.trackLoader.loadScales(levelId);

		waypointEditor = new TexturedCarousel(appContext, "data/vertexsel.g3db", "data/selectbox.g3db",
				this.trackLoader, levelId);

		trackCursor = new Counter();

		leftCursor = new Counter();

		rightCursor = new Counter();

		modelBuilder = new ModelTransform();

		tempVec = new Vector3();
		tempVecB = new Vector3();
		tempVecC = new Vector3();

		modelBatch = new h_2(appContext.getTrackModel());

		accumulatedNormal = new Vector3();

		trackForward = new Vector3();

		pointTransform = new com.badlogic.gdx.math.y();

		rotationMatrix = new com.badlogic.gdx.math.y();

		upVector = new Vector3();

		sideVector = new Vector3();

		upVector.a(0, 0, 1);

		trackForward.a(upVector);

		// sideVector receives trackForward's third component negated, then its second, then its
		// first, so it starts out derived from the initial forward direction.
		sideVector.a((float) -trackForward.c, (float) trackForward.b, (float) trackForward.a);

		// Needs waypointEditor already built, since loadTrack ends by calling its loadItems.
		loadTrack(appContext);

		this.renderContext = renderContext;

		roadTexture = new Texture(Gdx.files.b("data/road-tileable-256-2.png"));

		roadTexture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);

		roadTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		overlay = new TrailGroup();
		
		editMode = SegmentType.TRACK;
		
		sceneryMode = Axis.NONE;
		
		enemyInstances = new Array<ModelTransform>();
		
		// Writes the track-piece file and, through spawnEnemies, the enemy file; saveEnemies below
		// then adds the common enemy OBJ and writes the "_it" file again.
		buildTrackMeshes();
		
		exportWaypoints();
		
		saveEnemies();
	}

	/**
	 * Converts the waypoints OBJ into the waypoints file unless that file exists: S saves the edited
	 * waypoints there, and a start keeps them.
	 */
	void exportWaypoints() {
		if (Gdx.files.d(GameConfig.workingDirPath + trackId + SceneStore.WAYPOINT_SUFFIX).e()) {
			return;
		}
		GeometryUtils.saveSplitSegments(GameConfig.workingDirPath, String.valueOf(trackId), "_wp.obj",
				";", "_wp");
	}

	/**
	 * The current waypoint and the current scenery handles are refreshed only while their cursor
	 * holds a selection; every multi-selected waypoint is refreshed too, so a current waypoint
	 * that is also multi-selected updates twice.
	 */
	public void update(float deltaTime) {
		if (trackCursor.start > -1) {
			selectedTrack.updateModels();
		}

		if (leftCursor.start > -1) {
			sideLeftObject.syncScale();
		}
		if (rightCursor.start > -1) {
			sideRightObject.syncScale();
		}
		
		Iterator<Waypoint> iterator = trackSegments.k();
		while(iterator.hasNext()) {
			iterator.next().updateModels();
		}
		
		waypointEditor.updateAll();
	}

	// BASIC TRANSFORMATIONS

	/**
	 * Move the Selected Objects from the Model
	 */
	void moveSelected(float x, float y, float z) {

		// In TRACK mode the offset goes to every multi-selected waypoint except the current one,
		// then to the current one if a cursor is set, so the current waypoint moves exactly once
		// even when it is also in the list.
		if (editMode == SegmentType.TRACK) {

			if (trackSegments.size > 0) {
				Iterator<Waypoint> iterator = trackSegments.k();
				Waypoint segment;
				while (iterator.hasNext()) {
					segment = (Waypoint) iterator.next();
					if (selectedTrack == null) {
						segment.setPosition(x, y, z);
						continue;
					}
					if (segment != selectedTrack) {
						segment.setPosition(x, y, z);
					}
				}
			}
			if (trackCursor.start <= -1 || selectedTrack == null) {
				return;
			}
			selectedTrack.setPosition(x, y, z);

		} else if (editMode == SegmentType.SIDE_SCENERY_LEFT) {
			// Left scenery mode also refreshes each moved handle's centroid and scale; the current
			// handle re-solves its whole path when one of its points is selected, otherwise only
			// its centroid is refreshed.
			NodeSelector segment;
			if (scenerySegments.size > 0) {
				Iterator<NodeSelector> iterator = scenerySegments.k();
				while (iterator.hasNext()) {
					segment = (NodeSelector) iterator.next();
					if (sideLeftObject == null) {
						segment.moveSelected(x, y, z);
						segment.getPath().updateCentroid();
						segment.syncScale();
						continue;
					}
					if (segment != sideLeftObject) {
						segment.moveSelected(x, y, z);
						segment.getPath().updateCentroid();
						segment.syncScale();
					}
				}
			}
			if (leftCursor.start <= -1 || sideLeftObject == null) {
				return;
			}
			sideLeftObject.moveSelected(x, y, z);
			if(sideLeftObject.getSelectedIndex() > -1) {
				sideLeftObject.getPath().solve();
			} else {
				sideLeftObject.getPath().updateCentroid();
			}
		} else if (editMode == SegmentType.SIDE_SCENERY_RIGHT) {
			// Right scenery mode only moves the handles, without the centroid and scale refresh
			// the left side does.
			NodeSelector segment;
			if (scenerySegments.size > 0) {
				Iterator<NodeSelector> iterator = scenerySegments.k();
				while (iterator.hasNext()) {
					segment = (NodeSelector) iterator.next();
					if (sideRightObject == null) {
						segment.moveSelected(x, y, z);
						continue;
					}
					if (segment != sideRightObject) {
						segment.moveSelected(x, y, z);
					}
				}
			}
			if (rightCursor.start <= -1 || sideRightObject == null) {
				return;
			}
			sideRightObject.moveSelected(x, y, z);
		} else if (editMode == SegmentType.WAYPOINT) {
			waypointEditor.translateItems(x, y, z);
			return;
		}

		// Refreshes sideVector and the overlay trail for the new position of the current
		// selection.
		updateCamera();
	}

	/**
	 * The drag deltas and touch state are not used; any touch just polls the keyboard through
	 * handleInput.
	 */
	public void handleTouch(float dx, float dy, TouchState touchState) {
		handleInput();
	}

	/**
	 * Moves the current object of the active mode cyclically by step, where 1 is forward and -1
	 * backward; subObject (ctrl) steps inside the current scenery handle instead. The first call
	 * after a reset picks index 0 whatever step is.
	 */
	public void selectNext(int step, boolean subObject) {
		int nextStart;
		int nextId;
		if (editMode == SegmentType.TRACK) {
			if (trackObjects.size <= 0) {
				return;
			}
			if (trackCursor.start == -1) {

				trackCursor.start = 0;

			} else {

				// The old current waypoint is deselected first; the loop below re-selects the
				// multi-selection in case it contained that waypoint.
				selectedTrack.deselect();

				// Java's remainder keeps the sign of the dividend, so a negative result is wrapped
				// by adding the size. With 5 waypoints, start 0 and step -1: (0 - 1) % 5 = -1,
				// plus 5 gives 4, the last waypoint.
				nextStart = (trackCursor.start + step) % trackObjects.size;

				if (nextStart < 0) {
					nextStart += trackObjects.size;
				}
				trackCursor.start = nextStart;

			}

			Iterator<Waypoint> iterator = trackSegments.k();

			while (iterator.hasNext()) {

				iterator.next().select();

			}

			selectedTrack = trackObjects.a(trackCursor.start);
			selectedTrack.select();

			// The previous waypoint in list order, wrapping from 0 to the last index, is paired
			// with the current one for the overlay trail.
			nextId = (trackCursor.start - 1) % trackObjects.size;

			if (nextId < 0) {
				nextId = trackObjects.size - 1;
			}

			overlay.addSegmentAt(0, selectedTrack, trackObjects.a(nextId));
			
		} else if (editMode == SegmentType.SIDE_SCENERY_LEFT) {

			// With ctrl held, TAB steps to the next point inside the current left handle; this
			// needs a current handle, so nothing happens before a first plain TAB.
			if (subObject) {

				if (leftCursor.start <= -1 || sideLeftObject == null) {
					return;
				}
				sideLeftObject.selectNext();

			} else {

				if (leftScenery.size <= 0) {
					return;
				}

				if (leftCursor.start == -1) {

					leftCursor.start = 0;

				} else {

					sideLeftObject.deactivate();

					nextStart = (leftCursor.start + step) % leftScenery.size;

					if (nextStart < 0) {
						nextStart += leftScenery.size;
					}
					leftCursor.start = nextStart;

				}
				Iterator<NodeSelector> iterator = scenerySegments.k();

				while (iterator.hasNext()) {

					iterator.next().activate();

				}

				sideLeftObject = leftScenery.a(leftCursor.start);

				sideLeftObject.activate();

				nextId = (leftCursor.start - 1) % leftScenery.size;

				if (nextId < 0) {
					nextId = leftScenery.size - 1;
				}

				// Only the current handle is given to the overlay; the scenery modes draw no trail
				// to a neighbour.
				overlay.addWaypointAt(0, sideLeftObject);
			}
		} else if (editMode == SegmentType.SIDE_SCENERY_RIGHT) {

			if (subObject) {

				if (rightCursor.start <= -1 || sideRightObject == null) {
					return;
				}
				sideRightObject.selectNext();

			} else {

				if (rightScenery.size <= 0) {
					return;
				}

				if (rightCursor.start == -1) {

					rightCursor.start = 0;

				} else {

					sideRightObject.deactivate();

					nextStart = (rightCursor.start + step) % rightScenery.size;

					if (nextStart < 0) {
						nextStart += rightScenery.size;
					}
					rightCursor.start = nextStart;

				}
				Iterator<NodeSelector> iterator = scenerySegments.k();

				while (iterator.hasNext()) {

					iterator.next().activate();

				}

				sideRightObject = rightScenery.a(rightCursor.start);

				sideRightObject.activate();

				overlay.addWaypointAt(0, sideRightObject);
			}
		}else if (editMode == SegmentType.WAYPOINT) {
			// In WAYPOINT mode the step goes straight to waypointEditor, which keeps its own
			// selection.
			waypointEditor.rotate(step);
			return;
		}
	}

	/**
	 * The track model from appContext is drawn first, then every waypoint, both scenery sides, the
	 * waypoint editor items, and finally trackCopies when present.
	 */
	public void render(f_2 batch, c_2 camera, k environment) {

		batch.a(modelBatch, camera, environment);

		Iterator<Waypoint> iterator = trackObjects.k();

		while (iterator.hasNext()) {
			iterator.next().render(batch, camera, environment);
		}

		Iterator<NodeSelector> sceneryIterator = leftScenery.k();

		while (sceneryIterator.hasNext()) {
			sceneryIterator.next().render(batch, camera, environment);
		}

		sceneryIterator = rightScenery.k();

		while (sceneryIterator.hasNext()) {
			sceneryIterator.next().render(batch, camera, environment);
		}

		waypointEditor.render(batch, camera, environment);

		if (trackCopies != null) {
			iterator = trackCopies.k();
			while (iterator.hasNext()) {
				iterator.next().render(batch, camera, environment);
			}
		}

	}

	/**
	 * Generates random coordinates for enemies around current section
	 * 
	 * @param track
	 */
	void spawnEnemies(Array<TrackObject> track) {
		
		Vector3 point = new Vector3();

		for (int i = 0; i < track.size; i++) {

			if (MathUtils.a(5) == 0) {

				TrackObject sgnemnt = track.a(i);
				Vector3 start;
				com.badlogic.gdx.math.ae end;

				if (MathUtils.a()) {
					start = trackForward.a(sgnemnt.getMaxCorner());
					end = sgnemnt.getMinCorner();
				} else {
					start = trackForward.a(sgnemnt.getMinCorner());
					end = sgnemnt.getMaxCorner();
				}
				start.c(end).k();

				point.a(sgnemnt.getCenter());

				// The spawn distance is drawn from MathUtils with the bounds 11.5 and 17.5.
				float distance = MathUtils.b(11.5f, 17.5f);

				trackForward.j(distance);

				point.b(trackForward);

				ModelTransform spawnTransform = new ModelTransform();
				
				spawnTransform.setPosition(point);
				
				spawnTransform.setScale(1f, 1f, 1f);
				
				spawnTransform.setUserData(Integer.valueOf(12 + MathUtils.a(7)));

				spawnTransform.refreshMatrix();

				enemyInstances.a(spawnTransform);
			}
		}
		// The whole enemy list, including entries added before this call, is written once after
		// the loop.
		saveInterpolated();
	}

	/**
	 * Replaces the waypoint list and both scenery lists with fresh ones built by trackLoader, then
	 * reloads the waypoint editor items; rebuildAll empties the old lists before calling this.
	 */
	public void loadTrack(SceneAssets appContext) {

		trackObjects = trackLoader.buildJoints(appContext);

		leftScenery = trackLoader.createScaleLeftHandles(appContext);

		rightScenery = trackLoader.createScaleRightHandles(appContext);
		
		waypointEditor.loadItems();
	}
	
	// BUILDING OPERATIONS

	/**
	 * Commit newly added tracks
	 * 
	 * @param prevTrack
	 * @param copyProperties
	 */
	public void addTrackSegment(boolean prevTrack, boolean copyProperties) {

		TrackObject[] defaults;
		float x = 0;
		float y = 0;
		float z = 0;
		int id = 0;
		// With ctrl held and exactly two waypoints multi-selected, the quad spanned by their
		// corners is split by subdivideQuad with 5, and each resulting piece becomes a new
		// waypoint appended to trackObjects.
		if (copyProperties && trackSegments.size == 2) {

			defaults = GeometryUtil.subdivideQuad(trackSegments.a(0).getPoint().getMinCorner(),
					trackSegments.a(0).getPoint().getMaxCorner(), trackSegments.a(1).getPoint().getMinCorner(),
					trackSegments.a(1).getPoint().getMaxCorner(), 5);

			// The two indices are ordered so id is the lower one. With indices 3 and 4, id is 3,
			// insertId is 4, and the new waypoints get 4, 5 and so on; with indices 1 and 7,
			// insertId and id both become 8.
			id = trackSegments.a(0).getPrevIndex();
			int idB = trackSegments.a(1).getPrevIndex();

			if (id > idB) {
				int temp = id;
				id = idB;
				idB = temp;
			}

			int insertId = id + 1;

			if (id == 1) {
				insertId = idB + 1;
				id = insertId;
			}

			// An insert index of 1 only arises from a source index of 0, which marks unindexed
			// waypoints, so the new pieces stay unindexed too.
			if (insertId == 1) {
				insertId = 0;
			}

			if (insertId > 0) {

				boolean nextIdSet = false;

				// Renumbering goes by list order, not by index value: once the entry whose index
				// equals id has been passed, every later indexed entry moves up by the number of
				// new pieces. The entry matching id is not shifted itself, since the flag is
				// tested before it is set.
				for (int i = 0; i < trackObjects.size; i++) {

					if (nextIdSet && trackObjects.a(i).getPrevIndex() > 0) {

						trackObjects.a(i).setIndex(
								trackObjects.a(i).getPrevIndex()
										+ defaults.length);
					}

					if (trackObjects.a(i).getPrevIndex() == id) {
						nextIdSet = true;
					}
				}
			}

			for (int i = 0; i < defaults.length; i++) {

				Waypoint nextSegment = new Waypoint(appContext);

				nextSegment.copyPoint(defaults[i]);

				nextSegment.updateModels();

				if (insertId > 0) {
					nextSegment.setIndex(insertId);
					insertId++;
				}

				trackObjects.a(nextSegment);
			}

		} else {

			// Without a selection, id stays 0 and the new waypoint is added unindexed.
			if (selectedTrack != null) {

				x = selectedTrack.getPoint().getCenter().a;
				y = selectedTrack.getPoint().getCenter().b;
				z = selectedTrack.getPoint().getCenter().c;

				id = selectedTrack.getPrevIndex();
			}

			// With shift held, the new waypoint takes the selected waypoint's axis as its forward
			// direction and is placed one sideVector away from its center; updateCamera must run
			// first so sideVector matches that waypoint.
			if (prevTrack && selectedTrack != null) {

				trackForward.a(selectedTrack.getPoint().getAxis());

				updateCamera();

				tempVec.a(x, y, z);
				tempVec.b(sideVector.a * 1f, sideVector.b * 1f,
						sideVector.c * 1f);
			}

			Waypoint nextSegment = new Waypoint(appContext);

			// The new waypoint gets height 5 and a transform from tempVec as position and
			// trackForward as direction.
			nextSegment.setHeight(5f);
			nextSegment.setTransform(tempVec.a, tempVec.b, tempVec.c,
					trackForward.a, trackForward.b, trackForward.c);

			// An index of 0 means unindexed, so the new segment gets the next index only when the
			// source had one. The segments numbered after the source move up one to make room.
			if (id != 0) {
				for (int i = 0; i < trackObjects.size; i++) {
					if (trackObjects.a(i).getPrevIndex() > id) {
						trackObjects.a(i).setIndex(trackObjects.a(i).getPrevIndex() + 1);
					}
				}
				nextSegment.setIndex(id + 1);
			}

			nextSegment.updateModels();

			trackObjects.a(nextSegment);

			// The added waypoint becomes the current one, since it is last in the list.
			trackCursor.start = trackObjects.size - 1;

			selectedTrack = trackObjects.a(trackCursor.start);
		}

	}
	
	/**
	 * Passes enemyInstances, with "blue_cube" and 21, to the loader for the level's common enemy
	 * OBJ, then writes the whole list through saveInterpolated.
	 */
	void saveEnemies() {
		
		GeometryUtils.loadFacesAlt(GameConfig.workingDirPath, trackId + "-common-enemy.obj", "blue_cube", 21, enemyInstances);
		
		saveInterpolated();
		
	}

	/**
	 * Gathers the positions of the multi-selection plus the current object, counting the current
	 * one once, applies the reciprocal of the count, and passes the result to moveSelected. The x,
	 * y and z arguments are used only in WAYPOINT mode; shift with P calls this with zeros.
	 */
	void centerOnSelection(float x, float y, float z) {

		int selectedCount = 0;
		accumulatedNormal.a(0, 0, 0);
		
		if (editMode == SegmentType.TRACK) {

			if (trackSegments.size > 0) {
				Iterator<Waypoint> iterator = trackSegments.k();
				Waypoint segment;
				while (iterator.hasNext()) {
					segment = (Waypoint) iterator.next();
					if (selectedTrack == null) {
						accumulatedNormal.b(segment.getPoint().getCenter());
						selectedCount += 1;
						continue;
					}
					if (segment != selectedTrack) {
						accumulatedNormal.b(segment.getPoint().getCenter());
						selectedCount += 1;
					}
				}
			}
			if (trackCursor.start > -1 && selectedTrack != null) {
				accumulatedNormal.b(selectedTrack.getPoint().getCenter());
				selectedCount += 1;
			}

		} else if (editMode == SegmentType.SIDE_SCENERY_LEFT) {
			NodeSelector segment;
			if (scenerySegments.size > 0) {
				Iterator<NodeSelector> iterator = scenerySegments.k();
				while (iterator.hasNext()) {
					segment = (NodeSelector) iterator.next();
					if (sideLeftObject == null) {
						accumulatedNormal.b(segment.getPosition());
						selectedCount += 1;
						continue;
					}
					if (segment != sideLeftObject) {
						accumulatedNormal.b(segment.getPosition());
						selectedCount += 1;
					}
				}
			}
			if (leftCursor.start > -1 && sideLeftObject != null) {
				accumulatedNormal.b(sideLeftObject.getPosition());
				selectedCount += 1;
			}
		} else if (editMode == SegmentType.SIDE_SCENERY_RIGHT) {
			NodeSelector segment;
			if (scenerySegments.size > 0) {
				Iterator<NodeSelector> iterator = scenerySegments.k();
				while (iterator.hasNext()) {
					segment = (NodeSelector) iterator.next();
					if (sideRightObject == null) {
						accumulatedNormal.b(segment.getPosition());
						selectedCount += 1;
						continue;
					}
					if (segment != sideRightObject) {
						accumulatedNormal.b(segment.getPosition());
						selectedCount += 1;
					}
				}
			}
			if (rightCursor.start > -1 && sideRightObject != null) {
				accumulatedNormal.b(sideRightObject.getPosition());
				selectedCount += 1;
			}
		} else if (editMode == SegmentType.WAYPOINT) {
			waypointEditor.recenter(x, y, z);
			return;
		} else {
			// Any mode without a branch above returns before the division.
			return;
		}
		
		// If nothing is selected the count stays 0, and 1f / 0f is positive infinity under Java
		// float division rather than an exception.
		accumulatedNormal.j(1f / (float)selectedCount);
	
		moveSelected(accumulatedNormal.a, accumulatedNormal.b, accumulatedNormal.c);
	}

	/**
	 * Saves the enemy instances to a file
	 */
	void saveInterpolated() {

		GeometryUtils.saveFacesToFile(GameConfig.workingDirPath, trackId
				+ "_it", enemyInstances, ",", ";");
	}

	/**
	 * pointTransform is rebuilt from the three step values on every call; in TRACK mode it reaches
	 * the multi-selected waypoints only while a current waypoint exists, and the current one once.
	 * Left scenery uses it as a target, and right scenery is not rotated.
	 */
	void rotateSelection(float x, float y, float z) {

		pointTransform.m();
		pointTransform.a(x, y, z);

		if (editMode == SegmentType.TRACK) {

			if (trackSegments.size > 0) {
				Iterator<Waypoint> iterator = trackSegments.k();
				Waypoint segment;
				while (iterator.hasNext()) {
					segment = (Waypoint) iterator.next();
					if (trackCursor.start > -1) {
						if (selectedTrack == null) {
							segment.setRotation(pointTransform);
							continue;
						}
						if (segment != selectedTrack) {
							segment.setRotation(pointTransform);
						}
					}
				}
				trackSegments.f();
			}
			if (trackCursor.start > -1 && selectedTrack != null) {
				selectedTrack.setRotation(pointTransform);
			}

			pointTransform.a(trackForward);

		} else if (editMode == SegmentType.SIDE_SCENERY_LEFT) {

			if (leftCursor.start > -1 && sideLeftObject != null) {
				sideLeftObject.setTarget(pointTransform);
			}

		}

		updateCamera();

	}

	/**
	 * Builds the track pieces for the level's collision-style records from the points of
	 * track-<id>.obj: each point gives a piece 2.5 to either side, extra pieces fill long gaps,
	 * and the result feeds spawnEnemies and the "_v_2" record file.
	 */
	void buildTrackMeshes() {
		
		int levelId = trackId;

		Array<Vector3> left;
		Array<Vector3> right;

		Array<Vector3> center;

		tempVec.a(12.018564f, 0, 0.051176f);

		left = GeometryUtils.loadVerticesOrdered(GameConfig.workingDirPath,
				"models/", "track-" + levelId + ".obj", -1, tempVec);

		tempVec.a(0, 0, 10.827191f);

		right = GeometryUtils.loadVerticesOrdered(GameConfig.workingDirPath,
				"models/", "track-" + levelId + "-left.obj", -1, tempVec);

		tempVec.a(0, 0, -9.198958f);

		center = GeometryUtils.loadVerticesOrdered(GameConfig.workingDirPath,
				"models/", "track-" + levelId + "-right.obj", -1, tempVec);

		Vector3 finalLeft = new Vector3();

		Vector3 finalRight = new Vector3();

		Vector3 finalCenter = new Vector3();

		Array<Integer> nextLap = new Array<Integer>();

		Vector3 nextLapRotationPoint = new Vector3(left.a(0));

		Array<TrackObject> trackPieces = new Array<TrackObject>();

		rotationMatrix.a(90, 0, 0);

		int index = 0;

		// Records in nextLap each index whose point's f value against the last recorded point
		// exceeds 40, and that point becomes the new reference; these indices decide the lane
		// numbers below.
		for (int i = 0; i < left.size; i++) {

			Vector3 trackRotationPoint = left.a(i);

			if (trackRotationPoint.f(nextLapRotationPoint) > 40) {
				nextLap.a(Integer.valueOf(index));
				nextLapRotationPoint.a(trackRotationPoint);
			}

			index++;
		}

		Vector3 leftSegment = new Vector3();

		Array<Vector3> leftSideOne = new Array<Vector3>();

		Vector3 rightSegment = new Vector3();

		Array<Vector3> leftSideTwo = new Array<Vector3>();

		int bevelCount = 0;

		// loop over main path points
		for (int i = 0; i < left.size; i++) {

			// Indices wrap at both ends, so the first point's previous is the last point and the
			// last point's next is the first.
			int nextIndex = (i + 1) % left.size;

			int previousIndex;

			if (i == 0) {
				previousIndex = left.size - 1;
			} else {
				previousIndex = i - 1;
			}

			Vector3 next = left.a(nextIndex);

			Vector3 lastPoint = left.a(i);

			Vector3 firstPoint = left.a(i);

			Vector3 previousPoint = left.a(previousIndex);

			float sectionLength = firstPoint.f(previousPoint);

			// The number of pieces is half the section value, truncated. A section of 9 gives
			// stepTo 4, so b runs from 1 to 3 and three pieces are inserted; a section under 4
			// gives 0 or 1 and inserts none.
			int stepTo = (int) (sectionLength / 2.f);

			tempVec.a(next).c(lastPoint);
			tempVec.b = 0;

			tempVec.k();

			rotationMatrix.a(tempVec);

			TrackObject sgnemt = new TrackObject();

			// The lane advances at most once per point, only while below nextLap.size - 1, and
			// only once the next recorded index has been reached.
			if (bevelCount < nextLap.size - 1) {
				if (nextLap.a(bevelCount) <= i) {
					bevelCount++;
				}
			}

			// If no point passed the 40 test, nextLap is empty and this clamp sets the lane to -1.
			if (bevelCount >= nextLap.size) {
				bevelCount = nextLap.size - 1;
			}

			// The piece bounds lie 2.5 units to each side of the point along tempVec, while the
			// side lists use 5.328.
			finalLeft.a(lastPoint.a + tempVec.a * 2.5f,
					lastPoint.b + tempVec.b * 2.5f, lastPoint.c
							+ tempVec.c * 2.5f);

			finalRight.a(lastPoint.a - tempVec.a * 2.5f,
					lastPoint.b - tempVec.b * 2.5f, lastPoint.c
							- tempVec.c * 2.5f);

			leftSegment.a(lastPoint.a + tempVec.a * 5.328f,
					lastPoint.b + tempVec.b * 5.328f, lastPoint.c
							+ tempVec.c * 5.328f);

			leftSideOne.a(new Vector3(leftSegment));

			rightSegment.a(lastPoint.a - tempVec.a * 5.328f,
					lastPoint.b - tempVec.b * 5.328f, lastPoint.c
							- tempVec.c * 5.328f);

			leftSideTwo.a(new Vector3(rightSegment));

			sgnemt.setBounds(finalLeft.a, finalLeft.b, finalLeft.c,
					finalRight.a, finalRight.b, finalRight.c);

			// The first point has no previous piece, so nothing is filled in before it; later
			// points fill the gap from the last piece added, with inserted pieces sharing the next
			// point's kind i + 1 and the current lane.
			if (trackPieces.size > 0) {

				TrackObject previousSegment = trackPieces
						.a(trackPieces.size - 1);

				tempVecB.a(sgnemt.getMinCorner()).c(previousSegment.getMinCorner());

				tempVecB.j(1f / stepTo);

				tempVecC.a(sgnemt.getMaxCorner()).c(previousSegment.getMaxCorner());

				tempVecC.j(1f / stepTo);

				for (int b = 1; b < stepTo; b++) {
					TrackObject overlaySegment = new TrackObject();

					overlaySegment.setBounds(previousSegment.getMinCorner().a + tempVecB.a
							* b, previousSegment.getMinCorner().b + tempVecB.b * b,
							previousSegment.getMinCorner().c + tempVecB.c * b,

							previousSegment.getMaxCorner().a + tempVecC.a * b,
							previousSegment.getMaxCorner().b + tempVecC.b * b,
							previousSegment.getMaxCorner().c + tempVecC.c * b);

					overlaySegment.setKind(i + 1);
					overlaySegment.setLane(bevelCount);

					trackPieces.a(overlaySegment);
				}
			}

			nextIndex = i + 1;

			sgnemt.setKind(nextIndex);
			sgnemt.setLane(bevelCount);

			trackPieces.a(sgnemt);

			// loop to connect next plot
			if (i == left.size - 1) {

				stepTo = (int) (firstPoint.f(next) / 2.f);

				TrackObject firstSegment = trackPieces.a(0);

				tempVecB.a(firstSegment.getMinCorner()).c(sgnemt.getMinCorner());

				tempVecB.j(1f / stepTo);

				tempVecC.a(firstSegment.getMaxCorner()).c(sgnemt.getMaxCorner());

				tempVecC.j(1f / stepTo);

				for (int b = 1; b < stepTo; b++) {
					TrackObject overlaySegment = new TrackObject();

					overlaySegment.setBounds(sgnemt.getMinCorner().a + tempVecB.a * b,
							sgnemt.getMinCorner().b + tempVecB.b * b, sgnemt.getMinCorner().c
									+ tempVecB.c * b,

							sgnemt.getMaxCorner().a + tempVecC.a * b, sgnemt.getMaxCorner().b
									+ tempVecC.b * b, sgnemt.getMaxCorner().c + tempVecC.c
									* b);

					overlaySegment.setKind(nextIndex);
					overlaySegment.setLane(bevelCount);

					trackPieces.a(overlaySegment);
				}
			}

		}
		
		// Enemies are spawned over all pieces, inserted ones included, before the pieces are
		// written.
		spawnEnemies(trackPieces);

		GeometryUtils.savePointRecords(GameConfig.workingDirPath,
				"models/", levelId
						+ "_v_2", trackPieces, ";");
	}
	
	/**
	 * Like rotateSelection, but each waypoint is posed around upVector; outside TRACK mode only
	 * the current left scenery handle turns and re-solves its path. trackForward is reset from
	 * upVector afterwards. shift with R calls this with zeros.
	 */
	void rotateAroundUp(float x, float y, float z) {
		pointTransform.m();
		pointTransform.a(x, y, z);
		
		if (editMode == SegmentType.TRACK) {

			if (trackSegments.size > 0) {
				Iterator<Waypoint> iterator = trackSegments.k();
				Waypoint segment;
				while (iterator.hasNext()) {
					segment = (Waypoint) iterator.next();
					if (trackCursor.start > -1) {
						if (selectedTrack == null) {
							segment.setPointPose(upVector, pointTransform);
							continue;
						}
						if (segment != selectedTrack) {
							segment.setPointPose(upVector, pointTransform);
						}
					}
				}
				trackSegments.f();
			}
			if (trackCursor.start > -1 && selectedTrack != null) {
				selectedTrack.setPointPose(upVector, pointTransform);
			}
			
		} else if (leftCursor.start > -1 && sideLeftObject != null) {
			sideLeftObject.setRotation(pointTransform);
			sideLeftObject.getPath().solve();
		}
		
		trackForward.a(upVector);
		pointTransform.a(trackForward);
		updateCamera();
	}

	/**
	 * Builds smoothed side geometry from track-<id>.obj and track-<id>-left.obj in three passes:
	 * curved corners are subdivided into lap points, each lap point becomes a 2.5-wide piece, and
	 * each piece is linked to a point of the left file. Results go to the "_v", "_sm_l", "_sm_l_2"
	 * and "_sm_r" record files.
	 */
	void buildSideMeshes() {
		
		int levelId = trackId;
		
		Array<Vector3> left;
		Array<Vector3> center;

		tempVec.a(0, 0, 0);
		
		center = GeometryUtils.loadVerticesOrdered(GameConfig.workingDirPath,
				"models/", "track-" + levelId + ".obj", -1, tempVec);

		tempVec.a(0.007046f, 0, 10.267753f);

		left = GeometryUtils.loadVerticesOrdered(GameConfig.workingDirPath,
				"models/", "track-" + levelId + "-left.obj", -1, tempVec);
		
		Array<Vector3> lapPoints = new Array<Vector3>();
		
		Array<Integer> nextLap = new Array<Integer>();
		
		// Lap groups start at point count 0, so every spec has a count even before the first
		// 40-unit jump.
		nextLap.a(0);
		
		Vector3 trackRotationPoint = new Vector3(center.a(0));

		Vector3 lastPoint = null;
		Vector3 jointPointTwo = null;
		
		Vector3 nextPoint;
		
		Array<TrackObject> rigidBodies = new Array<TrackObject>();
		
		int index = 0;
		
		float tollerance = 40f;
		
		Array<TrackSpec> rightSegments = new Array<TrackSpec>();
		
		Array<TrackSpec> leftSegments = new Array<TrackSpec>();
		
		Vector3 leftSegment = new Vector3();
		
		Vector3 rightSegment = new Vector3();
		
		Vector3 cross = new Vector3();
		
		float LEFT_TRACK_OFFSET = 10f;
		
		int pointCount = 0;
		
		rotationMatrix.a(90, 0, 0);
		
		float SUB_DIV = 2f;
		
		for (int i = 0; i < center.size; i++) {

			int nextIndex = (i + 1) % center.size;

			int previousIndex;

			if (i == 0) {
				previousIndex = center.size - 1;
			} else {
				previousIndex = i - 1;
			}

			// the curve joint falls back to the previous path point
			if(jointPointTwo == null) {
				jointPointTwo = center.a(previousIndex);
			}
			
			nextPoint = center.a(nextIndex);
			lastPoint = center.a(i);
			
			tempVec.a(nextPoint).c(lastPoint).k();
			tempVecB.a(lastPoint).c(jointPointTwo).k();
			
			// Math.acos returns radians, and 57.2957763671875 is 180 divided by pi, so angle is
			// the turn at this point in degrees.
			float angle = (float)(Math.acos(tempVec.h(tempVecB)) * 57.2957763671875); 
			
			cross.a(nextPoint).c(lastPoint).k();
			
			rotationMatrix.a(cross);
			
			leftSegment.a(lastPoint.a + cross.a * LEFT_TRACK_OFFSET, 
					lastPoint.b + cross.b * LEFT_TRACK_OFFSET, 
					lastPoint.c + cross.c * LEFT_TRACK_OFFSET);
			
			rightSegment.a(lastPoint.a - cross.a * LEFT_TRACK_OFFSET, 
					lastPoint.b - cross.b * LEFT_TRACK_OFFSET, 
					lastPoint.c - cross.c * LEFT_TRACK_OFFSET);
			
			if(lastPoint.f(trackRotationPoint) > tollerance) {
				nextLap.a(pointCount);
				trackRotationPoint.a(lastPoint);
			}
			
			// Turns over 12 degrees are smoothed with one step per full 12 degrees: a 40 degree
			// turn gives 3 steps. After a smoothed corner the next point measures its turn from
			// the last smoothed point instead of the previous path point.
			if(angle > 12) {
				
				boolean crossed = angle > 50;
				
				int steps = (int)(angle /  12); 
				Array<Vector3> segLines = GeometryUtils.smoothCurvePoints(jointPointTwo, lastPoint, nextPoint, SUB_DIV, steps);
				
				for(int a = 0; a < segLines.size; a++) {

					lapPoints.a(segLines.a(a));
					pointCount++;
					
					Vector3 segment1 = segLines.a(a);
						
					TrackSpec leftSpec = new TrackSpec();
					
					leftSpec.setCount(nextLap.a(nextLap.size - 1));
					
					boolean startConnected = true;  
					
					// The spec compared against is the one at previousIndex, the previous path
					// point's index. When the new side segment crosses it in the XZ plane, or for
					// every smoothed point after the first, its connecting end gets -1 instead of
					// a 1-based id.
					if(leftSegments.size > 0) {
						TrackSpec previousSegment = leftSegments.a(previousIndex);
						if(GeometryUtil.segmentsIntersectXZ(leftSegment, segment1, previousSegment.getStart().position, previousSegment.getEnd().position)) {
							startConnected = false;
						} 
					}
					 if(startConnected && a == 0) {
						leftSpec.setStart(leftSegments.size + 1, leftSegment);
					} else {
						leftSpec.setStart(-1, leftSegment);
					}
					
					leftSpec.setEnd(leftSegments.size + 1, segment1);
					
					leftSegments.a(leftSpec);
					
					TrackSpec rightSpec = new TrackSpec();
					
					rightSpec.setCount(nextLap.a(nextLap.size - 1));
					
					startConnected = true;
					
					if(rightSegments.size > 0) {
						TrackSpec previousSegment = rightSegments.a(previousIndex);
						if(GeometryUtil.segmentsIntersectXZ(segment1, rightSegment, previousSegment.getStart().position, previousSegment.getEnd().position)) {
							startConnected = false;
						} 
					}
					
					rightSpec.setStart(rightSegments.size + 1, segment1);
					
					 if(startConnected && a == 0) {
						rightSpec.setEnd(rightSegments.size + 1, rightSegment);
					} else {
						rightSpec.setEnd(-1, rightSegment);
					}
					
					rightSegments.a(rightSpec);
				}
				jointPointTwo = segLines.a(segLines.size - 1);

			} else {
				
				// A straight point adds itself as the only lap point and resets the joint, so the
				// next turn is measured from the previous path point again.
				lapPoints.a(lastPoint);
				pointCount++;
				
				Vector3 segment1 = lastPoint;
			
				TrackSpec leftSpec = new TrackSpec();
				
				leftSpec.setCount(nextLap.a(nextLap.size - 1));
				
				boolean startConnected = true;  
				
				if(leftSegments.size > 0) {
					TrackSpec previousSegment = leftSegments.a(previousIndex);
					if(GeometryUtil.segmentsIntersectXZ(leftSegment, segment1, previousSegment.getStart().position, previousSegment.getEnd().position)) {
						startConnected = false;
					} 
				}
				 if(startConnected) {
					leftSpec.setStart(leftSegments.size + 1, leftSegment);
				} else {
					leftSpec.setStart(-1, leftSegment);
				}
				
				leftSpec.setEnd(leftSegments.size + 1, segment1);
				
				leftSegments.a(leftSpec);
				
				TrackSpec rightSpec = new TrackSpec();
				
				rightSpec.setCount(nextLap.a(nextLap.size - 1));
				
				startConnected = true;
				
				if(rightSegments.size > 0) {
					TrackSpec previousSegment = rightSegments.a(previousIndex);
					if(GeometryUtil.segmentsIntersectXZ(segment1, rightSegment, previousSegment.getStart().position, previousSegment.getEnd().position)) {
						startConnected = false;
					} 
				}
				
				rightSpec.setStart(rightSegments.size + 1, segment1);
				
				 if(startConnected) {
					rightSpec.setEnd(rightSegments.size + 1, rightSegment);
				} else {
					rightSpec.setEnd(-1, rightSegment);
				}
				
				rightSegments.a(rightSpec);
				
				jointPointTwo = null;
			}
		}
		
		Array<TrackObject> mmRigidBodies = new Array<TrackObject>();
		
		Vector3 end;
		
		TrackObject next;
		
		int lapIndex = 0;
		
		float buffWidth = 2.5f;
		
		// Every lap point added exactly one left and one right spec in the first pass, so index i
		// lines up in both spec lists and their corners can be rewritten here.
		for(int i = 0; i < lapPoints.size; i++) {
			
			int nextIndex = i + 1;
			
			nextPoint = lapPoints.a(nextIndex % lapPoints.size);
			
			end = lapPoints.a(i);
			
			tempVec.a(nextPoint).c(end);
			tempVec.b = 0;
			tempVec.k();

			rotationMatrix.a(tempVec);

			next = new TrackObject();

			// Lap index advances the same way as the lane in buildTrackMeshes: at most once per
			// piece, and clamped to the last group.
			if (lapIndex < nextLap.size - 1) {
				if (nextLap.a(lapIndex) <= i) {
					lapIndex++;
				}
			}
			
			if (lapIndex >= nextLap.size) {
				lapIndex = nextLap.size - 1;
			}

			leftSegment.a(end.a + tempVec.a * buffWidth, end.b + tempVec.b
					* buffWidth, end.c + tempVec.c * buffWidth);

			rightSegment.a(end.a - tempVec.a * buffWidth, end.b - tempVec.b
					* buffWidth, end.c - tempVec.c * buffWidth);

			// pull corners back when they fold over the previous segment
			if(i > 1) {
				TrackObject previousSegment = mmRigidBodies.a(i - 1);
				TrackObject previousPreviousSegment = mmRigidBodies.a(i - 2);
				
				tempVecB.a(leftSegment).c(previousSegment.getMinCorner()).k();
				
				tempVecC.a(previousSegment.getMinCorner()).c(previousPreviousSegment.getMinCorner()).k();
				
				// A negative result means the new corner points back against the previous step,
				// and the new corner and the previous piece's corner are swapped; this starts at
				// the third piece because two earlier pieces are needed.
				if(tempVecB.h(tempVecC) < 0) {
					tempVecB.a(leftSegment);
					
					leftSegment.a(previousSegment.getMinCorner());
					
					previousSegment.setMinCorner(tempVecB);
				}
				
				tempVecB.a(rightSegment).c(previousSegment.getMaxCorner()).k();
				
				tempVecC.a(previousSegment.getMaxCorner()).c(previousPreviousSegment.getMaxCorner()).k();
				
				if(tempVecB.h(tempVecC) < 0) {
					tempVecB.a(rightSegment);
					
					rightSegment.a(previousSegment.getMaxCorner());
					
					previousSegment.setMaxCorner(tempVecB);
				}
			}
			
			next.setBounds(leftSegment.a, leftSegment.b, leftSegment.c,
					rightSegment.a, rightSegment.b, rightSegment.c);

			leftSegments.a(i).getEnd().position.a(leftSegment);
			leftSegments.a(i).setCount(lapIndex);
			
			rightSegments.a(i).getStart().position.a(rightSegment);
			rightSegments.a(i).setCount(lapIndex);
			
			next.setKind(nextIndex);
			next.setLane(lapIndex);

			mmRigidBodies.a(next);
		}
		
		Array<TrackSpec> leftTrackSpecs = new Array<TrackSpec>();
		
		index = 0;
		
		Vector3 nextParent = new Vector3();
		
		int parents = 1;
		
		for(int i = 0; i < mmRigidBodies.size; i++) {
			
			// The left-file index only ever moves forward by one per piece and is clamped at its
			// last point, so pieces after the end all link to that point.
			if(index + 1 == left.size) {
				index = left.size - 1;
			}
			
			int nextIndex = (i + 1) % mmRigidBodies.size;
			
			tempVecC.a(left.a(index)).c(mmRigidBodies.a(i).getMinCorner()).k();
			
			nextParent.a(mmRigidBodies.a(i).getMinCorner()).c(mmRigidBodies.a(i).getMaxCorner()).k();
			
			float dirB = 1;
			
			if(i - 1 > -1) {
				tempVecB.a(mmRigidBodies.a(i).getMinCorner()).c(mmRigidBodies.a(i - 1).getMinCorner()).k();
				dirB = nextParent.h(tempVecB);
			}
			float dirLeft = nextParent.h(tempVecC);
			
			// The link moves to the next left point when the current one lies poorly across this
			// piece (below 0.5) or when the piece's own step fits better than the link.
			if(dirLeft < .5f || dirB > dirLeft) {
				if(index + 1 >= left.size) {
					index = left.size - 1;
				} else {
					index += 1;
				}
			}

			TrackSpec rightSpec = new TrackSpec();
			
			rightSpec.copyStart(new Orientation(parents, left.a(index)));
			
			rightSpec.copyEnd(new Orientation(parents, mmRigidBodies.a(i).getMinCorner()));
			
			// Orientation ids count up from 1, one per piece.
			parents++;
			
			leftTrackSpecs.a(rightSpec);
		}
		
		GeometryUtils.savePointRecords(GameConfig.workingDirPath,
				"models/", levelId
						+ "_v", mmRigidBodies, ";");
		
		GeometryUtils.saveSegmentRecords(GameConfig.workingDirPath,
				"models/", levelId
						+ "_sm_l", leftSegments, ",", ":", ";");
		
		GeometryUtils.saveSegmentRecords(GameConfig.workingDirPath,
				"models/", levelId
						+ "_sm_l_2", leftTrackSpecs, ",", ":", ";");
		
		GeometryUtils.saveSegmentRecords(GameConfig.workingDirPath,
				"models/", levelId
						+ "_sm_r", rightSegments, ",", ":", ";");
		
	}

	/**
	 * Modifiers and camera keys are read with isDragging, all action keys with isSettled. Each
	 * block below runs independently, so one call can apply several actions.
	 */
	public void handleInput() {
		boolean alt = input.isDragging(EditorKeys.ALT_LEFT);
		boolean ctrl = input.isDragging(EditorKeys.CONTROL_LEFT);
		boolean shift = input.isDragging(EditorKeys.SHIFT_LEFT);
		if (ctrl) {
			if (input.isSettled(EditorKeys.T_ALT)) {
				// After X becomes Z and Z becomes NONE, the NONE test immediately turns it into X,
				// so repeated presses alternate between X and Z.
				if(sceneryMode == Axis.X) {
					sceneryMode = Axis.Z;
				}else if(sceneryMode == Axis.Z) {
					sceneryMode = Axis.NONE;
				}
				if(sceneryMode == Axis.NONE) {
					sceneryMode = Axis.X;
				}
				// The scenery axis picks the side whose handles are edited: X left, Z right.
				editMode = sceneryMode == Axis.X ? SegmentType.SIDE_SCENERY_LEFT : SegmentType.SIDE_SCENERY_RIGHT;
				reset();
			}
		} else {
			// T switches from TRACK to WAYPOINT and from any other mode back to TRACK, and clears
			// every selection, since the cursors belong to the mode.
			if (input.isSettled(EditorKeys.T)) {
				if (editMode == SegmentType.TRACK) {
					editMode = SegmentType.WAYPOINT;
				} else {
					editMode = SegmentType.TRACK;
				}
				
				reset();
				
			}
		}
		// SELECTION
		if (input.isSettled(EditorKeys.TAB)) {
			if (shift) {
				selectNext(-1, ctrl);
			} else {
				selectNext(1, ctrl);
			}
		}

		// TOGGLE SELECTED
		if (input.isSettled(EditorKeys.ENTER)) {
			// Despite its name, deleteSelected toggles the current object in or out of the
			// multi-selection.
			deleteSelected();
		}

		// A adds an object for the active mode: shift places a track segment beside the current
		// one, ctrl subdivides between two selected segments.
		if (input.isSettled(EditorKeys.A)) {
			if (editMode == SegmentType.TRACK) {
				addTrackSegment(shift, ctrl);
			} else if (editMode == SegmentType.WAYPOINT) {
				waypointEditor.advance(shift, 1f);
			} else if (editMode == SegmentType.SIDE_SCENERY_LEFT
					|| editMode == SegmentType.SIDE_SCENERY_RIGHT) {
				addSideScenery();
			}
		}

		// DUPLICATE
		if (input.isSettled(EditorKeys.D)) {
			// Removes the multi-selected and current waypoints from trackObjects and clears the
			// selection.
			duplicateSelected();
		}

		// CLEAR
		if (input.isSettled(EditorKeys.C)) {
			clearSelection();
		}

		// RELOAD
		if (input.isSettled(EditorKeys.L)) {
			// Reloads all lists from trackLoader, replacing the edited ones.
			rebuildAll();
		}

		// SAVE
		if (input.isSettled(EditorKeys.S)) {
			saveAll();
		}

		if (input.isSettled(EditorKeys.F)) {
			MeshBuilder.mirror(trackObjects);
		}
		
		if(input.isSettled(EditorKeys.M)) {
			if (trackModel != null) {
				trackModel.h();
			}
			// ctrl is passed on to MeshBuilder.build; the list is trackObjects either way.
			trackModel = MeshBuilder.build(ctrl ? trackObjects : trackObjects, ctrl);
		}

		// FINE POSITION AND ROTATION
		float step;

		if (shift) {
			step = FINE_STEP;
		} else {
			step = 1f;
		}

		// Y and H act on the second axis with alt held and on the third axis otherwise, and G and
		// J on the first; ctrl turns a move into a rotation of PAN_STEP. For example, ctrl with H
		// and no alt calls rotateSelection(0, 0, 5).
		if (input.isSettled(EditorKeys.Y)) {

			// ROTATE
			if (alt) {
				if (ctrl) {
					rotateSelection(0, -PAN_STEP, 0);
				} else {
					moveSelected(0, step, 0);
				}
			} else {
				if (ctrl) {
					rotateSelection(0, 0, -PAN_STEP);
				} else {
					moveSelected(0, 0, -step);
				}
			}

		}

		if (input.isSettled(EditorKeys.H)) {

			if (alt) {
				// ROTATE
				if (ctrl) {
					rotateSelection(0, PAN_STEP, 0);
				} else {
					moveSelected(0, -step, 0);
				}
			} else {
				if (ctrl) {
					rotateSelection(0, 0, PAN_STEP);
				} else {
					moveSelected(0, 0, step);
				}
			}
		}

		if (input.isSettled(EditorKeys.G)) {
			// ROTATE
			if (ctrl) {
				rotateSelection(-PAN_STEP, 0, 0);
			} else {
				moveSelected(-step, 0, 0);
			}

		}

		if (input.isSettled(EditorKeys.J)) {
			// ROTATE
			if (ctrl) {
				rotateSelection(PAN_STEP, 0, 0);
			} else {
				moveSelected(step, 0, 0);
			}
		}
		
		// With shift held, C_ALT resets the camera, P centers on the selection, and R re-poses
		// around the up vector.
		if(shift) {
			if (input.isSettled(EditorKeys.C_ALT)) {
				cameraController.reset();
			}
			if (input.isSettled(EditorKeys.P)) {
				centerOnSelection(0, 0, 0);
			}
			if(input.isSettled(EditorKeys.R)) {
				rotateAroundUp(0, 0, 0);
			}
		}

		// STEP FORWARD
		if (input.isSettled(EditorKeys.O)) {

			// RESET INDEX
			if (alt) {
				resetIndex();
			} else {
				// SYNC INDEX
				if (ctrl) {

					syncIndex();

				} else {

					// STEP FORWARD
					stepForward();
				}

			}
		}

		// STEP GROUP FORWARD
		if (input.isSettled(EditorKeys.N)) {

			// RESET GROUP
			if (alt) {
				resetGroup();
			} else {
				// SYNC GROUP : PICK FIRST SELECTED OBJECT
				if (ctrl) {
					syncGroupFromFirst();
				} else {
					// STEP GROUP FORWARD
					incrementGroup();
				}
			}
		}

		// CAMERA INPUT
		if (input.isDragging(EditorKeys.UP)) {

			// Camera keys are polled with isDragging, so they act on every frame while held, 0.5 per
			// frame.
			if (ctrl) {
				cameraController.translate(0, 0, -0.5F);
			} else {
				cameraController.rotateAroundUp(0.5F);
			}
		} else if (input.isDragging(EditorKeys.DOWN)) {

			if (ctrl) {
				cameraController.translate(0, 0, 0.5F);
			} else {
				cameraController.rotateAroundUp(-0.5F);
			}
		}

		if (input.isDragging(EditorKeys.LEFT)) {
			if (ctrl) {
				cameraController.translate(-0.5F, 0, 0);
			} else {
				cameraController.rotateAroundRight(0.5F);
			}
		}

		if (input.isDragging(EditorKeys.RIGHT)) {
			if (ctrl) {
				cameraController.translate(0.5F, 0, 0);
			} else {
				cameraController.rotateAroundRight(-0.5F);
			}
		}

		// DEBUG
		if (input.isSettled(EditorKeys.PERIOD)) {

			// Logs the current object of the mode; the early returns only skip logging, since this
			// is the last block of handleInput.
			if (editMode == SegmentType.TRACK) {

				if (trackCursor.start == -1) {
					return;
				}

				Application d = Gdx.app;

				d.a_("Editor3D HANDLE KEYS : ",
						("Object Order = " + selectedTrack.toString()));

			} else if (editMode == SegmentType.SIDE_SCENERY_LEFT) {

				if (leftCursor.start == -1) {
					return;
				}

				Application d = Gdx.app;

				d.a_("Editor3D HANDLE KEYS : ",
						("Object Order = " + sideLeftObject.toString()));

			} else if (editMode == SegmentType.SIDE_SCENERY_RIGHT) {

				if (rightCursor.start == -1) {
					return;
				}

				Application d = Gdx.app;

				d.a_("Editor3D HANDLE KEYS : ",
						("Object Order = " + sideRightObject.toString()));

			} else if (editMode == SegmentType.WAYPOINT) {
				String order = waypointEditor.getCurrentName();
				if (order != null) {
					Application d = Gdx.app;

					d.a_("Editor3D HANDLE KEYS : ", ("Object Order = " + order));
				}
			}

		}

	}

	public void renderPaths() {

		overlay.renderTrails(cameraController);
		
	}

	public void draw() {
		
		drawScene();
		
	}
	
	/**
	 * Draws the built track mesh with the road texture through renderContext slot 2, passing the
	 * camera's projection-view matrix as u_projView; the cull and depth calls run even when no
	 * mesh exists yet.
	 */
	void drawScene() {
		Gdx.g.r(2884); // GL_CULL_FACE
		Gdx.g.r(1029); // GL_BACK
		Gdx.g.r(2929); // GL_DEPTH_TEST
		if (trackModel != null) {
			renderContext.activate(2);
			// Pass uniform values to shader
			renderContext.setMatrix(2,	"u_projView",	cameraController.getCamera().f);
			renderContext.bind();
			renderContext.applyUniforms();

			roadTexture.a(0);
			trackModel.a(renderContext.getProgram(), 4); // GL_TRIANGLES

			renderContext.unbind();
		}
	}

	/**
	 * Adds the selected object to the selection list, or removes it if it is
	 * already there
	 */
	public void deleteSelected() {
		Object removalCandidate = null;

		// In each scenery or track mode the current object is added to the multi-selection when
		// absent and removed when present; nothing happens without a current object.
		if (editMode == SegmentType.TRACK) {
			if (trackCursor.start <= -1) {
				return;
			}
			Iterator<Waypoint> iterator = trackSegments.k();
			while (iterator.hasNext()) {
				Waypoint segment = iterator.next();
				if (segment == selectedTrack) {
					removalCandidate = segment;
				}
			}
			if (removalCandidate == null) {
				trackSegments.a(selectedTrack);
				return;
			}
			trackSegments.d(selectedTrack, true);
		} else if (editMode == SegmentType.SIDE_SCENERY_LEFT) {
			if (leftCursor.start <= -1) {
				return;
			}
			Iterator<NodeSelector> iterator = scenerySegments.k();
			while (iterator.hasNext()) {
				NodeSelector segment = iterator.next();
				if (segment == sideLeftObject) {
					removalCandidate = segment;
				}
			}
			if (removalCandidate == null) {
				scenerySegments.a(sideLeftObject);
				return;
			}
			scenerySegments.d(sideLeftObject, true);
		} else if (editMode == SegmentType.SIDE_SCENERY_RIGHT) {
			if (rightCursor.start <= -1) {
				return;
			}
			Iterator<NodeSelector> iterator = scenerySegments.k();
			while (iterator.hasNext()) {
				NodeSelector segment = iterator.next();
				if (segment == sideRightObject) {
					removalCandidate = segment;
				}
			}
			if (removalCandidate == null) {
				scenerySegments.a(sideRightObject);
				return;
			}
			scenerySegments.d(sideRightObject, true);
		} else if (editMode == SegmentType.WAYPOINT) {
			// In WAYPOINT mode the toggle becomes detaching all waypoint editor items.
			waypointEditor.detachAll();
			return;
		}
	}

	/**
	 * Run on every mode switch, so selections never carry over between modes.
	 */
	void reset() {
		clearSelection();
	}

	/**
	 * Does not move cameraController; it recomputes sideVector for the current object and re-adds
	 * the overlay trail, which addTrackSegment and addSideScenery rely on.
	 */
	void updateCamera() {

		if (editMode == SegmentType.TRACK) {
			// Needs at least two waypoints, since the current one is paired with the previous one
			// in list order, wrapping from index 0 to the last.
			if (trackCursor.start > -1 && selectedTrack != null
					&& trackObjects.size > 1) {

				int previousId = trackCursor.start - 1;

				if (previousId < 0) {
					previousId = trackObjects.size - 1;
				}

				Waypoint nextTrack = trackObjects.a(previousId);

				// The cross product from the current waypoint's corners and the previous
				// waypoint's min corner is the axis rotationMatrix turns 90 degrees around;
				// sideVector comes from the current waypoint's two corners.
				tempVec.a(GeometryUtil.normalCross(selectedTrack.getPoint()
						.getMinCorner(), selectedTrack.getPoint().getMaxCorner(), selectedTrack.getPoint().getMinCorner(),
						nextTrack.getPoint().getMinCorner()));

				rotationMatrix.b(tempVec, 90f);

				sideVector.a(selectedTrack.getPoint().getMinCorner()).c(
						selectedTrack.getPoint().getMaxCorner());

				rotationMatrix.a(sideVector);
				sideVector.k();
				
				overlay.addSegmentAt(0, selectedTrack, nextTrack);
			}
		} else if (editMode == SegmentType.SIDE_SCENERY_LEFT) {
			if (leftCursor.start > -1 && sideLeftObject != null) {

				sideVector.a(sideLeftObject.getOrigin()).k();

				com.badlogic.gdx.math.ae target = sideLeftObject.getPosition();
				
				overlay.addWaypointAt(0, sideLeftObject);
			}

		} else if (editMode == SegmentType.SIDE_SCENERY_RIGHT) {
			if (rightCursor.start > -1 && sideRightObject != null) {

				sideVector.a(sideRightObject.getOrigin()).k();
				
				overlay.addWaypointAt(0, sideRightObject);
			}
		}
		
	}

	e_2 getModel() {
		return trackLoader.getModel(-1);
	}

	/**
	 * Adds a scenery handle to the active side and makes it current. With a current handle, the
	 * new one is solved toward a point one sideVector away and numbered one past the current
	 * handle's count unless that count is 0.
	 */
	public void addSideScenery() {

		NodeSelector nextItem = null;

		if (editMode == SegmentType.SIDE_SCENERY_LEFT) {
			
			nextItem = new NodeSelector(appContext, SCENERY_SEGMENTS);
			
			if (sideLeftObject != null) {

				float x = sideLeftObject.getPosition().a;
				float y = sideLeftObject.getPosition().b;
				float z = sideLeftObject.getPosition().c;

				tempVec.a(x, y, z);

				// updateCamera must run between setting tempVec and offsetting it, so sideVector
				// matches the current handle; in scenery modes it only rewrites sideVector, so
				// tempVec survives.
				updateCamera();

				tempVec.b(sideVector.a * 1f, sideVector.b * 1f,
						sideVector.c * 1f);

				int id = sideLeftObject.getCount();


				nextItem.getPath().solveTowards(tempVec, sideLeftObject.getOrigin());
				
				if(id != 0) {
					nextItem.insertPoint(id + 1);
				}
				
			}
			nextItem.syncScale();
			
			leftScenery.a(nextItem);

			leftCursor.start = leftScenery.size - 1;

			sideLeftObject = leftScenery.a(leftCursor.start);
		} else if (editMode == SegmentType.SIDE_SCENERY_RIGHT) {

			nextItem = new NodeSelector(appContext, SCENERY_SEGMENTS);

			if (sideRightObject != null) {

				tempVec.a(sideRightObject.getPosition());

				updateCamera();

				tempVec.b(sideVector.a * 1f, sideVector.b * 1f,
						sideVector.c * 1f);

				int id = sideRightObject.getCount();

				nextItem.getPath().solveTowards(tempVec, sideRightObject.getOrigin());

				if(id != 0) {
					nextItem.insertPoint(id + 1);
				}

			}
			nextItem.syncScale();

			rightScenery.a(nextItem);

			rightCursor.start = rightScenery.size - 1;

			sideRightObject = rightScenery.a(rightCursor.start);
		}

	}

	/**
	 * Despite its name, this removes waypoints: the multi-selection is copied into a local list
	 * first because removeSegment renumbers while the selection is emptied.
	 */
	public void duplicateSelected() {
		Array<Waypoint> nextObjects = new Array<Waypoint>();

		if (trackSegments.size > 0) {
			Iterator<Waypoint> iterator = trackSegments.k();
			while (iterator.hasNext()) {
				nextObjects.a(iterator.next());
			}
			trackSegments.f();
		}

		for (int i = 0; i < nextObjects.size; i++) {
			removeSegment(nextObjects.a(i));
		}

		// The current waypoint may also have been in the multi-selection; renumbering only runs
		// when the removal call reports true.
		if (trackCursor.start > -1 && selectedTrack != null) {
			removeSegment(selectedTrack);
		}

		clearSelection();
	}

	/**
	 * Removes a segment; the numbers above its own close up, so the save finds them 1..N.
	 */
	void removeSegment(Waypoint segment) {
		if (trackObjects.d(segment, true) && segment.getPrevIndex() > 0) {
			for (int i = 0; i < trackObjects.size; i++) {
				// With indices 1 to 5 and segment 3 removed, 4 becomes 3 and 5 becomes 4. An
				// unindexed segment (index 0) causes no renumbering.
				if (trackObjects.a(i).getPrevIndex() > segment.getPrevIndex()) {
					trackObjects.a(i).setIndex(trackObjects.a(i).getPrevIndex() - 1);
				}
			}
		}
	}

	/**
	 * Each call gives the current object the next running index: after syncIndex on a waypoint
	 * indexed 7, O assigns 8, then 9. Scenery handles receive the value through insertPoint.
	 */
	public void stepForward() {
		if (editMode == SegmentType.TRACK) {
			if (trackCursor.start == -1) {
				return;
			}
			trackCursor.end += 1;
			selectedTrack.setIndex(trackCursor.end);
		} else if (editMode == SegmentType.SIDE_SCENERY_LEFT) {
			if (leftCursor.start == -1) {
				return;
			}
			leftCursor.end += 1;
			sideLeftObject.insertPoint(leftCursor.end);
		} else if (editMode == SegmentType.SIDE_SCENERY_RIGHT) {
			if (rightCursor.start == -1) {
				return;
			}
			rightCursor.end += 1;
			sideRightObject.insertPoint(rightCursor.end);
		} else if (editMode == SegmentType.WAYPOINT) {
			waypointEditor.advanceFrame();
			return;
		}
	}

	/**
	 * Copies the current object's index into the running index, so the next stepForward continues
	 * from it.
	 */
	public void syncIndex() {
		if (editMode == SegmentType.TRACK) {
			if (trackCursor.start == -1) {
				return;
			}
			trackCursor.end = selectedTrack.getPrevIndex();
		} else if (editMode == SegmentType.SIDE_SCENERY_LEFT) {
			if (leftCursor.start == -1) {
				return;
			}
			leftCursor.end = sideLeftObject.getCount();
		} else if (editMode == SegmentType.SIDE_SCENERY_RIGHT) {
			if (rightCursor.start == -1) {
				return;
			}
			rightCursor.end = sideRightObject.getCount();
		} else if (editMode == SegmentType.WAYPOINT) {
			waypointEditor.captureFrame();
			return;
		}
	}

	/**
	 * The running index is reset to 0 even without a selection; a current waypoint then gets index
	 * 0, which marks it unindexed.
	 */
	public void resetIndex() {
		if (editMode == SegmentType.TRACK) {
			trackCursor.end = 0;
			if (trackCursor.start == -1) {
				return;
			}
			selectedTrack.setIndex(trackCursor.end);
		} else if (editMode == SegmentType.SIDE_SCENERY_LEFT) {
			leftCursor.end = 0;
			if (leftCursor.start == -1) {
				return;
			}
			sideLeftObject.insertPoint(leftCursor.end);
		} else if (editMode == SegmentType.SIDE_SCENERY_RIGHT) {
			rightCursor.end = 0;
			if (rightCursor.start == -1) {
				return;
			}
			sideRightObject.insertPoint(rightCursor.end);
		} else if (editMode == SegmentType.WAYPOINT) {
			waypointEditor.resetFrame();
			return;
		}
	}

	/**
	 * Advances the group index once and applies it to every multi-selected object; scenery handles
	 * receive it through removePoint.
	 */
	public void incrementGroup() {
		if (editMode == SegmentType.TRACK) {
			if (trackSegments.size > 0) {
				trackCursor.step += 1;
				for (int i = 0; i < trackSegments.size; i++) {
					trackSegments.a(i).setPointIndex(trackCursor.step);
				}
			}
		} else if (editMode == SegmentType.SIDE_SCENERY_LEFT) {
			if (scenerySegments.size > 0) {
				leftCursor.step += 1;
				for (int i = 0; i < scenerySegments.size; i++) {
					scenerySegments.a(i).removePoint(leftCursor.step);
				}
			}
		} else if (editMode == SegmentType.SIDE_SCENERY_RIGHT) {
			if (scenerySegments.size > 0) {
				rightCursor.step += 1;
				for (int i = 0; i < scenerySegments.size; i++) {
					scenerySegments.a(i).removePoint(rightCursor.step);
				}
			}
		} else if (editMode == SegmentType.WAYPOINT) {
			waypointEditor.nextPhase();
			return;
		}
	}

	/**
	 * Takes the group index from the first multi-selected waypoint; the scenery modes have no
	 * branch here.
	 */
	public void syncGroupFromFirst() {
		if (editMode == SegmentType.TRACK) {
			if (trackSegments.size > 0) {
				trackCursor.step = trackSegments.a(0)
						.getNextIndex();
			}
		} else if (editMode == SegmentType.WAYPOINT) {
			waypointEditor.syncPhase();
			return;
		}
	}

	public void resetGroup() {
		if (editMode == SegmentType.TRACK) {
			trackCursor.step = 0;
			if (trackSegments.size > 0) {
				for (int i = 0; i < trackSegments.size; i++) {
					trackSegments.a(i).setPointIndex(trackCursor.step);
				}
			}

		} else if (editMode == SegmentType.WAYPOINT) {
			waypointEditor.resetPhase();
			return;
		}
	}

	/**
	 * Each multi-selected object is deselected or deactivated before the lists are emptied, then
	 * every cursor start returns to -1 and every current object to null. Cursor end and step
	 * values are kept.
	 */
	public void clearSelection() {

		for (int i = 0; i < trackSegments.size; i++) {
			trackSegments.a(i).deselect();
		}

		for (int i = 0; i < scenerySegments.size; i++) {
			scenerySegments.a(i).deactivate();
		}
		trackSegments.f();
		scenerySegments.f();
		trackCursor.start = -1;
		selectedTrack = null;
		leftCursor.start = -1;
		sideLeftObject = null;
		rightCursor.start = -1;
		sideRightObject = null;

		waypointEditor.clearAll();
	}

	/**
	 * Emptying the old lists first keeps objects from being rendered twice once loadTrack supplies
	 * new ones.
	 */
	public void rebuildAll() {
		trackObjects.f();
		leftScenery.f();
		rightScenery.f();
		loadTrack(appContext);
	}

	/**
	 * The edited lists must be handed to trackLoader before its save calls write them; the
	 * waypoint editor saves its own state last.
	 */
	public void saveAll() {
		trackLoader.setVertices(trackObjects);
		trackLoader.setScaleLeft(leftScenery);
		trackLoader.setScaleRight(rightScenery);

		trackLoader.saveVertices(trackId);
		trackLoader.save(trackId);
		waypointEditor.saveState();
	}

}
