/*
 * Tallies strokes and net shots in two separate groups, which clear resets together; every mutator
 * returns this so calls chain.
 */
package com.lorvolin.tennis;

/**
 * Holds two independent groups of counters. apply updates only the plain counts, and
 * applyWithWait updates only the flagged ones.
 */
public class ShotSet
{
    public int forehandCount;
    public int backhandCount;
    public int shotCount;
    
    public int flaggedForehandCount;
    public int flaggedBackhandCount;
    
    public int flaggedShotCount;
    
    public int flaggedCount;
    
    public int netCount;
    public int flaggedNetCount;

    private ShotSet countNet()
    {
        this.netCount++;

        return this;
    }

    private ShotSet countFlaggedNet()
    {
        this.flaggedNetCount++;

        return this;
    }

    public ShotSet clear()
    {
        this.backhandCount = 0;
        this.forehandCount = 0;
        this.shotCount = 0;
        
        this.flaggedForehandCount = 0;
        this.flaggedBackhandCount = 0;
        
        this.flaggedShotCount = 0;
        
        this.flaggedCount = 0;
        
        this.netCount = 0;
        this.flaggedNetCount = 0;
        
        return this;
    }

    /**
     * Strokes other than FOREHAND or BACKHAND still raise shotCount, so shotCount can exceed
     * forehandCount plus backhandCount. A FOREHAND aimed at Target.NET raises forehandCount,
     * shotCount and netCount by one each.
     */
    public ShotSet apply(final Stroke stroke, final Target target) {

        switch (stroke) {

            case FOREHAND:

                    this.forehandCount++;

                break;

            case BACKHAND:

                    this.backhandCount++;

                break;
        }

        this.shotCount++;
        
        if(target == Target.NET) {

            this.countNet();
        }

        return this;
    }

    /**
     * flaggedShotCount counts every call, while flaggedCount counts only calls with flag true; a
     * shot aimed at Target.NET also raises flaggedNetCount.
     */
    public ShotSet applyWithWait(final Stroke stroke, final Target target, boolean flag)
    {
        switch (stroke) {

            case FOREHAND:

                this.flaggedForehandCount++;

                break;

            case BACKHAND:

                this.flaggedBackhandCount++;

                break;
        }

        this.flaggedShotCount++;
        
        if(flag) {
            
            this.flaggedCount++;
        }
        
        if(target == Target.NET) {
            
            this.countFlaggedNet();
        }

        return this;
    }

    /**
     * Counts the shot in the flagged group without raising flaggedCount.
     */
    public ShotSet recordUnflagged(final Stroke stroke, final Target target)
    {
        return this.applyWithWait(stroke, target, false);
    }

    public int getForehandCount() {
        
        return this.forehandCount;
    }

    public int getBackhandCount() {
        
        return this.backhandCount;
    }

    public int getShotCount() {
        
        return this.shotCount;
    }

    public int getFlaggedForehand()
    {
        return this.flaggedForehandCount;
    }

    public int getFlaggedBackhand()
    {
        return this.flaggedBackhandCount;
    }

    public int getFlaggedShotCount()
    {
        return this.flaggedShotCount;
    }
}
