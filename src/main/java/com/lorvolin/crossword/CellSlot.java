package com.lorvolin.crossword;

/**
 * One keypad slot: its display text, its kind and its position index.
 */
public class CellSlot {
    public String text;
    public CellKind kind;
    public int index;
    public void set(int i, String str, CellKind k) {
        index = i;
        text = str;
        kind = k;
    }
}
