/*
 * One saved letter: a grid cell index and its text.
 */
package com.lorvolin.crossword;

public class Letter {
  public int index;
  public String letter;
}
