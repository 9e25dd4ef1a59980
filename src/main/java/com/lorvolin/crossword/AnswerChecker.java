/*
 * Checks and reveals crossword answers against a per-cell solution array, then recolors grid cells
 * to show the result. fillAnswers must run after the word list and grid are set, because checkAll,
 * revealAnswers, revealCell and revealWord all read the answers it builds, using the same flat
 * index as grid cells. setTimeline subscribes to priority 102 and registers one repeating trigger,
 * code 103, which selectWordAtCursor uses to publish the word under the cursor. highlightCell
 * picks each cell's color, and indices the ThemeLoader reports as solved take precedence over the
 * other colors.
 */
package com.lorvolin.crossword;

import com.badlogic.gdx.utils.Array;
import com.lorvolin.timeline.Node;
import com.lorvolin.timeline.NodeState;
import com.lorvolin.timeline.StateListener;
import com.lorvolin.timeline.Timeline;
import com.lorvolin.timeline.TimelineListener;
import com.lorvolin.timeline.TriggerType;
import com.lorvolin.constants.GameConfig;

import java.util.HashMap;
import java.util.Map;

public class AnswerChecker implements TimelineListener, StateListener {
  WordList wordList;
  CrosswordPuzzle grid;
  Timeline stage;
  /**
   * Maps a trigger code to the value reported through onKeyIndexed; onKeyValue reads it, so a code
   * with no entry makes the int unboxing there throw.
   */
  Map<Integer, Integer> triggerIds;
  /**
   * One letter per grid cell, built by fillAnswers; a cell that no word passes through stays null.
   */
  String[] answers;
  Word selectedWord = null;
  Word activeWord = null;
  Direction activeDirection = null;
  Direction lastDirection = null;
  /**
   * Supplies the index list for isSolved, so it must be set before any highlight call.
   */
  ThemeLoader solved = null;

  /**
   * Finds the word covering the selected cell in the grid's current direction and publishes it
   * through trigger 103; findWord can return null, and that null is published as is. With no
   * selected cell nothing changes.
   */
  public AnswerChecker selectWordAtCursor() {
    Cell selected = grid.getSelectedCell();
    if (selected != null) {
      selectedWord = wordList.findWord(selected.getColumn(), selected.getRow(), grid.getDirection());
      activeDirection = grid.getDirection();
      activeWord = selectedWord;
      lastDirection = activeDirection;
      // Looks up code 103 in triggerIds and starts that timeline node with the word as its value.
      onKeyValue(103, selectedWord);
    }

    return this;
  }

  public AnswerChecker setWordList(WordList value) {
    wordList = value;
    return this;
  }

  public AnswerChecker setGrid(CrosswordPuzzle value) {
    grid = value;
    return this;
  }

  public AnswerChecker setSolved(ThemeLoader value) {
    solved = value;
    return this;
  }

  public void checkCell(int col, int row, String text) {
    // Flat index is col * size + row; with size 15, column 2 and row 4 give 34.
    int index = col * grid.getGridSize() + row;
    checkIndex(index, text);
  }

  /**
   * Attaches a repeating state-trigger node carrying value, then registers code against position
   * size() - 1, so the attach must come before the register.
   */
  protected void sendTrigger(int code, Object value) {
    Node node = stage.attach(this, code, TriggerType.STATE_TRIGGER);
    node.setValue(value);
    node.setRepeat(true);
    stage.register(code, stage.size() - 1);
  }

  /**
   * Calls equals on text, so text must be non-null; a match gets the normal highlight, and a
   * mismatch, including a cell whose text is null, turns red.
   */
  public void checkIndex(int index, String text) {
    Cell current = grid.getCell(index);
    if (current != null) {
      if (text.equals(current.getText())) {
        highlightCell(current, false);
      } else {
        current.setColor(1.0f, 0.0f, 0.0f);
      }
    }
  }

  @Override
  public void setTimeline(Timeline timeline) {
    stage = timeline;
    stage.subscribe(this, 102);
    // Must run before selectWordAtCursor, which needs both the trigger map and the 103 trigger
    // created here.
    resetTriggers();
  }

  @Override
  public void onStateChanged(Node node, NodeState state) {
    boolean valid = false;
    // Only priority 102 passes; every other node is ignored.
    switch (node.getPriority()) {
      case 102:
        valid = true;
        break;
      default:
        break;
    }
    if (!valid) {
      return;
    }

    selectWordAtCursor();
  }

  @Override
  public void onKeyIndexed(int index, int code) {
    triggerIds.put(index, code);
  }

  @Override
  public void onKeyValue(int index, Object value) {
    int code = triggerIds.get(index);
    Node node = stage.nodeAt(code);
    node.startWith(value);
  }

  public void onHide() {

  }

  /**
   * A solved index is always blue, whatever rollback says; otherwise rollback gives green and a
   * normal highlight uses the brown accent. The index uses the same formula as checkCell.
   */
  public void highlightCell(Cell current, boolean rollback) {
    int cellIndex = current.getColumn() * grid.getGridSize() + current.getRow();
    if (isSolved(cellIndex)) {
      current.setColor(0.11f, 0.57f, 1.0f);
      return;
    }

    if (rollback) {
      current.setColor(0.0f, 0.5f, 0.0f);
    } else {
      current.setColor(GameConfig.brownAccent);
    }
  }

  public boolean isSolved(int index) {
    Array<Integer> indexes = solved.getIndexList();
    // The size check skips contains on an empty list; contains with false compares by equals, so
    // boxed Integers match by value rather than identity.
    return indexes.size > 0 && indexes.contains(index, false);
  }

  /**
   * ACROSS words step one cell, DOWN words one row. With size 15, start (2, 4) and length 3,
   * ACROSS fills indices 34 to 36 and DOWN fills 34, 49 and 64.
   */
  public void fillAnswers() {
    // Sized to the full cell count so answers can be read by cell index; where words cross, a
    // later word writes over the same slot.
    answers = new String[grid.getCellCount()];
    int row;
    int col;
    int square = grid.getGridSize();
    for (int u = 0; u < wordList.size(); u++) {
      Word word = wordList.getWord(u);
      // startX picks the block of size cells and startY the offset within it.
      row = word.getStartX();
      col = word.getStartY();
      int length = word.getLength();
      String value = word.getAnswer();
      int step = word.direction == Direction.ACROSS ? 1 : square;
      int startIndex = row * square + col;
      // Exclusive end, so the loop visits exactly length cells, spaced by step.
      int endIndex = startIndex + length * step;
      int ai = 0;
      for (int i = startIndex; i < endIndex; i += step) {
        answers[i] = String.valueOf(value.charAt(ai));
        ai++;
      }
    }
  }

  /**
   * Gives every filled cell the normal highlight again, which removes the red marks checkAll
   * leaves.
   */
  public void refreshCells() {
    int count = grid.getCellCount();
    for (int u = 0; u < count; u++) {
      int index = u;
      if (grid.isCellFilled(index)) {
        Cell current = grid.getCell(index);
        highlightCell(current, false);
      }
    }
  }

  @Override
  public void onKeyRemoved(int index) {
  }

  public void checkAll() {
    // With check-step on, each filled cell is compared with its answer and marked; with it off,
    // filled cells only get the normal highlight, as in refreshCells.
    if (GamePrefs.getInstance().isCheckStep()) {
      int count = grid.getCellCount();
      for (int u = 0; u < count; u++) {
        int index = u;
        if (grid.isCellFilled(index)) {
          checkIndex(index, answers[index]);
        }
      }
    } else {
      int count = grid.getCellCount();
      for (int u = 0; u < count; u++) {
        int index = u;
        if (grid.isCellFilled(index)) {
          Cell current = grid.getCell(index);
          highlightCell(current, false);
        }
      }
    }
  }

  /**
   * Writes each answer into its filled cell, locks the cell and uses the rollback highlight, which
   * is green unless the index is solved.
   */
  public void revealAnswers() {
    int count = grid.getCellCount();
    for (int u = 0; u < count; u++) {
      int index = u;
      if (grid.isCellFilled(index)) {
        Cell current = grid.getCell(index);
        highlightCell(current, true);
        current.setLocked(true);
        current.setText(answers[index]);
      }
    }
  }

  /**
   * Empties and unlocks each filled cell, undoing revealAnswers.
   */
  public void clearAnswers() {
    int count = grid.getCellCount();
    for (int u = 0; u < count; u++) {
      int index = u;
      if (grid.isCellFilled(index)) {
        Cell current = grid.getCell(index);
        highlightCell(current, false);
        current.setLocked(false);
        current.setText("");
      }
    }
  }

  public void revealCell() {
    Cell selected = grid.getSelectedCell();
    if (selected != null) {
      int index = grid.getSelectedIndex();
      // A negative selected index means no usable selection, so nothing is revealed.
      if (index >= 0) {
        selected.setText(answers[index]);
        highlightCell(selected, false);
      }
    }
  }

  /**
   * From the selected index, fills answers forward and then backward along the current direction
   * for as long as the neighbouring cells are selected.
   */
  public void revealWord() {
    Cell selected = grid.getSelectedCell();
    if (selected != null) {
      int index = grid.getSelectedIndex();
      Direction direction = grid.getDirection();
      if (index >= 0) {
        if (direction == Direction.ACROSS) {
          int col = 0;
          int startIndex = index + col;
          int mod = startIndex % grid.getGridSize();
          int counter = 0;
          // The forward scan stops at an unselected cell or when the next index wraps to a new
          // block (mod 0); with size 15 and index 32 it fills at most 32 through 44.
          while (mod < grid.getGridSize() && grid.getCell(startIndex).isSelected()) {
            String value = answers[startIndex];
            Cell current = grid.getCell(startIndex);
            current.setText(value);
            highlightCell(current, false);
            counter++;
            startIndex = index + counter;
            mod = startIndex % grid.getGridSize();
            if (mod == 0) {
              break;
            }
          }

          counter = -1;
          col = index - 1;
          mod = col % grid.getGridSize();
          // The backward scan starts one before index and stops at index -1, at an unselected
          // cell, or after writing a cell whose mod is 0; from 32 it reaches at most 31 and 30.
          while (mod < grid.getGridSize() - 1 && col > -1 && grid.getCell(col).isSelected()) {
            String value = answers[col];
            Cell current = grid.getCell(col);
            current.setText(value);
            highlightCell(current, false);
            if (mod == 0) {
              break;
            }

            counter--;
            col = index + counter;
            mod = col % grid.getGridSize();
          }
        } else {
          int row = 0;
          int startIndex = grid.getGridSize() * row + index;
          int mod = startIndex / grid.getGridSize();
          int counter = 0;
          // DOWN steps by the grid size and mod is the block number; with size 15, index 34
          // continues to 49, 64 and so on while the cells are selected.
          while (mod < grid.getGridSize() && grid.getCell(startIndex).isSelected()) {
            String value = answers[startIndex];
            Cell current = grid.getCell(startIndex);
            current.setText(value);
            highlightCell(current, false);
            counter++;
            startIndex = grid.getGridSize() * counter + index;
            mod = startIndex / grid.getGridSize();
          }

          counter = -1;
          row = grid.getGridSize() * counter + index;
          mod = row / grid.getGridSize();
          // Moves up one block each time until the index turns negative or a cell is not selected.
          while (row > -1 && grid.getCell(row).isSelected()) {
            String value = answers[row];
            Cell current = grid.getCell(row);
            current.setText(value);
            highlightCell(current, false);
            counter--;
            row = grid.getGridSize() * counter + index;
            mod = row / grid.getGridSize();
          }
        }
      }
    }
  }

  public void resetTriggers() {
    // A fresh map drops any codes mapped for an earlier timeline before 103 is registered again.
    triggerIds = new HashMap<>();
    sendTrigger(103, false);
  }
}
