/*
 * Node kinds that Timeline.addNode passes on to createNode.
 */
package com.lorvolin.timeline;

public enum TriggerType {
		STATE_TRIGGER,
		POSITION_VALUE_TRIGGER,
		POSITION_INDEX_TRIGGER
		
}
