/*
 * Abstract wrapper over the prefs object that h_2.a.a_ returns for a file name, plus an in-memory
 * map from key to ValueType. Setters write through prefs and record the key's type, and get
 * dispatches on the recorded type to read the value back.
 */
package com.lorvolin.core;

import com.badlogic.gdx.h_2;
import com.badlogic.gdx.q;
import com.lorvolin.model.ValueType;

import java.util.HashMap;

public abstract class SettingsStore {

	protected q prefs;
	protected HashMap<String, ValueType> types;

	public SettingsStore(String filename) {
		this.prefs = h_2.a.a_(filename);
		this.types = new HashMap<>();
	}
	
	public Object get(String key, Object defVal) {

		// A key with no recorded type returns null even if prefs holds it, since the map starts
		// empty in the constructor.
		if (this.types.containsKey(key)) {
			ValueType vt = this.types.get(key);

			switch (vt) {
			case BOOLEAN:
				boolean defBool = false;
				// A null default becomes false, 0 or ""; a default of another type throws
				// ClassCastException.
				if (defVal != null)
					defBool = ((Boolean) defVal).booleanValue();
				return this.prefs.b(key, defBool);
				
			case FLOAT:
				float defFloat = 0;
				if (defVal != null)
					defFloat = ((Float) defVal).floatValue();
				return this.prefs.b(key, defFloat);
				
			case INT:
				int defInt = 0;
				if (defVal != null)
					defInt = ((Integer) defVal).intValue();
				return this.prefs.b(key, defInt);
				
			case STRING:
				String defStr = "";
				if (defVal != null)
					defStr = (String) defVal;
				return this.prefs.b(key, defStr);

			default:
				break;
			}
		}
		return null;
	}

	/**
	 * Each setter records the type before calling c(), so get can read the key back.
	 */
	public void setFloat(String key, float val) {
		this.prefs.a(key, val);
		this.types.put(key, ValueType.FLOAT);
		this.prefs.c();
	}

	public void set(String key, int val) {
		this.prefs.a(key, val);
		this.types.put(key, ValueType.INT);
		this.prefs.c();
	}

	public void set(String key, Boolean val) {
		this.prefs.a(key, val.booleanValue());
		this.types.put(key, ValueType.BOOLEAN);
		this.prefs.c();
	}

	public void setString(String key, String val) {
		this.prefs.a(key, val);
		this.types.put(key, ValueType.STRING);
		this.prefs.c();
	}

}
