/*
 * Stores tile Attributes in TileStore.COUNT, a static map declared on the interface, so every
 * instance reads and writes the same id-keyed entries. put overwrites an id, and getItem returns
 * null for an unknown id. load builds entries from RegionEntry keys, but only while the shared map
 * is still empty.
 */
package com.lorvolin.tilemap;

import com.lorvolin.api.Attributes;
import com.lorvolin.atlas.RegionCache;
import com.lorvolin.spec.RegionEntry;

import java.util.ArrayList;

public class MemoryTileStore implements TileStore{

	public MemoryTileStore() {
		
	}
	
	@Override
	public int count() {
		return TileStore.COUNT.size();
	}

	/* (non-Javadoc)
	 * @see com.lorvolin.tilemap.TileStore#indexOf(com.lorvolin.api.Attributes)
	 */
	@Override
	public int indexOf(Attributes value) {
		int ret = 0;

		return ret;
	}

	/* (non-Javadoc)
	 * @see com.lorvolin.tilemap.TileStore#getItem(int)
	 */
	@Override
	public Attributes getItem(int index) {

		Attributes attrs = null;

		if(TileStore.COUNT.containsKey(index)){
			attrs = TileStore.COUNT.get(index);
		}

		return attrs;	
	}

	/* (non-Javadoc)
	 * @see com.lorvolin.tilemap.TileStore#put(int, com.lorvolin.api.Attributes)
	 */
	@Override
	public void put(int index, Attributes value) {
		TileStore.COUNT.put(index, value);
	}

	/* (non-Javadoc)
	 * @see com.lorvolin.tilemap.TileStore#load(java.util.ArrayList)
	 */
	@Override
	public void load(ArrayList<RegionEntry> items) {
		int size = TileStore.COUNT.size();
		
		// Any entry already in the shared map, put there by any instance, makes the whole load a
		// no-op.
		if(size < 1){
			for(int i = 0; i < items.size();i++){
				// Entries whose key RegionCache does not return are skipped.
				Attributes attrs = RegionCache.findRegion(items.get(i).key);
				
				if(attrs!= null){
					// The payload must be an Integer and becomes the map key, so two regions with
					// the same payload leave only the later one.
					int id = (Integer) attrs.getPayload();
					
					this.put(id,attrs);
				}
			}		
		}		
	}

	void reset() {

	}

	void release() {

	}
}
