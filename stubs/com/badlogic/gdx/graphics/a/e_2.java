// Stand-in for libGDX's g3d Model under its obfuscated name e_2, written from its callers.
// e_2 holds every member; the real name g3d.Model extends it and is the type that loads from a file. There is no
// model file format here: a model file that exists loads as a placeholder, one unit box (one mesh, one node with
// one part and one material); a missing file fails as FileHandle.read() does. A placeholder file may say what else
// the code reads of it: lines "animations: N" (ids "0".."N-1", 1 s each), "children: N" and "parts: N" (node 0
// gets N children, each with that many box parts).
package com.badlogic.gdx.graphics.a;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.k;
import com.badlogic.gdx.graphics.t;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.utils.b_2;
import com.badlogic.gdx.utils.x;

public class e_2 {
	/** meshes */
	public final b_2<k> d = new b_2<k>();
	final List<Node> nodes = new ArrayList<Node>();
	final List<Material> materials = new ArrayList<Material>();
	final List<Animation> animations = new ArrayList<Animation>();

	protected e_2(FileHandle file) {
		Properties declared = new Properties();
		try (InputStream in = file.read()) {
			declared.load(in);
		} catch (IOException e) {
			throw new x("Error reading file: " + file.path(), e);
		}
		k mesh = new k(true, 8, 36, new t(1, 3, "a_position"));
		mesh.b(new float[] {
				-0.5f, -0.5f, -0.5f,   0.5f, -0.5f, -0.5f,   0.5f, 0.5f, -0.5f,   -0.5f, 0.5f, -0.5f,
				-0.5f, -0.5f, 0.5f,    0.5f, -0.5f, 0.5f,    0.5f, 0.5f, 0.5f,    -0.5f, 0.5f, 0.5f });
		mesh.a(new short[] {
				0, 2, 1, 0, 3, 2,   4, 5, 6, 4, 6, 7,   0, 1, 5, 0, 5, 4,
				3, 7, 6, 3, 6, 2,   0, 4, 7, 0, 7, 3,   1, 2, 6, 1, 6, 5 });
		d.add(mesh);
		com.badlogic.gdx.graphics.a.e.b part = new com.badlogic.gdx.graphics.a.e.b();
		part.b = 4; // GL_TRIANGLES
		part.c = 0;
		part.d = 36;
		part.e = mesh;
		Material material = new Material();
		materials.add(material);
		Node node = new Node();
		node.i.add(new NodePart(part, material));
		nodes.add(node);
		for (int n = 0; n < count(declared, "animations"); n++) {
			Animation animation = new Animation();
			animation.a = String.valueOf(n);
			animation.b = 1f;
			animations.add(animation);
		}
		for (int n = 0; n < count(declared, "children"); n++) {
			Node child = new Node();
			for (int i = 0; i < Math.max(1, count(declared, "parts")); i++) {
				child.i.add(new NodePart(part, material));
			}
			node.children.add(child);
		}
	}

	private static int count(Properties declared, String key) {
		return Integer.parseInt(declared.getProperty(key, "0").trim());
	}

	/** calculateBoundingBox(out) */
	public <B extends BoundingBox> B a(B out) {
		return bounds(nodes, out);
	}

	/**
	 * Sets the box to the bounds of the vertices of every mesh part under the given nodes (nodes carry no
	 * transforms of their own); without any vertex the box is left empty (inf()), as in libGDX.
	 */
	static <B extends BoundingBox> B bounds(Iterable<Node> nodes, B out) {
		out.inf();
		BoundingBox part = new BoundingBox();
		for (Node node : nodes) {
			extend(node, out, part);
		}
		return out;
	}

	private static void extend(Node node, BoundingBox out, BoundingBox part) {
		for (NodePart nodePart : node.i) {
			nodePart.a.e.calculateBoundingBox(part);
			if (part.a.a <= part.b.a) {
				out.ext(part.a);
				out.ext(part.b);
			}
		}
		for (Node child : node.children) {
			extend(child, out, part);
		}
	}
}
