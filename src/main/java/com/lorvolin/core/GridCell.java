package com.lorvolin.core;

import com.badlogic.gdx.math.Vector2;

/**
 * Lightweight grid cell holding a row, a column, a position
 * and arbitrary associated data.
 */
public class GridCell {
	protected Object data;	
	protected int row;
	protected int column;
	protected Vector2 position;

	public GridCell() {
		// Row and column -1 mark an unset cell.
		this(-1, -1);
	}

	public GridCell(int row) {
		this(row, -1);
	}

	public GridCell(int row, int column) {
		this.row = row;
		this.column = column;	
		position = new Vector2();
	}

	/**
	 * Returns the data set on this cell .
	 * @return data in cell and <code>null</code> if nothing set before.
	 */
	public Object getData() {
		// Data is untyped, so callers cast it.
		return data;
	}

	/**
	 * @param x the x
	 * @param y the y to set
	 */
	public void setPosition(float x, float y) {
		this.position.d(x, y);
	}

	/**
	 * @param row the row to set
	 */
	public void setRow(int row) {
		this.row = row;
	}

	/**
	 * @param position the position to set
	 */
	public void setPosition(Vector2 position) {
		// Only x and y are read from the argument, and the cell keeps its own vector instance.
		this.setPosition(position.d, position.e);	
	}

	/**
	 * @param data the data associated with the cell
	 */
	public void setData(Object data) {
		this.data = data;
	}

	/**
	 * @return the position
	 */
	public Vector2 getPosition() {
		// Returns the internal vector, so caller changes move the cell.
		return position;
	}

	/**
	 * @param column the column to set
	 */
	public void setColumn(int column) {
		this.column = column;
	}

	/**
	 * @return the row
	 */
	public int getRow() {
		return row;
	}

	/**
	 * @return the column
	 */
	public int getColumn() {
		return column;
	}	

	/**
	 * Clears column position 
	 */
	public void clearColumn() {
		// Restores the -1 unset marker, leaving the row alone.
		column = -1;
	}

	public void resetPosition() {
		// Row, column and data are unchanged.
		position.d(0f, 0f);
	}
}
