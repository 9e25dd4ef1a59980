/*
 * A timeline node that stores a value, keeps the first value set as initialValue and counts update
 * calls in elapsed. start switches to START, resets elapsed and moves the owning Timeline's
 * position to this node's priority. While START holds and the value object differs from
 * initialValue, each update notifies the state listeners, and a repeating node then restores
 * initialValue and stops. A positive duration switches the node to STOP once elapsed reaches it.
 */
package com.lorvolin.timeline;

import com.badlogic.gdx.utils.Array;

import java.util.Iterator;

public abstract class BaseNode implements Node {
	
	protected Object value;
	protected Object initialValue;
	protected int priority;
	protected boolean running;
	protected boolean active;
	protected NodeState state;
	protected int duration;
	protected int elapsed;
	protected boolean repeat;
	Timeline owner;
	protected int id;
	
	protected Array<StateListener> stateListeners;
	protected Array<TimelineListener> listeners;


	
	/**
	 * Starts inactive, running and non-repeating, with a duration of one frame and no state until
	 * start or setState.
	 */
	public BaseNode (int id, Timeline owner) {
		this.owner = owner;
		setActive(false);
		setDuration(1);
		this.id = id;
		
		stateListeners = new Array<StateListener>();
		listeners = new Array<TimelineListener>();
		
		
		setRunning(true);
		
		repeat = false;
		
	}

	@Override
	public int getId() {
		return id;
	}
	
	@Override
	public void update(float dt) {
		if (running) {
			// This is a reference comparison. With the default duration of 1 and no repeat,
			// listeners fire on both updates after start, because the stop comes in the second.
			if (state == NodeState.START && value != initialValue) {

				for (Iterator<StateListener> it = stateListeners.iterator(); it.hasNext();) {
					it.next().onStateChanged(this, state);
				}
				
				if (repeat) {
					value = initialValue; //restore the pre-altered value
					stop();
				}
			}
		
		
		//check how many frames have elapsed, if reaching duration, stop
			if (duration > 0 && elapsed >= duration) {
				// Also reached on every later update, because running stays true after stop;
				// elapsed keeps growing.
				stop();
			}
			
						
		
		//advance the elapsed frame count
		elapsed++;
		}
	}
	
	



	@Override
	public void setPriority(int priority) {
		this.priority = priority;
		
	}

	@Override
	public void setState(NodeState state) {
		this.state = state;
	}
	
	@Override
	public void setValue(Object value) {
		this.value = value;
		// Only the first assignment becomes initialValue, unless it was null. So startWith on a
		// fresh node makes value equal initialValue, and no listener fires until a different
		// object is set.
		if (initialValue == null) {
			initialValue = this.value;
		}
	}
	
	@Override
	public void setActive(boolean active) {
		this.active = active;
		
	}
	
	@Override
	public boolean addListener(TimelineListener listener) {
		// contains with identity false compares by equals, so an equal listener is rejected and
		// false is returned.
		if (!this.listeners.contains(listener, false)) {
			this.listeners.add(listener);
			return true;
		}
		return false;
	}

	@Override
	public boolean addStateListener(StateListener listener) {
		if (!this.stateListeners.contains(listener, false)) {
			this.stateListeners.add(listener);
			return true;
		}
		return false;
	}
	@Override
	public int getPriority() {
		return priority;
	}
	
	@Override
	public void setDuration(int duration) {
		this.duration = duration;
	}
		
	void changeState(NodeState state) {
		this.state = state;
	}
	

	@Override
	public void startWith(Object value) {
		this.setValue(value);
		this.start();
	}
	
	@Override
	public void setRepeat(boolean repeat) {
		this.repeat = repeat;
	}
	
	@Override
	public boolean removeListener(TimelineListener listener) {
		if (this.listeners.contains(listener, false)) {
			this.listeners.removeValue(listener, false);
			return true;
		}
		return false;
	}
	@Override
	public boolean removeStateListener(StateListener listener) {
		if (this.stateListeners.contains(listener, false)) {
			this.stateListeners.removeValue(listener, false);
			return true;
		}
		return false;
	}
	@Override
	public void setRunning(boolean running) {
		this.running = running;
		
	}
	
	@Override
	public boolean isActive() {
		return active;
	}
	
	@Override
	public int getDuration() {
		return duration;
	}
	
	@Override
	public boolean isRepeat() {
		return repeat;
	}

	@Override
	public NodeState getState() {
		return state;
	}
	
	@Override
	public void start() {
		
		this.changeState(NodeState.START);
		// Timeline.register sets priority to the node's key, so the timeline position becomes that
		// key.
		this.owner.setPosition(priority);
		this.elapsed = 0;
		
	}
	
	@Override
	public void stop() {
		this.changeState(NodeState.STOP);
		
	}

	@Override
	public void clearStateListeners() {
		this.stateListeners.clear();
	}

	@Override
	public void clearListeners() {
		this.listeners.clear();
		
	}

	@Override
	public Object getValue() {
		return value;
	}

	@Override
	public boolean isRunning() {
		return this.running;
	}
}
