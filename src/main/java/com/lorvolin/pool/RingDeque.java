/*
 * Keeps actors in a fixed-size circular array where head is the first slot, tail is the slot after
 * the last, and count is the number held, so both ends can take additions and removals in constant
 * time. Logical index i maps to slot (head + i) modulo the length. The grow, shrink and claim
 * methods move head or tail without clearing slots, so objects left in the array can be handed out
 * again. reset keeps those objects, while clear drops them.
 */
package com.lorvolin.pool;

import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.h_2;
import com.lorvolin.actor.BaseActor;

import java.lang.reflect.Array;

public class RingDeque {
    private boolean debug;

    private BaseActor elements[];

    private int head=0;
    private int tail=0;
    private int count=0;

    public RingDeque (){
        this(10);
    }
    public RingDeque (int capacity){
        elements=new BaseActor[capacity];
        debug=false;
    }
    private int physicalIndex(int index) {
        return (head + index) % elements.length;
    }
    private void checkIndex(int index) {
        if (index >= elements.length || index < 0) {
            throw new IndexOutOfBoundsException("Index : " + index + " ,Size: " + count);
        }
    }
    public Object replace(int index, BaseActor element) {
        checkIndex(index);

        BaseActor old = elements[physicalIndex(index)];
        elements[physicalIndex(index)] = (BaseActor) element;
        return old;
    }


    public void updateAll(float delta){



        // When the live range wraps or fills the array, the end is unwrapped past the length. With
        // length 10, head 8, tail 2 and count 4, the loop runs from 8 to 11 and visits slots 8, 9,
        // 0 and 1. When the deque is empty, head equals tail and the loop does not run.
        int endPlace=tail;
        if((head>=tail)&& count>0){
            endPlace=tail+elements.length;
        }
        for(int i=head;i<endPlace;i++) {
          elements[i%elements.length].update(delta);
        }

    }
    public void setCapacity(int newCapacity){


    }

    public void drawAll(u batch){
        // Walks the same unwrapped range as updateAll, in head-to-tail order.
        int endPlace=tail;
        if((head>=tail)&& count>0){
            endPlace=tail+elements.length;
        }
        for(int i=head;i<endPlace;i++) {
              elements[i % elements.length].draw(batch);
        }


    }

    /**
     * Decided by count, as head equals tail both when empty and when full.
     */
    public boolean isEmpty() {
        return count == 0;
    }


    public boolean pushFront(BaseActor item) {
        setCapacity(count + 1 + 1);
        // Adding the length before the remainder keeps the result non-negative when head is 0.
        head = ((head - 1 + elements.length) % elements.length);
        elements[head] = item;
        count++;
        return true;
    }
    public boolean contains(Object o) {
        return indexOf(o) >= 0;
    }

    public Object[] copyTo(Object[] newArray) {
        if (newArray.length < count)
            newArray = (Object[]) Array.newInstance(newArray.getClass().getComponentType(), count);
        // Contiguous contents need one copy, while wrapped or full contents need two. With length
        // 10, head 8 and tail 2, slots 8 and 9 land at positions 0 and 1, then slots 0 and 1 land
        // at positions 2 and 3.
        if (head < tail) {
            System.arraycopy(elements, head, newArray, 0, tail - head);
        } else if (count > 0) {
            System.arraycopy(elements, head, newArray, 0, elements.length - head);
            System.arraycopy(elements, 0, newArray, elements.length - head, tail);
        }
        // A null after the last element marks the end when the given array is longer than count.
        if (newArray.length > count) newArray[count] = null;
        return newArray;
    }



    public int indexOf(Object actor) {
          int i = 0;
          // Null is matched by identity because equals cannot be called on it, and the returned
          // index is logical, not a slot number.
          if (actor == null) {
              for (; i < count; i++) {
                  if (elements[physicalIndex(i)] == null) return i;
              }
          } else {
              for (; i < count; i++) {
                  if ((actor).equals(elements[physicalIndex(i)]))return i;
              }
          }
          return -1;
      }


    public BaseActor get(int index) {
        checkIndex(index);
        return elements[physicalIndex(index)];
    }

    // Stores the item at the tail without changing the count.
    public boolean pushBackRaw(BaseActor item){
        setCapacity(count + 1 + 1);
        elements[tail] = item;
        tail = (tail + 1) % elements.length;
        return true;
    }
    public Object[] toArray() {
        return copyTo(new Object[count]);
    }



    public int lastIndexOf(Object actor) {
        if (actor == null) {
            for (int i = count - 1; i >= 0; i--) {
                if ((elements[physicalIndex(i)]) == null) return i;
            }
        } else {
            for (int i = count - 1; i >= 0; i--) {
                if (((actor)).equals(elements[physicalIndex(i)]))return i;
            }
        }
        return -1;
    }


    public BaseActor peekFirst() {
        return get(0);
    }

    public boolean pushBack(BaseActor item){
        setCapacity(count + 1 + 1);
        elements[tail] = item;
        tail = (tail + 1) % elements.length;
        count++;
        return true;
    }


    public Object removeAt(int index) {
        checkIndex(index);
        int actualIndex = physicalIndex(index);
        // The element is read before the finally block clears its slot and closes the gap.
        try {
            return elements[actualIndex];

        } finally {
            elements[actualIndex] = null;
            if (actualIndex == head) {
                head = (head + 1) % elements.length;
            } else if (actualIndex == tail) {
                tail = (tail - 1 + elements.length) % elements.length;
            } else if ((actualIndex > head) && (actualIndex > tail)) {
                System.arraycopy(elements, head, elements, head + 1, actualIndex - head);
                head = (head + 1) % elements.length;
            } else {
                // Otherwise the elements after the slot shift down one and tail steps back.
                System.arraycopy(elements, actualIndex + 1, elements, actualIndex, tail - actualIndex - 1);
                tail = (tail - 1 + elements.length) % elements.length;
            }
            count--;
        }
    }

    public BaseActor peekLast() {
        int index = count - 1;
        // On an empty deque the index is clamped to 0, so this returns whatever sits in the head
        // slot.
        index = index<0?0:index;
        return get(index);
    }

    // Extends the front by one slot and returns the object stored there for reuse.
    public BaseActor claimFront(){

        growFront();
        return elements[head];
    }
    // Extends the back by one slot and returns the object stored there for reuse.
    public BaseActor claimBack(){


        growBack();
        if(debug){
            h_2.a.a_("ITEX GetAfterTail","="+count);}
        // After growBack, the newest element is at logical index count - 1, which is the slot tail
        // has just passed.
        return get(count-1);
    }
    public void growFront(){
        count++;
        head=head-1;
        if(head < 0){
            head = elements.length-1;
        }
    }
    public void growBack(){
        count++;
        tail = (tail + 1 ) %elements.length;
    }
    public void shrinkBack(){
      // The slot's object stays in place, so a later claimBack can return it.
      count--;
      if(debug){h_2.a.a_("ITEX removeIndexAtEnd","="+count);}
      tail--;
      if(tail < 0){
          tail = elements.length-1;
      }
    }

    public void shrinkFront(){
        count--;
        if(debug){h_2.a.a_("ITEX removeIndexAtStart","="+count);}
        head=(head + 1) % elements.length;
    }



    public void reset(){
        count=0;
        tail=0;
        head=0;
    }

    public void clear(){
        int endPlace=tail;
        if((head>=tail)){
            endPlace=tail+elements.length;
        }
        for(int i=0;i<elements.length;i++) {
            elements[i%elements.length]=null;
        }
        count=0;
        tail=0;
        head=0;
    }

    public int capacity(){
        return elements.length;
    }

    public int size() {
        return count;
    }
}
