/*
 * Lists the joint kinds a JointLink can name: revolute and distance.
 */
package com.lorvolin.objects;

public enum JointType {
	REVOLUTE, DISTANCE;
}
