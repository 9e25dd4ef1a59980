/*
 * Holds a square crossword grid of letter and block cells, tracks the selected cell and the
 * current direction, and turns touches, arrow buttons and keyboard keys into cursor moves, typed
 * letters and a solved signal. Builder setters supply geometry, fonts, layout and clues. buildGrid
 * then parses the layout, creates the cells, lays them out and ends by selecting cell 0. Every
 * selection change goes through selectCell, which highlights the word under the cursor and
 * publishes the index through timeline state keys registered by initStates. A timeline must
 * therefore be attached, and initStates run, before buildGrid or any move.
 */
package com.lorvolin.crossword;

import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.h_2;
import com.badlogic.gdx.utils.b_2;
import com.badlogic.gdx.utils.bu;
import com.lorvolin.actor.EntitySprite;
import com.lorvolin.actor.SpritePair;
import com.lorvolin.actor3.FontAssetManager;
import com.lorvolin.actor3.FontFileNames;
import com.lorvolin.atlas.GameAssets;
import com.lorvolin.constants.GameConfig;
import com.lorvolin.core.TouchState;
import com.lorvolin.model.ColliderShape;
import com.lorvolin.timeline.Node;
import com.lorvolin.timeline.Timeline;
import com.lorvolin.timeline.TimelineListener;
import com.lorvolin.timeline.TriggerType;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as a TimelineListener so the timeline can report the node index of each registered state
 * key through onKeyIndexed; onKeyValue later uses that index to push values into the node.
 */
public class CrosswordPuzzle implements TimelineListener
{
    /**
     * Starts an empty key-to-node map and registers one repeating state-trigger node per key, each
     * starting at false. In this class key 72 carries the selected index, 104 the last typed
     * letter and 201 the solved flag; 210 and 211 are registered but not written here. Each call,
     * including through reset, attaches a further set of nodes.
     */
    public void initStates()
    {
        // Replaced before the registrations below, so indexes from an earlier run are dropped.
        stateIds = new HashMap<Integer, Integer>();
        fireEvent(72, false);
        fireEvent(201, false);
        fireEvent(104, false);
        fireEvent(210, false);
        fireEvent(211, false);
    }
    
    public CrosswordPuzzle withStateManager(Timeline stateManager)
    {
        this.stateManager = stateManager;
        return this;
    }
    
    public CrosswordPuzzle reset()
    {
        initStates();
        return this;
    }
    
    /**
     * Top-left corner of the grid in screen units. layoutGrid places row 0 just below originY and
     * moves each later row one box lower.
     */
    int originY;
    int originX;
    
    /**
     * Takes y before x.
     */
    public CrosswordPuzzle setOrigin(int originY, int originX)
    {
        this.originY = originY;
        this.originX = originX;
        return this;
    }
    
    /**
     * Number of cells per side. The layout string must then hold exactly gridSize * gridSize
     * entries.
     */
    public CrosswordPuzzle setGridSize(int gridSize)
    {
        this.gridSize = gridSize;
        return this;
    }
    
    /**
     * Parsed layout values, one per cell in row-major order: 1 marks a letter cell and 0 a block.
     */
    int[] cellTypes;
    
    /**
     * Comma-separated integers, with whitespace allowed around each, e.g. "1, 1, 0, 0, 1, 1, 1, 1,
     * 1" for a 3x3 grid.
     */
    String gridLayout;
    
    public CrosswordPuzzle setGridLayout(String v)
    {
        this.gridLayout = v;
        return this;
    }
    
    /**
     * Grid extent. layoutGrid divides each value by gridSize to get one cell's box, and the header
     * and arrow buttons are laid out across width.
     */
    int width;
    int height;
    boolean enabled;

    public CrosswordPuzzle setDimensions(int width2, int height2, boolean enabled2)
    {
        this.width = width2;
        this.height = height2;
        this.enabled = enabled2;
        return this;
    }

    /**
     * Sets the height of the clue bar, not its position; setBarY sets the position.
     */
    public CrosswordPuzzle setBarHeight(float barY)
    {
        this.barHeight = barY;
        return this;
    }
    
    static final long TOUCH_DELAY_MS = 800;

    long lastUpdateTime;
    
    FontAssetManager skin;
    ThemeLoader clues;

    public CrosswordPuzzle setClues(ThemeLoader clues)
    {
        this.clues = clues;
        return this;
    }

    /**
     * Selects the letter cell under the touch and toggles direction when that cell is already
     * selected. When several cells report a hit, the one with the smallest getPadding() value
     * wins. Only cells whose isSelected() is true qualify, so blocks are ignored. The arrow
     * buttons are then hit-tested with the same touch state and, if armed, jump to the previous or
     * next word.
     */
    public void handleTouch(float touchX, float touchY, TouchState ts)
    {
        int i = 0;
        
        // Starts at the largest float so the first qualifying hit always wins.
        float dist = Float.MAX_VALUE;
        
        int newIndex = 0;
        
        for (i = 0; i < cells.length; i++)
        {
            if (cells[i].touchDown(touchX, touchY, ts.GetValue()) && cells[i].isSelected() == true)
            {
                float newDist = cells[i].getPadding();
                
                if (newDist < dist)
                {
                    dist = newDist;
                    newIndex = i;
                    
                    // Checked before selectCell changes selectedIndex, so a second touch on the
                    // current cell switches between across and down.
                    if (selectedIndex == newIndex)
                    {
                        toggleDirection();
                    }
                   
                    selectCell(newIndex);
                }
                else if (dist >= Float.MAX_VALUE)
                {
                    // Reached only when a hit's value is not below Float.MAX_VALUE while nothing
                    // has been picked yet; it clears the selection.
                    selectedIndex = -1;    
                }
            }
        }
        
        prevButton.hitTest(touchX, touchY, ts.GetValue());
        nextButton.hitTest(touchX, touchY, ts.GetValue());
        
        if (prevButton.isArmed())
        {
            moveToPreviousCell();
        }
        
        if (nextButton.isArmed())
        {
            moveToNextCell();
        }
        
        lastUpdateTime = bu.b();
    }

    Cell headerCell;

    /**
     * -1 means no cell is selected; getSelectedCell, clearSelectedCell, handleKey and
     * toggleDirection all test for it.
     */
    int selectedIndex = -1;
    Direction direction = Direction.ACROSS;

    /**
     * Marks with setChecked the whole word through selectIndex. Every cell is first unchecked,
     * then the walk spreads from the selected cell in both directions until it meets a block or
     * the grid edge, or, for across words, a row boundary. Each walk is capped at gridSize *
     * gridSize steps and assumes cells holds exactly that many entries.
     */
    protected void highlightWord(int selectIndex, Direction dir)
    {
        int i;
        
        for (i = 0; i < cells.length; i++)
        {
            cells[i].setChecked(false);
        }
        
        cells[selectIndex].setChecked(true);
        
        if (dir == Direction.ACROSS)
        {
            i = selectIndex - 1;
            int counter = 0;

            do
            {
                // (i + 1) % gridSize != 0 stops the leftward walk at column 0. With gridSize 5 and
                // selectIndex 7, cells 6 and 5 are checked; i = 4 is the last column of row 0, so
                // the walk stops there.
                if (i >= 0 && cells[i].isSelected() && ((i + 1) % gridSize != 0))
                {
                    cells[i].setChecked(true);
                    i--;
                    counter++;
                }
                else
                { 
                    break;
                }
            } while (counter < gridSize * gridSize);

            i = selectIndex + 1;
            counter = 0;

            do
            {

                if (i <= gridSize * gridSize - 1 && cells[i].isSelected())
                {

                    // A multiple of gridSize is the first column of the next row, so the across
                    // word ends here.
                    if (i % gridSize == 0)
                    {
                        break;
                    }// check for whether the word's ended

                    cells[i].setChecked(true);

                    i++;
                    counter++;
                }
                else
                { 
                    break;
                }
            } while (counter < gridSize * gridSize);
        } // end dir == across
        else
        {
            // Down words step a whole row, gridSize cells, at a time; the index range checks alone
            // stop the walk at the top and bottom edges.
            i = selectIndex - (1 * gridSize);

            int counter = 0;

            do
            {
                if (i >= 0 && cells[i].isSelected())
                {
                    cells[i].setChecked(true);
                    i -= (1 * gridSize);
                    counter++;
                }
                else
                {
                    break;
                }
            } while (counter < gridSize * gridSize);

            i = selectIndex + (1 * gridSize);
            counter = 0;

            do
            {

                if (i < gridSize * gridSize && cells[i].isSelected())
                {

                    cells[i].setChecked(true);
                    i += (1 * gridSize);
                    counter++;
                }
                else
                {

                    break;
                }
            } while (counter < gridSize * gridSize);
        }// else dir needs to be DOWN;

    }

    // Walks the grid in the given direction (wrapping around) looking for the
    // start of the next word (diff > 0) or the previous word (diff < 0).
    public int findCellInDirection(int baseIndex, Direction dir, int diff)
    {

        // The scan follows the reading order of dir and wraps from the last cell back to the
        // first. Across goes left to right, then down a row; down goes top to bottom, then on to
        // the next column. A negative diff reverses both, and each index is taken modulo
        // cells.length.
        int rowIndex = baseIndex / gridSize;
        int colIndex = baseIndex % gridSize;
        int index;
        int counter = 0;
        // foundEmpty becomes true once the scan has passed a block. type is used only when
        // scanning backward: 0 means no line end has been reached yet, 1 means the current line
        // ends on a letter, 2 means it ends on a block, and 3 means a letter was seen after a
        // block, so the scan is inside an earlier word.
        boolean foundEmpty = false;
        int type = 0;

        if (dir == Direction.DOWN)
        {
            do
            {
                rowIndex += diff;

                if (rowIndex > gridSize - 1)
                {
                    colIndex += diff;

                    if (colIndex > gridSize - 1)
                    {
                        colIndex = 0;
                        rowIndex = 0;
                    }
                    else
                    {
                        rowIndex = 0;
                    }

                }

                if (rowIndex < 0)
                {
                    rowIndex = gridSize - 1;
                    colIndex += diff;

                    if (colIndex < 0)
                    {
                        colIndex = gridSize - 1;
                    }
                }

                index = (rowIndex * gridSize + colIndex) % cells.length;

                // Forward: a letter after a block, or a letter at the top of a column (next
                // check), starts the next word.
                if (cells[index].isSelected() && foundEmpty && diff > 0)
                {
                    return index;
                }

                if (diff > 0 && rowIndex == 0 && cells[index].isSelected())
                {
                    return index;
                }

                if (diff > 0 && cells[index].isSelected() == false)
                {
                    foundEmpty = true;
                }

                // Backward: the letters of the current word are passed over. Once a block has been
                // crossed, the next run of letters is an earlier word. Its start is returned
                // either at row 0 or as the cell just after the block that bounds it above.
                if (diff < 0)
                {
                    // Entering a column from its bottom row records whether the column ends in a
                    // letter (type 1) or a block (type 2).
                    if (rowIndex == gridSize - 1)
                    {

                        if (cells[index].isSelected())
                        {
                            type = 1;
                        }
                        else
                        {
                            type = 2;
                        }
                    }

                    if (rowIndex == 0 && foundEmpty == true)
                    {
                        if (cells[index].isSelected())
                        {
                            return index;
                        }
                    }

                    // type 1: the word running to this column's bottom starts just below this
                    // block, so the scan steps back one row and returns that cell.
                    if (type == 1)
                    {
                        if (cells[index].isSelected() == false)
                        {
                            rowIndex -= diff;

                            if (rowIndex > gridSize - 1)
                            {
                                rowIndex = 0;
                                colIndex--;

                                if (colIndex > gridSize - 1)
                                {
                                    colIndex = 0;
                                }
                            }

                            index = (rowIndex * gridSize + colIndex) % cells.length;
                            return index;
                        }
                    }
                    else if (type == 2 || type == 0)
                    {
                        if (foundEmpty == true)
                        {
                            if (cells[index].isSelected())
                            {
                                type = 3;
                            }
                        }
                    }
                    else if (type == 3)
                    {
                        // type 3: the block above that earlier word means its start is one row
                        // below.
                        if (cells[index].isSelected() == false)
                        {

                            rowIndex -= diff;

                            if (rowIndex > gridSize - 1)
                            {
                                rowIndex = 0;
                                colIndex--;

                                if (colIndex > gridSize - 1)
                                {
                                    colIndex = 0;
                                }
                            }

                            index = (rowIndex * gridSize + colIndex) % cells.length;
                            return index;
                        }
                    }

                    if (cells[index].isSelected() == false)
                        foundEmpty = true;
                }

                counter++;

            } while (counter < gridSize * gridSize);

        } // if Dir is DOWN
        else
        {

            // The same scan as the down branch, with rows and columns swapped.
            do
            {
                colIndex += diff;

                if (colIndex > gridSize - 1)
                {
                    rowIndex += diff;

                    if (rowIndex > gridSize - 1)
                    {
                        colIndex = 0;
                        rowIndex = 0;
                    }
                    else
                    {
                        colIndex = 0;
                    }
                }

                if (colIndex < 0)
                {
                    colIndex = gridSize - 1;
                    rowIndex += diff;

                    if (rowIndex < 0)
                    {
                        rowIndex = gridSize - 1;
                    }
                }

                index = (rowIndex * gridSize + colIndex) % cells.length;

                // Example with gridSize 3, layout 1,1,0 / 0,1,1 / 1,1,1 and baseIndex 0: cell 1 is
                // a letter, block 2 sets foundEmpty, cell 3 is a block, and cell 4, the first
                // letter after them, is returned.
                if (cells[index].isSelected() && foundEmpty && diff > 0)
                {
                    return index;
                }

                if (diff > 0 && colIndex == (0) && cells[index].isSelected())
                {
                    return index;
                }

                if (diff > 0 && cells[index].isSelected() == false)
                {
                    foundEmpty = true;
                }

                if (diff < 0)
                {
                    if (colIndex == gridSize - 1)
                    {

                        if (cells[index].isSelected())
                        {
                            type = 1;
                        }
                        else
                        {
                            type = 2;
                            
                        }
                    }

                    if (colIndex == 0 && foundEmpty == true)
                    {
                        if (cells[index].isSelected())
                        {
                            return index;
                        }
                    }

                    // Backward from cell 8 in the same grid: cells 7 and 6 are passed, and
                    // wrapping to cell 5 sets type 1. Cell 4 is then passed, and at block 3 the
                    // scan steps forward one column and returns 4, the start of the previous
                    // across word.
                    if (type == 1)
                    {
                        if (cells[index].isSelected() == false)
                        {
                            colIndex -= diff;

                            if (colIndex > gridSize - 1)
                            {
                                colIndex = 0;
                                rowIndex--;

                                if (rowIndex > gridSize - 1)
                                {
                                    rowIndex = 0;
                                }
                            }

                            index = (rowIndex * gridSize + colIndex) % cells.length;
                            return index;
                        }
                    }
                    else if (type == 2 || type == 0)
                    {
                        if (foundEmpty == true)
                        {

                            if (cells[index].isSelected())
                            {
                                type = 3;
                            }
                        }
                    }
                    else if (type == 3)
                    {
                        if (cells[index].isSelected() == false)
                        {
                            colIndex -= diff;

                            if (colIndex > gridSize - 1)
                            {
                                colIndex = 0;
                                rowIndex--;

                                if (rowIndex > gridSize - 1)
                                {
                                    rowIndex = 0;
                                }
                            }

                            index = (rowIndex * gridSize + colIndex) % cells.length;
                            return index;
                        }
                    }
                    if (cells[index].isSelected() == false)
                        foundEmpty = true;
                }

                counter++;

            } while (counter < gridSize * gridSize);

        }

        // Reached only when no word start is found within gridSize * gridSize steps; the last
        // index visited is returned.
        return index;
    }


    public int findNextCell(int cIndex, Direction dir)
    {
        return findCellInDirection(cIndex, dir, 1);
    }

    /**
     * Moves to the nearest letter cell in the same wrapping order as findCellInDirection, skipping
     * blocks but not word boundaries. For example, going across from cell 1 in a 1,1,0 / 0,1,1 /
     * 1,1,1 grid skips blocks 2 and 3 and returns 4. If no letter is met within gridSize *
     * gridSize steps, the last index visited is returned.
     */
    protected int scanOpenCell(int baseIndex, Direction d, int difference)
    {
        int rowIndex = baseIndex / gridSize;
        int colIndex = baseIndex % gridSize;

        int index = 0;
        int counter = 0;

        if (d == Direction.DOWN)
        {
            do
            {
                rowIndex += difference;

                if (rowIndex > gridSize - 1)
                {
                    colIndex += difference;

                    if (colIndex > gridSize - 1)
                    {
                        colIndex = 0;
                        rowIndex = 0;
                    }
                    else
                    {
                        rowIndex = 0;
                    }
                }

                if (rowIndex < 0)
                {
                    rowIndex = gridSize - 1;
                    colIndex += difference;

                    if (colIndex < 0)
                    {
                        colIndex = gridSize - 1;
                    }
                }

                index = (rowIndex * gridSize + colIndex) % cells.length;
                counter++;

                if (cells[index].isSelected() == true)
                {
                    return index;
                }

            } while (counter < gridSize * gridSize);
        }
        else
        { 
            do
            {
                colIndex += difference;

                if (colIndex > gridSize - 1)
                {
                    rowIndex += difference;

                    if (rowIndex > gridSize - 1)
                    {
                        colIndex = 0;
                        rowIndex = 0;
                    }
                    else
                    {
                        colIndex = 0;
                    }
                }

                if (colIndex < 0)
                {
                    colIndex = gridSize - 1;
                    rowIndex += difference;

                    if (rowIndex < 0)
                    {
                        rowIndex = gridSize - 1;
                    }
                }

                index = (rowIndex * gridSize + colIndex) % cells.length;
                counter++;

            } while (cells[index].isSelected() == false && counter < gridSize * gridSize);
        }

        return index;
    }

    public int findPreviousCell(int cIndex, Direction dir)
    {
        return findCellInDirection(cIndex, dir, -1);
    }

    /**
     * Attaches a repeating state-trigger node for this key with its starting value. It then
     * registers the key with the timeline's last index, size() - 1, so nothing may be attached
     * between the two calls.
     */
    protected void fireEvent(int type, Object value)
    {
        Node t = stateManager.attach(this, type, TriggerType.STATE_TRIGGER);
        t.setValue(value);
        t.setRepeat(true);
        stateManager.register(type, stateManager.size() - 1);
    }

    public int getBottom()
    {
        return originY + height;
    }

    public CrosswordPuzzle setHeaderFontSize(int v)
    {
        this.headerFontSize = v;
        return this;
    }
    
    public CrosswordPuzzle setFontSize(int v)
    {
        this.fontSize = v;
        return this;
    }

    public CrosswordPuzzle setFontName(String v)
    {
        this.fontName = v;
        return this;
    }

    public CrosswordPuzzle setHeaderFontName(String v)
    {
        this.headerFontName = v;
        return this;
    }

    Timeline stateManager;

    int gridSize;
    float barY;
    float barHeight;

    /**
     * Alternative to withStateManager; both set the timeline that fireEvent and onKeyValue use.
     */
    @Override
    public void setTimeline(Timeline timeline)
    {
        this.stateManager = timeline;
    }

    @Override
    public void onKeyRemoved(int key)
    {
    }
    
    /**
     * Maps each state key to the timeline node index reported through onKeyIndexed.
     */
    Map<Integer, Integer> stateIds = new HashMap<Integer, Integer>();
    
    @Override
    public void onKeyIndexed(int key, int index)
    {
        stateIds.put(key, index);
    }
    
    /**
     * Pushes a value into the node for key; this class calls it directly for keys 72, 104 and 201.
     * The key must already be in stateIds, because unboxing a missing entry throws a
     * NullPointerException.
     */
    @Override
    public void onKeyValue(int key, Object value)
    {
        int keyval = stateIds.get(key);
        stateManager.nodeAt(keyval).startWith(value);
    }
    

    /**
     * Computed once when the object is created, against GameConfig.screenHeight; layoutGrid
     * multiplies its fixed sizes 35 and 17 by it.
     */
    float uiScale = (float) h_2.b.e() / GameConfig.screenHeight;
    
    public CrosswordPuzzle setBarY(float barY)
    {
        this.barY = barY;
        return this;
    }

    String fontName;
    int fontSize;
    String headerFontName;
    int headerFontSize;

    /**
     * The visible flag marks only the cursor cell, so clearing it on every cell leaves none
     * marked. The word highlight set through setChecked is untouched.
     */
    public void deselectAll()
    {
        for (int k = 0; k < cells.length; k++)
        {
            cells[k].setVisible(false);
        }
    }

    /**
     * Shows the clue as "clue (hint)", or an empty header for null, then recolours the header
     * through updateClueStatus. Requires buildGrid to have created headerCell and setClues to have
     * been called, even for a null word.
     */
    public CrosswordPuzzle setClue(Word selectedWord)
    {
        String clueText = selectedWord != null ? selectedWord.getClue() + " (" + selectedWord.getHint() + ')' : "";
        headerCell.setText(clueText);
        updateClueStatus(selectedWord);
        return this;
    }
    
    /**
     * Cell overlays are drawn first, so the header's overlay lies on top of them.
     */
    public void drawOverlay(u batch)
    {
        int i;

        for (i = 0; i < cells.length; i++)
        {
            cells[i].drawOverlay(batch);
        }

        headerCell.drawOverlay(batch);
    }

    EntitySprite hintSprite;
    EntitySprite checkSprite;

    /**
     * Cells are drawn first, then the header and the two arrow buttons over them.
     */
    public void draw(u batch)
    {
        int i;

        for (i = 0; i < cells.length; i++)
        {
           cells[i].draw(batch);
        }

        headerCell.draw(batch);

        prevButton.draw(batch);
        nextButton.draw(batch);
        
    }

    public Cell getCell(int k)
    {
        return cells[k];
    }

    /**
     * Same effect as deselectAll.
     */
    protected void resetCellHighlights()
    {
        for (int i = 0; i < cells.length; i++)
        {
            cells[i].setVisible(false);
        }

    }

    /**
     * Every selection change goes through here: it hides the cursor on all cells, shows it on cell
     * k, highlights the word through k in the current direction and publishes k under state key
     * 72. There is no bounds or block check, so k must be a valid index; buildGrid selects 0 even
     * when it is a block.
     */
    protected void selectCell(int k)
    {
        deselectAll();
         cells[k].setVisible(true);
         selectedIndex = k;
         highlightWord(selectedIndex, direction);
         
         onKeyValue(72, selectedIndex);
    }


    /**
     * Publishes true under state key 201.
     */
    protected void fireSolvedEvent()
    {
        onKeyValue(201, true);
    }

    /**
     * Moves to the next letter cell in reading order, crossing into the next word when needed;
     * moveToNextCell instead jumps to the start of the next word.
     */
    public CrosswordPuzzle moveForward()
    {
        selectCell(scanOpenCell(selectedIndex, direction, 1));
        return this;
    }

    public CrosswordPuzzle moveToNextCell()
    {
        selectCell(findNextCell(selectedIndex, direction));
        return this;
    }

    /**
     * Mirror of moveForward. handleKey's "*" calls it after clearing the cell, so "*" acts as a
     * backspace.
     */
    public CrosswordPuzzle moveBackward()
    {
        selectCell(scanOpenCell(selectedIndex, direction, -1));
        return this;
    }

    public CrosswordPuzzle moveToPreviousCell()
    {
        selectCell(findPreviousCell(selectedIndex, direction));
        return this;
    }

    /**
     * Flips between across and down. With a selection, it re-highlights the word in the new
     * direction and republishes the index under key 72.
     */
    public CrosswordPuzzle toggleDirection()
    {
        setDirection(direction == Direction.ACROSS ? Direction.DOWN : Direction.ACROSS);

        if (selectedIndex > -1)
        {
            highlightWord(selectedIndex, direction);
            onKeyValue(72, selectedIndex);
        }
        return this;
    }

    public boolean isCellFilled(int i)
    {
        return cells[i].isMarked();
    }

    /**
     * Empties the selected cell's text; does nothing when no cell is selected.
     */
    public void clearSelectedCell()
    {
        if (selectedIndex > -1)
        {
            cells[selectedIndex].setText("");
        }
    }

    /**
     * With a cell selected, control keys move or edit: ">" and "<" step one letter cell, "/" flips
     * direction, and "*" clears the cell and steps back; any other control text is ignored. A
     * character key writes its text into the selected cell, publishes it under state key 104 and
     * advances.
     */
    public CrosswordPuzzle handleKey(CellSlot keyButton)
    {
        if (selectedIndex > -1)
        {
            if (keyButton.kind != CellKind.CHARACTER)
            {
                switch(keyButton.text)
                {
                case ">":
                    moveForward();
                    break;
                case "<":
                    moveBackward();
                    break;
                case "/":
                    toggleDirection();
                    break;
                case "*":
                    clearSelectedCell();
                    moveBackward();
                    break;
                default:
                    break;
                }
            }
            else
            {
                cells[selectedIndex % cells.length].setText(keyButton.text);
                onKeyValue(104, keyButton.text);
                moveForward();
            }
        }
        
        // Runs regardless of selection and key kind, publishing the solved flag.
        if ("~".equals(keyButton.text))
        {
            fireSolvedEvent();
        }
        
        return this;
    }

    public int getGridSize()
    {
        return this.gridSize;
    }

    public int getCellCount()
    {
        return this.cells.length;
    }

    EntitySprite[] numberSprites;
    EntitySprite[] letterSprites;

    public Direction getDirection()
    {
        return direction;
    }

    public CrosswordPuzzle setDirection(Direction dir)
    {
        this.direction = dir;
        return this;
    }  
    
    /**
     * buildAssignments clears and refills this same list and returns it, so a caller holding the
     * result sees it change on the next call. setAssignments replaces it with the caller's list.
     */
    LetterList assignments = new LetterList();

    public LetterList buildAssignments()
    {
        assignments.clear();
        assignments.fillFrom(this);
       
        return assignments;
    }

    /**
     * Writes each letter into the cell at its index. Cells not listed keep their text, and every
     * index must lie inside cells.
     */
    public CrosswordPuzzle setAssignments(LetterList words)
    {
        this.assignments = words;
        
        for (int i = 0; i < words.size(); i++)
        {
            Letter l = assignments.getLetter(i);
            cells[l.index].setText(l.letter);
        }
        
        return this;
    }

    Cell[] cells;

    public int getSelectedIndex()
    {
        return selectedIndex;
    }

    public Cell getSelectedCell()
    {
        return selectedIndex > -1 ? cells[selectedIndex] : null;
    }

    SpritePair prevButton;
    SpritePair nextButton;
    
    /**
     * Parses gridLayout into cellTypes, creates one Cell per entry plus the header, and lays
     * everything out. The layout needs exactly gridSize * gridSize entries: more overflow
     * cellTypes, and fewer leave cells shorter than cellTypes, so layoutGrid runs past its end. A
     * non-integer entry makes Integer.valueOf throw NumberFormatException.
     */
    public CrosswordPuzzle buildGrid()
    {
        cellTypes = new int[gridSize * gridSize];
        
        String[] types = gridLayout.split(",");

        int index = 0;

        cells = new Cell[types.length];
        
        for (String s : types)
        {
            cellTypes[index] = Integer.valueOf(s.trim());
            cells[index] = new Cell();
            index++;
        }
        
        headerCell = new Cell();
  
        layoutGrid();
        
        return this;
    }

    /**
     * Places cells row by row from (originX, originY), moving right one box per cell and down one
     * box per row, with each cell centred in its box. With width 600, height 600 and gridSize 10,
     * boxes are 60 by 60, and cell 11 is centred at (originX + 90, originY - 90).
     */
    void layoutGrid()
    {
        float box_width = width / (float) gridSize;
        float box_height = height / (float) gridSize;
        float startX = originX;
        float x = originX;
        float y = originY;
        int counter = 0;

        for (counter = 0; counter < cellTypes.length; counter++)
        {
            // A multiple of gridSize starts a new row: move down one box and back to the left
            // edge.
            if (counter > 0 && counter % gridSize == 0)
            {
                y -= box_height;
                x = startX;
            }

            // Type 1 cells are built as selectable letter cells, which every search and highlight
            // in this class treats as part of a word. Type 0 cells are built as blocks, and any
            // other value leaves the Cell unbuilt.
            if (cellTypes[counter] == 1)
            {
                cells[counter].setStyle(skin).setName(FontFileNames.fileName(fontName, fontSize)).setTexture(GameAssets.emptyCell).setBounds
                (GameConfig.paperColor);
                cells[counter].build().setTexture2(GameAssets.selectCell)
                        .setBackground(GameAssets.rowSelectCell)
                        .setOrigin(x + box_width / 2, y - box_height / 2)
                        .setPosition(box_width, box_height)
                        .setHeight(x)
                        .setSelected(true).setText("")
                        .setGridCell(counter / gridSize, counter % gridSize);

                cells[counter].setColor(GameConfig.brownAccent);
            }
            else if (cellTypes[counter] == 0)
            {
                cells[counter].setStyle(skin).setName(FontFileNames.fileName(fontName, fontSize)).setTexture(GameAssets.emptyCell).setBounds
                (GameConfig.redHighlight);
                
                cells[counter].build()
                        .setOrigin(x + box_width / 2, y - box_height / 2)
                        .setPosition(box_width, box_height)
                        .setText("").setEnabled(true).setSelected(false)
                        .setColor(GameConfig.brownAccent)
                        .setGridCell(counter / gridSize, counter % gridSize);
            }

            x += box_width;
        }
        
        // Truncated to int: with uiScale 1.5 it is 52, and the header receives width - 104 through
        // setPadding.
        int headerPadding = (int) (35 * uiScale); 
        
        headerCell
            .setStyle(skin).setName(FontFileNames.fileName(headerFontName, headerFontSize))
            .setTexture(GameAssets.hintCell).setBounds
            (GameConfig.lightGrid);    
            
            // Centred horizontally at width / 2, not offset by originX, and vertically in the bar
            // that spans barHeight below barY.
            headerCell.build().setOrigin(width / 2.0f, barY - barHeight / 2)
                    .setPosition(width, barHeight)
                    .setPadding(width - headerPadding * 2).setHeight(headerPadding).setText("")
                    .setEnabled(false).setSelected(false);
        
        headerCell.setBounds(GameConfig.lightGrid);
        headerCell.setColor(GameConfig.brownAccent);
        
        // Scale factor mapping the left arrow's getMinimum() value to 35 * uiScale; both buttons
        // use it.
        float buttonScale = (35.0f / GameAssets.leftArrow.getMinimum()) * uiScale;
        float buttonOffsetX = 17 * uiScale; 
        
        // width / 2 - width / 2 is always 0, so the previous button sits buttonOffsetX from the
        // left edge. The next button sits buttonOffsetX in from 2 * (width / 2), which is width
        // for even widths and width - 1 for odd ones. Both buttons are centred vertically in the
        // bar.
        prevButton = new SpritePair(GameAssets.leftArrow, GameAssets.leftArrow,
                (width / 2 - (width / 2)) + buttonOffsetX, barY - barHeight / 2);
        nextButton = new SpritePair(GameAssets.rightArrow, GameAssets.rightArrow,
                (width / 2 + (width / 2)) - buttonOffsetX, barY - barHeight / 2);
        
        prevButton.setOffset(buttonScale, buttonScale);
        nextButton.setOffset(buttonScale, buttonScale);
        prevButton.setTouchRadius(0);
        nextButton.setTouchRadius(0);
        
        prevButton.setSlot2(TouchState.TOUCH_END.GetValue());
        nextButton.setSlot2(TouchState.TOUCH_END.GetValue());
        
        
        prevButton.setShape(ColliderShape.BOUNDINGCIRCLE);
        nextButton.setShape(ColliderShape.BOUNDINGCIRCLE);
        
        prevButton.setTints(GameConfig.gridLine, GameConfig.gridLine);
        nextButton.setTints(GameConfig.gridLine, GameConfig.gridLine);
        
        // Publishes state key 72, so initStates must already have run.
        selectCell(0);
    }

    public CrosswordPuzzle setSkin(FontAssetManager skin)
    {
        this.skin = skin;
        return this;
    }

    /**
     * Colours the header brownAccentB, then blueAccent if some placement from clues matches the
     * word's start and direction. The word's startX is compared with the placement's row, and its
     * startY with the column. A null word or an empty placement list keeps brownAccentB.
     */
    public void updateClueStatus(Word selectedWord)
    {
        com.badlogic.gdx.utils.Array p = clues.getPlacements();

        headerCell.setColor(GameConfig.brownAccentB);
        
        if (p.size > 0 && selectedWord != null)
        {
            for (int i = 0; i < p.size; i++)
            {
                WordPlacement entry = (WordPlacement) p.a(i);

                if (selectedWord.getStartX() == entry.getRow()
                        && selectedWord.getStartY() == entry.getColumn() && selectedWord.direction == entry.getDirection())
                {
                    headerCell.setColor(GameConfig.blueAccent);
                    break;
                }
            }
        }
    }
}
