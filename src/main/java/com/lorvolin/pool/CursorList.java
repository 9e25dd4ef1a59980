/*
 * Hands out an ordered list of points in consecutive batches. Each collect call starts at the
 * cursor, copies points into one reused result list while a threshold test passes, and leaves the
 * cursor after the last point taken. rewind restarts the walk, and getItems moves the cursor to
 * the end.
 */
package com.lorvolin.pool;

import com.lorvolin.core.TaggedPoint;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CursorList implements Iterable<TaggedPoint> {

    ArrayList<TaggedPoint> items;
    int count;
    int cursor;
    ArrayList<TaggedPoint> visible;

    public CursorList(){
        items=new ArrayList<TaggedPoint>();
        visible=new ArrayList<TaggedPoint>();

    }



    public List<TaggedPoint> collectUntil(float cutPoint){
        visible.clear();

        count=items.size();
        if(count>0&&cursor<count){
            // The depth halves and the ones cancel, so the limit is the cursor point's width plus
            // cutPoint. With width 10, depth 4 and cutPoint 5 the limit is 15, and points are
            // taken while width minus half depth stays under 15, stopping at the first point that
            // does not.
            float maxUntil=
            items.get(cursor).getWidth()-(items.get(cursor).getDepth()/2f)-1+cutPoint
            +(1f+(items.get(cursor).getDepth()/2f));
            int depotPinIndex=cursor;
            while(depotPinIndex<count
                    && (items.get(depotPinIndex).getWidth()-
                    (items.get(depotPinIndex).getDepth()/2f)<maxUntil)){
                visible.add(items.get(depotPinIndex));
                depotPinIndex++;
                cursor=depotPinIndex;
            }
        }
        return visible;
    }
    public List<TaggedPoint> collectRange(float start, float visibleWidth){
        visible.clear();

        count=items.size();
        if(count>0&&cursor<count){


            // Here the limit comes from the arguments alone, not from the cursor point.
            float maxUntil= start+visibleWidth;
            int depotPinIndex=cursor;
            while(depotPinIndex<count
                    && (items.get(depotPinIndex).getWidth()-
                    (items.get(depotPinIndex).getDepth()/2f)<maxUntil)){
                visible.add(items.get(depotPinIndex));
                depotPinIndex++;
                cursor=depotPinIndex;
            }
        }
        return visible;
    }

    public void rewind(){
        cursor=0;
    }
    public void add(TaggedPoint point){
        items.add(point);
    }

    public void clearAll(){
        items.clear();
        visible.clear();
        rewind();
    }

    /**
     * count is refreshed only by the collect calls and getItems, so points added since then are
     * not counted.
     */
    public boolean hasMore(){
        return cursor<count;
    }

    public List<TaggedPoint> getItems(){
        count=items.size();
        cursor=count;
        return items;
    }

    @Override
    public Iterator<TaggedPoint> iterator() {
        return items.iterator();
    }
}
