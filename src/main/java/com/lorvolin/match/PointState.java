/*
 * Stages of a point, from first serve through faults to play or out.
 */
package com.lorvolin.match;

public enum PointState 
{
	    FIRST_SERVE,
	    FAULT,
	    SECOND_SERVE,
	    DOUBLE_FAULT,
	    INPLAY,
	    OUT
	   
}
