// Stand-in for libGDX's g3d ModelInstance under its obfuscated name h_2, written from its callers.
// h_2 holds every member; the real name g3d.ModelInstance extends it. Like libGDX, an instance copies its model's
// nodes and materials (so colouring one instance leaves the model and other instances alone) and shares the meshes.
package com.badlogic.gdx.graphics.a;

import java.util.IdentityHashMap;
import java.util.Map;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.utils.b_2;

public class h_2 {
	/** materials */
	public final b_2<Material> b = new b_2<Material>();
	/** nodes */
	public final b_2<Node> c_3 = new b_2<Node>();
	/** animations */
	public final b_2<Animation> d = new b_2<Animation>();
	/** model */
	public final e_2 e;
	/** transform */
	public Matrix4 f = new Matrix4();
	/** userData (the callers read it as the placement's texture) */
	public Object texture;

	public h_2(e_2 model) {
		this.e = model;
		Map<Material, Material> copies = new IdentityHashMap<Material, Material>();
		for (Material material : model.materials) {
			Material copy = new Material(material);
			copies.put(material, copy);
			b.add(copy);
		}
		for (Node node : model.nodes) {
			c_3.add(node.copy(copies));
		}
		for (Animation animation : model.animations) {
			d.add(animation);
		}
	}

	/** calculateBoundingBox(out): the bounds of the nodes' mesh parts, without this instance's transform. */
	public <B extends BoundingBox> B a(B out) {
		return e_2.bounds(c_3, out);
	}
}
