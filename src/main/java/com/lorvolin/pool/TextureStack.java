/*
 * Fixed-capacity stack of actors that the pool uses for its free, add and delete queues. push and
 * reserve succeed only below capacity and set the mark to the new height, and pop clears the slot
 * it returns.
 */
package com.lorvolin.pool;

import com.lorvolin.actor.BaseActor;

public class TextureStack {
    BaseActor[] items;
    int top;
    int mark;

    public TextureStack(int capacity) {
        items = new BaseActor[capacity];
        top = 0;
    }


    /**
     * Reads the array directly, so an index at or above size() returns whatever was left there,
     * and clear does not null any slots.
     */
    public BaseActor get(int index) {
        return items[index];
    }

    public boolean reserve() {
        boolean result = false;
        if (top < items.length) {
            top++;
            mark = top;
            result = true;
        }
        return result;
    }

    public boolean push(BaseActor item) {
        boolean result = false;

        if (top < items.length) {
            items[top] = item;
            top++;
            mark = top;
            result = true;
        }


        return result;
    }

    public BaseActor pop() {
        BaseActor result = null;
        if (top > 0) {
            top--;
            result = items[top];
            items[top] = null;
        }
        return result;
    }

    public void restoreMark() {
        top = mark;
    }

    public void clear() {
        top = 0;
    }

    public int size() {
        return top;
    }
}
