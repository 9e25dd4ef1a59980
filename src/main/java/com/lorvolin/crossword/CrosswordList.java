/*
 * Wraps a libGDX Array of score records and adds wrap-around lookups that turn out-of-range
 * positions back into the valid range.
 */
package com.lorvolin.crossword;

import com.badlogic.gdx.utils.Array;

public class CrosswordList {
	Array<ScoreRecord> items;

	public CrosswordList() {
		this.items = new Array<ScoreRecord>();
	}

	public int size() {
		return this.items.size;
	}

	public ScoreRecord get(int index) {
		// The index is taken modulo the size, so with 5 records index 7 resolves to position 2.
		return this.items.a(index % this.items.size);
	}

	public ScoreRecord findByIndex(int index, int offset) {
		for (int i = 0; i < items.size; i++) {
			// Scanning starts at the offset and wraps around, so with 5 records and offset 3 the
			// positions are 3, 4, 0, 1, 2. The first record whose rank matches wins. An empty list
			// never enters the loop and yields null.
			int pos = (i + offset) % this.items.size;
			if (this.items.a(pos).rank == index) {
				return this.items.a(pos);
			}
		}
		return null;
	}

	public CrosswordList insert(ScoreRecord item, int pos) {
		this.items.b(pos, item);
		return this;
	}

	public void remove(ScoreRecord item) {
		this.items.a(item);
	}

	public CrosswordList clear() {
		this.items.h();
		return this;
	}

}
