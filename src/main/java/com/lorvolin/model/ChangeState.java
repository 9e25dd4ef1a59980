/*
 * Two-state flag that tells waiting apart from a change in progress.
 */
package com.lorvolin.model;

public enum ChangeState {
  WAITING,
  CHANGING
}
