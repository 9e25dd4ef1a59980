/*
 * Timeline listener callbacks; Timeline.attach calls onKeyIndexed with the key and the node index.
 */
package com.lorvolin.timeline;

public interface TimelineListener {
	
	public void setTimeline(Timeline timeline);
	void onKeyIndexed(int key, int index);
	void onKeyValue(int key, Object object);
	void onKeyRemoved(int key);
}
