/*
 * Sets up a standalone 3D scene. The constructor builds a perspective camera, two hand-filled
 * meshes and four MeshBuilder2 grids. It then creates a physics world holding one static plane
 * with a CollisionChecker listener, an optional CanvasShader, and finally two models loaded
 * synchronously through an AssetManager. update steps the physics world and then the figure's
 * AnimationController, while render clears the colour and depth buffers and calls renderScene,
 * which picks its draw path from GameConfig.musicEnabled. The camera must exist before the physics
 * world is created, and loadModels must have run before update, render or dispose touch the batch,
 * asset manager or animation controller.
 */
package com.lorvolin.gameplay;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.environment.DirectionalLight;
import com.badlogic.gdx.graphics.g3d.utils.AnimationController;
import com.lorvolin.api.Attributes;
import com.lorvolin.atlas.CourtAssets;
import com.lorvolin.constants.GameConfig;
import com.lorvolin.core.TouchState;
import com.lorvolin.physics.CanvasShader;
import com.lorvolin.physics.CollisionChecker;
import com.lorvolin.physics.MeshBuilder2;
import com.lorvolin.physics.PhysicsWorld;
import com.lorvolin.physics.ShapeType;
import com.lorvolin.physics.StaticPlaneObject;
import com.lorvolin.tennis.CourtController;
import com.lorvolin.tennis.MatchController;

/**
 * A one-off screen used for testing 3D models
 */
public class ThreeDTestScreen {

	/**
	 * Read by quadVertices for the last two floats of each vertex; as a field initializer it is
	 * assigned before the constructor body runs, so it is ready when textureMesh is filled.
	 */
	Attributes palette = CourtAssets.stripWhite;
	PhysicsWorld physicsWorld;
	StaticPlaneObject  transform;
	MeshBuilder2 bodyEmitter;
	MeshBuilder2 bottomLeftEmitter;
	MeshBuilder2 topRightEmitter;
	MeshBuilder2 bottomRightEmitter;
	
	Mesh textureMesh;
	Mesh quadMesh;
	Camera camera;
	
	AssetManager assetManager;
	ModelInstance model;
	ModelInstance courtModel;
	Environment environment;
	ModelBatch modelBatch;
	AnimationController particleRenderer;
	
	MatchController sceneState;
	CourtController courtController;
	
	CollisionChecker collisionChecker;
	
	
	public ThreeDTestScreen(){

		// Usage 1 = position, 2 = unpacked colour
		quadMesh = new Mesh(true, 4, 4, 
				new VertexAttribute(1,3,"a_position"), 
				new VertexAttribute(2,4,"a_color"));
		// Must stay ahead of the PhysicsWorld construction below, which receives this camera;
		// moved later, the world would be given null.
		setupCamera(20.0f,21.89f);
		// Four vertices of seven floats each, three for position and four for colour to match the
		// attributes above; the corners sit at x ±20.970001 and z ±21.89 with y 0, all with colour
		// (0.5, 0.5, 0, 1).
		quadMesh.b(new float[]{
		20.970001f,0,21.89f,.5f,.5f, 0f,1f,
		20.970001f,0, -21.89f,.5f,.5f,0f,1f,
	 -20.970001f,0, 21.89f,.5f,.5f, 0f,1f,
		-20.970001f,0,-21.89f,.5f,.5f,0f,1f
			});
		// One index per vertex, in the same order as the vertex array.
		quadMesh.a(new short[]{0,1,2,3});
		
		// Usage 1 = position, 16 = texture coordinates
		textureMesh = new Mesh(true,4,4,
				new VertexAttribute(1,3,"a_position"),
				new VertexAttribute(16,2,"a_texCoord"));
		
		// quadVertices returns 4 vertices of 5 floats, matching the 3 position and 2
		// texture-coordinate components declared for this mesh.
		textureMesh.b(quadVertices(20.89f, 10.889999f, 0.01f,-10.485001f,-10.385f));
		textureMesh.a(new short[] {0,1,2,3});
		
		// The same tile counts go to buildGrid and again to buildIndices, so both calls receive
		// matching 4 by 4 values.
		int numTilesZ = 4;
		int numTilesX = 4;
		bodyEmitter = new MeshBuilder2();
		bodyEmitter.setRegion(CourtAssets.grass, TextureWrap.Repeat,TextureWrap.Repeat);
		bodyEmitter.buildGrid(-10.97f, 10.97f, 0,0,11.89f,-11.89f,numTilesZ,numTilesX);
		bodyEmitter.buildIndices(numTilesZ,numTilesX);
		
		bottomLeftEmitter = new MeshBuilder2();
		Color color = new Color(0.2f,0.2f,0.8f,1.0f);
		bottomLeftEmitter.setTint(color);
		// The three tinted grids use 1 by 1 tile counts and the same ±20.970001 and ±21.89 extents
		// as the corners of quadMesh, and all three are given one shared Color object.
		bottomLeftEmitter.buildGrid(-20.970001f, -20.970001f, 0, 5f,21.89f,-21.89f, 1,1);
		bottomLeftEmitter.buildIndices(1,1);
		
		topRightEmitter = new MeshBuilder2();
		topRightEmitter.setTint(color);
		topRightEmitter.buildGrid(20.970001f, 20.970001f, 0, 5f,21.89f,-21.89f,1,1);
		topRightEmitter.buildIndices(1,1);
		
		bottomRightEmitter = new MeshBuilder2();
		bottomRightEmitter.setTint(color);
		bottomRightEmitter.buildGrid(20.970001f, -20.970001f, 0, 5f,-21.89f,-21.89f,1,1);
		bottomRightEmitter.buildIndices(1,1);
		
		physicsWorld = new PhysicsWorld(camera);
		// A single static body at 0,0,0 with rotation arguments 0,1,0 and ShapeType.PLANE is the
		// only body added to the physics world.
		transform = new StaticPlaneObject();
		transform.setPosition(0, 0, 0);
		transform.setRotation(0,1,0);
		transform.setShapeType(ShapeType.PLANE);
		transform.setShortB((short) 1);
		
		collisionChecker = new CollisionChecker();
		physicsWorld.addBody(transform);
		physicsWorld.setListener(collisionChecker);
		
		
		// shader and renderTarget are built only when GameConfig.musicEnabled is true; otherwise
		// shader stays null, which dispose checks for, and renderScene uses it only on its
		// musicEnabled branch.
		if (GameConfig.musicEnabled){
			shader = new CanvasShader( 
					Gdx.files.b("data/defaultvertex.glsl"), 
					Gdx.files.b("data/defaultfragment.glsl"));
			shader.init();
			renderTarget = new com.badlogic.gdx.graphics.a.i();
		}
		
		// Runs last and blocks until both models are loaded, so the constructor returns with every
		// field used by update and render assigned.
		loadModels();
	}
	
	
	
	 /**
	  * Builds the lighting from one 0.7 grey ambient colour attribute and one directional light,
	  * queues the figure and court models, waits for loading, then wraps each Model in its own
	  * ModelInstance and binds the AnimationController to the figure instance.
	  */
	 void loadModels(){
		
		environment = new Environment();
		environment.a(new ColorAttribute(ColorAttribute.m, 0.7f, 0.7f, 0.7f, 1.0f));
		environment.a(new DirectionalLight().a(1f,0f, 0f,-1f,-1f,0f));
		assetManager = new AssetManager();
		assetManager.d("data/huma-3.g3db", Model.class);
		assetManager.d("data/court-3.g3db", Model.class);
		modelBatch = new ModelBatch();
		
		while(!assetManager.b()){
			// Block until all queued assets have finished loading
		}
		 // Each model is fetched under the exact path string it was queued with.
		 Model data = assetManager.a("data/huma-3.g3db", Model.class);
		model = new ModelInstance(data);
		model.f.h(0,0,0);
		model.f.i(-3,-3,-3);
		
		Gdx.app.a_("ThreeDTest LoadModel","="+model.d.a(1).b);
		particleRenderer = new AnimationController(model);
		// Reads the same model.d.a(1) entry that the log line above prints, so the figure model
		// needs an entry at index 1.
		particleRenderer.a(model.d.a(1).a,9);
		
		Model courtData = assetManager.a("data/court-3.g3db", Model.class);
		courtModel = new ModelInstance(courtData);
		courtModel.c_3.a(0).a(0).i.size =3;
		
	}
	
	/**
	 * Expects loadModels to have run, since particleRenderer is assigned only there; physics
	 * advances before the animation each frame.
	 */
	public void update(float delta){
		physicsWorld.update(delta);
		particleRenderer.a(delta);
	}
	
	/**
	 * xEdge is passed as the second coordinate and zEdge as the third, so the constructor's call
	 * puts 20.0 in the second slot and 21.89 in the third; 67 is the vertical field of view and
	 * the viewport takes the configured screen size.
	 */
	void setupCamera(float xEdge, float zEdge){
		camera = new PerspectiveCamera(67,GameConfig.screenWidth, GameConfig.screenHeight);
		camera.position.a(0,xEdge,zEdge);
		camera.a(0,0,0);
		camera.b();
		camera.h=0;
		camera.i = 50;
		camera.a();
	}

	
	public void onTouch(float x, float y,TouchState state){
		if (state == TouchState.TOUCH_START){
		}
	}

	
	public void render(u batch) {
		camera.a();

		if(GameConfig.musicEnabled) {
		}
		
		// 16640 = colour and depth buffer bits
		Gdx.gl.d(16640);
		// Clearing has to come before renderScene, or this frame's draw would be wiped.
		renderScene();
	}
	
	
	
	
	/**
	 * Both stay null unless GameConfig.musicEnabled was true when the constructor ran.
	 */
	CanvasShader shader;
	com.badlogic.gdx.graphics.a.i renderTarget; 

	
	
	
	/**
	 * zEnd and zStart fill the first position component and xStart and xEnd the third, with y
	 * between them; each vertex ends with two palette values. For the constructor's call the first
	 * vertex is (-10.385, 0.01, 20.89, palette speed, palette rate).
	 */
	float[] quadVertices(float xStart,float xEnd, float y,float zStart,float zEnd){
		return new float[]{
				zEnd, y,xStart , palette.getSpeed(), palette.getRate(),
				zEnd, y,xEnd , palette.getSpeed(), palette.getDuration(),
				zStart, y,xStart ,palette.getSpan() , palette.getRate(),
				zStart, y,xEnd ,palette.getSpan() , palette.getDuration()
			};
	}
	
	void begin(){

		physicsWorld.dispose();
	}

	
	public void postRender(u batch) {
	}

	
	/**
	 * With music disabled only the figure is drawn, with default shading and no court; with it
	 * enabled the court and then the figure are drawn through the custom shader. The closing
	 * modelBatch.g call runs on both paths.
	 */
	public void renderScene(){
		if(!GameConfig.musicEnabled) {
			modelBatch.a(camera);
			modelBatch.a(model,environment);
		}
		else { //Render in the given shader
			modelBatch.a(camera);
			modelBatch.a(courtModel,environment,shader);
			modelBatch.a(model,environment,shader);
		}
		
		
		modelBatch.g();
	}
	
	/**
	 * Releases the physics world, the shader when one was created, the model batch, the asset
	 * manager together with the models it loaded, and both hand-built meshes.
	 */
	public void dispose() {
		physicsWorld.clear();
		if(shader!=null) { shader.dispose(); }
		modelBatch.h();
		assetManager.dispose();
		quadMesh.h();
		textureMesh.h();
		
	}
	
}
