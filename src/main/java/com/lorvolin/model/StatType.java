package com.lorvolin.model;

/**
 * Five tracked stat kinds with no numeric codes, unlike GameStat.
 */
public enum StatType {
    COINS,
    COMBO,
    AMMO,
    DISTANCE,
    KILLS
}
