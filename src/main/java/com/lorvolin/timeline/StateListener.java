/*
 * Notified by BaseNode.update with the node and its current state.
 */
package com.lorvolin.timeline;

public interface StateListener {

	void onStateChanged(Node node, NodeState state);
}
