/*
 * Holds an enemy's speed, direction, enabled flag, count and delay, starting from the constructor
 * defaults, and converts four of them to and from delimited text. serialize writes speed,
 * direction, enabled and count in that order; parse reads the same slots back, handing each read
 * its own default. Delay is not part of the text, so it keeps its value across parse.
 */
package com.lorvolin.objects;

import com.lorvolin.core.GeometryUtil;

public class EnemyConfig {
	static final short DEFAULT_SCALE = 1;
	static final short DEFAULT_DIRECTION = -1;
	static final boolean DEFAULT_FLAG = false;
	static final int DEFAULT_COUNT = 1;
	static final short DEFAULT_SPEED = 1;
	static final int TYPE_NONE = 0;
	static final int TYPE_ONE  = 1;
	static final int TYPE_TWO  = 2;
	static final int TYPE_THREE = 3;
	static final int TYPE_FOUR = 4;
	boolean enabled;
	int count;
	short speed;
	short direction;
	short delay;
	
	public EnemyConfig() {
		count = DEFAULT_COUNT;
		enabled = DEFAULT_FLAG;
		speed = DEFAULT_SPEED;
		direction = DEFAULT_DIRECTION;
		// Delay starts from DEFAULT_SCALE, which is also 1.
		delay = DEFAULT_SCALE;
	}
	
	public String serialize(String split) {
		// Defaults with serialize(",") give "1,-1,false,1".
		return speed + split + direction+ split + enabled+ split + count;
	}

	public short getSpeed() {
		return speed;
	}

	public void setCount(int max) {
		this.count = max;
	}

	public void setSpeed(short speed) {
		this.speed = speed;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void parse(String[] data) {
		speed = GeometryUtil.parseShortOr(data, 0, DEFAULT_SPEED);
		direction = GeometryUtil.parseShortOr(data, 1, DEFAULT_DIRECTION);
		// Slots follow serialize order, so count sits in slot 3 and enabled in slot 2 even though
		// count is read first.
		count = GeometryUtil.parseIntOr(data, 3, DEFAULT_COUNT);
		enabled = GeometryUtil.parseBoolOr(data, 2, DEFAULT_FLAG);
	}

	public short getDirection() {
		return direction;
	}

	public void setDirection(short direction) {
		this.direction = direction;
	}

	public void setDelay(short delay) {
		this.delay  = (short) delay;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public int getCount() {
		return count;
	}

	public short getDelay() {
		return delay;
	}
}
