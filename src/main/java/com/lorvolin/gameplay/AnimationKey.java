/*
 * Names the twelve sequences that AnimationTable.getFrames can return.
 */
package com.lorvolin.gameplay;

public enum AnimationKey {
    BAT,
    EXPLOSION,
    FLYINGPIG,
    FIREBALL,
    OWLEYE,
    SLIDEBAT,
    SNAIL,
    SNAILEYE,
    SNOWMANEYE,
    ULTABATEYE,
    WALRUS,
    WALRUSEYE
}
