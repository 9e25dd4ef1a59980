// Stand-in for libGDX's g3d Node, written from its callers (reached only through ModelInstance's nodes, never by name).
// A node holds its parts and its children; a model's nodes carry no transforms of their own (identity).
package com.badlogic.gdx.graphics.a;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.badlogic.gdx.utils.b_2;

public class Node {
	/** parts */
	public final b_2<NodePart> i = new b_2<NodePart>();
	final List<Node> children = new ArrayList<Node>();

	Node() {
	}

	/** getChild(index) */
	public Node a(int index) {
		return children.get(index);
	}

	/** getChildCount() */
	public int e() {
		return children.size();
	}

	/** A copy of this node and its children, sharing the mesh parts, with each part's material mapped to its copy. */
	Node copy(Map<Material, Material> materials) {
		Node copy = new Node();
		for (NodePart part : i) {
			copy.i.add(new NodePart(part.a, materials.get(part.material)));
		}
		for (Node child : children) {
			copy.children.add(child.copy(materials));
		}
		return copy;
	}
}
