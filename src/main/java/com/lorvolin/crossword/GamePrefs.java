/*
 * Stores game preferences under the name "cross_rc" through one lazily created instance. Every
 * public accessor first calls initKeys. initKeys registers the value type of each of the four keys
 * in the inherited types map, once per instance. The counter methods read the stored value, fall
 * back to 0 when it cannot be read as an Integer, adjust it, and write it back.
 */
package com.lorvolin.crossword;

import com.lorvolin.core.SettingsStore;
import com.lorvolin.model.ValueType;

public class GamePrefs extends SettingsStore {
	private static GamePrefs instance;

	boolean initialized;

	private GamePrefs() {
		super("cross_rc");
	}

	/**
	 * The instance is created on the first call and reused after that.
	 */
	public static GamePrefs getInstance() {
		if (instance == null) {
			instance = new GamePrefs();
		}
		return instance;
	}

	public void setCheckStep(boolean about) {
		initKeys();
		set("check_step", about);
	}

	public void initKeys() {
		if (!initialized) {
			initialized = true;
			types.put("check_step", ValueType.BOOLEAN);
			types.put("Total Gameplay_Count", ValueType.INT);
			types.put("RATE_YES", ValueType.BOOLEAN);
			types.put("LifeTime Gameplay_Count", ValueType.INT);
		}
	}

	public void setRateYes(boolean about) {
		initKeys();
		set("RATE_YES", about);
	}

	public boolean isCheckStep() {
		initKeys();
		Object out = get("check_step", false);
		return out != null ? (Boolean) out : false;
	}

	public void subtractTotalGameplay() {
		initKeys();
		Object out = get("Total Gameplay_Count", 0);
		int val = 0;
		try {
			// A missing or non-Integer value leaves val at 0. Unboxing null throws
			// NullPointerException and a wrong type throws ClassCastException, and the empty catch
			// swallows both.
			val = (Integer) out;
		} catch (Exception error) {
		}
		// Four is taken off in one step, so a count of 6 becomes 2 and a count of 1 becomes -3.
		val -= 4;
		set("Total Gameplay_Count", val);
	}

	public int incrementTotalGameplay() {
		initKeys();
		Object out = get("Total Gameplay_Count", 0);
		int val = 0;
		try {
			val = (Integer) out;
		} catch (Exception error) {
		}
		val += 1;
		set("Total Gameplay_Count", val);
		return val;
	}

	public int incrementLifetimeGameplay() {
		initKeys();
		Object out = get("LifeTime Gameplay_Count", 0);
		int val = 0;
		try {
			val = (Integer) out;
		} catch (Exception error) {
		}
		val += 1;
		set("LifeTime Gameplay_Count", val);
		return val;
	}

	public int getTotalGameplayCount() {
		initKeys();
		Object out = get("Total Gameplay_Count", 0);
		// Unlike the increment methods, this cast is not guarded, so a stored non-Integer value
		// throws ClassCastException.
		return out != null ? (Integer) out : 0;
	}

	public int getLifetimeGameplayCount() {
		initKeys();
		Object out = get("LifeTime Gameplay_Count", 0);
		return out != null ? (Integer) out : 0;
	}

	public boolean isRateYes() {
		initKeys();
		Object out = get("RATE_YES", false);
		return out != null ? (Boolean) out : false;
	}

}
