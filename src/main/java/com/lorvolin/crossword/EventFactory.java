/*
 * A Timeline whose createNode builds every node as a DefaultNode bound to this timeline.
 */
package com.lorvolin.crossword;

import com.lorvolin.timeline.DefaultNode;
import com.lorvolin.timeline.Node;
import com.lorvolin.timeline.Timeline;
import com.lorvolin.timeline.TriggerType;

public class EventFactory extends Timeline {

    public static final int
            VALUE_LOW = 10,
            VALUE_MEDIUM = 20,
            VALUE_HIGH = 30;

    @Override
    protected Node createNode(TriggerType type, int delayMs){
        // The trigger type is ignored; only the delay is passed on.
        return new DefaultNode(delayMs, this);
    }
}
