/*
 * Runs a tennis match against the AI and ties it to the timeline input system. The constructor
 * builds the camera, scene assets, action queue, physics world, match controller and network
 * manager. reset then sets the PRESTART state, configures and initializes the match, and binds
 * fresh inputs and a start button. Each frame, update advances world and match unless paused,
 * renderFrame passes touch to the match and start button, and render draws both, while timeline
 * changes reach the inner InputHandler.
 */
package com.lorvolin.tennis;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.b_2;
import com.lorvolin.actor2.ActionStack;
import com.lorvolin.core.ComboTracker;
import com.lorvolin.core.TouchState;
import com.lorvolin.editor2.TextureCache;
import com.lorvolin.model.GameState;
import com.lorvolin.model.HintAction;
import com.lorvolin.net.GameListener;
import com.lorvolin.net.Labeled;
import com.lorvolin.net.NetworkManager;
import com.lorvolin.normalmap.ShaderManager;
import com.lorvolin.physics.ActionQueue;
import com.lorvolin.physics.CameraController;
import com.lorvolin.physics.PhysicsWorld;
import com.lorvolin.physics.SceneAssets;
import com.lorvolin.timeline.Node;
import com.lorvolin.timeline.NodeState;
import com.lorvolin.timeline.StateListener;
import com.lorvolin.timeline.Timeline;
import com.lorvolin.timeline.TimelineListener;
import com.lorvolin.timeline.TriggerType;

import java.util.HashMap;
import java.util.Map;

public class TennisGame implements GameListener{
    ShaderManager shader;
    GameState state;
    Labeled input;
	InputHandler inputHandler;
	StartButton startButton;
	Timeline stateMachine;
    TextureCache stateRecorder;
    PhysicsWorld world;
    TennisMatch matchController;
	CameraController matchCamera;
    ActionStack environment;
    NetworkManager view;
    SceneAssets renderer;
	boolean verbose;
	boolean paused;
	ComboTracker keyboard;
	/**
	 * The camera is built first because PhysicsWorld takes its camera and TennisMatch takes both
	 * camera and world; the network manager gets this object as its listener.
	 */
	public TennisGame(Timeline stateMachine, com.badlogic.gdx.assets.AssetManager assetManager,TextureCache stateRecorder, ShaderManager shader, Labeled input)
	{
        this.shader=shader;
		this.stateMachine= stateMachine;
		this.stateRecorder=stateRecorder;
		this.input =input;
        this.keyboard=new ComboTracker();

        this.matchCamera=new CameraController();
        this.matchCamera.setEnabled(true);
        this.renderer=new SceneAssets(assetManager);
        this.environment=new ActionQueue();
		verbose=false;
		paused=false;
		this.world=new PhysicsWorld(matchCamera.getCamera());
		this.matchController=new TennisMatch(matchCamera,world,environment);
		this.view=new NetworkManager(this,2,stateMachine,input);
	}
    /**
     * Creates a fresh handler on each reset. Keys 53 (starting at 0) and 10 (the start button,
     * starting at false) become repeating state triggers, and keys 10 and 67 are the events
     * onStateChanged handles. The match shows a fresh start button, whose tap sets key 10.
     */
    private void bindInputs(){
		inputHandler =new InputHandler();
		inputHandler.setTimeline(stateMachine);
        // game state trigger
        inputHandler.triggerState(53,0);
        // start button click
		inputHandler.triggerState(10,Boolean.FALSE);
		inputHandler.sendEvent(10);
		inputHandler.sendEvent(67);
		startButton = new StartButton(stateMachine);
    }
	@Override
	public void onStart() {

	}

	/**
	 * The pause key is read before keyboard.update, and the keyboard keeps updating while paused
	 * so the same key can unpause. World, match and environment.enableNext advance only when not
	 * paused, in that order.
	 */
	public void update(float delta) {
		if(keyboard.isReleased(44))paused=!paused;
        keyboard.update(delta);
		if(paused)return;
		world.update(delta);
		matchController.update(delta);
        environment.enableNext();

	}

	@Override
	public void onUpdate(int delta) {

	}
    /**
     * Uses startButton, which only bindInputs creates, so reset must run before the first frame.
     * stateTime and parentAlpha are truncated to int for the button.
     */
    public void renderFrame(float stateTime,float parentAlpha,TouchState touchState){
        matchController.onTouch(stateTime,parentAlpha,touchState);
        startButton.handleInput((int) stateTime, (int) parentAlpha, touchState);
        startButton.render();
        startButton.clear();
    }
	/**
	 * Draws the match in five shader passes, each with stateRecorder bound to 20, 21 or 22 and
	 * shader 3 using the camera's matrix as u_projView, then draws the start button inside the
	 * sprite batch.
	 */
	public void render(com.badlogic.gdx.graphics.g2d.u spriteBatch)
	{
		Gdx.g.b(0.75f,0.83f,0.95f,1f);
		// GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT
		Gdx.g.d(16640);
		// GL_CULL_FACE
		Gdx.g.r(2884);
		// GL_BACK
		Gdx.g.p(1029);
		// GL_DEPTH_TEST
		Gdx.g.r(2929);
		// GL_BLEND
		Gdx.g.p(3042);
		Gdx.g.a(true);
		// GL_TEXTURE0
		Gdx.h.a(33984);
		stateRecorder.bind(20);
        shader.activate(3);
		shader.setMatrix(3,"u_projView",matchCamera.getCamera().f);
		shader.bind();
        shader.applyUniforms();
		matchController.onCourtPress(shader.getActiveShader());
		shader.unbind();
		Gdx.g.p(2929);
		Gdx.g.p(2884);
		Gdx.h.r(3042);
		Gdx.g.a(false);
		// GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA
		Gdx.h.g(770, 771);
		stateRecorder.bind(22);
		shader.activate(3);
		shader.setMatrix(3,"u_projView",matchCamera.getCamera().f);
		shader.bind();
		shader.applyUniforms();
		matchController.onPlayer1Input(shader.getActiveShader(),stateRecorder,shader);
		shader.unbind();
        // This pass skips activate and setMatrix, so it uses the shader and matrix left by the
        // player-1 pass.
        stateRecorder.bind(20);
        shader.bind();
        shader.applyUniforms();
        matchController.onCourtRelease(shader.getActiveShader());
        shader.unbind();
        stateRecorder.bind(21);
        shader.activate(3);
        shader.setMatrix(3,"u_projView",matchCamera.getCamera().f);
        shader.bind();
        shader.applyUniforms();
        matchController.onPlayer2Input(shader.getActiveShader(),stateRecorder,shader);
        shader.unbind();
        stateRecorder.bind(20);
        shader.activate(3);
        shader.setMatrix(3,"u_projView",matchCamera.getCamera().f);
        shader.bind();
        shader.applyUniforms();
        matchController.onBallTouch(shader.getActiveShader());
        shader.unbind();
        spriteBatch.a();
        startButton.draw(spriteBatch);
        spriteBatch.b();
	}

	public void onHints(b_2<HintAction> hints) {

	}
	/**
	 * State and viewport are set and the match is configured and initialized before inputs are
	 * rebound, which replaces the previous handler and start button.
	 */
	public void reset()
	{
		this.state= GameState.PRESTART;
		matchController.setViewport(state);
		startMatch();
		bindInputs();

	}

	public void onKeyDown(int keyCode) {
        keyboard.settlePointer(keyCode);
	}
    public ScoreReporter getMatch(){
        return matchController.getRallyTracker();
    }
	public void onKeyUp(int keyCode) {
        this.keyboard.onPress(keyCode);
	}
	public void startMatch(){
		matchController
                .setInput(keyboard)
                .setPhysicsConfig(stateRecorder)
                .setPhysicsWorld(renderer)
                .setStateMachine(stateMachine)
                .setGameMode(GameMode.SINGLE_PLAYER_VS_AI)
                .initialize();
    	}

    public void dispose(){
        renderer.dispose();
        shader.flush();
        matchController.onPause();
        view.shutdown();
    }
	/**
	 * Connects timeline nodes and the match. triggerState and sendEvent register it with the
	 * timeline, onKeyIndexed records each key's node index, and onKeyValue uses that index to
	 * start the node with a new value.
	 */
	class InputHandler implements TimelineListener, StateListener {
		Timeline machine;
		Map<Integer,Integer> triggerValues=new HashMap<Integer, Integer>();
		public InputHandler(){}
	    public void sendEvent(int key){
            machine.subscribe(this,key);
	    }
	    public void triggerState(int key,Object value){
	    	Node node=machine.attach(this,key, TriggerType.STATE_TRIGGER);
	        node.setValue(value);
			node.setRepeat(true);
	        // The key is registered against the timeline's last index, size() - 1, right after
	        // attach.
	        machine.register(key,machine.size()-1);
	    }
	    @Override
	    public void setTimeline(Timeline machine){
	        this.machine=machine;
	    }
		@Override
		public void onStateChanged(final Node node, NodeState inputStatus)
		{
			boolean isDown;
			switch(node.getPriority()) {
				// start button click
				case 10:
					isDown = (Boolean) node.getValue();
					if(verbose)Gdx.app.a_("TennisMain3D OnTriggerStateChange","START_BUTTON_CLICK");
					if(!isDown)return;
					break;
				case 67:
					if((Integer)node.getValue()!=1)return;
					matchController.followBall();
					break;
				default:
					return;
			}
			onKeyValue(53, 1);
		}
        @Override
        public void onKeyIndexed(int key,int index){
            triggerValues.put(key,index);
        }
		@Override
		public void onKeyValue(int key,Object value){
            // A key never passed to onKeyIndexed gets null from the map, and unboxing it to int
            // throws NullPointerException.
            int index=triggerValues.get((Integer)key);
            machine.nodeAt(index).startWith(value);
		}
        @Override
        public void onKeyRemoved(int key){
            // Removal is handled as setting the key's value back to 0.
            onKeyValue(key,0);
        }
	}
}
