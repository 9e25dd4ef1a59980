/*
 * Records where a word sits, as a row, a column and a direction; CrosswordPuzzle.updateClueStatus
 * compares these with a word's start and direction.
 */
package com.lorvolin.crossword;

public class WordPlacement
{
    public WordPlacement(int row, int col, Direction dir)
    {
        setPlacement(row, col, dir);
    }
    
    public int getRow()
    {
        return this.row;
    }
    
    /**
     * Used by the constructor, and can also move an existing placement.
     */
    public void setPlacement(int row2, int col2, Direction dir2)
    {
        this.row = row2;
        this.column = col2;
        this.direction = dir2;
    }
    
    public int getColumn()
    {
    	return this.column;
    }
    
    public Direction getDirection()
    {
        return this.direction;
    }
    
    int row;
    int column;
    Direction direction;
}
