/*
 * Turns one touch swipe into shot settings. onTouch starts a stroke, stores drag positions and
 * finishes the stroke on release. accumulateTime must run each frame so the sample index advances
 * and later drags land in new slots. finishStroke classifies the swipe's shape from its highest
 * and lowest points, then fills position, power and spin in the shared shotParams that the getters
 * read.
 */
package com.lorvolin.tennis;

import com.badlogic.gdx.math.ad;
import com.lorvolin.core.GeometryUtil;
import com.lorvolin.core.TouchState;

public class ShotTracker {
    /**
     * Records a touch swipe and derives shot type, direction and spin from it.
     */

    static final int MAX_POINTS = 10;
    static final float SERVE_THRESHOLD = 0.5f;
    static final float SAMPLE_INTERVAL = 0.05f;

    public static final float TOPSPIN_ANGLE = 30f;
    public static final float CHIP_ANGLE = 15f;
    public static final float DROP_ANGLE = 90f;
    public static final float LOB_ANGLE = 270f;

    public ShotTracker() {
        for(int i=0; i<pathPoints.length; i++){
            pathPoints[i] = new ad();
        }
        tracking = false;
        pointCount = 0;
        sampleIndex = 0;
        sampleTimer = 0.0f;
        touchTime = 0.0f;
        startPoint = new ad();
        lastPoint = new ad();
        highestPoint = new ad();
        lowestPoint = new ad();
        shotParams = new ShotSettings();
        bufferIndex = 0;
        spinMultiplier = 0;
        minSwipeDistance = 400.0f;
        maxSwipeDistance = 4000.0f;
    }

    /**
     * Holds at most MAX_POINTS samples; once sampleIndex reaches 10, addPoint ignores any further
     * positions.
     */
    ad[] pathPoints = new ad[MAX_POINTS];

    boolean tracking;
    int pointCount;
    int sampleIndex;
    float sampleTimer;
    float touchTime;

    ad startPoint;
    ad lastPoint;
    ad highestPoint;
    ad lowestPoint;
    ShotSettings shotParams;

    int bufferIndex;
    int spinMultiplier;

    float minSwipeDistance;
    float maxSwipeDistance;

    /**
     * Sums the d and e differences between consecutive samples up to pointCount and stores the
     * total as power. Samples (0,0), (3,4) and (3,10) with pointCount 2 give 7 + 6 = 13.
     */
    public float computePathLength() {
        float totalDistance = 0.0f;
        for(int i=0; i<pointCount; i++){
            totalDistance += Math.abs(pathPoints[i+1].d - pathPoints[i].d)
                + Math.abs(pathPoints[i+1].e - pathPoints[i].e);
        }
        shotParams.setPower(totalDistance);
        return totalDistance;
    }

    public void accumulateTime(float elapsedTime) {
        if(tracking){
            touchTime += elapsedTime;
            sampleTimer += elapsedTime;
            // Advances at most one sample per call: an elapsed 0.12 leaves sampleTimer at 0.07
            // after one step, and the rest carries into later calls.
            if(sampleTimer > SAMPLE_INTERVAL) {
                sampleTimer -= SAMPLE_INTERVAL;
                sampleIndex++;
            }
        }
    }

    void finishStroke(float x, float y) {
        tracking = false;
        // lastPoint is set from the newest stored sample before the release position is added. The
        // release, when stored, therefore counts toward highest, lowest and length, but not toward
        // lastPoint.
        lastPoint.a(pathPoints[pointCount]);
        sampleIndex++;
        addPoint(x, y);
        // Highest and lowest mean largest and smallest e. Highest at start with lowest at end
        // gives CHIP, lowest at start with highest at end gives TOPSPIN, and so does lowest at
        // start or end with highest at neither end. Everything else is STRAIGHT.
        if(GeometryUtil.equalsApprox2(highestPoint, startPoint)){
            if(GeometryUtil.equalsApprox2(lowestPoint, lastPoint)){
                shotParams.setShotType(ShotType.CHIP);
            } else {
                shotParams.setShotType(ShotType.STRAIGHT);
            }
        } else if(GeometryUtil.equalsApprox2(highestPoint, lastPoint)){
            if(GeometryUtil.equalsApprox2(lowestPoint, startPoint)){
                shotParams.setShotType(ShotType.TOPSPIN);
            } else {
                shotParams.setShotType(ShotType.STRAIGHT);
            }
        } else if(GeometryUtil.equalsApprox2(lowestPoint, startPoint) ||
            GeometryUtil.equalsApprox2(lowestPoint, lastPoint)){
            shotParams.setShotType(ShotType.TOPSPIN);
        } else {
            shotParams.setShotType(ShotType.STRAIGHT);
        }
        if(shotParams.getShotType() == ShotType.CHIP){
            // With start.e minus lowest.e below 15, CHIP becomes STRAIGHT; below 90 it becomes
            // DROP; otherwise it stays CHIP. A difference of 60 gives DROP.
            if(startPoint.e - lowestPoint.e < CHIP_ANGLE){
                shotParams.setShotType(ShotType.STRAIGHT);
            } else if(startPoint.e - lowestPoint.e < DROP_ANGLE){
                shotParams.setShotType(ShotType.DROP);
            }
        }
        shotParams.getPosition().a(pathPoints[pointCount]).b(pathPoints[0]).j();
        // At zero, as the constructor sets it, position Y stays as computed; any other value
        // scales it.
        if(spinMultiplier!=0) {
            shotParams.setPositionY(spinMultiplier * shotParams.getPositionY());
        }
        // computePathLength also sets power, so spin is that length over touchTime: a length of
        // 500 over 0.25 gives 2000.
        shotParams.setSpin(computePathLength() / touchTime);

    }

    public void onTouch(float x, float y, TouchState state) {
        if(state == TouchState.TOUCH_START){
            tracking = true;
            pointCount = 0;
            sampleIndex = 0;
            // Starts at 0.1 rather than 0, so the spin division in finishStroke has a nonzero
            // divisor even if accumulateTime never ran.
            touchTime = 0.1f;
            sampleTimer = 0.0f;
            pathPoints[pointCount].d(x, y);
            startPoint.a(pathPoints[pointCount]);
            highestPoint.a(startPoint);
            lowestPoint.a(startPoint);
        } else if(state == TouchState.TOUCH_DRAG){
            addPoint(x, y);
        } else if(state == TouchState.TOUCH_END || touchTime > ShotTracker.SERVE_THRESHOLD){
            finishStroke(x, y);
        }
    }

    public ShotSettings getShotParams() {
        return shotParams;
    }

    void addPoint(float x, float y) {
        // Drags within one sample interval overwrite the same slot. pointCount follows
        // sampleIndex, so the length loop stops at the newest sample.
        if(sampleIndex < pathPoints.length){
            pathPoints[sampleIndex].d(x, y);
            if(pathPoints[sampleIndex].e > highestPoint.e) {
                highestPoint.a(pathPoints[sampleIndex]);
            }
            if(pathPoints[sampleIndex].e < lowestPoint.e) {
                lowestPoint.a(pathPoints[sampleIndex]);
            }
            pointCount = sampleIndex;
        }
    }

    public float getSpin() {
        return shotParams.getSpin();
    }

    public ShotType getShotType() {
        return shotParams.getShotType();
    }

    public ad getPosition() {
        return shotParams.getPosition();
    }
}
