/*
 * Groups labels into numbered layers and keeps a lookup from label name to its layer and index, so
 * text can be changed by name alone. Each layer's LabelList is created on the first addLabel for
 * that layer number. setManager must be called before that first addLabel, because a new LabelList
 * keeps the manager it was given when it was built. draw walks the layers from the highest number
 * to the lowest.
 */
package com.lorvolin.actor3;

import com.badlogic.gdx.graphics.g2d.u;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class LabelLayers {
	FontAssetManager manager;
	Map<Integer, LabelList> layers;
	Map<String, Integer> layerByName;
	Map<String, Integer> indexByName;
	
	public LabelLayers() {
		// layers in descending order
		layers = new TreeMap<Integer, LabelList>(new Comparator()
        {
            @Override
            public int compare(Object o1, Object o2) {
                int k1 = (int) o1;
                int k2 = (int) o2;
                return -Integer.compare(k1, k2);
            }
        });
		layerByName = new HashMap<String, Integer>();
		indexByName = new HashMap<String, Integer>();
	}
	
	public int addLabel(String labelName, int layer, String format,
			String label, String fontName, FontType fontType, float x, float y) {
		if(!layers.containsKey(layer)) {
			layers.put(layer, new LabelList(manager));
		}
		int pos = layers.get(layer).createLabel(format, label, fontName,
				fontType, x, y);
		
		// Reusing a label name overwrites both mappings, so the older label stays in its list but
		// can no longer be reached by name.
		layerByName.put(labelName, layer);
		indexByName.put(labelName, pos);
		
		return pos;
	}
	
	public LabelLayers setLabelText(String labelName, String text) {
		// An unknown name makes get return null, and unboxing it to int throws
		// NullPointerException.
		int layer = layerByName.get(labelName);
		int pos = indexByName.get(labelName);
		
		layers.get(layer).setLabelText(pos, text);
		
		return this;
	}
	
	public LabelLayers setManager(FontAssetManager manager) {
		this.manager = manager;
		return this;
	}
	
	public TextLabel getLabel(int layer, int pos) {
		return layers.get(layer).getLabel(pos);
	}
	
	public void draw(u batch) {
		for(Map.Entry<Integer, LabelList> layer : layers.entrySet()) {
			layer.getValue().draw(batch);
		}
	}
}
