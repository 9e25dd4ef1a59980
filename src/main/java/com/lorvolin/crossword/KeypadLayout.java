package com.lorvolin.crossword;

/**
 * The keypad's 29 slots on a 10 by 3 grid, in grid units: the letters in three rows (QWERTY
 * order), the backspace "*" closing the middle row, and the hint-menu "~" and direction "/" keys at
 * either end of the bottom row. Rows count down from the top of the pad.
 */
public class KeypadLayout {
    static final String[] TEXTS = {
            "Q", "W", "E", "R", "T", "Y", "U", "I", "O", "P",
            "A", "S", "D", "F", "G", "H", "J", "K", "L", "*",
            "~", "Z", "X", "C", "V", "B", "N", "M", "/"};
    public static final float[] columnStart = {
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9,
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9,
            0, 1.5f, 2.5f, 3.5f, 4.5f, 5.5f, 6.5f, 7.5f, 8.5f};
    public static final float[] columnSpan = {
            1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
            1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
            1.5f, 1, 1, 1, 1, 1, 1, 1, 1.5f};
    public static final float[] rowStart = {
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
            2, 2, 2, 2, 2, 2, 2, 2, 2};
    public static final float[] rowSpan = {
            1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
            1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
            1, 1, 1, 1, 1, 1, 1, 1, 1};
    CellSlot[] slots;

    public KeypadLayout() {
        slots = new CellSlot[TEXTS.length];
        for (int i = 0; i < slots.length; i++) {
            CellKind kind = Character.isLetter(TEXTS[i].charAt(0)) ? CellKind.CHARACTER : CellKind.BUTTON;
            slots[i] = new CellSlot();
            slots[i].set(i, TEXTS[i], kind);
        }
    }

    public int size() {
        return slots.length;
    }

    public CellSlot slotAt(int index) {
        return slots[index];
    }
}
