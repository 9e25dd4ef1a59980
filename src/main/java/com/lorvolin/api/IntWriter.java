/*
 * Declares writes by index for int, String, boolean and float, plus an int write with no index.
 */
package com.lorvolin.api;

public interface IntWriter {

	abstract void writeIntAt(int index, int value);

	abstract void writeInt(int value);

	abstract void writeStringAt(int index, String value);

	abstract void writeBoolAt(int index, boolean value);

	abstract void writeFloatAt(int index, float value);

}
