/*
 * Carries one player's state for a point: a hit counter, serving and receiving flags, and two
 * ShotConfig holders, one for the serve and one for rallies. Every setter returns this so calls
 * can be chained. The serve and rally setters write through to the matching ShotConfig instead of
 * storing values here.
 */
package com.lorvolin.tennis;

import com.lorvolin.ai.ShotTarget;
import com.lorvolin.match.PlayerId;

public class PointState {
    ShotConfig serveConfig = new ShotConfig();
    ShotConfig rallyConfig = new ShotConfig();
    boolean serving;
    boolean receiving;
    PlayerId player;
    public PlayerId getPlayer() {
        return player;
    }

    public PointState setHits(int hits) {
        this.hits = hits;
        return this;
    }

    int hits;

    public PointState setServeListener(ShotTarget listener) {
        serveConfig.setListener(listener);
        return this;
    }

    public PointState setPlayer(PlayerId player) {
        this.player = player;
        return this;
    }

    public PointState setServeTarget(Target target) {
        serveConfig.setTarget(target);
        return this;
    }

    public PointState setServeShot(ShotType shot) {
        serveConfig.setShot(shot);
        return this;
    }
    public PointState setRallyListener(ShotTarget listener) {
        rallyConfig.setListener(listener);
        return this;
    }

    public PointState setRallyTarget(Target target) {
        rallyConfig.setTarget(target);
        return this;
    }

    public PointState setRallyShot(ShotType shot) {
        rallyConfig.setShot(shot);
        return this;
    }
    /**
     * Adds one with no upper bound; hits starts at 0 and goes back down only through setHits.
     */
    public PointState incrementHits() {
        hits = hits+1;
        return this;
    }

    public int getHits() {
        return hits;
    }
    /**
     * Each mark clears the other flag, so after either call exactly one flag is true; before any
     * call both are false.
     */
    public PointState markServing() {
        this.serving = true;
        receiving=false;
        return this;
    }
    public PointState markReceiving() {
        this.receiving = true;
        serving=false;
        return this;
    }

    public boolean isServing() {
        return serving;
    }

    public boolean isReceiving() {
        return receiving;
    }

    public ShotConfig getServeConfig() {
        return serveConfig;
    }

    public ShotConfig getRallyConfig() {
        return rallyConfig;
    }
}
