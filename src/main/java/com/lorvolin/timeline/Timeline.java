/*
 * Keeps an ordered list of nodes, a map from caller keys to list indices, and state listeners
 * waiting for keys not yet mapped. attach creates or reuses a node for a key and reports the index
 * through onKeyIndexed. register then maps the key, gives the node the key as priority and rebinds
 * the waiting listeners. update advances every node once per call, in list order.
 */
package com.lorvolin.timeline;

import com.badlogic.gdx.utils.Array;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class Timeline {

	protected Array<Node> nodes;
	protected Map<Integer, Integer> indexByKey;
	protected Map<Integer, ListenerSet> pendingListeners;
	protected int position;
	
	int lastIndex;
	
	
	public Timeline() {
		nodes = new Array<Node>();
		this.indexByKey = new HashMap<Integer, Integer>();
		this.pendingListeners = new HashMap<Integer, ListenerSet>();
		
	}
	
	public int indexOf(int key) {
		// Throws a NullPointerException while unboxing for a key that was never registered.
		return indexByKey.get(key);
	}
	
	public int addNode(TriggerType type) {

		// The id equals the index the node lands at: with two nodes present, the new one gets id 2
		// and 2 is returned.
		Node newNode = createNode(type, nodes.size);
		nodes.add(newNode);
		
		
		return nodes.size -1;
	}	
	
	public Node attach(TimelineListener listener, int key, TriggerType type) {
		int index;

		// Until register maps the key, each attach with it adds another node.
		if (indexByKey.containsKey(key)) {
			index = indexOf(key);
		} else {
			index = addNode(type);
		}

		nodes.get(index).addListener(listener);
		listener.onKeyIndexed(key, index);
		
		
		return nodes.get(index);
		
			
	}
	
	protected abstract Node createNode(TriggerType type, int id);
		
	
	public void clear() {
		nodes.clear();
		// pendingListeners survive a clear and rebind to keys registered afterwards.
		indexByKey.clear();
	}
	
	public void deactivate(Node node) {
		nodes.get(nodes.b(node, false)).setRunning(false);
	}
	
	
	public void subscribe(StateListener listener, int key) {
		if (indexByKey.containsKey(key)) {
			int index = indexByKey.get(key);
			nodes.get(index).addStateListener(listener);
		} else {
		
			if (!pendingListeners.containsKey(key)) {
				pendingListeners.put(key, new ListenerSet());
			}
				
				if (pendingListeners.containsKey(key)) {
						pendingListeners.get(key).add(listener);
				}
			}
	}
	
	public void update(float dt) {
		
		Iterator<Node> it = nodes.iterator();
		
		while(it.hasNext()) {
			it.next().update(dt);
		}
	}
	
	public void register(int key, int index) {
		if (!indexByKey.containsKey(key)) {
			indexByKey.put(key, index);
			
			nodes.get(index).setPriority(key);
			
			rebindListeners();
		}
	}

	
	public int getPosition() {
		return position;		
	}
	
	public void setPosition(int position) {
		this.position = position;
	}


	public int size() {
		return nodes.size;
	}


	public Node nodeAt(int index) {
		return nodes.get(index);
	}
	
	public void rebindListeners() {
		// Waiting sets stay in place, so each register walks them all again; addStateListener
		// rejects listeners already present.
		for (Map.Entry<Integer, ListenerSet> entry : pendingListeners.entrySet()) {
			for (Iterator<StateListener> it = entry.getValue().listeners.iterator(); it.hasNext();) {
				StateListener l = it.next();
				Integer key = entry.getKey();
				if (indexByKey.containsKey(key)) {
					nodes.get(indexByKey.get(key)).addStateListener(l);
				}
			}
		}
	}

	
}
