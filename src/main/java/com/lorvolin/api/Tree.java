/*
 * Declares a root link that returns another Tree, plus size and depth.
 */
package com.lorvolin.api;

public interface Tree {

	abstract Tree getRoot();

	abstract int getSize();

	abstract int getDepth();

}
