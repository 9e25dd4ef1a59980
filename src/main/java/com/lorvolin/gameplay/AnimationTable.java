/*
 * Builds every sprite sequence once, in the constructor, from frame arrays in BoardLayout, and
 * hands them out by AnimationKey. Each init method creates a SpriteSequence sized to its frame
 * count and fills indices 0 to n-1. Some give every frame a fixed 0.15 or 0.1; the others take
 * per-frame values from the matching stageNTimes array. getFrames returns the stored instance
 * itself, so every caller asking for the same key shares one sequence.
 */
package com.lorvolin.gameplay;

import com.lorvolin.actor.SpriteSequence;
import com.lorvolin.constants.BoardLayout;

public class AnimationTable {
    /**
     * Each field is assigned once, by its init method during construction, and is read only
     * through getFrames.
     */
    SpriteSequence batFrames, explosionFrames, fireballFrames, flyingPigFrames, owlEyeFrames, slideBatFrames, snailFrames,
            snailEyeFrames, snowmanEyeFrames, ultaBatEyeFrames, walrusFrames, walrusEyeFrames;

    public AnimationTable(){
        initBat();
        initExplosion();
        initFireball();
        initFlyingPig();
        initOwlEye();
        initSlideBat();
        initSnails();
        initSnowmanEye();
        initUltaBatEye();
        initWalrus();
    }

    private void initBat(){
        batFrames = new SpriteSequence(6);
        // The loop bound matches the size passed to SpriteSequence, and BoardLayout.stage0Cars
        // must hold at least six entries or the read throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 6; i++) {
            batFrames.addFrame(i, 0.15f, BoardLayout.stage0Cars[i]);
        }
    }
    private void initExplosion(){
        explosionFrames = new SpriteSequence(3);
        for (int i = 0; i < 3; i++) {
            explosionFrames.addFrame(i, 0.15f, BoardLayout.stage8Cars[i]);
        }
    }
    private void initFireball(){
        fireballFrames = new SpriteSequence(3);
        for (int i = 0; i < 3; i++) {
            fireballFrames.addFrame(i, 0.15f, BoardLayout.stage9Cars[i]);
        }
    }
    private void initFlyingPig(){
        flyingPigFrames = new SpriteSequence(4);
        // Flying pig frames use 0.1, not the 0.15 the other fixed-value sequences use.
        for (int i = 0; i < 4; i++) {
            flyingPigFrames.addFrame(i, 0.1f, BoardLayout.stage10Cars[i]);
        }
    }
    private void initOwlEye(){
        owlEyeFrames = new SpriteSequence(4);
        for (int i = 0; i < 4; i++) {
            // The per-frame value comes from stage12Times, so stage12Times and stage12Cars must
            // both hold at least four entries.
            owlEyeFrames.addFrame(i, BoardLayout.stage12Times[i], BoardLayout.stage12Cars[i]);
        }
    }
    private void initSlideBat(){
        slideBatFrames = new SpriteSequence(6);
        for (int i = 0; i < 6; i++) {
            slideBatFrames.addFrame(i, 0.15f, BoardLayout.stage13Cars[i]);
        }
    }
    /**
     * Fills two sequences, snailFrames from stage1Cars and snailEyeFrames from stage2Times and
     * stage2Cars, so both SNAIL and SNAILEYE depend on this one call.
     */
    private void initSnails(){
        snailFrames = new SpriteSequence(2);
        for (int i = 0; i < 2; i++) {
            snailFrames.addFrame(i, 0.15f, BoardLayout.stage1Cars[i]);
        }
        snailEyeFrames = new SpriteSequence(4);
        for (int i = 0; i < 4; i++) {
            snailEyeFrames.addFrame(i, BoardLayout.stage2Times[i], BoardLayout.stage2Cars[i]);
        }
    }
    private void initSnowmanEye(){
        snowmanEyeFrames = new SpriteSequence(4);
        for (int i = 0; i < 4; i++) {
            snowmanEyeFrames.addFrame(i, BoardLayout.stage4Times[i], BoardLayout.stage4Cars[i]);
        }
    }
    private void initUltaBatEye(){
        ultaBatEyeFrames = new SpriteSequence(4);
        for (int i = 0; i < 4; i++) {
            ultaBatEyeFrames.addFrame(i, BoardLayout.stage5Times[i], BoardLayout.stage5Cars[i]);
        }
    }
    /**
     * Fills two sequences, WALRUS from the stage6 arrays and WALRUSEYE from the stage7 arrays,
     * each with four timed frames.
     */
    private void initWalrus(){
        walrusFrames = new SpriteSequence(4);
        for (int i = 0; i < 4; i++) {
            walrusFrames.addFrame(i, BoardLayout.stage6Times[i], BoardLayout.stage6Cars[i]);
        }
        walrusEyeFrames = new SpriteSequence(4);
        for (int i = 0; i < 4; i++) {
            walrusEyeFrames.addFrame(i, BoardLayout.stage7Times[i], BoardLayout.stage7Cars[i]);
        }
    }

    public SpriteSequence getFrames(AnimationKey key){
        // A null key throws NullPointerException at the switch; every AnimationKey constant has a
        // case, so the trailing null is reached only by a constant added without one.
        switch (key){
            case BAT:
                return batFrames;
            case EXPLOSION:
                return explosionFrames;
            case FIREBALL:
                return fireballFrames;
            case FLYINGPIG:
                return flyingPigFrames;
            case OWLEYE:
                return owlEyeFrames;
            case SLIDEBAT:
                return slideBatFrames;
            case SNAIL:
                return snailFrames;
            case SNAILEYE:
                return snailEyeFrames;
            case SNOWMANEYE:
                return snowmanEyeFrames;
            case ULTABATEYE:
                return ultaBatEyeFrames;
            case WALRUS:
                return walrusFrames;
            case WALRUSEYE:
                return walrusEyeFrames;
        }
        return null;
    }
}
