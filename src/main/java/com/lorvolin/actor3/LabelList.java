/*
 * Holds the labels of one layer in insertion order, and the index returned when a label is added
 * is the handle for setLabelText and getLabel. createLabel fetches the label's font from the
 * manager given at construction and sets its prefixed text and position. draw does nothing while
 * visible is false.
 */
package com.lorvolin.actor3;

import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.utils.Array;

import java.util.Iterator;

/**
 * Stores a list of text labels drawn with the input sprite batch
 */
public class LabelList {
	Array<TextLabel> labels;
	boolean visible;
	FontAssetManager manager;
	
	public LabelList(FontAssetManager manager) {
		this.labels = new Array<TextLabel>();
		this.visible = true;
		this.manager = manager;
	}
	
	private int addLabel(TextLabel label) {
		labels.a(label);
		return labels.size - 1;
	}
	
	public int size() {
		return labels.size;
	}
	
	public int createLabel(String prefix, String label, String fontFile,
			FontType type, float x, float y) {
		// The id is the list size before the append, which equals the index addLabel then returns,
		// e.g. the third label gets id 2 and index 2.
		TextLabel textLabel = new TextLabel(labels.size);
		textLabel.loadFont(manager, fontFile, type)
			.setPrefixedText(prefix, label, x, y);
		return addLabel(textLabel);
	}
	
	public LabelList setVisible(boolean visible) {
		this.visible = visible;
		return this;
	}
	
	public LabelList add(TextLabel item)
	{
		// Unlike createLabel, this keeps the item's own id, so ids and indexes can stop matching.
		labels.a(item);
		return this;
	}
	
	
	
	/**
	 * Find a label based on its id
	 * @param id
	 * @return	null if no match was found
	 */
	public TextLabel findLabel(int id) {
		// Linear scan that returns the first label with the id, so a duplicate id from add() can
		// hide a later one.
		Iterator<TextLabel> iter = labels.k();
		while(iter.hasNext()) {
			TextLabel item = iter.next();
			if(item.getLabelId() == id) {
				return item;
			}
		}
		return null;
	}

	public LabelList setLabelText(int labelIndex, String label) {
		labels.a(labelIndex).setText(label);
		return this;
	}
	
	public void draw(u batch) {
		if(!visible) {
			return;
		}
		Iterator<TextLabel> iter = labels.k();
		while(iter.hasNext()) {
			TextLabel label = iter.next();
			label.draw(batch);
		}
	}
	
	public TextLabel getLabel(int index) {
		return labels.a(index);
	}
}
