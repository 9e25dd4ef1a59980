/*
 * Declares a container that reports when it is full, accepts BaseActor items and holds an
 * AnimationMode through getStats and setStats.
 */
package com.lorvolin.api;

import com.lorvolin.actor.BaseActor;
import com.lorvolin.model.AnimationMode;

public interface Inventory {

	abstract boolean isFull();

	abstract AnimationMode getStats();

	abstract void addItem(BaseActor item);

	abstract void setEquipped(boolean equipped);

	abstract void setStats(AnimationMode stats);

}
