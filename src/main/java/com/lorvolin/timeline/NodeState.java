/*
 * Node states; BaseNode's start and stop set START and STOP.
 */
package com.lorvolin.timeline;

public enum NodeState {
		INIT, START, RUNNING, STOP
	
		
	}
