/*
 * A single query that reports whether the implementer is currently checked.
 */
package com.lorvolin.callback;

public interface Checkable {
    boolean isChecked();
}
