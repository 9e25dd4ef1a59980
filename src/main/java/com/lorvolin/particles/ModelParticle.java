/*
 * Draws a particle as a 1 by 1 quad mesh, rebuilding its model transform after init and after
 * every update from position, scale and a rotation that turns unit Z toward the negated camera
 * position taken from the CameraController.
 */
package com.lorvolin.particles;

import com.badlogic.gdx.graphics.Mesh;
import com.lorvolin.core.GeometryUtil;
import com.lorvolin.normalmap.Shader;
import com.lorvolin.physics.CameraController;
import com.lorvolin.physics.MeshBuilder;

public class ModelParticle extends AbstractParticle {
	CameraController context;
	Mesh mesh;
	public ModelParticle(CameraController context){ 
		this.context = context;
		mesh = MeshBuilder.createQuad(1.0f,1.0f);
	}
	
	@Override
	public void init(ParticleSettings settings){
		super.init(settings);
		updateTransform();
	}

	
	@Override
	public void render(Shader program){
		if (isActive()){
			if (program.hasUniform("u_modelView")){
				// Each uniform is set only when the shader declares it, so shaders lacking
				// u_modelView or DiffuseColor still draw the mesh.
				program.getProgram().a("u_modelView",transform.getMatrix());
			}
			if (program.hasUniform("DiffuseColor")){
				program.getProgram().a("DiffuseColor",color);
			}
			// primitive type 4 = triangles
			mesh.a(program.getProgram(), 4);
			
		}
	}
	
	@Override
	public void update(float delta){
		super.update(delta);
		// Runs even when the base update skipped a paused particle, so the transform follows
		// positions set from outside.
		updateTransform();
	}
	
	void updateTransform(){
		transform.setPosition(position);
		//Scale must be a vector, not a scalar
		transform.setScale(scale);
		//Work out rotation based on unit Z && where Z is actually facing
		pivot.a(context.getPosition()).j(-1.0f);
		transform.setRotation(GeometryUtil.rotationFromVector(GeometryUtil.UNIT_Z,pivot));
		transform.refreshMatrix();
	}
	
}
