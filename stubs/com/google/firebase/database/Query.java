/*
 * Stand-in for the Firebase Realtime Database client's Query (not served): the children of a
 * location, ordered (by priority unless told otherwise), filtered by equalTo and limited, as its
 * listeners receive them.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {
	private static final String KEY = ".key", VALUE = ".value", PRIORITY = ".priority";
	final FirebaseDatabase db;
	final String path;
	private String orderBy = PRIORITY;
	private int first, last;
	private boolean filtered;
	private Object equal;
	private String equalKey;

	Query(FirebaseDatabase db, String path) {
		this.db = db;
		this.path = path;
	}

	private Query copy() {
		Query q = new Query(db, path);
		q.orderBy = orderBy;
		q.first = first;
		q.last = last;
		q.filtered = filtered;
		q.equal = equal;
		q.equalKey = equalKey;
		return q;
	}

	/**
	 * A limit of zero or less means no limit here, and limitToFirst and limitToLast may be
	 * combined; the Firebase client throws IllegalArgumentException in both cases.
	 */
	public Query limitToFirst(int limit) {
		Query q = copy();
		q.first = limit;
		return q;
	}

	public Query limitToLast(int limit) {
		Query q = copy();
		q.last = limit;
		return q;
	}

	/**
	 * Calling an order method again replaces the ordering here, where the client throws on a
	 * second orderBy call.
	 */
	public Query orderByChild(String child) {
		Query q = copy();
		q.orderBy = FirebaseDatabase.normalize(child);
		return q;
	}

	public Query orderByKey() {
		return orderByChild(KEY);
	}

	public Query orderByPriority() {
		return orderByChild(PRIORITY);
	}

	public Query orderByValue() {
		return orderByChild(VALUE);
	}

	public Query equalTo(String value) {
		return equalTo(value, null);
	}

	/** The children whose order value is value; with a key, only the child of that key. */
	public Query equalTo(String value, String key) {
		Query q = copy();
		q.filtered = true;
		q.equal = value;
		q.equalKey = key;
		return q;
	}

	public DatabaseReference getRef() {
		return new DatabaseReference(db, path);
	}

	/** Every location of the in-memory tree is always in sync: there is nothing more to keep. */
	public void keepSynced(boolean keepSynced) {
	}

	public ValueEventListener addValueEventListener(ValueEventListener listener) {
		db.listen(new Listen(listener), false);
		return listener;
	}

	public void addListenerForSingleValueEvent(ValueEventListener listener) {
		db.listen(new Listen(listener), true);
	}

	public ChildEventListener addChildEventListener(ChildEventListener listener) {
		db.listen(new Listen(listener), false);
		return listener;
	}

	private Object orderValue(Map.Entry<String, Node> child) {
		Node n = child.getValue();
		if (orderBy.equals(KEY))
			return child.getKey();
		if (orderBy.equals(PRIORITY))
			return n.priority();
		Node v = orderBy.equals(VALUE) ? n : n.at(FirebaseDatabase.split(orderBy));
		return v.value() != null || v.isEmpty() ? v.value() : v;
	}

	/** What this query selects of node, its children in the query's order. */
	Node select(Node node) {
		if (node.children().isEmpty())
			return node;
		List<Map.Entry<String, Node>> children = new ArrayList<Map.Entry<String, Node>>(node.children().entrySet());
		Collections.sort(children, new Comparator<Map.Entry<String, Node>>() {
			public int compare(Map.Entry<String, Node> a, Map.Entry<String, Node> b) {
				int c = orderBy.equals(KEY) ? 0 : Node.compare(orderValue(a), orderValue(b));
				return c != 0 ? c : Node.KEYS.compare(a.getKey(), b.getKey());
			}
		});
		LinkedHashMap<String, Node> selected = new LinkedHashMap<String, Node>();
		for (Map.Entry<String, Node> e : children)
			if (!filtered || Node.compare(orderValue(e), equal) == 0 && (equalKey == null || equalKey.equals(e.getKey())))
				selected.put(e.getKey(), e.getValue());
		List<String> keys = new ArrayList<String>(selected.keySet());
		if (first > 0 && keys.size() > first)
			selected.keySet().retainAll(keys.subList(0, first));
		if (last > 0 && keys.size() > last)
			selected.keySet().retainAll(keys.subList(keys.size() - last, keys.size()));
		return selected.isEmpty() ? Node.EMPTY : new Node(null, node.priority(), selected);
	}

	/** One listener of this query: it hears of what changed since it last heard. */
	class Listen {
		private final Object listener;
		private Node heard;

		Listen(Object listener) {
			this.listener = listener;
		}

		void cancel(DatabaseError error) {
			if (listener instanceof ValueEventListener)
				((ValueEventListener) listener).onCancelled(error);
			else
				((ChildEventListener) listener).onCancelled(error);
		}

		void update() {
			Node now = select(db.root.at(FirebaseDatabase.split(path)));
			Node before = heard;
			heard = now;
			if (listener instanceof ValueEventListener) {
				if (before == null || !now.equals(before))
					((ValueEventListener) listener).onDataChange(new DataSnapshot(getRef().getKey(), now));
				return;
			}
			ChildEventListener l = (ChildEventListener) listener;
			Map<String, Node> old = before == null ? Collections.<String, Node>emptyMap() : before.children();
			for (Map.Entry<String, Node> e : old.entrySet())
				if (!now.children().containsKey(e.getKey()))
					l.onChildRemoved(new DataSnapshot(e.getKey(), e.getValue()));
			List<String> oldOrder = new ArrayList<String>(old.keySet()), newOrder = new ArrayList<String>(now.children().keySet());
			oldOrder.retainAll(now.children().keySet());
			newOrder.retainAll(old.keySet());
			String previous = null;
			// This stub raises a child's changed event before its moved event, mixed in key order
			// with other children's added events; the client raises all child_added events, then
			// all child_moved events, then all child_changed events.
			for (Map.Entry<String, Node> e : now.children().entrySet()) {
				String key = e.getKey();
				if (!old.containsKey(key)) {
					l.onChildAdded(new DataSnapshot(key, e.getValue()), previous);
				} else if (!old.get(key).equals(e.getValue())) {
					l.onChildChanged(new DataSnapshot(key, e.getValue()), previous);
					// a changed child has moved where the child before it is another one
					int i = newOrder.indexOf(key), j = oldOrder.indexOf(key);
					if (!(i == 0 ? j == 0 : j > 0 && newOrder.get(i - 1).equals(oldOrder.get(j - 1))))
						l.onChildMoved(new DataSnapshot(key, e.getValue()), previous);
				}
				previous = key;
			}
		}
	}
}
