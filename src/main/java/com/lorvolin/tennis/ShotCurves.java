/*
 * Holds two Threshold lists, each given a single Threshold(0, 1f) through its a method in the
 * constructor. The getters return the lists themselves, so callers share them.
 */
package com.lorvolin.tennis;

import com.badlogic.gdx.utils.b_2;
import com.lorvolin.actor.Threshold;

public class ShotCurves {
    b_2<Threshold> primaryCurve = new b_2<>();
    b_2<Threshold> secondaryCurve= new b_2<>();

    public ShotCurves(){
        Threshold threshold = new Threshold(0,1f);
        primaryCurve.a(threshold);
        Threshold secondary= new Threshold(0,1f);
        secondaryCurve.a(secondary);
    }
    public b_2<Threshold> getPrimaryCurve() {
        return primaryCurve;
    }

    public b_2<Threshold> getSecondaryCurve() {
        return secondaryCurve;
    }
}
