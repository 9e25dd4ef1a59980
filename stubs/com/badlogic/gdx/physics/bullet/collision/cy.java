// Stand-in for libGDX's Bullet btBvhTriangleMeshShape (obfuscated name cy), built from mesh parts, written from its
// callers. The mesh members the code calls give vertex data but no index data: a part of a mesh without indices
// becomes triangles of jBullet's BvhTriangleMeshShape; a part of an indexed mesh, whose triangles can't be read,
// becomes the convex hull of that mesh's vertex positions (positions are the first three floats of a vertex).
package com.badlogic.gdx.physics.bullet.collision;

import com.badlogic.gdx.graphics.a.e.b;
import com.badlogic.gdx.graphics.k;
import com.badlogic.gdx.utils.Array;
import com.bulletphysics.collision.shapes.BvhTriangleMeshShape;
import com.bulletphysics.collision.shapes.CollisionShape;
import com.bulletphysics.collision.shapes.CompoundShape;
import com.bulletphysics.collision.shapes.ConvexHullShape;
import com.bulletphysics.collision.shapes.IndexedMesh;
import com.bulletphysics.collision.shapes.TriangleIndexVertexArray;
import com.bulletphysics.linearmath.Transform;
import com.bulletphysics.util.ObjectArrayList;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import javax.vecmath.Vector3f;

public class cy extends dq {
	private static final int GL_TRIANGLES = 4;

	public cy(Array<b> meshParts) {
		super(build(meshParts));
	}

	private static CollisionShape build(Array<b> meshParts) {
		TriangleIndexVertexArray triangles = new TriangleIndexVertexArray();
		int triangleMeshes = 0;
		ObjectArrayList<CollisionShape> hulls = new ObjectArrayList<CollisionShape>();
		for (int p = 0; p < meshParts.size; p++) {
			b part = meshParts.get(p);
			k mesh = part.e;
			int stride = mesh.g() / 4;
			if (mesh.d() == 0 || stride < 3)
				continue;
			float[] vertices = new float[mesh.d() * stride];
			mesh.c(vertices);
			int count = Math.min(part.d, mesh.d() - part.c);
			if (mesh.c() == 0 && part.b == GL_TRIANGLES && part.c >= 0 && count >= 3) {
				triangles.addIndexedMesh(triangles(vertices, stride, part.c, count / 3));
				triangleMeshes++;
			} else {
				ObjectArrayList<Vector3f> points = new ObjectArrayList<Vector3f>();
				for (int i = 0; i + 3 <= vertices.length; i += stride)
					points.add(new Vector3f(vertices[i], vertices[i + 1], vertices[i + 2]));
				hulls.add(new ConvexHullShape(points));
			}
		}
		CollisionShape mesh = triangleMeshes > 0 ? new BvhTriangleMeshShape(triangles, true) : null;
		if (hulls.isEmpty() && mesh != null)
			return mesh;
		CompoundShape compound = new CompoundShape();
		Transform identity = new Transform();
		identity.setIdentity();
		if (mesh != null)
			compound.addChildShape(identity, mesh);
		for (int i = 0; i < hulls.size(); i++)
			compound.addChildShape(identity, hulls.getQuick(i));
		return compound;
	}

	/** The triangles of count vertices from first on, as a jBullet indexed mesh. */
	private static IndexedMesh triangles(float[] vertices, int stride, int first, int triangleCount) {
		IndexedMesh mesh = new IndexedMesh();
		int vertexCount = triangleCount * 3;
		mesh.numVertices = vertexCount;
		mesh.vertexStride = 12;
		mesh.vertexBase = ByteBuffer.allocateDirect(vertexCount * 12).order(ByteOrder.nativeOrder());
		mesh.numTriangles = triangleCount;
		mesh.triangleIndexStride = 12;
		mesh.triangleIndexBase = ByteBuffer.allocateDirect(vertexCount * 4).order(ByteOrder.nativeOrder());
		for (int i = 0; i < vertexCount; i++) {
			int at = (first + i) * stride;
			mesh.vertexBase.putFloat(vertices[at]).putFloat(vertices[at + 1]).putFloat(vertices[at + 2]);
			mesh.triangleIndexBase.putInt(i);
		}
		return mesh;
	}
}
