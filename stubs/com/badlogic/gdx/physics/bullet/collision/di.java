// Stand-in for libGDX's Bullet btCollisionDispatcher (obfuscated name di), written from its callers. It is also
// what the dynamics world's getDispatcher answers: the manifolds jBullet keeps, one for each pair whose bounding
// boxes overlap, with or without contact points.
package com.badlogic.gdx.physics.bullet.collision;

import com.bulletphysics.collision.dispatch.CollisionObject;
import com.bulletphysics.collision.dispatch.CollisionDispatcher;
import com.bulletphysics.collision.narrowphase.PersistentManifold;
import java.util.IdentityHashMap;
import java.util.Map;

public class di {
	private final CollisionDispatcher dispatcher;
	private Map<PersistentManifold, dk[]> touching = new IdentityHashMap<PersistentManifold, dk[]>();

	public di(dh collisionConfiguration) {
		dispatcher = new CollisionDispatcher(collisionConfiguration.jbullet());
	}

	/** getNumManifolds */
	public int t() {
		return dispatcher.getNumManifolds();
	}

	/** getManifoldByIndexInternal */
	public hx c(int index) {
		return new hx(dispatcher.getManifoldByIndexInternal(index));
	}

	/**
	 * Called by the dynamics world after each step (no libGDX counterpart): tells the contact listener in force
	 * which manifolds started or ended touching since the last call.
	 */
	public void reportContacts() {
		Map<PersistentManifold, dk[]> now = new IdentityHashMap<PersistentManifold, dk[]>();
		for (int i = 0; i < dispatcher.getNumManifolds(); i++) {
			PersistentManifold manifold = dispatcher.getManifoldByIndexInternal(i);
			if (manifold.getNumContacts() == 0)
				continue;
			dk[] pair = { (dk) ((CollisionObject) manifold.getBody0()).getUserPointer(),
					(dk) ((CollisionObject) manifold.getBody1()).getUserPointer() };
			now.put(manifold, pair);
			dk[] before = touching.get(manifold);
			if (before != null && before[0] == pair[0] && before[1] == pair[1])
				continue;
			if (before != null)
				ended(before);
			if (n.current != null)
				n.current.a(new hx(manifold), true, true);
		}
		for (Map.Entry<PersistentManifold, dk[]> entry : touching.entrySet())
			if (!now.containsKey(entry.getKey()))
				ended(entry.getValue());
		touching = now;
	}

	private void ended(dk[] pair) {
		if (n.current != null)
			n.current.c(pair[0].userValue, true, pair[1].userValue, true);
	}

	/** dispose */
	public void h() {
	}

	/** The jBullet dispatcher (no libGDX counterpart). */
	public CollisionDispatcher jbullet() {
		return dispatcher;
	}
}
