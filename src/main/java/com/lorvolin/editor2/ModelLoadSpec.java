/*
 * Holds prefixes, counts and a first index for one set of track models, filled through chained
 * setters, and runs two passes over the same file names. load(assets) queues each model file;
 * load(assets, scheduler) later fetches those models, stores each under an increasing index, marks
 * it loaded and adds an EntityData whose kind is that index to the scheduler. Both passes take the
 * alt set first when hasAltSet is true, so file order and index order match.
 */
package com.lorvolin.editor2;

import com.badlogic.gdx.graphics.a.e_2;
import com.badlogic.gdx.utils.b_2;
import com.lorvolin.physics.EntityData;
import com.lorvolin.physics.SceneAssets;

public class ModelLoadSpec {

	int variant;
	int altCount;
	int firstIndex;
	String namePrefix;
	String altPrefix;
	boolean hasAltSet;
	int count;
	
	public ModelLoadSpec setVariant(int n) {
		variant=n;
		return this;
	}
	
	/**
	 * File numbers start at 1, so count 17 with prefix P queues P1.g3db through P17.g3db; zero
	 * counts queue nothing.
	 */
	public ModelLoadSpec load(SceneAssets assets) {
		if (hasAltSet) {
			for (int i=0;i<altCount;++i) {
				assets.queueModel(
						altPrefix
						+String.valueOf(i+1)
						+".g3db", 
						e_2.class);
			}
			for (int i=0;i<count;++i) {
				assets.queueModel(namePrefix
						+String.valueOf(i+1)
						+".g3db", 
						e_2.class);
			}
		} else {
			for (int i=0;i<count;++i) {
				assets.queueModel(namePrefix
						+String.valueOf(i+1)
						+".g3db", 
						e_2.class);
			}
		}
		return this;
	}
	
	/**
	 * The index carries over from alt to main files: firstIndex 30, altCount 6 and count 8 give
	 * alt models 30 to 35 and main models 36 to 43; calling this twice reuses the same indexes.
	 */
	public ModelLoadSpec load(SceneAssets assets, b_2<EntityData> scheduler) {
		int index=firstIndex;
		if (hasAltSet) {
			for (int i=0;i<altCount;++i) {
				EntityData data=new EntityData();
				assets.putObject(
						index, 
						assets.getModel(altPrefix
								+String.valueOf(i+1)
								+".g3db", 
								com.badlogic.gdx.graphics.g3d.Model.class));
				assets.markLoaded(index);
				data.kind = index;
				++index;
				scheduler.a(data);
			}
		}
		for (int i=0;i<count;++i) {
			EntityData data=new EntityData();
			assets.putObject(
					index, 
					assets.getModel(namePrefix
							+String.valueOf(i+1)
							+".g3db", 
							com.badlogic.gdx.graphics.g3d.Model.class));
				assets.markLoaded(index);
				data.kind = index;
				++index;
				scheduler.a(data);
		}
		return this;
	}
	
	public ModelLoadSpec setNamePrefix(String namePrefix) {
		this.namePrefix=namePrefix;
		return this;
	}
	
	public ModelLoadSpec setHasAltSet(boolean hasAltSet) {
		this.hasAltSet=hasAltSet;
		return this;
	}
	
	public ModelLoadSpec setFirstIndex(int firstIndex) {
		this.firstIndex=firstIndex;
		return this;
	}
	
	public ModelLoadSpec setAltPrefix(String altPrefix) {
		this.altPrefix=altPrefix;
		return this;
	}
	
	public ModelLoadSpec setAltCount(int altCount) {
		this.altCount=altCount;
		return this;
	}
	
	public ModelLoadSpec setCount(int count) {
		this.count=count;
		return this;
	}
}
