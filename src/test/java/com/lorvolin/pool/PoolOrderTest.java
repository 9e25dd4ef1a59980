/*
 * Fills BoxObjectDeque, RingDeque and GameObjectSortedDeque with small actors and checks where
 * each insert lands and what each removal leaves. at gives a TextureAnimation whose position is
 * built from the given number, and the sorted deque's order is checked against that number.
 */
package com.lorvolin.pool;

import static org.junit.Assert.*;

import com.badlogic.gdx.math.Vector2;
import com.lorvolin.actor.BaseActor;
import com.lorvolin.actor.TextureAnimation;
import com.lorvolin.api.Element;
import com.lorvolin.objects.EnemyActor;
import com.lorvolin.objects.PhysicsActor;

import org.junit.Test;

/** Insert and remove order of the pools' deques. */
public class PoolOrderTest {
	static BaseActor at(float x) {
		return new TextureAnimation(0, new Vector2(x, 0), null);
	}

	@Test
	public void dequesCountWhatTheyTakeAtEitherEnd() {
		BoxObjectDeque bodies = new BoxObjectDeque(4);
		PhysicsActor a = new EnemyActor(1, null), b = new EnemyActor(1, null), c = new EnemyActor(1, null);
		bodies.add(b);
		bodies.addFirst(a);
		bodies.addLast(c);
		assertEquals(3, bodies.size());
		// a was put in front of b and c behind it, so the index order is a, b, c.
		assertArrayEquals(new Object[] { a, b, c }, new Object[] { bodies.get(0), bodies.get(1), bodies.get(2) });

		RingDeque sprites = new RingDeque(3);
		BaseActor x = at(1), y = at(2);
		sprites.pushBack(y);
		sprites.pushFront(x);
		// x is pushed at both ends, so indexOf finds it at 0 and lastIndexOf at 2, with y between
		// them.
		sprites.pushBack(x);
		assertEquals(3, sprites.size());
		assertFalse(sprites.isEmpty());
		assertEquals(0, sprites.indexOf(x));
		assertEquals(2, sprites.lastIndexOf(x));
		assertSame(y, sprites.get(1));
	}

	@Test
	public void removingKeepsTheOthersInOrderAcrossTheWrap() {
		RingDeque ring = new RingDeque(4);
		BaseActor a = at(1), b = at(2), c = at(3), d = at(4), e = at(5), f = at(6);
		ring.pushBack(a);
		ring.pushBack(b);
		ring.pushBack(c);
		ring.pushBack(d);
		ring.removeAt(0);
		ring.removeAt(0);
		ring.pushBack(e); // wraps to the array's start: slots hold e f c d
		ring.pushBack(f);
		// The logical order is c, d, e, f, with e in slot 0 past the wrap. Index 2 is e; then, in
		// c, d, f, index 1 is d, which leaves c and f.
		assertSame(e, ring.removeAt(2));
		assertSame(d, ring.removeAt(1));
		assertEquals(2, ring.size());
		assertSame(c, ring.get(0));
		assertSame(f, ring.get(1));
	}

	@Test
	public void sortedDequeRemovesExactlyTheElementAskedFor() {
		GameObjectSortedDeque byX = new GameObjectSortedDeque(8);
		// The actors are added out of order, and the final check expects ascending values, so add
		// places each one by its value.
		BaseActor[] actors = { at(5), at(1), at(3), at(4), at(2) };
		for (BaseActor actor : actors) {
			byX.add(actor);
		}
		byX.remove(actors[4]); // x 2, just after the head
		byX.remove(at(9)); // not there
		float[] xs = new float[byX.size()];
		for (int i = 0; i < xs.length; i++) {
			xs[i] = ((Element) byX.get(i)).getPosition().d;
		}
		assertArrayEquals(new float[] { 1, 3, 4, 5 }, xs, 0);
	}
}
