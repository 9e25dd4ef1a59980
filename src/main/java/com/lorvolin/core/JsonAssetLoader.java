package com.lorvolin.core;

import com.badlogic.gdx.h_2;
import com.badlogic.gdx.utils.af;
import com.badlogic.gdx.utils.as;
import com.lorvolin.storage.PreferenceStore;

public class JsonAssetLoader extends PreferenceStore {

	String name;
	protected com.badlogic.gdx.d.a file;
	protected as<String, Object> cache;
	final String extension = ".json";
		
	/**
	 * Points the loader at the descriptor for reading. 
	 * @param name - the file name for a descriptor
	 */
	public JsonAssetLoader load(String name)
	{
		this.name = name;
		// Descriptors are looked up under bin/ with .json appended, so name is given without
		// either.
		this.file = h_2.e.e("bin/" + name + ".json");
		return this;
	}


	/**
	 * load or loadRaw must run first, since file starts null. Returns null when the check that
	 * exists() makes fails.
	 */
	public Object read(Class<?> type) throws ClassNotFoundException
	{
		af json = new af();

		if (this.file.e())
			return json.a(type, this.file);

		return null;
	}

	public Object readFrom(String path, Class<?> type, String extension) throws ClassNotFoundException
	{
		com.badlogic.gdx.d.a source = h_2.e.e("bin/" + path + ".json");

		if (source.e())
		{
			af json = new af();
			return json.a(type, source);
		}

		return null;
	}
	

	/**
	 * Attempts to write  a new descriptor. 
	 * @param pojo  the declarative object to write
	 */
	public void write(Object pojo)
	{
		af json = new af();
		
		json.a(pojo, this.file);
	}
	

	public boolean exists(String filename)
	{
		com.badlogic.gdx.d.a file = h_2.e.e("bin/" + filename + ".json");
		return file.e();

	}


	/**
	 * Unlike load, the path gets no bin/ prefix, only the .json suffix.
	 */
	public JsonAssetLoader loadRaw(String path)
	{
		this.name = path;
		this.file = h_2.e.b(path + ".json");
		return this;
	}


}
