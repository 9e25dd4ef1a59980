/*
 * Wraps a PathFollower for one track segment, forwarding camera, model, bounds, pose and shader
 * calls to it, and caches a position in transform that TrackMover reads to measure how far the
 * segment is from a point. The begin methods hand models or vertex data to the follower, record
 * its speed in lastTime and copy its target into transform; setProjection and setTransform instead
 * refresh transform from the follower's history. Drawing goes either through renderIfVisible,
 * which consults the Picker with boundsBuffer, or through applyShader with a shader program.
 */
package com.lorvolin.editor2;

import com.badlogic.gdx.graphics.a.c_2;
import com.badlogic.gdx.graphics.a.e_2;
import com.badlogic.gdx.graphics.a.f_2;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.ae;
import com.lorvolin.actor2.ActionStack;
import com.lorvolin.actor2.Hittable;
import com.lorvolin.actor2.Picker;
import com.lorvolin.normalmap.Shader;
import com.lorvolin.physics.CameraController;
import com.lorvolin.physics.PathFollower;

public class LevelRenderer {
	/**
	 * Filled by the model in beginPass and beginPassClipped and handed to the Picker in
	 * renderIfVisible; beginCamera leaves it as the last pass set it.
	 */
	com.badlogic.gdx.math.a.a boundsBuffer; 
	ae transform;
	ae tmpVector;
	
	/**
	 * Follower speed captured at the most recent begin call.
	 */
	float lastTime;
	int index;
	Picker picker;
	boolean active;
	
	PathFollower renderer;
	
	public LevelRenderer(CameraController cam, ActionStack walkChoices) {
		renderer=new PathFollower(cam, walkChoices);
		transform=new ae();
		boundsBuffer=new com.badlogic.gdx.math.a.a();
		active=true;
		// The follower starts inactive; the active field set just above is separate and never
		// reaches the follower, only setEnabled does.
		setEnabled(false);
		tmpVector=new ae();
	}
	
	public void update() {
		renderer.snapToTarget();
	}
	
	public void advance(float time) {
		renderer.update(time);
	}
	
	public void setCamera(float x, float y, float z, float cx, float cy, float cz) {
		renderer.setBounds(x, y, z, cx, cy, cz);
	}
	
	public void setCameraFull(float x, float y, float z, float cx, float cy, 
			float cz, float ux, float uy, boolean ortho) {
		renderer.start(x, y, z, cx, cy, 
				cz, ux, uy, ortho, 0);
	}
	
	public void beginPass(e_2 model, e_2 reference) {
		renderer.setModels(model, reference);
		lastTime=renderer.getSpeed();
		model.a(boundsBuffer);
		transform.a(renderer.getTarget());
	}
	
	public void beginPassClipped(e_2 model, e_2 reference, boolean ctx) {
		renderer.setModels(model, reference, ctx);
		lastTime=renderer.getSpeed();
		model.a(boundsBuffer);
		transform.a(renderer.getTarget());
	}
	
	public void renderIfVisible(f_2 mb, c_2 cam, 
			com.badlogic.gdx.graphics.a.k ctx) {
		// draws only when a picker is set and it does not reject the bounds
		if (picker!=null ? !picker.pick(renderer.getPosition().getPosition(), boundsBuffer) : false)
			renderer.render(mb, cam, ctx);
	}
	
	/**
	 * Unlike the beginPass variants this does not refresh boundsBuffer, so visibility still uses
	 * the bounds from the last model pass.
	 */
	public void beginCamera(com.badlogic.gdx.graphics.k camera, com.badlogic.gdx.graphics.k reference, boolean ctx) {
		renderer.setVertexData(camera, reference, ctx);
		lastTime=renderer.getSpeed();
		transform.a(renderer.getTarget());
	}
	
	public void setProjection(Matrix4 projection) {
		renderer.applyMatrix(projection);
		transform.b(renderer.getHistory().getPosition());
	}
	
	/**
	 * Order matters: store into the history, run refreshMatrix() on it, then copy back, so the cache holds the
	 * history's value rather than the raw argument.
	 */
	public void setTransform(ae transform) {
		renderer.getHistory().setPosition(transform);
		renderer.getHistory().refreshMatrix();
		this.transform.b(renderer.getHistory().getPosition());
	}
	
	public void setRange(ae range, ae randomTerm) {
		renderer.setBounds(range, randomTerm);
	}
	
	public void setPose(com.badlogic.gdx.math.y referencePose) {
		renderer.setRotation(referencePose);
	}
	
	/** The placement's texture goes with the drawn model's transform. */
	public void setTexture(Object texture) {
		renderer.getPosition().setUserData(texture);
	}

	public void setFilter(Picker picker) {
		this.picker=picker;
	}
	
	public void setPose(Hittable target) {
		renderer.setBlocker(target);
	}
	
	public void setPlanes(TrackObject near, TrackObject far) {
		renderer.setBounds(near, far);
	}
	
	/**
	 * u_modelView is set from the position matrix only when the shader declares that uniform, then
	 * the follower renders with the program either way.
	 */
	public void applyShader(Shader shader) {
		if (shader.hasUniform("u_modelView")) {
			shader.getProgram().a("u_modelView", renderer.getPosition().getMatrix());
		}
		renderer.render(shader.getProgram());
	}
	
	public void setEnabled(boolean enabled) {
		renderer.setActive(enabled);
	}
	
	public void endFrame() {
		renderer.resumeMotion();
	}
	
	/**
	 * Same call as setCameraFull except that 0 goes in the ux slot and ux moves to the final
	 * argument of start.
	 */
	public void setCameraOffset(float x, float y, float z, float cx, float cy, 
			float cz, float ux, float uy, boolean ortho) {
		renderer.start(x, y, z, cx, cy, 
				cz, 0, uy, ortho, ux);
	}
	
	public void setProjectionOnly(Matrix4 projection) {
		renderer.multiply(projection);
	}
	
	public void setTransformOnly(ae transform) {
		renderer.translate(transform);
	}
	
	public void activate() {
		active=true;
	}
	
	public void setPosition(ae position) {
		renderer.setPosition(position);
	}
	
	public void deactivate() {
		active=false;
	}
	
	public void flush() {
		renderer.syncMatrices();
	}
	
	public ae getTransform() {
		return transform;
	}
}
