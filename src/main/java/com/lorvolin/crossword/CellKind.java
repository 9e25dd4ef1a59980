package com.lorvolin.crossword;

/**
 * CHARACTER slots show their text; other slots are matched by their symbol text.
 */
public enum CellKind {
    CHARACTER,BUTTON
}
