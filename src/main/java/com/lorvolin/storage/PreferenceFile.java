package com.lorvolin.storage;

import com.badlogic.gdx.h_2;

import java.util.HashMap;
import java.util.Map;

// the custom preference store file
// the key values are held in a Map structure
// a file is saved with the key-value pairs
public class PreferenceFile {	
	/**
	 * Stored text takes the form key,value;key,value; with a trailing ';'. Keys must not contain
	 * either separator and values must not contain ';', because load() splits on both.
	 */
	static final String pairSeparator = ",";
	static final String entrySeparator = ";";
	
	// the preferences file where the serialised key-value pairs are saved
	com.badlogic.gdx.d.a preferences;
	// a in memory Map structure
	Map<String, String> values = new HashMap<String, String>();
	String name;
	
	// Loads the key-value pairs from the file to memory (values Map)
	public PreferenceFile(String name)
	{
		this.name = name;
		// Loading in the constructor means getters see saved pairs as soon as the object exists.
		load();
	}
	
	/**
	 * Throws NumberFormatException if the stored text is not a valid float.
	 */
	public float getFloat(String key, float defaultValue){
		if(!values.containsKey(key))
			return defaultValue;
		
		return Float.valueOf(values.get(key));
	}
	
	public int getInt(String key, int defaultValue){
		if(!values.containsKey(key))
			return defaultValue;
		
		return Integer.valueOf(values.get(key));
	}
	
	public long getLong(String key, long defaultValue){
		if(!values.containsKey(key))
			return defaultValue;
		
		return Long.valueOf(values.get(key));
	}
	
	/**
	 * Any stored text other than "true", ignoring case, reads as false.
	 */
	public Boolean getBoolean(String key, boolean defaultValue){
		if(!values.containsKey(key))
			return defaultValue;
		
		return Boolean.valueOf(values.get(key));
	}
	
	public String getString(String key, String defaultValue){
		if(!values.containsKey(key))
			return defaultValue;
		
		return values.get(key);
	}
	
	//loads from file to memory
	public void load(){
		preferences = h_2.e.e(name);
		// values is cleared only when f() returns more than zero. Otherwise the in-memory pairs
		// stay as they are.
		if(preferences.f() > 0){
			values.clear();
			// split() drops the trailing empty string after the final ';', so no empty entry is
			// parsed.
			String[] entries = preferences.q().split(entrySeparator);
			
			for(int i = 0; i < entries.length; i++){
				String[] keyValuePair = entries[i].split(pairSeparator, 2);
				// Only the first ',' splits, so a value may be empty or hold ','. Example: "a,1;b,;"
				// loads as {a=1, b=}.
				values.put(keyValuePair[0], keyValuePair[1]);
			}
		}
	}
	
	public void remove(String key){
		if(values.containsKey(key))
			values.remove(key);
		save();
	}
	
	//saves from memory to file
	public void save(){
		preferences = h_2.e.e(name);
		preferences.a(serialize(), false);
	}
	
	public void putFloat(String key, float value){
		values.put(key, String.valueOf(value));
		// Every put rewrites the whole section, so the cost of a write grows with the number of
		// entries.
		save();
	}
	
	public void putInt(String key, int value){
		values.put(key, String.valueOf(value));
		save();
	}
	
	public void putLong(String key, long value){
		values.put(key, String.valueOf(value));
		save();
	}
	
	public void putString(String key, String value){
		values.put(key, value);
		save();
	}
	
	public void putBoolean(String key, boolean value){
		values.put(key, String.valueOf(value));
		save();
	}
	
	//converts Map to String 
	public String serialize(){
		// Example: {a=1, b=2} becomes "a,1;b,2;". Pair order follows HashMap iteration, which is
		// unspecified.
		String serialisedString = "";
			
		for(Map.Entry<String, String> entry: values.entrySet()){
			String keyValuePair = entry.getKey() + pairSeparator + entry.getValue();
			serialisedString += keyValuePair + entrySeparator;
		}
			
		return serialisedString;
	}
	
	/**
	 * Saving the emptied map writes an empty string.
	 */
	public void clear(){
		values.clear();
		save();
	}
}
