// Stand-in for libGDX's Mesh (real name), written from its callers. It keeps its vertex and index data (CPU side)
// and answers sizes, copies, transforms and bounds from them; rendering draws nothing. k (the obfuscated name)
// extends it.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.collision.BoundingBox;

public class Mesh {
	/** bytes a vertex */
	private final int vertexSize;
	/** offset of the position attribute in floats, -1 without one */
	private final int positionOffset;
	private final int positionComponents;
	private float[] vertices = new float[0];
	private short[] indices = new short[0];

	public Mesh(boolean isStatic, int maxVertices, int maxIndices, VertexAttribute... attributes) {
		int size = 0;
		int offset = -1, components = 0;
		for (VertexAttribute attribute : attributes) {
			if (attribute.usage == VertexAttribute.POSITION && offset < 0) {
				offset = size / 4;
				components = attribute.numComponents;
			}
			size += attribute.sizeInBytes();
		}
		this.vertexSize = size;
		this.positionOffset = offset;
		this.positionComponents = components;
	}

	public void setVertices(float[] vertices) {
		this.vertices = vertices.clone();
	}

	/** setVertices(vertices) */
	public void b(float[] vertices) {
		setVertices(vertices);
	}

	public void setIndices(short[] indices) {
		this.indices = indices.clone();
	}

	/** setIndices(indices) */
	public void a(short[] indices) {
		setIndices(indices);
	}

	/** getNumIndices() */
	public int c() {
		return indices.length;
	}

	/** getNumVertices() */
	public int d() {
		return vertices.length * 4 / vertexSize;
	}

	/** getVertexSize(): bytes a vertex */
	public int g() {
		return vertexSize;
	}

	/** getVertices(srcOffset, count, dest): count floats from srcOffset into dest (count -1: all the rest) */
	public void getVertices(int srcOffset, int count, float[] dest) {
		if (count == -1) {
			count = vertices.length - srcOffset;
		}
		if (srcOffset < 0 || count < 0 || srcOffset + count > vertices.length || count > dest.length) {
			throw new IndexOutOfBoundsException("srcOffset " + srcOffset + ", count " + count + ", vertices "
					+ vertices.length + ", dest " + dest.length);
		}
		System.arraycopy(vertices, srcOffset, dest, 0, count);
	}

	/** getVertices(srcOffset, count, dest) */
	public void a(int srcOffset, int count, float[] dest) {
		getVertices(srcOffset, count, dest);
	}

	/** getVertices(dest) */
	public void c(float[] dest) {
		getVertices(0, -1, dest);
	}

	/** render(shader, primitiveType) */
	public void render(ShaderProgram shader, int primitiveType) {
	}

	/** render(shader, primitiveType, offset, count) */
	public void render(ShaderProgram shader, int primitiveType, int offset, int count) {
	}

	/** render(shader, primitiveType) */
	public void a(ShaderProgram shader, int primitiveType) {
	}

	/** render(shader, primitiveType, offset, count) */
	public void a(ShaderProgram shader, int primitiveType, int offset, int count) {
	}

	/** Transforms the position of every vertex by the matrix. */
	public void transform(Matrix4 matrix) {
		if (positionOffset < 0) {
			return;
		}
		float[] m = matrix.val;
		int stride = vertexSize / 4;
		for (int i = positionOffset; i + positionComponents <= vertices.length; i += stride) {
			float x = vertices[i];
			float y = positionComponents > 1 ? vertices[i + 1] : 0f;
			float z = positionComponents > 2 ? vertices[i + 2] : 0f;
			vertices[i] = m[0] * x + m[4] * y + m[8] * z + m[12];
			if (positionComponents > 1) {
				vertices[i + 1] = m[1] * x + m[5] * y + m[9] * z + m[13];
			}
			if (positionComponents > 2) {
				vertices[i + 2] = m[2] * x + m[6] * y + m[10] * z + m[14];
			}
		}
	}

	/** Sets the box to the bounds of the vertex positions. */
	public void calculateBoundingBox(BoundingBox box) {
		box.inf();
		if (positionOffset < 0) {
			return;
		}
		int stride = vertexSize / 4;
		for (int i = positionOffset; i + positionComponents <= vertices.length; i += stride) {
			box.ext(vertices[i], positionComponents > 1 ? vertices[i + 1] : 0f, positionComponents > 2 ? vertices[i + 2] : 0f);
		}
	}

	/** dispose() */
	public void h() {
	}
}
