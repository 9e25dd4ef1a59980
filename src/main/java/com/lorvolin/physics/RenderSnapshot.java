/*
 * Holds a model instance with an offset and vertex count; only the no-argument constructor creates
 * a transform, and the others leave it null.
 */
package com.lorvolin.physics;

import com.badlogic.gdx.graphics.g3d.ModelInstance;

public class RenderSnapshot {

	public ModelInstance instance;
	public ModelTransform transform;
	public int offset;
	public int vertexCount;
	
	public RenderSnapshot() {
		transform = new ModelTransform();
	}
	
	public RenderSnapshot(ModelInstance i) {
		this(i, 0);
	}
	
	public RenderSnapshot(ModelInstance instance, int offset) {
		this.instance = instance;
		this.offset = offset;
	}
}
