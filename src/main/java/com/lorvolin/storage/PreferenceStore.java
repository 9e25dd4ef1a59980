/*
 * Gives typed access to one PreferenceFile per data section, picked by an int index or by a
 * DataSection's GetValue code. The DataSection setters and getters convert the section with
 * GetValue and delegate to the int versions. Every set call becomes a PreferenceFile put, which
 * rewrites that section's whole file at once.
 */
package com.lorvolin.storage;

public abstract class PreferenceStore {
	PreferenceFile[] stores;
	
	public PreferenceStore(){
		// GetSize returns 2, so valid indexes are 0 and 1; any other index throws
		// ArrayIndexOutOfBoundsException.
		stores = new PreferenceFile[DataSection.GetSize()];
		
		for(int i = 0; i < stores.length; i++){
			// Each PreferenceFile reads its file in its constructor, so all sections load here;
			// each file is named From(i).name().
			stores[i] = new PreferenceFile(DataSection.From(i).name());
		}
	}
	
	public void setFloat(int index, String key, float value){
		// Values are stored as text, so their type is not kept: setFloat(0, "k", 1.5f) stores
		// "1.5", and a later getInt(0, "k", 0) throws NumberFormatException.
		stores[index].putFloat(key, value);
	}

	public void setInt(int index, String key, int value){
		stores[index].putInt(key, value);
	}
	
	public void setLong(int index, String key, long value){
		stores[index].putLong(key, value);
	}
	
	public void setString(int index, String key, String value){
		// A null value reads back as null until reload, and then loads as the text "null".
		stores[index].putString(key, value);
	}
	
   public void setBoolean(int index, String key, boolean value){
      stores[index].putBoolean(key, value);
   }
   
	public void clear(DataSection section){
		// Empties the section in memory and writes an empty file.
		stores[section.GetValue()].clear();
	}
	
	public void remove(DataSection section, String key){
		stores[section.GetValue()].remove(key);
	}
	
	public void setString(DataSection section, String key, String value){
		setString(section.GetValue(), key, value);
	}
	
	public void setBoolean(DataSection section, String key, boolean value){
		setBoolean(section.GetValue(), key, value);
	}
	
	public void setFloat(DataSection section, String key, float value){
		setFloat(section.GetValue(), key, value);
	}
	
	public void setInt(DataSection section, String key, int value){
		setInt(section.GetValue(), key, value);
	}
	
	public void setLong(DataSection section, String key, long value){
		setLong(section.GetValue(), key, value);
	}
	
	public float getFloat(int index, String key, float defaultValue){
		// Returns defaultValue only when the key is absent; a present value that cannot be parsed
		// throws NumberFormatException.
		return stores[index].getFloat(key, defaultValue);
	}
	
	public float getFloat(DataSection section, String key, float defaultValue){
		return getFloat(section.GetValue(), key, defaultValue);
	}
	
	public int getInt(int index, String key, int defaultValue){
		return stores[index].getInt(key, defaultValue);
	}
	
	public int getInt(DataSection section, String key, int defaultValue){
		return getInt(section.GetValue(), key, defaultValue);
	}
	
	public long getLong(int index, String key, long defaultValue){
		return stores[index].getLong(key, defaultValue);
	}
	
	public long getLong(DataSection section, String key, long defaultValue){
		return getLong(section.GetValue(), key, defaultValue);
	}
	
	public String getString(int index, String key, String defaultValue){
		return stores[index].getString(key, defaultValue);
	}
	
	public String getString(DataSection section, String key, String defaultValue){
		return getString(section.GetValue(), key, defaultValue);
	}
	
	public boolean getBoolean(int index, String key, boolean defaultValue){
		// Boolean.valueOf never throws: any stored text other than "true", ignoring case, reads as
		// false, for example "1".
		return stores[index].getBoolean(key, defaultValue);
	}
	
	public boolean getBoolean(DataSection section, String key, boolean defaultValue){
		return getBoolean(section.GetValue(), key, defaultValue);
	}
}
