/*
 * Declares indexed writes for int, float, String and boolean, like IntWriter. The writeRecord
 * forms take an IntWriter as the record to write into.
 */
package com.lorvolin.api;

public interface Writer2 {

	abstract void writeRecordString(IntWriter record, int index, String value);

	abstract void writeFloatAt(int index, float value);

	abstract void writeStringAt(int index, String value);

	abstract void writeIntAt(int index, int value);

	abstract void writeBoolAt(int index, boolean value);

	abstract void writeRecordFloat(IntWriter record, int index, float value);

	abstract void writeRecordBool(IntWriter record, int index, boolean value);

	abstract void writeRecordInt(IntWriter record, int index, int value);

	/**
	 * Takes a whole IntWriter record rather than an index and a value.
	 */
	abstract void writeRecord(IntWriter record);

	abstract void writeInt(int value);

}
