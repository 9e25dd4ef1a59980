/*
 * Describes one crossword entry: its answer, clue, hint, start coordinates and direction, with
 * covers deciding whether a cell lies on the entry. The length is always taken from the answer in
 * setAnswer.
 */
package com.lorvolin.crossword;

public class Word {
  String answer;
  String clue;
  int startX;
  int startY;
  Direction direction;
  int length;
  String hint;

  public Word setStartX(int value) {
    startX = value;
    return this;
  }

  public Word setDirection(Direction value)
  {
    direction = value;
    return this;
  }

  public Word setAnswer(String text)
  {
    answer = text;
    // Length tracks the answer, so a null answer throws here.
    length = answer.length();
    return this;
  }

  public String getHint()
  {
    return hint;
  }

  /**
   * The direction must match; ACROSS keeps x at startX and spans y from startY to startY + length
   * - 1, while DOWN keeps y fixed and spans x. With start (2, 4), length 3 and ACROSS, (2, 6) is
   * covered and (2, 7) is not.
   */
  public boolean covers(int x, int y, Direction direction)
  {
    int startingIndex;
    int endingIndex;
    int currentIndex;
    int sx = startX;
    int sy = startY;
    if (direction != this.direction)
      return false;

    if (direction == Direction.ACROSS)
      if (x != sx)
        return false;

    if (direction == Direction.DOWN)
      if (y != sy)
        return false;

    if (direction == Direction.ACROSS)
    {
      startingIndex = startY;
      endingIndex = startY + length - 1;
      currentIndex = y;
      if (currentIndex < startingIndex || currentIndex > endingIndex)
        return false;

    }

    if (direction == Direction.DOWN)
    {
      startingIndex = startX;
      endingIndex = startX + length - 1;
      currentIndex = x;
      if (currentIndex < startingIndex || currentIndex > endingIndex)
        return false;
    }

    return true;
  }

  public int getStartX()
  {
    return startX;
  }

  public Word setHint(String value)
  {
    hint = value;
    return this;
  }

  public Word setStartY(int value)
  {
    startY = value;
    return this;
  }

  public int getLength()
  {
    return length;
  }

  public Word setClue(String value)
  {
    clue = value;
    return this;
  }

  public int getStartY()
  {
    return startY;
  }

  public int getSize()
  {
    return length;
  }

  public String getClue()
  {
    return clue;
  }

  public String getAnswer()
  {
    return answer;
  }
}
