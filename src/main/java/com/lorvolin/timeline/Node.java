/*
 * Contract for a timeline entry holding a value, priority, frame duration, repeat and running
 * flags, and two listener lists. BaseNode implements it; there, start, stop and update drive the
 * NodeState, and each add or remove reports whether its list changed.
 */
package com.lorvolin.timeline;

public interface Node {
	void setValue(Object value);
	void setActive(boolean b);

	boolean addListener(TimelineListener processor);
	boolean addStateListener(StateListener stateProcessor);
	void update(float dt);
	void setState(NodeState state);
	void setPriority(int priority);
	int getPriority();
	void startWith(Object value);
	void setRepeat(boolean repeat);
	boolean removeListener(TimelineListener listener);
	boolean removeStateListener(StateListener stateListener);
	void setDuration(int duration);
	boolean isActive();
	void setRunning(boolean b);
	int getDuration();
	boolean isRepeat();
	NodeState getState();
	void start();
	void stop();
	void clearStateListeners();
	void clearListeners();
	Object getValue();
	boolean isRunning();
	int getId();
}
