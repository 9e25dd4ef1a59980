/*
 * Holds per-cell letters for saving and restoring a grid, filled from a live grid or converted
 * from a LetterTable.
 */
package com.lorvolin.crossword;

import com.badlogic.gdx.utils.Array;

public class LetterList {
  float spacing;
  Array<Letter> letters = new Array<>();

  public Letter getLetter(int index) {
    // The index wraps by the list size, so with 3 letters index 4 returns the second one; an empty
    // list makes the modulo throw.
    return letters.get(index % letters.size);
  }

  public LetterList clear() {
    letters.clear();
    return this;
  }

  /**
   * Appends one entry per cell without clearing first, so a second call doubles the list.
   */
  public LetterList fillFrom(CrosswordPuzzle grid) {
    for (int u = 0; u < grid.getCellCount(); u++)
    {
      Letter entry = new Letter();
      entry.index = u;
      entry.letter = grid.getCell(u).getText();
      if (grid.getCell(u).isSelected() && entry.letter == null)
      {
        String text = entry.letter;
      }
      letters.add(entry);
    }

    return this;
  }

  public void copyFrom(LetterTable table) {
    // Clears the list first, then copies each table entry's index and text.
    letters.clear();
    for (int u = 0; u < table.a.size; u++)
    {
      Letter entry = new Letter();
      entry.index = table.a.get(u).a;
      entry.letter = table.a.get(u).b;
      letters.add(entry);
    }
  }

  /**
   * Counts entries whose letter is neither null nor the empty string.
   */
  public int countFilled() {
    int count = 0;
    for (int u = 0; u < letters.size; u++)
    {
      if (letters.get(u).letter != null && !letters.get(u).letter.equals(""))
        count++;
    }

    return count;
  }

  public int size()
  {
    return letters.size;
  }
}
