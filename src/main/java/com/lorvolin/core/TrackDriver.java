package com.lorvolin.core;

import com.lorvolin.api.Tuner;

/**
 * Simple driver that drives or "plays" a tune along a time axis.
 */
public class TrackDriver {
	float value;
	Tuner track;
	boolean attached;
	boolean running;

	/**
	 * No track is attached, so every forward is skipped until setTrack.
	 */
	public TrackDriver() {
		attached = false;
		running = false;
	}

	/**
	 * Constructor using the {@link Tuner} as the parameter. It also calls
	 * start since it is given a track as the parameter.
	 * @param track the player to use
	 */
	public TrackDriver(Tuner track) {
		// The track must not be null: attached becomes true regardless, and start immediately
		// calls setRunning on it.
		setTrack(track);
	}

	/**
	 * Apply the value at the specified position in time
	 * to {@link Tuner} if possible.
	 */
	void applyValue() {
		if(running && attached) {
			track.setValue(value);
		}
	}

	/**
	 * Forwards through setLabelValue, whereas setValueAndApply and advance forward through setValue.
	 */
	public void setValue(float time) {
		this.value = time;	
		pushValue();
	}
	
	/**
	 * Sets moved duration.
	 * @param value current time
	 * @param offset the moved duration.
	 */
	public void setValueWithOffset(float value, float offset) {
		// setValueWithOffset and setValueWithOffset2 behave identically.
		this.value = value;	
		applyWithOffset(offset);
	}
	
	/**
	 * Changes currently attached track to another one.
	 * The track is started if it was not running.
	 * @param track player
	 */
	public void setTrack(Tuner track) {
		this.track = track;
		attached = true;
		start();
	}

	/**
	 * Apply the value at the specified position in time
	 * to the currently attached {@link Tuner}.
	 */
	void pushValue() {
		if(running && attached) {
			track.setLabelValue(value);
		}
	}

	public void setValueAndApply(float value) {
		this.value = value;	
		applyValue();
	}

	/**
	 * Sets moved duration.
	 * @param value current time
	 * @param offset the moved duration.
	 */
	public void setValueWithOffset2(float value, float offset) {
		this.value = value;	
		applyWithOffset(offset);
	}

	/**
	 * Marks the driver as running.
	 */
	public void start() {
		// Only the running flag is sent. The stored value reaches the track on the next set or
		// advance.
		running = true;
		syncRunning();
	}	

	/**
	 * Applies the value at the specified time
	 * to the currently attached {@link Tuner}.
	 */
	void applyWithOffset(float offset) {
		if(running && attached) {
			track.setValueWithRate(value, offset);
		}
	}	

	/**
	 * Synchronizes running state with attached player.
	 */
	void syncRunning() {
		if(attached) {
			track.setActive(running);
		}
	}

	/**
	 * The value accumulates even while stopped or detached. For example, 1.5 plus advance(0.5)
	 * gives 2.0, with nothing sent to the track.
	 */
	public void advance(float delta) {
		this.value += delta;	
		applyValue();
	}

	public void stop() {
		running = false;
		syncRunning();
	}

	public boolean isRunning() {
		return running;
	}

	public float getValue() {
		return value;
	}

	public Tuner getTrack() {
		return track;
	}	
}
