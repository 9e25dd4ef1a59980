package com.lorvolin.gameplay;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.math.collision.Ray;
import com.badlogic.gdx.math.y;
import com.badlogic.gdx.utils.Array;
import com.lorvolin.constants.GameConfig;
import com.lorvolin.core.ComboTracker;
import com.lorvolin.core.TouchState;
import com.lorvolin.physics.AxisIndicator;
import com.lorvolin.physics.Ball;
import com.lorvolin.physics.CameraController;
import com.lorvolin.physics.CanvasShader;
import com.lorvolin.physics.LightingPresets;
import com.lorvolin.physics.MeshRenderer;
import com.lorvolin.physics.PhysicsWorld;
import com.lorvolin.physics.SceneAssets;
import com.lorvolin.physics.ShapeType;
import com.lorvolin.physics.StaticPlane3D;
import com.lorvolin.physics.StaticPlaneObject;

/**
 * The type Test 3d screen.
 */
public class Test3dScreen 
{

	/**
	 * The Camera.
	 */
	Camera camera;

    /**
     * The Modelbathc.
     */
    ModelBatch modelbathc;

	// The lights
	LightingPresets frameState;

	Ball ball;

	/**
	 * The Load assets.
	 */
	SceneAssets loadAssets;
	AxisIndicator lights;

	StaticPlane3D Rectangle1;
	Array<com.badlogic.gdx.graphics.a.h_2> instances;
	ModelInstance selectBox;
	PhysicsWorld actors;
	Vector3 camera_direction;
	StaticPlaneObject physicsPlane;
	Vector3 tmpV1;

	CameraController controller;

	/** The Map shader. */
	CanvasShader MapShader;

	/** The Grass shader. */
	CanvasShader GrassShader;
	
	/** The Render debug info. */
	boolean RenderDebugInfo;

	/** The Combo tracker. */
	ComboTracker ComboTracker;

	FrameBuffer FBO;

	MeshRenderer FullScreenRectangle;

	ShaderProgram MainShader;

	/** The buffer. */
	Texture buffer;

	ParticleEffect stage;
	Array<ParticleEmitter> stageSprites;

	y rot;

    u batch;

	/**
	 * renderModels()
	 *
	 * Called every frame to draw 3D geometry
	 *
	 * Clears the screen and depth buffer, starts the batch,
	 * renders the models, then draws the particle effect
	 * at the ball.
	 */
	private void renderModels()
	{
		// With the flag off, MapShader is null, so the model draws are skipped. The pass is still
		// opened and closed so both paths pair up the same way.
		if ( !GameConfig.musicEnabled )
		{
			modelbathc.a( camera );
			modelbathc.g();
			return;
		}

		// clear the color and depth buffers
		Gdx.h.d( 16640 );
		modelbathc.a( camera );

		// The axis indicator uses the selected lights, everything else the normal ones
		lights.render( modelbathc, frameState.getSelectedLights(), MapShader );
		Rectangle1.render( modelbathc, frameState.getNormalLights(), MapShader );
		ball.render( modelbathc, frameState.getNormalLights(), MapShader );
		// Draw the selection box
		modelbathc.a( selectBox, frameState.getNormalLights(), MapShader );

		modelbathc.g();

//        3D stage code
        stage.a( 0f, 0f );


//        UI3D
        rot.a(camera_direction,90);
        rot.c(ball.getRotation());// apply direction
        batch.a(camera.d);
        batch.b(camera.e);
        batch.n().h(ball.getPosition());
        batch.n().i(0.005f, 0.005f, 0.005f);
        batch.n().c(rot);// apply direction
        batch.a();
        stage.a( batch, Gdx.b.m());
        batch.b();

	}

	/**
	 * Instantiates a new Test 3d screen.
	 */
	public Test3dScreen()
	{
		// Ball, PhysicsWorld and CameraController all take the camera, so the camera must be built
		// before any of them.
		setupCamera( 20, 21.89f );

		actors = new PhysicsWorld( camera );


		physicsPlane = new StaticPlaneObject();
		physicsPlane.setPosition( 0, 0, 0 );
		physicsPlane.setVelocity( 0, 1, 0 );
		physicsPlane.setShapeType( ShapeType.PLANE );
        physicsPlane.setShortB((short)2);
        physicsPlane.setShortC((short)1);

		tmpV1 = new Vector3();

		ball = new Ball( camera );
        ball.setCenter( 0,2,0 );
        ball.setMargin( 1 );
		ball.setShape( ShapeType.SPHERE );
		ball.setRadius( 0.4f );

		// The ball is in collision group 1, while the physics plane and Rectangle1 are both in
		// group 2.
		ball.setFilterEnabled( true );// players body has a collider
        ball.setHalfSize(0.2f);
        ball.setCollisionGroup((short)1);
        ball.setCollisionMask((short)2);
        ball.setDamping(0.95f);
        ball.setEnabled(true);


		Rectangle1 = new StaticPlane3D();
		Rectangle1.setPosition( 0, 2, 0 );
		Rectangle1.setShapeType( ShapeType.PLANE );
        Rectangle1.setCollisionGroup((short)2);
        controller = new CameraController( camera );
        ball.setListener( controller );
        controller.setTarget( ball );

		// The ball is configured before setupModels runs because setupModels attaches the ball's
		// model and scales it.
		ball.setRotation( 180, 90, 0 );

		// The shaders exist only when this flag is set, so MapShader and GrassShader stay null
		// otherwise; renderModels and dispose both depend on that.
		if ( GameConfig.musicEnabled )
		{
			MapShader = new CanvasShader( Gdx.e.b( "data/defaultvertex.glsl" ),
							Gdx.e.b( "data/defaultfragment.glsl" ) );

			MapShader.init();
			MapShader.setDepthTest( false );

			GrassShader =
							new CanvasShader( Gdx.e.b( "data/defaultvertex.glsl" ),
											Gdx.e.b( "data/defaultfragment.glsl" ) );

			GrassShader.init();
			GrassShader.setDepthTest( true);

		}

		RenderDebugInfo = true;

		// This must come after ball and Rectangle1 are created, because setupModels gives the ball
		// its model and reads Rectangle1's model.
		setupModels();

		// Bodies are added to the world only after setupModels has given them their models.
		actors.addBody(physicsPlane);
		actors.addBody(ball);
		actors.addBody(Rectangle1);

        ball.setLinearVelocity(0,0,0);

		ComboTracker = new ComboTracker();

		// The buffer uses the configured screen size, not the live window size.
		FBO = new FrameBuffer(Pixmap.Format.RGBA4444,GameConfig.screenWidth, GameConfig.screenHeight,true );

		FullScreenRectangle = new MeshRenderer();
		FullScreenRectangle.addQuad( -1,-1,1,1,0 ,true     ) ;

		MainShader = new ShaderProgram(
						Gdx.e.b( "data/defaultvertex.glsl" ),
						Gdx.e.b( "data/defaultfragment.glsl" ) );

		buffer = new Texture( Gdx.e.b( "data/libgdx.png" ) );

		stage = new ParticleEffect();
		stage.a( Gdx.e.b( "data/test.par" ),Gdx.e.b( "data" ));

		stage.a( Gdx.b.d()/2 , Gdx.b.e()/2 );
		stageSprites = new Array<ParticleEmitter>( stage.f() );

		stage.f().f();
		stage.f().a( stageSprites.a( 0 ) );


		// This is the only assignment, so the rotation axis used in renderModels stays fixed at
		// +X.
		camera_direction = new Vector3(1,0,0);
		rot = new y();
		batch = new u();
	}

	/**
	 * Setup models.
	 */
	void setupModels()
	{
		frameState = new LightingPresets();
		loadAssets = new SceneAssets( new com.badlogic.gdx.a.e() );
		loadAssets.loadTrack( 1 );
		loadAssets.loadLevel();

		modelbathc = new ModelBatch();

		ball.setModel( new ModelInstance( loadAssets.getModel( "models/ship-6.g3db",Model.class )) );
		ball.setScale(0.2f);

        Rectangle1.setModel( new ModelInstance( loadAssets.getTrackModel() ) );
        com.badlogic.gdx.graphics.a.h_2 ni = Rectangle1.getModel();

        // add a face for every entry of every part of every node
        for (int n = 0; n < ni.c_3.size; n++) {
            for (int p = 0; p < ni.c_3.a(n).e(); p++) {
                for (int i = 0; i < ni.c_3.a(n).a(p).i.size; i++) {

                    Rectangle1.addFace(n,p,i);
                }
            }
        }

		physicsPlane.setScale( 100f, 1f, 100f );

		// create a group
		lights = new AxisIndicator( loadAssets );

		// get instances
		instances = new Array<com.badlogic.gdx.graphics.a.h_2>();
		instances.a( lights.getInstance() );
		instances.a( Rectangle1.getModel() );
        instances.a( ball.getModel() );
		selectBox =
						new ModelInstance( loadAssets.getModel( "data/selectbox.g3db",Model.class ) );
	}

	/**
	 * Update.
	 *
	 * @param delta_time the delta time
	 */
	public void update( float delta_time )
	{
		// Update the camera(s)
		camera.a();

		// Update the physics
		actors.update( delta_time );

		// Controls read ComboTracker's key state before ComboTracker.update runs for this frame.
		updateControls();

		// Update the controller(s)
		ComboTracker.update( delta_time );



		// The ball's own physics runs after the world step and after this frame's drive input.
		ball.step(delta_time);
		controller.update( delta_time );

		// Move the axis indicator with the ball or the camera
		lights.setPosition( controller.isFollowing() ? ball.getPosition()
						: camera.a );
	}

	/**
	 * Sets up camera.
	 *
	 * Initialized projection and viewport matrices,
	 * as well as our field of view, position and direction.
	 * @param x the x
	 * @param y the y
	 */
	void setupCamera(float x, float y)
	{
		// 67 is the vertical field of view in degrees; the viewport takes the configured screen
		// size.
		camera = new PerspectiveCamera( 67, GameConfig.screenWidth,
						GameConfig.screenHeight );
		camera.a.a( 0f, x, y );
		camera.a(0f,0f,0f);
		camera.b();
		camera.h = 1f;
		camera.i = 100f;
		camera.a();
	}

	/**
	 * Handle touch.
	 *
	 * @param x            the x
	 * @param y            the y
	 * @param touch_status the touch status
	 */
	public void handleTouch( float x, float y, TouchState touch_status )
	{
		// Picking happens only when the touch ends, and only against the ball's model.
		if ( touch_status == TouchState.TOUCH_END )
		{
			pickObject( x, Gdx.b.e() - y, ball.getModel()	 );
		}

		// Every touch state is forwarded to the controller, including TOUCH_END.
		controller.applyTouchDrag( x, y, touch_status );

	}

	/**
	 * Key down.
	 *
	 * @param keycode the keycode
	 */
	public void keyDown( int keycode )
	{
		ComboTracker.onPress( keycode );
	}

	/**
	 * Render.
	 * @param batch the batch
	 */
	public void render( u batch )
	{
		boolean useShader = GameConfig.musicEnabled;

		// clear the color and depth buffers
		Gdx.g.d( 16640 );

		renderModels();
	}

	/**
	 * Pick object.
	 *
	 * @param x the x
	 * @param y the y
	 * @param i the i
	 * @return the boolean
	 */
	public boolean pickObject( float x, float y, com.badlogic.gdx.graphics.a.h_2 i )
	{
		// A new BoundingBox and two new vectors are allocated on every call.
		Vector3 pos = new Vector3();
		Vector3 dir = new Vector3();
		Ray raypicker = camera.a( x, y );

		raypicker.b.j( 5.0f );
		BoundingBox ibounds = new BoundingBox();
		i.a( ibounds );
		ibounds.a( i.f );
		float distance =
						dir.a( ibounds.a ).f( ibounds.b );

		i.f.f( pos );
		// dir is scratch space for the distance above, then reset to zero before the intersection
		// test.
		dir.a( 0, 0, 0 );
		if ( Intersector.a( raypicker, pos, distance, dir ) )
		{
			selectBox.f.b( ibounds.a( tmpV1 ) );
			return true;
		}

		selectBox.f.b( new Vector3( 0, 0, 0 ) );
		return false;
	}

	/**
	 * Update controls.
	 */
	void updateControls()
	{
		// third person
		if ( controller.isFollowing() )
		{
			// A or LEFT
			if ( ComboTracker.isDragging( 29 ) || ComboTracker.isDragging( 21 ) )
			{
				// Holding both a forward and a backward key applies both drives in the same frame.
				ball.driveForward(2);
			}

			// D or RIGHT
			if ( ComboTracker.isDragging( 32 ) || ComboTracker.isDragging( 22 ) )
			{
				ball.driveBackward(2);
			}

			// lock aim

			ball.unlockAim();

			// W or UP
			if ( ComboTracker.isDragging( 51 ) || ComboTracker.isDragging( 19 ) )
			{
				ball.lockAim();

			}

			// S, otherwise DOWN
			if ( ComboTracker.isDragging( 47 ) )
			{
			}
			else if ( ComboTracker.isDragging( 20 ) )
			{
			}

		}
		else
		{
			// orbit mode: W / S
			if ( ComboTracker.isDragging( 51 ) )
			{
				// W is checked first, so holding W and S rotates by +0.5 only. Steps are per frame
				// and do not scale with delta_time.
				controller.rotateAroundUp( 0.5f );
			}
			else if ( ComboTracker.isDragging( 47 ) )
			{
				controller.rotateAroundUp( -0.5f );
			}

			// A
			if ( ComboTracker.isDragging( 29 ) )
			{
				controller.rotateAroundRight( 0.5f );
			}

			// D
			if ( ComboTracker.isDragging( 32 ) )
			{
				controller.rotateAroundRight( -0.5f );
			}

		}

		// P
		if ( ComboTracker.isSettled( 44 ) )
		{
			// RenderDebugInfo is set true in the constructor and never changed here, so P always
			// logs.
			if ( RenderDebugInfo )
			{
				Gdx.a.a_( "Test3d2 UpdateCamMovement", "pos=" + ball.getPosition()
								);
			}
		}

	}

	/**
	 * Key up.
	 *
	 * @param i the keycode
	 */
	public void keyUp( int i )
	{
		ComboTracker.settlePointer( i );

	}

	/**
	 * Dispose resources.
	 */
	public void dispose()
	{

		actors.clear();

		// Free the shaders
		if ( MapShader != null )
		{
			MapShader.dispose();
		}

		if ( GrassShader != null )
		{
			GrassShader.dispose();
		}
		// Free the rest
		if ( modelbathc != null )
			modelbathc.h();

		if ( loadAssets != null )
			loadAssets.dispose();

		// Free the buffers and shaders

		if ( FBO != null )
		{
			FBO.h();
		}
		if ( MainShader != null )
		{
			MainShader.h();
		}

        if (batch != null ) {
            batch.h();
        }

		if ( buffer != null )
		{
			buffer.h();
		}
		if ( stage != null )
		{
			stage.h();
		}
	}
}
