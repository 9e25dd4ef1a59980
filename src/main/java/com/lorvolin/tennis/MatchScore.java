/*
 * Counts sets won by each player and declares a winner once one reaches a majority of the sets
 * given to initialize. initialize must run before getCurrentSet because it builds the per-set
 * rules; reset clears counts and winner but keeps those rules.
 */
package com.lorvolin.tennis;

import com.lorvolin.match.PlayerId;

public class MatchScore {
	int currentSet=1;
	int setCount;
	int setsToWin;
	int player1Wins;
	int player2Wins;
	boolean finished;
	SetRules[] sets;
	PlayerId winner=null;
	/**
	 * Clears the win counts, the finished flag and the winner, and goes back to the first set.
	 */
	public void reset(){
		player1Wins=0;
		player2Wins=0;
		finished=false;
		currentSet=1;
		winner=null;
	}
	public void initialize(int setCount,int gamesPerSet,boolean singleTieBreak,boolean finalTieBreak)
    {
        this.setCount = setCount;
        this.sets=new SetRules[setCount];
        for(int i=0;i<sets.length;i++){
            sets[i]=new SetRules();
            sets[i].gamesToWin=gamesPerSet;
	        sets[i].tiebreak=singleTieBreak;
        }
        // The last set's tiebreak flag overrides singleTieBreak, and a setCount of 0 throws
        // ArrayIndexOutOfBoundsException here.
        sets[sets.length-1].tiebreak=finalTieBreak;
        // A strict majority: 5 sets need 3 wins, 3 need 2, and 4 need 3.
        setsToWin=setCount/2+1;
    }
    public void addPoint(PlayerId playerId)
    {
        // An id other than PLAYER1 or PLAYER2 credits nobody, yet currentSet still advances.
        if(playerId== PlayerId.PLAYER1)player1Wins++;
        else if(playerId==PlayerId.PLAYER2)player2Wins++;
        currentSet++;
        checkWinner();
    }
	public SetRules getCurrentSet()
	{
		return sets[currentSet-1];
	}
	public boolean isFinished(){
		return finished;
	}
	public PlayerId getWinner(){
		return winner;
	}
	public void checkWinner(){
		if(player1Wins==setsToWin){
			finished=true;
			winner= PlayerId.PLAYER1;
		}
		else if(player2Wins==setsToWin){
			finished=true;
			winner=PlayerId.PLAYER2;
		}
	}
}
