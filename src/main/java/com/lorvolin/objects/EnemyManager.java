/*
 * Contract for code that owns the current enemy, spawns and removes actors, assigns slots and
 * links or attaches actors.
 */
package com.lorvolin.objects;

public interface EnemyManager {
	PhysicsActor getCurrent();
	void clearAll();
	void spawnAt(int enemyId, float position, float torque);
	void remove(PhysicsActor object);
    void reset();
	void setSlot(int enemyIndex, int difficulty);
	void onAttach(PhysicsActor object);
	void link(PhysicsActor first, PhysicsActor second);
	void attachWithIndex(PhysicsActor weapon, int newItemTextureIndex);
}
