/*
 * Caches one value for a key in a DataSection of a PreferenceStore, with valueType choosing which
 * typed store method is used. setValue updates the cache and writes through, and load reads with a
 * default, caches the result and returns it. The cache stays null until one of them runs.
 */
package com.lorvolin.core;

import com.lorvolin.model.ValueType;
import com.lorvolin.storage.DataSection;
import com.lorvolin.storage.PreferenceStore;

public class StoredValue {

	Object value;
	DataSection section;
	PreferenceStore store;
	String key;
	boolean enabled;
	ValueType valueType;
	
	public StoredValue(PreferenceStore store, DataSection section, String key, boolean enabled, ValueType valueType)
	{
		this.store = store;
		this.key = key;
		this.enabled = enabled;
		this.valueType = valueType;
		this.section = section;
	}
	
	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
		
		// The cache is set before the switch; for every type but STRING, a null or mismatched box
		// makes the cast throw before the store is called.
		switch(this.valueType)
		{
		case BOOLEAN:
			this.store.setBoolean(this.section, this.key, (boolean)value);
			break;
		case FLOAT:
			this.store.setFloat(this.section, this.key, (float)value);
			break;
		case INT:
			this.store.setInt(this.section, this.key, (int)value);
			break;
		case LONG:
			this.store.setLong(this.section, this.key, (long)value);
			break;
		case STRING:
			this.store.setString(this.section, this.key, (String)value);
		}
	}
	
	public Object load(Object defaultVal) {
		
		// defaultVal must match valueType; for BOOLEAN, FLOAT, INT and LONG, a null default throws
		// when unboxed.
		switch(this.valueType)
		{
		case BOOLEAN:
			this.value = this.store.getBoolean(this.section, this.key,(boolean)defaultVal);
			break;
		case FLOAT:
			this.value = this.store.getFloat(this.section, this.key,(float)defaultVal);
			break;
		case INT:
			this.value = this.store.getInt(this.section, this.key, (int)defaultVal);
			break;
		case LONG:
			this.value = this.store.getLong(this.section, this.key, (long)defaultVal);
			break;
		case STRING:
			this.value = this.store.getString(this.section, this.key, (String)defaultVal);
			break;
		default:
			this.value = null;
			break;
		}
		return this.value;
	}
	
}
