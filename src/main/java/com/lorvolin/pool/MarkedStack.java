/*
 * Fixed-capacity stack of builders. push and reserve succeed only below capacity and set the mark
 * to the new height, pop clears the slot it returns, and restoreMark and clear move the height
 * without touching stored items.
 */
package com.lorvolin.pool;

import com.lorvolin.api.Builder;

public class MarkedStack {
    Builder[] items;
    int top;
    int mark;
    public MarkedStack(int capacity){
        items= new Builder[capacity];
        top = 0;
    }



    /**
     * Raises the height without storing anything, which exposes whatever the slot already holds.
     */
    public boolean reserve(){
        boolean result=false;
        if(top<items.length){
            top++;
            mark=top;
            result=true;
        }
        return result;
    }

    public boolean push(Builder item){
        boolean result=false;

        if(top<items.length){
            items[top]=item;
            top++;
            mark=top;
            result=true;
        }


        return result;
    }

    public Builder pop(){
        Builder result=null;
        if(top>0){
            top--;
            result=items[top];
            items[top]=null;
        }
        return result;
    }
    public void restoreMark(){
        top=mark;
    }

    public void clear(){
        top = 0;
    }

    public int size(){
        return top;
    }
}
