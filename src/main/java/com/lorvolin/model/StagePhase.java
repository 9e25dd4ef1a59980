/*
 * Stage phase marker: START, MIDDLE, END, or NONE.
 */
package com.lorvolin.model;

public enum StagePhase {
   NONE, START, MIDDLE, END
}
