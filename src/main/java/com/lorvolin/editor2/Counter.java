/*
 * Holds start, end and step; reset, run by the constructor, sets them to -1, 0 and 0.
 */
package com.lorvolin.editor2;

public class Counter {

    public Counter() {
        reset();
    }

    public void reset() {
        start = -1;
        end = 0;
        step = 0;
    }

    public int start;
    public int end;
    public int step;


}
