/*
 * Declares a runnable action that carries an icon and indexed options, and can be applied to a
 * screen id or executed against a Context2.
 */
package com.lorvolin.api;

import com.badlogic.gdx.graphics.g2d.u;

public interface Command {

	abstract void run();

	abstract void setIcon(u icon);

	abstract void applyTo(int screenId, Attributes levelColor, boolean enabled);

	abstract void setOption(int index, boolean enabled);

	abstract void toggleOption(int index, boolean enabled);

	/**
	 * Returns an int, and its meaning is set by the implementation.
	 */
	abstract int execute(Context2 targetElement, boolean enabled);

}
