/*
 * Abstract base for a grid of count cells, each pairing an ae transform with a TouchTracker built
 * at the given scale; subclasses supply the level, selection and lifecycle logic. draw walks the
 * cells by index and sets each transform from positions read through h_2.d. It then hands the
 * transform to ortho.c and updates the cell's TouchTracker through drawCell.
 */
package com.lorvolin.core;

import com.badlogic.gdx.h_2;
import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.graphics.l;
import com.badlogic.gdx.math.ae;
import com.lorvolin.api.Lifecycle;
import com.lorvolin.api.Observer;
import com.lorvolin.crossword.StageData;

public abstract class CellGrid implements Lifecycle, Observer {

	protected static int defaultSize = 5;
	protected StageData current;
	protected int index;
	public boolean visible;
	protected int count;
	protected int state;
	public ae[] cellTransforms;
	protected TouchTracker[] cells;
	protected u spriteBatch;

	public CellGrid(int count, float scale) {

		this.count = count;
		this.cellTransforms = new ae[count];
		this.cells = new TouchTracker[count];
		this.spriteBatch = new u();
		// Both arrays are filled index by index, so transform i and tracker i belong to the same
		// cell.
		for (int i = 0; i < count; i++) {
			this.cellTransforms[i] = new ae();
			this.cells[i] = new TouchTracker(scale);
		}
		this.index = 0;

	}

	public abstract void start();

	public abstract void update(float delta);
	
	public abstract void setLevel(int level);

	void drawCell(int cell, float x, float y, boolean flipped, float delta) {

		// Coordinates are truncated to int before they reach the tracker.
		cells[cell].update((int) x, (int) y, flipped, delta);
	}

	public void draw(l ortho, float delta) {
		for (int i = 0; i < this.cellTransforms.length; i++) {
			int x = h_2.d.a(i);
			int y = h_2.d.c(i);

			ae t = this.cellTransforms[i];
			// z is fixed at 0; x and y come from h_2.d for index i, and h_2.d.e(i) supplies the
			// flipped flag.
			t.a(x, y, 0);
			ortho.c(this.cellTransforms[i]);
			this.drawCell(i, x, y, h_2.d.e(i), delta);
		}
	}

	public abstract void select(int index);

	public boolean isVisible() {
		return this.visible;
	}
	
	public abstract void clear();
	
	public abstract void reset();

	// Access
	public Object getCurrent() {
		return this.current;
	}

	@Override
	public abstract void onStart();

	@Override
	public abstract void onStop();

	public int getState() {
		return this.state;
	}

}
