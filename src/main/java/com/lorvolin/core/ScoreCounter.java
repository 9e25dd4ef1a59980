/*
 * Tracks a running score that reset returns to startValue (1 by default), lifting best whenever
 * current passes it. newBest is raised only on the first record in a run, because recordSet stays
 * true until reset, even after clearNewBest.
 */
package com.lorvolin.core;

public class ScoreCounter {

	int best;
	int current;
	int target;
	boolean newBest;
	boolean recordSet;
	int startValue;
	
	public ScoreCounter(){
		this(1);
	}
	
	public ScoreCounter(int startValue) {
		this.startValue = startValue;
		this.reset();
	}
	
	public void reset(){
		this.current = this.startValue;
		this.recordSet = false;
		this.newBest = false;
	}
	
	public void setTarget(int val){
		this.target = val;
	}

	public int getBest() {
		return best;
	}

	public void setBest(int best) {
		this.best = best;
	}

	public int getTarget() {
		return this.target;
	}

	public void add(int inc) {
		this.current += inc;
		if(this.current > best){
			best = this.current;
			if(!recordSet)
			{
				recordSet = true;
				newBest = true;
			}
		}
	}

	public void increment() {
		this.add(1);
	}
	
	public void clearNewBest(){
		this.newBest = false;
	}
}
