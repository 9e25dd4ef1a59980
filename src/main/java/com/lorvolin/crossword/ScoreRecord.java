/*
 * Holds one score entry and orders entries by score alone, ascending, through compareTo.
 */
package com.lorvolin.crossword;

public class ScoreRecord implements Comparable
{
    public int rank;
    public String player;
    public String puzzle;
	public int time;
	public int hints;
	public int score;
	public String comment;
	public String date;
	
	public int compareScore(ScoreRecord other)
	{
		return this.score - other.score; 
	}
	
	/**
	 * Copies every field except rank and always returns true.
	 */
	public boolean copyFrom(ScoreRecord other)
	{
		this.player = other.player;
        this.puzzle = other.puzzle;
		this.date = other.date;
		this.score = other.score;
		this.comment = other.comment;
		this.time = other.time;
		this.hints = other.hints;
		
		return true;
	}
	
	/**
	 * Copies the same fields as copyFrom and reports whether player, puzzle, score, comment or,
	 * when both are non-null, date changed. Time and hints are copied but not compared. This
	 * record's player, puzzle and comment must be non-null.
	 */
	public boolean updateFrom(ScoreRecord other)
	{
	    boolean isUpdated = !player.equals(other.player);
	    
	    isUpdated = !puzzle.equals(other.puzzle) ? true : isUpdated;
	    isUpdated = other.date != null && date != null && !date.equals(other.date) ? true : isUpdated;
	    isUpdated = score != other.score ? true : isUpdated;
        isUpdated = !comment.equals(other.comment) ? true : isUpdated;
	    
	    this.player = other.player;
        this.puzzle = other.puzzle;
	    this.date = other.date;
        this.score = other.score;
        this.time = other.time;
        this.hints = other.hints;
        this.comment = other.comment;
	    
	    return isUpdated;
	}

    /**
     * Raw Comparable: an argument that is not a ScoreRecord throws ClassCastException.
     */
    @Override
    public int compareTo(Object arg0)
    {
        return this.compareScore(((ScoreRecord)arg0));
    }
}
