/*
 * Contract for objects whose label can be set from a string.
 */
package com.lorvolin.callback;

public interface Labeled {
    void setLabel(String label);
}
