/*
 * Ordered store of words that the parser fills through attach.
 */
package com.lorvolin.crossword;

import com.badlogic.gdx.utils.Array;

public class WordList implements Configurable {
  Array<Word> words = new Array<>();

  public int size() {
    return words.size;
  }

  public Word getWord(int index) {
    return words.get(index);
  }

  /**
   * Returns the first word, in insertion order, that covers the cell in that direction, or null if
   * none does.
   */
  public Word findWord(int row, int col, Direction direction)
  {
    for (int u = 0; u < words.size; u++)
    {
      if (words.get(u).covers(row, col, direction)) {
        return words.get(u);
      }
    }

    return null;
  }

  public WordList append(Word word) {
    words.add(word);
    return this;
  }

  @Override
  public Configurable attach(Word word) {
    // Appends the word and returns this list.
    return append(word);
  }
}
