/*
 * Word orientation: ACROSS steps by one index, DOWN by the grid size.
 */
package com.lorvolin.crossword;

public enum Direction {
  ACROSS,
  DOWN
}
