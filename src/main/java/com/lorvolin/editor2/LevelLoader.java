/*
 * Sets up the shared ModelLoadSpec for a track variant and queues that variant's model files
 * through SceneAssets; loadEntities then runs the spec's second pass, which registers each loaded
 * model under consecutive indexes and adds an EntityData per model to the scheduler. loadVariant
 * is called first so the spec holds the variant's prefixes and counts. The spec object is reused,
 * so each builder overwrites only the fields it sets, and builders that clear hasAltSet leave the
 * old alt fields unread.
 */
package com.lorvolin.editor2;

import com.badlogic.gdx.graphics.a.e_2;
import com.badlogic.gdx.utils.b_2;
import com.lorvolin.physics.EntityData;
import com.lorvolin.physics.ModelFactory;
import com.lorvolin.physics.ModelSpec;
import com.lorvolin.physics.SceneAssets;

import java.util.Map;

public class LevelLoader {

	ModelLoadSpec spec;
	
	public LevelLoader() {
		spec=new ModelLoadSpec();
	}
	
	public ModelLoadSpec getSpec() {
		return spec;
	}
	
	public ModelLoadSpec loadEntities(SceneAssets assets, b_2<EntityData> scheduler) {
		return spec.load(assets, scheduler);
	}
	
	/**
	 * Type 1 loads nothing, 2 and 3 build those tracks, and any other value leaves the spec
	 * untouched.
	 */
	public void loadVariant(int type, SceneAssets assets) {
		switch (type) {
		case 1:
			loadNothing(assets);
			break;
		case 2:
			buildTrack2(assets);
			break;
		case 3:
			buildTrack3(assets);
			break;
		default:
			break;
		}
	}
	
	void loadNothing(SceneAssets assets) {
		
	}
	
	/**
	 * Maps each main model asset to a ModelSpec made from the same path; paths are numbered from
	 * 1, so count 8 with prefix models/terrain-2- gives models/terrain-2-1.g3db through
	 * models/terrain-2-8.g3db, and a repeated key replaces the earlier entry.
	 */
	void collectModels(SceneAssets assets, Map<e_2, ModelSpec> table) {
		
		for (int i=0;i<spec.count;++i) {
			String path=spec.namePrefix+String.valueOf((i+1))
					+".g3db";
			table.put(assets.getModel(path),
					ModelFactory.create(assets, path));
		}
	}
	
	public void dispatchModels(Map<e_2, ModelSpec> specs, int variant, SceneAssets assets) {
		switch (variant) {
		default:
			break;
		}
	}
	
	/**
	 * Queues 6 alt models before 8 main ones; the later index pass starts at 30, so alt models get
	 * 30 to 35 and main models 36 to 43.
	 */
	void buildTrack2(SceneAssets assets) {
		spec.setVariant(2)
		.setAltCount(6)
		.setHasAltSet(true)
		.setCount(8)
		.setAltPrefix("models/terrain-2in-")
		.setNamePrefix("models/terrain-2-")
		.setFirstIndex(30)
		.load(assets);
	}
	
	/**
	 * Same as collectModels but over altCount files named with altPrefix.
	 */
	void collectModelsAlt(SceneAssets assets, Map<e_2, ModelSpec> table) {
		
		for (int i=0;i<spec.altCount;++i) {
			String path=spec.altPrefix+String.valueOf((i+1))
					+".g3db";
			table.put(assets.getModel(path),
					ModelFactory.create(assets, path));
		}
	}
	
	/**
	 * With no alt set, the 17 main files take indexes 30 to 46 in the later pass.
	 */
	void buildTrack3(SceneAssets assets) {
		spec.setVariant(3)
		.setCount(17)
		.setHasAltSet(false)
		.setNamePrefix("levelobjects/Track3/track-side-3-")
		.setFirstIndex(30)
		.load(assets);
	}
	
	void buildTrack4(SceneAssets assets) {
		spec.setVariant(4)
		.setCount(10)
		.setHasAltSet(false)
		.setNamePrefix("levelobjects/Track4/track-side-4-")
		.setFirstIndex(30)
		.load(assets);
	}
}
