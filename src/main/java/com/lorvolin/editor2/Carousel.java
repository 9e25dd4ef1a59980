/*
 * Keeps an ordered ring of items that an editor steps through, with one current item marked
 * active, plus a separate pool used when attaching, moving, updating and changing phase. A
 * cursor.start of -1 means nothing is selected. rotate and advance set it, and most other methods
 * return early or skip the current item while it is -1. advance inserts a new item next to the
 * current one and renumbers the frames after it, while detach closes the gap a removed frame
 * leaves. Subclasses supply item creation, the loading of the ring and its saving.
 */
package com.lorvolin.editor2;

import com.badlogic.gdx.graphics.a.c_2;
import com.badlogic.gdx.graphics.a.f_2;
import com.badlogic.gdx.math.ae;
import com.badlogic.gdx.utils.b_2;
import com.lorvolin.physics.SceneAssets;

import java.util.Iterator;

public abstract class Carousel {
	protected SceneAssets assets;
	protected b_2<CarouselItem> pool;
	protected b_2<CarouselItem> ring;
	CarouselItem current;
	Counter cursor;
	protected ae scratch;

	public Carousel(SceneAssets assets) {
		this.assets = assets;
		this.pool = new b_2<>();
		this.ring = new b_2<>();
		this.cursor = new Counter();
		this.scratch = new ae();
	}

	public abstract CarouselItem createItem(float x, float y, float z, int frame);

	public void attachCurrent() {
		// With no selection there is no current item to attach.
		if (this.cursor.start <= -1) return;
		CarouselItem selected = null;
		Iterator iterator = pool.k();
		while (iterator.hasNext()) {
			CarouselItem item = (CarouselItem) iterator.next();
			// The loop only records whether current is already in pool; the branch below chooses
			// between pool.a and pool.d on that result.
			if (item == this.current) selected = item;
		}
		if (selected == null) {
			pool.a(this.current);
			return;
		}
		pool.d(this.current, true);
	}

	public void setCenter(float x, float y, float z) {
	}

	public void rotate(int amount) {
		// An empty ring has no index to wrap to, and the modulo below would throw on a zero
		// divisor.
		if (this.ring.size <= 0) return;

		// The first rotation only selects index 0 and ignores amount.
		if (this.cursor.start == -1) {
			this.cursor.start = 0;
		} else {
			this.current.deactivate();
			this.cursor.start = (this.cursor.start + amount) % this.ring.size;
			// Java's % keeps the sign of the dividend, so a backward step is wrapped here: with
			// five items, start 1 and amount -3, (1 - 3) % 5 is -2, which becomes 3.
			if (this.cursor.start < 0) this.cursor.start = this.cursor.start + this.ring.size;
		}
        Iterator iterator = pool.k();
        while (iterator.hasNext()) {
            ((CarouselItem) iterator.next()).activate();
        }
		this.current = this.ring.a(this.cursor.start);
		this.current.activate();

		int prevIdx = (this.cursor.start - 1) % this.ring.size;
		if (prevIdx < 0) prevIdx = this.ring.size;
	}

	public void render(f_2 batch, c_2 camera, com.badlogic.gdx.graphics.a.k environment) {
		// Only ring items are drawn; each one picks its normal or highlight parts by its own
		// selected flag.
		Iterator iterator = ring.k();
		while (iterator.hasNext()) {
			((CarouselItem) iterator.next()).render(batch, camera, environment);
		}
	}

	public void advance(boolean direction, float offset) {
		float x = 0, y = 0, z = 0;
		int frame = 0;
		if (this.current != null) {
			x = this.current.getTransform().a;
			y = this.current.getTransform().b;
			z = this.current.getTransform().c;
			frame = this.current.getFrame();
		}
		// previousIdx is the ring slot before the cursor, wrapping to the last slot; with an empty
		// ring it stays -1 and no anchor is used.
		int previousIdx = (this.cursor.start - 1);
		if (previousIdx < 0) previousIdx = this.ring.size - 1;
		CarouselItem anchor;
		if (previousIdx < 0) anchor = null;
		else anchor = this.ring.a(previousIdx);
		// When the slot before the cursor holds the current item itself, as in a one-item ring,
		// the anchor is dropped so getOffset falls back to its fixed direction instead of
		// comparing the item with itself.
		if (anchor == this.current) anchor = null;
		if (this.current != null) this.scratch.a(this.current.getOffset(anchor));
		else this.scratch.a(-1, 0, 0);
		// The new item's position is built in scratch from the offset direction, the offset
		// argument and the current item's position, and its three coordinates are passed on as
		// values.
		this.scratch.j(offset).b(x, y, z);
		CarouselItem item = this.createItem(scratch.a, scratch.b, scratch.c, frame + 1);
		item.update();
		int insertIdx = this.cursor.start + 1;
		// At the last slot the item is appended; with an empty ring and no selection both sides
		// are -1, so the first item also lands here at index 0. Otherwise it goes right after the
		// cursor.
		if (this.cursor.start == this.ring.size - 1) {
			this.ring.a(item);
			insertIdx = this.ring.size - 1;
		} else {
			this.ring.b(insertIdx, item);
			frame = item.getFrame();
			// Every item after the inserted one is renumbered to follow on from it: if the new
			// item has frame 4 at index 2, the items at indexes 3 and 4 get 5 and 6.
			for (int i = insertIdx + 1; i < this.ring.size; i++) {
				CarouselItem other = this.ring.a(i);
				other.setStep(frame + 1);
				frame += 1;
			}
		}
		// The new item becomes current and active, and the previous current item loses its
		// highlight.
		this.cursor.start = insertIdx;
		if (this.current != null) this.current.deactivate();
		this.current = this.ring.a(this.cursor.start);
		this.current.activate();
	}

    public void detachAll() {
        b_2<CarouselItem> temp = new b_2<>();
        // pool items are copied to temp first, so the detach loop still has them after pool.f()
        // runs.
        if (pool.size > 0) {
            Iterator iterator = pool.k();
            while (iterator.hasNext()) {
                temp.a((CarouselItem) iterator.next());
            }
            pool.f();
        }

        for (int i = 0; i < temp.size; i++) {
            detach(temp.a(i));
        }

        // The current item is detached as well, and the selection is cleared.
        if (this.cursor.start > -1 && this.current != null) {
            detach(this.current);
            this.cursor.start = -1;
            this.current = null;
        }
    }

    /**
     * Removes an item from the ring; the frames above its own close up, so the save finds them 1..N.
     */
    void detach(CarouselItem item) {
        // Worked case: removing frame 2 from frames 1, 2, 3, 4 leaves 1, 2, 3. Nothing is
        // renumbered when the removal call returns false or the removed frame is 0 or less.
        if (ring.d(item, true) && item.getFrame() > 0) {
            for (int i = 0; i < ring.size; i++) {
                if (ring.a(i).getFrame() > item.getFrame()) {
                    ring.a(i).setStep(ring.a(i).getFrame() - 1);
                }
            }
        }
    }

    public void recenter(float x, float y, float z) {
        scratch.a(0, 0, 0);
        int count = 0;
        if (pool.size > 0) {
            Iterator iterator = pool.k();
            while (iterator.hasNext()) {
                CarouselItem item = (CarouselItem) iterator.next();
                // current is skipped here and added once below, so it counts a single time whether
                // or not it sits in pool.
                if (this.current != null && item == this.current) continue;
                scratch.b(item.getTransform());
                count += 1;
            }
        }
        if (this.cursor.start > -1 && this.current != null) {
            scratch.b(this.current.getTransform());
            count += 1;
        }
        // count is the number of transforms summed above: the pool items other than current, plus
        // current itself when one is selected.
        scratch.j(1.0f / count);
        this.translateItems(scratch.a, scratch.b, scratch.c);
    }

    public void advanceFrame() {
        if (this.cursor.start == -1) return;
        // cursor.end holds the running frame; calling captureFrame first makes this step continue
        // from the current item's own frame.
        this.cursor.end += 1;
        this.current.setStep(this.cursor.end);
    }

    public void translateItems(float x, float y, float z) {
        if (pool.size > 0) {
            Iterator iterator = pool.k();
            while (iterator.hasNext()) {
                CarouselItem item = (CarouselItem) iterator.next();
                // As in recenter, current is skipped in the loop and moved once below, so it never
                // moves twice.
                if (this.current != null && item == this.current) continue;
                item.translate(x, y, z);
            }
        }
        if (this.cursor.start > -1 && this.current != null) {
            this.current.translate(x, y, z);
        }
    }

    public void captureFrame() {
        if (this.cursor.start == -1) return;
        this.cursor.end = this.current.getFrame();
    }

    public void resetFrame() {
        // cursor.end is zeroed even with no selection, so a later advanceFrame starts counting
        // from 1.
        this.cursor.end = 0;
        if (this.cursor.start == -1) return;
        this.current.setStep(this.cursor.end);
    }

    public void nextPhase() {
        if (pool.size <= 0) return;
        // cursor.step is the phase shared by all pool items; each call raises it by one and writes
        // it to every one of them.
        this.cursor.step += 1;
        for (int i = 0; i < pool.size; i++) {
            pool.a(i).setPhase(this.cursor.step);
        }
    }

    public void syncPhase() {
        if (pool.size <= 0) return;
        // The shared phase is read back from the first pool item only.
        this.cursor.step = pool.a(0).getPhase();
    }

    public void resetPhase() {
        // The phase is zeroed even when pool is empty, so the next nextPhase writes 1.
        this.cursor.step = 0;
        if (pool.size <= 0) return;
        for (int i = 0; i < pool.size; i++) {
            pool.a(i).setPhase(this.cursor.step);
        }
    }

    public void clearAll() {
        for (int i = 0; i < pool.size; i++) {
            pool.a(i).deactivate();
        }
        pool.f();
        if (this.current != null) this.current.deactivate();
        // Dropping the selection here makes getCurrentName return null and makes the frame methods
        // return early.
        this.cursor.start = -1;
        this.current = null;
    }

    public void updateAll() {
        Iterator iterator = pool.k();
        while (iterator.hasNext()) {
            ((CarouselItem) iterator.next()).update();
        }
        if (this.cursor.start != -1 && this.current != null) {
            this.current.update();
        }
    }

    public String getCurrentName() {
        // Returns null when nothing is selected.
        return this.cursor.start != -1 ? this.current.getName() : null;
    }

	public abstract void loadItems();

	public abstract void saveState();

}
