/*
 * Interface giving a count, selection by index, and a Trigger and value for each index.
 */
package com.lorvolin.editor2;

import com.lorvolin.steering.Trigger;

public interface Spinner {
    int getCount();

    void select(int f);

    Trigger getChild(int f);

    int getValue(int f);
}
