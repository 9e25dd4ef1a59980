/*
 * Keeps one PointerState per pointer id and folds presses of key codes 7 to 16 into a decimal
 * combo number. onPress adds a pointer or re-marks it as released, and extends or restarts the
 * combo. update advances the combo clock and turns released pointers into dragging ones. It
 * removes a settled pointer on the update after the one that finds it settled.
 */
package com.lorvolin.core;

import java.util.ArrayList;
import java.util.List;

public class ComboTracker {

	final static float COMBO_WINDOW = 1.0f;
	float elapsed;
	int combo;
	List<PointerState> pointers;
	PointerState pending;
	
	public ComboTracker() {
		this.pointers = new ArrayList<PointerState>();
		this.pending = new PointerState();
		// -1 means no combo yet; clear does not reset it.
		this.combo = -1;
	}
	
	public void clear()
	{
		this.pointers.clear();
	}
	
	public void update(float dt) {
		this.elapsed += dt;

		// drops the pointer marked on the previous update
		if (this.pending.getPointer() > 0)
		{
			// Pointer id 0 doubles as nothing pending, so a settled pointer with id 0 is never
			// removed.
			PointerState state = this.findPointer(this.pending.getPointer());

			if (state != null)
			{
				pointers.remove(state);
			}

			this.pending.setPointer(0);
		}

		// Removal waits for the next update because removing from the list inside this loop would
		// throw ConcurrentModificationException; if several pointers are settled, only the last
		// one found is recorded.
		for (PointerState state : this.pointers) {
			if (state.isReleased()) {
				state.startDrag();
			}

			if (state.isSettled()) {
				this.pending.setPointer(state.getPointer());
			}
		}
	}

	public void settlePointer(int pointer)
	{
		PointerState state = this.findPointer(pointer);

		if (state != null)
		{
			state.settle();
		}
	}
	
	public int getCombo()
	{
		return this.combo;
	}
	
	public void onPress(int pointer) {
		PointerState state = this.findPointer(pointer);

		if (state != null)
			state.release();
		else {
			state = new PointerState();
			state.setPointer(pointer);
			state.release();
			this.pointers.add(state);
		}

		if (this.isComboKey(state.getPointer())) {

			if (this.elapsed < ComboTracker.COMBO_WINDOW) {

				if (this.combo == -1)
					this.combo = 0;

				// Inside the one-second window each digit is appended: keys 8 then 10 give 0*10+1
				// = 1, then 1*10+3 = 13.
				this.combo = this.combo * 10 + this.comboIndex(state.getPointer());
			}
			else {
				this.combo = this.comboIndex(state.getPointer());
			}

			this.elapsed = 0;
		}
	}

	int comboIndex(int key) {
		return key - 7;
	}

	// key codes 7 to 16 count as combo digits
	boolean isComboKey(int key)
	{
		return key >= 7 && key <= 16;
	}

	PointerState findPointer(int pointer)
	{
		for (PointerState state : this.pointers)
		{
			if (state.getPointer() == pointer)
				return state;
		}

		return null;
	}

	public boolean isDragging(int pointer) {
		PointerState state = this.findPointer(pointer);

		if (state != null)
			return state.isDragging();

		return false;
	}

	public boolean isReleased(int pointer) {
		PointerState state = this.findPointer(pointer);

		if (state != null)
			return state.isReleased();

		return false;
	}

	public boolean isSettled(int pointer)
	{
		PointerState state = this.findPointer(pointer);

		if (state != null)
			return state.isSettled();

		return false;
	}
}
