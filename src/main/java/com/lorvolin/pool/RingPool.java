/*
 * Wraps a RingDeque as a pool of actors that are updated and drawn in ring order. obtainFront and
 * obtainBack return null once the ring is at capacity. Otherwise they return whatever object sits
 * in the newly exposed slot, which dropFront and dropBack leave in place for reuse. addFront,
 * addBack and insertRaw store a given actor instead.
 */
package com.lorvolin.pool;

import com.badlogic.gdx.graphics.g2d.u;
import com.lorvolin.actor.BaseActor;

public class RingPool {

    RingDeque ring;

    public RingPool(int chainCount){
        ring=new RingDeque(chainCount);
    }


    public void update(float delta) {
        // prepare runs before every ring update and has no body here.
        prepare();
        ring.updateAll(delta);
    }

    public void prepare() {
    }

    public int size(){
        return ring.size();
    }

    public BaseActor peekFirst() {
        return ring.peekFirst();
    }

    public BaseActor peekLast() {
        return ring.peekLast();
    }

    public void draw(u batch){
        ring.drawAll(batch);
    }

    public void addBack(BaseActor pillarDataCurrent) {
        ring.pushBack(pillarDataCurrent);
    }

    public boolean hasRoom(){
        return ring.size()<ring.capacity();
    }

    public int available() {
        return ring.capacity()-ring.size();
    }

    public void addFront(BaseActor pillarDataCurrent) {
        ring.pushFront(pillarDataCurrent);
    }

    public BaseActor obtainFront(){
        if(ring.size()<ring.capacity()){
            return ring.claimFront();
        }else {
            return null;
        }
    }

    public void insertRaw(BaseActor pillarDataCurrent) {
        ring.pushBackRaw(pillarDataCurrent);
    }

    public BaseActor obtainBack() {
        if(ring.size()<ring.capacity()){
            return ring.claimBack();
        }else
            return null;
    }
    public void dropFront(){
        ring.shrinkFront();
    }
    public void clearAll() {
        // clearAll nulls every slot, whereas reset only zeroes the indices and keeps the objects
        // for the obtain methods.
        ring.clear();
    }

    public void reset() {
        ring.reset();
    }

    public void dropBack() {
        ring.shrinkBack();
    }
}
