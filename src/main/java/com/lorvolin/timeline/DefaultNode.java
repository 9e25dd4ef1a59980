/*
 * Concrete node with no behaviour beyond BaseNode's.
 */
package com.lorvolin.timeline;

public class DefaultNode extends BaseNode {

	public DefaultNode(int id, Timeline owner) {
		super(id, owner);
	}
}
