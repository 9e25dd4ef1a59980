package com.lorvolin.api;

import com.badlogic.gdx.graphics.g2d.u;

/**
 * Most methods return a Builder so that calls can chain; withFlag and clear return void and so end
 * a chain.
 */
public interface Builder extends Element {

	abstract boolean isEmpty();

	abstract Builder copy();

	/**
	 * This overrides the update declared in Positioned.
	 */
	@Override
	abstract void update(float spin);

	abstract Builder last();

	@Override
	abstract void setActive(boolean active);

	abstract void clear();

	abstract Builder withSpeed(float offsetY);

	abstract void withFlag(boolean flag);

	abstract Builder withCount(int count);

	abstract Builder withDelay(float speed);

	abstract Builder withAttribute(Attributes flag);

	abstract Builder reset4();

	/**
	 * This returns a Context, unlike Node.getParent, which returns an Element.
	 */
	abstract Context getParent();

	abstract Builder first();

	abstract Builder build();

	@Override
	abstract boolean isAlive();

	@Override
	abstract void draw(u texture);

}
