/*
 * Holds a name, a label and a long count; the count starts at 1 on construction and changes only
 * through setCount.
 */
package com.lorvolin.core;

public class NamedCount {

	String name;
	String label;
	long count;

	public NamedCount(String name, String label){
		this.name = name;
		this.label = label;
		this.count = 1;
	}

	public long getCount() {
		return count;
	}

	public void setCount(long count) {
		this.count = count;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public String getName()
	{
		return this.name;
	}
	
	public String getLabel(){
		return this.label;
	}
	
}
