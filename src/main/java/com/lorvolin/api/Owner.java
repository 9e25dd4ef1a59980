/*
 * getOwner returns another Owner, so owners can form a chain that an implementation walks.
 */
package com.lorvolin.api;

public interface Owner {

	abstract int getIdentity();

	abstract Owner getOwner();

	abstract int getRank();

}
