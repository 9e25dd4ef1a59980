/*
 * Holds one process-wide saved list index and scroll offset in a single eagerly created instance;
 * an offset of -10000 marks that nothing is saved, which CrosswordMenu.buildPanels checks before
 * restoring the offset.
 */
package com.lorvolin.crossword;

public class ScrollMemory {
    private static ScrollMemory instance=new ScrollMemory();
    int savedIndex=0;
    float savedOffset=-10000;

    private ScrollMemory() {

    }

    public static ScrollMemory getInstance() {
        return instance;
    }


    public void setOffset(float offset) {
        savedOffset=offset;
    }
    public void save(int index,float offset) {
        savedIndex=index;
        savedOffset=offset;
    }

    public int getIndex() {
        return savedIndex;
    }

    public float getOffset() {
        return savedOffset;
    }

    public void clear() {
        savedIndex=0;
        savedOffset=-10000;
    }
}
