package com.lorvolin.crossword;

/**
 * What the start screen hands to the game screen: the puzzle's rank in its list (a), which list it
 * came from (b: 1 or 2) and the puzzle file name (c).
 */
public class StageData {
	public int a;
	public int b;
	public String c;

	public StageData(int a, int b, String c) {
		this.a = a;
		this.b = b;
		this.c = c;
	}
}
