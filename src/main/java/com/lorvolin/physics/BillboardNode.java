/*
 * Scene node that redraws a quad turned toward its camera owner on each update. updateFacing
 * rebuilds rotationOffset from the base and offset rotations, then adds the rotation from upVector
 * toward a vector derived from the owner's position. render draws modelRef with that transform
 * unless the node is disabled.
 */
package com.lorvolin.physics;

import com.badlogic.gdx.math.Vector3;
import com.lorvolin.actor2.Counter;
import com.lorvolin.core.GeometryUtil;
import com.lorvolin.normalmap.Shader;
import com.lorvolin.normalmap.ShaderManager;

public class BillboardNode extends SceneNode {
    CameraController owner;
    Vector3 tmpVector, upVector;
    public BillboardNode(CameraController owner){
        super();
        this.owner = owner;
        tmpVector = new Vector3();
        // upVector (0, 0, 1) is the from-direction passed to rotationFromVector.
        upVector = new Vector3(0,0,1);
    }
    @Override
    public void update(float delta) {
        updateFacing();
    }

    @Override
    public void render( Shader shader, Counter counter, ShaderManager shaderManager ) {
        if (!enabled) return;
        if (shader.hasUniform("u_modelView")) shader.getProgram().a("u_modelView", rotationOffset.getMatrix());
        modelRef.a(shader.getProgram(), 4);
    }


    @Override
    public void refresh() {
    }

    public void updateFacing() {
        tmpVector.a(owner.getPosition()).j(-1f);
        rotationOffset.setRotation(scaleOffset.getRotation());
        rotationOffset.rotate(positionOffset.getRotation());
        rotationOffset.rotate(GeometryUtil.rotationFromVector(upVector, tmpVector));
        rotationOffset.refreshMatrix();
    }
}
