/*
 * Builds a level's render and physics objects and then updates and draws them each frame.
 * loadLevel turns the level's points into the main, left and right strips plus a ground body, and
 * buildLevel sorts each exported entry by its vertexCount into one of several render lists or a
 * physics sprite. update advances every strip and render list, bindStrips hands the five
 * TrackMover strips to modelBatch, and the render methods bind glState entries before drawing each
 * group. The SceneStore, SceneAssets, CameraController, PhysicsWorld and SensorSet are passed in
 * and shared; this class only adds to them.
 */
package com.lorvolin.editor2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.k;
import com.badlogic.gdx.graphics.a.c_2;
import com.badlogic.gdx.graphics.a.f_2;
import com.badlogic.gdx.graphics.a.h_2;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.ae;
import com.badlogic.gdx.utils.Array;
import com.lorvolin.actor2.ActionStack;
import com.lorvolin.atlas.LampAssets;
import com.lorvolin.core.GeometryUtil;
import com.lorvolin.normalmap.Shader;
import com.lorvolin.physics.CameraController;
import com.lorvolin.physics.DynamicEntity;
import com.lorvolin.physics.MeshBuilder;
import com.lorvolin.physics.MeshType;
import com.lorvolin.physics.ModelSpec;
import com.lorvolin.physics.PhysicsWorld;
import com.lorvolin.physics.QuadRenderer;
import com.lorvolin.physics.SceneAssets;
import com.lorvolin.physics.SceneStore;
import com.lorvolin.physics.ShapeType;
import com.lorvolin.physics.StaticPlane3D;
import com.lorvolin.physics.RenderSnapshot;
import com.lorvolin.steering.PathFollower;

public class WorldRenderer {
	Array<QuadRenderer> tiles;
	SceneStore level;
	SceneAssets assets;
	CameraController params;
	CanvasRenderer modelBatch;
	PhysicsWorld physicsWorld;
	SensorSet lineBatch;
	StaticPlane3D groundBody;
	Array<StaticPlane3D> bodies;
	boolean wireframe;

	/**
	 * Main strip; the constructor gives it three active slots, which buildStrips places at its
	 * start, one third and two thirds.
	 */
	TrackMover mainStrip;
	Array<LevelRenderer> topRenders;
	Array<LevelRenderer> sideRenders;
	TrackMover leftStrip;
	TrackMover rightStrip;
	TrackMover lowerStrip;
	TrackMover upperStrip;
	/**
	 * Renders that update() advances and renderEdges draws; both buildLevel and buildTrimRenders
	 * add to it.
	 */
	Array<LevelRenderer> trimRenders;
	Array<QuadRenderer> anchors;
	Array<DynamicEntity> sprites;
	ae tempVector;
	Matrix4 transform;
	ActionStack environment;
	/**
	 * Filled from the cube model's data in buildLevel; stays null until then.
	 */
	float[] vertices;

	static final int SEGMENT_COUNT = 90;

	public WorldRenderer(SceneAssets a, SceneStore l, CameraController p, PhysicsWorld physic, SensorSet lines, TextureCache g, ActionStack stack) {
		assets = a;
		environment = stack;
		// Four of the five strips use 30.0f as the second argument; upperStrip below uses 40.0f.
		mainStrip = new TrackMover(90,30.0f);
		mainStrip.allocateActive(3);
		topRenders = new Array<LevelRenderer>();
		sideRenders = new Array<LevelRenderer>();
		leftStrip = new TrackMover(90,30.0f);
		rightStrip = new TrackMover(90,30.0f);
		lowerStrip = new TrackMover(90,30.0f);
		upperStrip = new TrackMover(90,40.0f);
		trimRenders = new Array<LevelRenderer>();
		anchors = new Array<QuadRenderer>();
		sprites = new Array<DynamicEntity>();
		tempVector = new ae();
		level = l;
		params = p;
		modelBatch = new CanvasRenderer(params);
		physicsWorld = physic;
		lineBatch = lines;
		// Ground plane in collision group 2 with mask 1; loadLevel gives it either a ribbon or the
		// level's base model.
		groundBody = new StaticPlane3D();
		groundBody.setShapeType(ShapeType.PLANE);
		groundBody.setCollisionGroup((short)2);
		groundBody.setCollisionMask((short)1);
		groundBody.setGroup(2);
		bodies = new Array<StaticPlane3D>();
		wireframe = false;
		// One lamp anchor at x = -4; update() applies the camera transform to it every frame.
		QuadRenderer anchor = new QuadRenderer();
		anchor.translate(-4,0,0);
		anchor.setShape(LampAssets.lampTop);
		anchor.build();
		anchors.add(anchor);
		glState =g;
		transform = new Matrix4();
		transform.d();
	}
	public void init() {
	}
    public void onPrepare(f_2 modelBatch,c_2 environment,com.badlogic.gdx.graphics.a.k context){
    }
	/**
	 * Gets a value from MathUtils.b(min, max) and negates it half the time, so randomRange(1, 5)
	 * can return a positive or a negative value.
	 */
	float randomRange(float min, float max) {
		if (MathUtils.randomBoolean()) {
			return MathUtils.b(min, max);
		} else {
			return -MathUtils.b(min, max);
		}
	}
	/**
	 * The int argument is not read; each sphere gets the same box mesh, placed at the instance's
	 * position and given its texture.
	 */
	DynamicEntity createSphere(int i, RenderSnapshot place) {
		DynamicEntity obstacle = new DynamicEntity(params, environment);
		k model = MeshBuilder.buildBox(1, 1, 2, 1);
		obstacle.setMesh(model);
		obstacle.setPosition(place.instance.f.f(new com.badlogic.gdx.math.Vector3()));
		obstacle.setFilter(params);
		obstacle.setPose(params);
		obstacle.setTexture(place.instance.texture);
		return obstacle;
	}
	/**
	 * The mesh is set only when the spec's kind is MODEL; otherwise the entity still gets its
	 * filter, pose and texture but no models.
	 */
	DynamicEntity createModelBody(RenderSnapshot place) {
		DynamicEntity obstacle = new DynamicEntity(params, environment);
		ModelSpec asset = level.getModelSpec(place.instance.e);
		if(asset.kind==MeshType.MODEL) {
			obstacle.setModels(place.instance.e,asset.model);
		}
		obstacle.setFilter(params);
		obstacle.setPose(params);
		obstacle.setTexture(place.instance.texture);
		return obstacle;
	}
	LevelRenderer createPlatformRender(RenderSnapshot place) {
		LevelRenderer platform = new LevelRenderer(params,environment);
		k model = MeshBuilder.buildBox(2, 2, 20, .4f);
		platform.beginCamera(model, model, false);
		platform.setFilter(params);
		platform.setPose(params);
		// Takes the instance's texture when there is an instance; otherwise it falls back to the
		// transform's texture.
		platform.setTexture((place.instance != null) ? place.instance.texture : place.transform.getTexture());
		platform.flush();
		return platform;
	}
	void buildStrips(Array<TrackObject> line, Array<TrackObject> left, Array<TrackObject> right) {
		// Sets the tail of the eager-update window: with 100 points, range is 90, so segments 0 to
		// 20 and 91 to 99 call update() when they are built.
		int range = line.size - 10;
		if (line.size > 0) {
			
			for (int i = 0; i < line.size; i++) {
				// Wraps the last point back to 0; with 5 points, i = 4 gives next = 0, which takes
				// the closing branch.
				int next = (i + 1) % line.size;

				k rideMesh = null;
				tempVector.a(0, 0, 0);
				if (next == 0) {
					// The closing segment passes the closed flag and i for both ends, and its
					// renders join point i to point 0.
					rideMesh = MeshBuilder.buildQuadStrip(line, true, i, i, 0, 0, -1, 1, true, true, 0);

					LevelRenderer leftSide = createLineRender(MeshBuilder.buildUVStrip(left, true, i, i, 0, 1, -1, 1, false, 1), left.get(i), left.get(0), false);

					float boost = randomRange(1, 5);
					int splits = MathUtils.random(5, 10);
					float offset = randomRange(1, 5);
					leftStrip.addRender(leftSide);
					LevelRenderer rightSide = createLineRender(MeshBuilder.buildUVStrip(right, true, i, i, 0, 1, -1, 1, false, 2), right.get(i), right.get(0), false);
					rightStrip.addRender(rightSide);

					// segments near either end of the track are updated right away
					if (i <= 20 || i > range) {
						leftSide.update();
						rightSide.update();
					}
					
				} else {

					// Open segments run from i to i + 1; the same builder is called with the
					// closed flag off.
					rideMesh = MeshBuilder.buildQuadStrip(line, false, i, next, 0, 0, -1, 1, true, true, 0);
					LevelRenderer leftSide = createLineRender(MeshBuilder.buildUVStrip(left, false, i, next, 0, 1, -1, 1, false, 1), left.get(i), left.get(next), false);

					float boost = randomRange(1, 5);
					int splits = MathUtils.random(5, 10);
					float offset = randomRange(1, 5);
					leftStrip.addRender(leftSide);
					
					LevelRenderer rightSide = createLineRender(MeshBuilder.buildUVStrip(right, false, i, next, 0, 1, -1, 1, false, 2), right.get(i), right.get(next), false);
					rightStrip.addRender(rightSide);
					if (i <= 20 || i > range) {
						leftSide.update();
						rightSide.update();
					}
					
				}
				// Each main-strip render is built after the side renders for the same index, so
				// index i of mainStrip, leftStrip and rightStrip refers to the same track segment.
				LevelRenderer rideRender = createLineRender(rideMesh, line.get(i), line.get(next), false);
				tempVector.a(0, 0, 0);

				float boost = randomRange(1, 5);
				int splits = MathUtils.random(5, 10);
				float offset = randomRange(1, 5);
				// Same window as the side strips, so main, left and right segments near either end
				// update together.
				if (i <= 20 || i > range) {
					rideRender.update();
				}
				mainStrip.addRender(rideRender);
			}
		}

		// Runs even when line is empty; the slots then all point at 0. With 90 renders in
		// mainStrip they sit at 0, 30 and 60.
		mainStrip.setActive(0, 0);
		mainStrip.setActive(1, mainStrip.size() / 3);
		mainStrip.setActive(2, (mainStrip.size() * 2) / 3);
	}
	/**
	 * Splits each smoothed side into runs of equal getCount and builds one mesh per run; renders
	 * from both sides go into topRenders.
	 */
	void buildRenders() {
		Array<TrackSpec> first = level.getSmoothLeft();
		if (first.size > 0) {
			int prevLane = first.get(0).getCount();
			int lastIndex = 0;
			for (int i = 0; i < first.size; i++) {
				int newLane = first.get(i).getCount();
				// A run ends where the count changes or at the last index, and it includes the
				// index where the change occurs; counts [2,2,3,3] give a mesh for 0..2 and a
				// closing mesh for 2..3.
				if (newLane != prevLane || i == first.size - 1) {
					k rail = null;

					if (i == first.size - 1) {
						rail = MeshBuilder.buildPairMesh(first, lastIndex, i, true);
						
						// The final run passes 0 as the end index, so its camera ends at the
						// midpoint of the first spec.
						topRenders.add(createSegmentRender(rail, first, lastIndex,0));

						
					} else {
						rail = MeshBuilder.buildPairMesh(first, lastIndex, i, false);
						

						topRenders.add(createSegmentRender(rail, first, lastIndex,i));
						
					}
					
					// The boundary index starts the next run, so neighbouring meshes share that
					// spec.
					lastIndex = i;
					prevLane = newLane;
				}
			}
		}
		Array<TrackSpec> second = level.getSmoothRight();
		if (second.size > 0) {
			int prevLane = second.get(0).getCount();
			int lastIndex = 0;
			for (int i = 0; i < second.size; i++) {
				int newLane = second.get(i).getCount();
				if (newLane != prevLane || i == second.size - 1) {
					k rail = null;
					
					if (i == second.size - 1) {
						rail = MeshBuilder.buildPairMesh(second, lastIndex, i, true);
						
						topRenders.add(createSegmentRender(rail, second, lastIndex,0));

						
					} else {
						rail = MeshBuilder.buildPairMesh(second, lastIndex, i, false);

						topRenders.add(createSegmentRender(rail, second, lastIndex,i));
						
					}
					
					lastIndex = i;
					prevLane = newLane;
				}
			}
		}
	}
	/**
	 * Builds a disabled render and sets its camera from the midpoint of the start spec's ends to
	 * the midpoint of the end spec's ends; if sIndex has ends at x = 0 and x = 4, the first
	 * coordinate is 2.
	 */
	LevelRenderer createSegmentRender(k tile, Array<TrackSpec> fields, int sIndex, int eIndex) {
		LevelRenderer tileObstacle = new LevelRenderer(params,environment);
		
		tileObstacle.beginCamera(tile, tile, true);
		tileObstacle.setFilter(params);
		tileObstacle.setPose(params);
		tileObstacle.setCamera((fields.get(sIndex).getEnd().position.a+fields.get(sIndex).getStart().position.a)/2, 
				(fields.get(sIndex).getEnd().position.b + fields.get(sIndex).getStart().position.b)/2, 
				(fields.get(sIndex).getEnd().position.c+fields.get(sIndex).getStart().position.c)/2,
				
				(fields.get(eIndex).getEnd().position.a + fields.get(eIndex).getStart().position.a)/2, 
				(fields.get(eIndex).getEnd().position.b + fields.get(eIndex).getStart().position.b)/2,
				(fields.get(eIndex).getEnd().position.c + fields.get(eIndex).getStart().position.c)/2
				);
		tileObstacle.flush();
		// Starts disabled, so advance() is driven by the caller until something enables it.
		tileObstacle.setEnabled(false);
		return tileObstacle;
	}
	/**
	 * Every caller in this file passes rip = false, so these renders begin disabled and are
	 * attached to the planes of the two points given.
	 */
	LevelRenderer createLineRender(k tile, TrackObject left, TrackObject right, boolean rip) {
		LevelRenderer tileObstacle = new LevelRenderer(params,environment);
		
		tileObstacle.beginCamera(tile, tile, false);
			tileObstacle.setFilter(params);
			tileObstacle.setPose(params);
			tileObstacle.setPlanes(left, right);
		tileObstacle.flush();
		tileObstacle.setEnabled(rip);
		return tileObstacle;
	}
	LevelRenderer createPlainRender(k tile, Skeleton left, Skeleton right) {
		LevelRenderer tileObstacle = new LevelRenderer(params,environment);
		
		tileObstacle.beginCamera(tile, tile, true);
		tileObstacle.setFilter(params);
		tileObstacle.setPose(params);
		tileObstacle.flush();
		return tileObstacle;
	}
	/**
	 * The enabled flag only chooses between beginPass and beginPassClipped; the render's own
	 * enabled state is set by the caller.
	 */
	LevelRenderer createTileRender(RenderSnapshot place, boolean enabled) {
		LevelRenderer tileObstacle = new LevelRenderer(params,environment);
				ModelSpec asset=level.getModelSpec(place.instance.e);
				// Non-MODEL specs get no pass at all but are still flushed with filter, pose and
				// texture.
				if(asset.kind==MeshType.MODEL) {
				if (enabled) {
					tileObstacle.beginPass(place.instance.e,asset.model);
				} else {
					tileObstacle.beginPassClipped(place.instance.e,asset.model, true);
				}	
				}
		tileObstacle.setFilter(params);
		tileObstacle.setPose(params);
		tileObstacle.setTexture(place.instance.texture);
		tileObstacle.flush();
		return tileObstacle;
	}
	/**
	 * Always takes the clipped pass; buildLevel uses this for entries whose asset is already
	 * loaded.
	 */
	LevelRenderer createTileRenderAlt(RenderSnapshot place) {
		LevelRenderer tileObstacle = new LevelRenderer(params,environment);
		
				ModelSpec asset=level.getModelSpec(place.instance.e);
				if(asset.kind==MeshType.MODEL) {
				
					tileObstacle.beginPassClipped(place.instance.e,asset.model, true);
				}
		tileObstacle.setFilter(params);
		tileObstacle.setPose(params);
		tileObstacle.setTexture(place.instance.texture);
		tileObstacle.flush();
		return tileObstacle;
	}
	/**
	 * Each call advances strips and render lists by dt; modelBatch updates last, after every strip
	 * has moved.
	 */
	public void update(float dt) {
		mainStrip.update(dt);
		lowerStrip.update(dt);
		upperStrip.update(dt);
		for (int j = 0; j < topRenders.size; j++) {
			topRenders.get(j).advance(dt);
		}
		for (int j = 0; j < sideRenders.size; j++) {
			sideRenders.get(j).advance(dt);
		}
		leftStrip.update(dt);
		rightStrip.update(dt);
		for (int j = 0; j < trimRenders.size; j++) {
			trimRenders.get(j).advance(dt);
		}
		for (int j = 0; j < anchors.size; j++) {
			// Anchors take the camera transform each frame instead of advancing by dt.
			anchors.get(j).applyTransform(params);
		}
		for (int j = 0; j < sprites.size; j++) {
			sprites.get(j).update(dt);
		}
		modelBatch.update();
		
	}
	
	/**
	 * The loads must run before the getters below, which read the data they fill.
	 */
	public void loadLevel(int id) {
		
		level.loadVertices(id);
		level.loadWaypoints(id);
		level.loadSmooth(id);
		
		Array<TrackObject> points = level.getVertices();
		com.badlogic.gdx.utils.b_2<TrackObject> spline = level.getAltVertices();
		// Both outlines sample the full spline with the same 0.3f value and differ only in the
		// final flag, which selects left or right.
		Array<TrackObject> left = GeometryUtil.sampleOutlinePolygon(spline,0,  spline.size-1, true, 0,0.3f, true);
		Array<TrackObject> right = GeometryUtil.sampleOutlinePolygon(spline,0,  spline.size-1, true, 0,0.3f,  false);
		// Resets MeshBuilder before buildStrips so that strip meshes start from a fresh builder.
		MeshBuilder.reset();
		buildStrips(spline, left, right);
		// In wireframe mode the ground gets a ribbon from the raw points; otherwise it gets the
		// faces of the level's base model.
		if(wireframe) {
			k filler=MeshBuilder.buildRibbon(points, true, 0, points.size,60.0f,4.0f, true);
			groundBody.addTexturedMaterial(filler, 4);
		}
		else {
		h_2 sample = new h_2(level.getBaseModel());
		groundBody.setModel(sample);
		for(int i=0; i<sample.c_3.size; i++) {
			// Entries where e() is positive are walked through their a(j) children, with the three
			// indices passed to addFace; other entries pass -1 as the middle index and walk their
			// own i list.
			if(sample.c_3.get(i).e()>0) {
				for(int j=0; j<sample.c_3.get(i).e(); j++) {
					for(int k=0; k<sample.c_3.get(i).a(j).i.size; k++) {
						groundBody.addFace(i, j, k);
						}
					}
			}
			else {
				for(int j=0; j<sample.c_3.get(i).i.size; j++) {
				groundBody.addFace(i, -1, j);
				}
					
			}
					
				}
		}
		int markCount = points.size/19;
		int mid = points.size;
		// Always built, in either mode, and put on a new body from createGroundBody, so dispose
		// releases it through bodies.
		k filler = MeshBuilder.buildRibbon(points, true, 0, points.size, 0,2, false);
		StaticPlane3D body = createGroundBody();
		body.addTexturedMaterial(filler, 4);
		Array<PoseData> keypoints = level.getWaypoints();
		// Every waypoint becomes a probe with radius 5.0f before the path is reset.
		for(int i=0; i<keypoints.size; i++)
			lineBatch.setProbe(keypoints.get(i).position, 5.0f);
		lineBatch.resetPath();
		// Sets a target for every waypoint but the last; with no waypoints, size - 1 is -1 and the
		// loop is skipped.
		for(int i=0; i<keypoints.size-1; i++) 
			modelBatch.setTarget(keypoints.get(i).position);
		modelBatch.start();
		// The ground body joins the physics world only after modelBatch has started.
		physicsWorld.addBody(body);
		}
	public void buildLevel(int id, String style) {
		// Sizes the buffer from the cube model's data and then fills it from the same data.
		vertices=new float[assets.getModel("models/cube-mesh.g3db").d.c().g()/4*8];
		assets.getModel("models/cube-mesh.g3db").d.c().c(vertices);
		level.loadEntries(id, style);
		Array<RenderSnapshot> gobjects = level.exportEntries();
		for (int j = 0; j < gobjects.size; j++) {
			// The loaded-asset check comes first, so a loaded entry goes to sideRenders whatever
			// its vertexCount is.
			if(assets.isLoaded(gobjects.get(j).vertexCount)) {
				sideRenders.add(createTileRenderAlt(gobjects.get(j)));
					
			}
			else if (gobjects.get(j).vertexCount != 5 ) {

				if (gobjects.get(j).vertexCount != 6) {

					// Counts 7, 8 and 10 are placed on lowerStrip, disabled; 12 to 19 become
					// platforms on upperStrip; 11 is an enabled trim render; 21 is a sphere body.
					// Counts not listed here are skipped.
					if (gobjects.get(j).vertexCount == 7 || gobjects.get(j).vertexCount == 10
							|| gobjects.get(j).vertexCount == 8) {
						LevelRenderer leftRender = createTileRender(gobjects.get(j), true);
						leftRender.setEnabled(false);
						lowerStrip.addRender(leftRender);
					} else if (gobjects.get(j).vertexCount >= 12 && gobjects.get(j).vertexCount<=19) {
						LevelRenderer planeRender = createPlatformRender(gobjects.get(j));
						planeRender.setEnabled(false);
						upperStrip.addRender(planeRender);
					} else if (gobjects.get(j).vertexCount == 11) 
						{

							LevelRenderer floorRender = createTileRender(gobjects.get(j), false);
							floorRender.setEnabled(true);
							trimRenders.add(floorRender);
						
					} else if (gobjects.get(j).vertexCount == 21 ) {
						// Sphere sprites start inactive and are added to the physics world right
						// after the list, using the element that was just appended.
						DynamicEntity imshape = createSphere(21, gobjects.get(j));
						imshape.setRadius((0.75f));
						imshape.setShapeType(ShapeType.SPHERE);
						imshape.setScaleY(0.2f);
						imshape.setShortB((short) 8);
						imshape.setShortC((short) 1);
						imshape.setId(6);
						imshape.setActive(false);
						sprites.add(imshape);
						physicsWorld.addBody(sprites.get(sprites.size - 1));
					}
				}
				else {
					// Count 6 builds a body from the entry's model, with a smaller radius and a
					// height, but the same short settings and id as count 21.
					DynamicEntity imshape = createModelBody(gobjects.get(j));
					imshape.setRadius(0.2f);
					imshape.setShapeType(ShapeType.SPHERE);
					imshape.setScaleY(0.2f);
					imshape.setHeight(0.4f);
					imshape.setShortB((short) 8);
					imshape.setShortC((short) 1);
					imshape.setId(6);
					imshape.setActive(false);
					sprites.add(imshape);
					physicsWorld.addBody(sprites.get(sprites.size - 1));
				}
			} 
			else {
			
				// Count 5 becomes an enabled trim render built with the clipped pass.
				LevelRenderer wallRender = createTileRender(gobjects.get(j), false);
				wallRender.setEnabled(true);
				trimRenders.add(wallRender);

			}

		}

	}
	/**
	 * Resets only the five strips; topRenders, sideRenders, trimRenders and sprites keep what they
	 * hold.
	 */
	public void clearStrips() {
		mainStrip.resetSegments();
		lowerStrip.resetSegments();
		upperStrip.resetSegments();
		leftStrip.resetSegments();
		rightStrip.resetSegments();
	}
	/**
	 * Groups scale points into runs of equal getFlags, like buildRenders, but every run is built
	 * with the closed flag off, so the last run does not join back to the first.
	 */
	public void buildTrimRenders(int id) {
		level.loadScales(id);
		Array<Skeleton> rail = level.getScaleLeft();
		if (rail.size > 0) {
			int prevLane = rail.get(0).getFlags();
			int lastIndex = 0;
			
			for (int i = 0; i < rail.size; i++) {
				int newLane = rail.get(i).getFlags();
				if (newLane != prevLane || i == rail.size - 1) {
					k rideMesh = MeshBuilder.buildOffsetStrip(rail, false, lastIndex, i);
					LevelRenderer rideRender = createPlainRender(rideMesh, rail.get(lastIndex), rail.get(i));
					trimRenders.add(rideRender);
					lastIndex = i;
					prevLane = newLane;
				}
			}
		}
	}

	/**
	 * Releases the ground plane, every body made by createGroundBody and each sprite's physics
	 * body.
	 */
	public void dispose() {
		groundBody.dispose();
		for (int j = 0; j < bodies.size; j++) {
			bodies.get(j).dispose();
		}
		for (int j = 0; j < sprites.size; j++) {
			sprites.get(j).disposeBody();
		}
	}
	TextureCache glState;
	public void renderNothing(Shader program) {
		
	
	}
	/**
	 * Stops modelBatch before re-adding strips; each strip's window is reset from the camera
	 * before the strip is added, with mainStrip first.
	 */
	public void bindStrips() {
		modelBatch.stop();
		mainStrip.resetWindow(params.getCamera().a);
		modelBatch.addStrip(mainStrip);
		lowerStrip.resetWindow(params.getCamera().a);
		upperStrip.resetWindow(params.getCamera().a);
		leftStrip.resetWindow(params.getCamera().a);
		rightStrip.resetWindow(params.getCamera().a);
		modelBatch.addStrip(lowerStrip);
		modelBatch.addStrip(upperStrip);
		modelBatch.addStrip(leftStrip);
		modelBatch.addStrip(rightStrip);
	}
	public void renderUpper(Shader program) {
		glState.bind(11, 1);
		glState.bind(10, 0);
		upperStrip.render(program);
	}
	/**
	 * Binds entry 12 once, then lets each sprite draw with the given program.
	 */
	public void renderSprites(Shader program) {
		glState.bind(12, 0);
		for (int j = 0; j < sprites.size; j++) {
			sprites.get(j).applyShader(program);
		}
	}
	/**
	 * Only the side strips are drawn between the two calls on 2884, and the second call comes
	 * after rightStrip has been drawn.
	 */
	public void renderStrips(Shader program) {
		// 2884 = GL_CULL_FACE
		Gdx.g.p(2884);
		// 33984 = GL_TEXTURE0
		Gdx.h.a(33984);
		glState.bind(2);
		leftStrip.render(program);
		rightStrip.render(program);
		Gdx.g.r(2884);
	}
	public void renderEdges(Shader shader) {
		glState.bind(6, 0);
		for (int j = 0; j < trimRenders.size; j++) {
			trimRenders.get(j).applyShader(shader);
		}
	}
	public void renderSides(Shader shader) {
		glState.bind(4, 1);
		glState.bind(7, 0);
		for (int j = 0; j < sideRenders.size; j++)
		sideRenders.get(j).applyShader(shader);
	}

	public void renderWalls(Shader shaderProgram) {
		// 33984 = GL_TEXTURE0, 33985 = GL_TEXTURE1
		Gdx.h.a(33984);
		Gdx.h.a(33985);
		glState.bind(9, 1);
		glState.bind(1);
		mainStrip.render(shaderProgram);
		// Hits get a second pass over mainStrip with entry 10 bound instead of 1.
		if(mainStrip.hasHits()) {
			glState.bind(9, 1);
			glState.bind(10);
			mainStrip.renderHits(shaderProgram);
		}
		
		
	}
	public void renderTops(Shader shaderProgram) {
		Gdx.h.a(33984);
		glState.bind(5);
		for (int j = 0; j < topRenders.size; j++)
			topRenders.get(j).applyShader(shaderProgram);
		
	}
	/**
	 * Feeds the same waypoints as loadLevel's target loop, all but the last with radius 5.0f, then
	 * rebuilds the follower's segments.
	 */
	public void drawOutline(PathFollower pf) {
		Array<PoseData> keypoints = level.getWaypoints();
		for(int i=0; i<keypoints.size-1; i++)
			pf.addPoint(keypoints.get(i).position, 5.0f);
		
		pf.updateSegments();
		
	}
	/**
	 * Like buildStrips but merges runs of equal lane into single segments; each run builds a main,
	 * left and right render, and the last run joins its end to index 0.
	 */
	void buildSegments(Array<TrackObject> line, Array<TrackObject> left, Array<TrackObject> right) {

		if (line.size > 0) {
			int lastIndex = 0;
			int prevLane = line.get(0).getLane();
			for (int i = 0; i < line.size; i++) {
				int newLane = line.get(i).getLane();
				if (newLane != prevLane || i == line.size - 1) {
					if (i == line.size - 1) {
						k rideMesh = MeshBuilder.buildUVStrip(line, true, lastIndex, i, 0, 0, -1, 0.5f, true, 0);
						LevelRenderer rideRender = createLineRender(rideMesh, line.get(lastIndex), line.get(0),
								false);
						mainStrip.addRender(rideRender);

						k leftSide = MeshBuilder.buildUVStrip(left, true, lastIndex, i, 0, 1, -1, 2, false, 1);

						LevelRenderer leftRender = createLineRender(leftSide, left.get(lastIndex), left.get(0),
								false);
						leftStrip.addRender(leftRender);
						k rightSide = MeshBuilder.buildUVStrip(right, true, lastIndex, i, 0, 1, -1, 2, false, 2);
						LevelRenderer rightRender = createLineRender(rightSide, right.get(lastIndex), right.get(0),
								false);
						rightStrip.addRender(rightRender);

					} else {
						k rideMesh = MeshBuilder.buildUVStrip(line, false, lastIndex, i, 0, 0, -1, 0.5f, true, 0);
						LevelRenderer rideRender = createLineRender(rideMesh, line.get(lastIndex), line.get(i), false);
						mainStrip.addRender(rideRender);

						k leftSide = MeshBuilder.buildUVStrip(left, false, lastIndex, i, 0, 1, -1, 2, false, 1);

						LevelRenderer leftRender = createLineRender(leftSide, left.get(lastIndex), left.get(i), false);
						leftStrip.addRender(leftRender);

						k rightSide = MeshBuilder.buildUVStrip(right, false, lastIndex, i, 0, 1, -1, 2, false, 2);
						LevelRenderer rightRender = createLineRender(rightSide, right.get(lastIndex), right.get(i),
								false);
						rightStrip.addRender(rightRender);

					}
					lastIndex = i;
					prevLane = newLane;
				}
			}

		}
	}

	public TrackObject getPoint(int i) {
		// Reads the spline list fresh on each call, so indices follow the last loadVertices.
		return (TrackObject) level.getAltVertices().get(i);
	}

	public int getPointCount() {
		return level.getAltVertices().size;
	}
	public int getTileCount() {
		return level.getWaypoints().size;
	}
	public PoseData getTile(int i) {
		return (PoseData) level.getWaypoints().get(i);
	}
	/**
	 * New planes use collision group 4 and group 5, unlike groundBody's 2, and are recorded in
	 * bodies so dispose releases them.
	 */
	StaticPlane3D createGroundBody() {
		StaticPlane3D item = new StaticPlane3D();
		item.setShapeType(ShapeType.PLANE);
		item.setCollisionGroup((short)4);
		item.setCollisionMask((short)1);
		item.setGroup(5);
		item.setScaleY(0.2f);
		bodies.add(item);
		return item;
	}
}
