/*
 * Whether a match is played as singles or doubles.
 */
package com.lorvolin.match;

public enum MatchType 
{
	SINGLES,
	DOUBLES
}
