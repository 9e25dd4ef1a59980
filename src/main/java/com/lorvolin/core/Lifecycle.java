/*
 * Declares a get and set pair for a Tree target, plus begin and finish hooks.
 */
package com.lorvolin.core;

import com.lorvolin.api.Tree;

public interface Lifecycle
{
	Tree getTarget();

	void setTarget(Tree target);

	void begin();

	void finish();
}
