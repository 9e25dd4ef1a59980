package com.lorvolin.timeline;

import static org.junit.Assert.assertEquals;

import com.lorvolin.crossword.EventFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Event delivery on the crossword's timeline: a key's subscribers hear each new value once. */
public class TimelineDeliveryTest {

	/** Wired the way the crossword's trigger sources wire theirs: attach, baseline value, repeat, register. */
	static class Source implements TimelineListener {
		final Map<Integer, Integer> indexes = new HashMap<>();
		Timeline timeline;

		public void setTimeline(Timeline timeline) { this.timeline = timeline; }
		public void onKeyIndexed(int key, int index) { indexes.put(key, index); }
		public void onKeyValue(int key, Object value) { timeline.nodeAt(indexes.get(key)).startWith(value); }
		public void onKeyRemoved(int key) { }

		void sendTrigger(int key, Object baseline) {
			Node node = timeline.attach(this, key, TriggerType.STATE_TRIGGER);
			node.setValue(baseline);
			node.setRepeat(true);
			timeline.register(key, timeline.size() - 1);
		}
	}

	@Test
	public void eachNewValueReachesTheKeysSubscribersOnce() {
		EventFactory timeline = new EventFactory();
		List<Integer> heard = new ArrayList<>();
		StateListener screen = (node, state) -> heard.add(node.getPriority());
		Source source = new Source();
		source.setTimeline(timeline);

		timeline.subscribe(screen, 71); // before the key exists: bound when it is registered, once
		source.sendTrigger(71, false);
		source.sendTrigger(102, false);
		timeline.subscribe(screen, 102);

		timeline.update(0f);
		assertEquals("nothing before a value", Arrays.asList(), heard);

		source.onKeyValue(71, true);
		timeline.update(0f);
		timeline.update(0f);
		assertEquals(Arrays.asList(71), heard);

		source.onKeyValue(71, false); // the baseline again is no event
		timeline.update(0f);
		assertEquals(Arrays.asList(71), heard);

		source.onKeyValue(102, 5);
		source.onKeyValue(71, true);
		timeline.update(0f);
		assertEquals(Arrays.asList(71, 71, 102), heard);
	}
}
