/*
 * Plain holder for a shot's start and end coordinates, plus ShotSettings that start fresh and can
 * be replaced.
 */
package com.lorvolin.tennis;

public class ShotSample {
    public float startX;
    public float startY;
    public float endX;
    public float endY;
    public ShotSettings shotSettings = new ShotSettings();

    public void setShotSettings(ShotSettings shotSettings) {
        this.shotSettings = shotSettings;
    }
}
