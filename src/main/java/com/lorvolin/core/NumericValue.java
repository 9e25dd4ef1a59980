/*
 * Holds one int, long or float value chosen by the constructor and keeps its text form in step,
 * raising a dirty flag on every change until markClean. Int increments can be deferred:
 * scheduleInt places them in a TimedQueue, and pushSample advances that queue each frame and
 * applies a dispatched value through addIntValue. clear zeroes the active value and drops pending
 * entries.
 */
package com.lorvolin.core;

import com.lorvolin.model.NumberType;

public class NumericValue {

	NumberType type;
	int intValue;
	long longValue;
	float floatValue;
	String text;
	boolean dirty;
	TimedQueue history;

	public NumericValue(float v) {
		this.floatValue = v;
		this.type = NumberType.Float;
		this.initHistory();
	}
	
	public NumericValue(int v){
		this.intValue = v;
		this.type = NumberType.Int;
		this.initHistory();
	}
	
	public NumericValue(long v){
		this.longValue = v;
		this.type = NumberType.Long;
		this.initHistory();
	}

	/**
	 * updateText runs last and sets dirty, so a new value starts dirty and its text is ready
	 * before the first read.
	 */
	void initHistory(){
		this.history = new TimedQueue(10);
		this.dirty = false;
		this.updateText();
	}
	
	public void addFloat(float newVal)
	{
		this.addFloatValue(newVal);
	}

	public void addInt(int newVal)
	{
		this.addIntValue(newVal);
	}
	
	public void scheduleInt(int newVal, float delay)
	{
		this.history.schedule(delay,(Integer) newVal);
	}
	
	public void setLong(long newVal)
	{
		this.longValue = newVal;
		this.updateText();
	}

	void updateText()
	{
		switch(this.type)
		{
		case Float:
			this.text = String.valueOf(this.floatValue);
			break;
		case Int:
			this.text = String.valueOf(this.intValue);
			break;
		case Long:
			this.text = String.valueOf(this.longValue);
			break;
		}
		this.dirty = true;
	}

	/**
	 * Works on floatValue whatever the type, but only a Float value shows the change in its text.
	 */
	public void addFloatValue(float newVal) {
		float val = this.getFloat();
		val += newVal;
		this.setFloat(val);
	}
	public void addIntValue(int newVal){
		
		int val = 0;
		long lval = 0;
		
		// A Float value ignores int increments; for Long, the increment is widened so it adds in
		// long arithmetic.
		switch(this.type)
		{
		case Int:
			val = this.getInt();
			val += newVal;
			this.setInt(val);
			break;
		case Long:
			lval = this.getLong();
			lval += (long)newVal;
			this.setLong(lval);
			break;
			
		default:
			break;
		}
	}
	
	public void clear()
	{
		float valF = 0.f;
		int valI = 0;
		long valL = 0;
		
		switch(this.type)
		{
		case Int:
			this.setInt(valI);
			break;
		case Long:
			this.setLong(valL);
			break;
		case Float:
			this.setFloat(valF);
			break;
		}
		
		this.history.clear();

	}

	/**
	 * Call once per frame with the elapsed time; a dispatched entry is cast to int and added, so
	 * it only changes Int or Long values.
	 */
	public void pushSample(float delta) {
		this.history.update(delta);
		if(this.history.isDispatched())
		{
			this.addIntValue((int)this.history.getCurrent());
		}
	}

	// Accessors / mutators
	public void setInt(int newVal) {
		this.intValue = newVal;
		this.updateText();
	}

	public String getText() {
		return this.text;
	}

	public void setFloat(float newVal) {
		this.floatValue = newVal;
		this.updateText();
	}

	public long getLong() {
		return this.longValue;
	}

	public float getFloat() {
		return this.floatValue;
	}

	public int sampleCount() {
		return this.history.getSize();
	}

	public int getInt() {
		return this.intValue;
	}

	public void markClean() {
		this.dirty = false;
		
	}

	public boolean isDirty() {
		return this.dirty;
		
	}
}
