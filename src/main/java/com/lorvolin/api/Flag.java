/*
 * Holds two independent booleans, each with its own getter and setter.
 */
package com.lorvolin.api;

public interface Flag {

	abstract boolean isFirst();

	abstract boolean isSecond();

	abstract void setFirst(boolean first);

	abstract void setSecond(boolean second);

}
