/*
 * Fixed-capacity int array kept in ascending order by insertion sort.
 */
package com.lorvolin.core;

public class SortedIntList {

	int[] values;
	int lastIndex;
	int size;
	boolean unique;
	
	public SortedIntList(int count){
		this(count, true);
	}

	public SortedIntList(int count, boolean unique) {
		this.values = new int[count];
		this.unique = unique;
		this.lastIndex = -1;
		this.size = 0;
	}

	public void insert(int value) {
		// When the array is full, the insert starts at the last slot, so the largest value is
		// dropped: [1, 5, 9] plus 4 gives [1, 4, 5].
		int end = this.size + 1;
		if (end > this.values.length)
			end = this.values.length;
		int i = end - 1;
		// The strict > places a new value after any existing equal ones.
		for (; i > 0 && this.values[i - 1] > value; i--) {
			this.values[i] = this.values[i - 1];
		}
		this.values[i] = value;
		this.size++;
		if(size > this.values.length){
			this.size = this.values.length;
		}

	}

	public void remove(int value) {
	}
}
