/*
 * Part of the Firebase Realtime Database stand-in: one location of the tree, a leaf value or
 * children (in key order), and its priority. Nodes are never changed: a write makes new ones.
 */
package com.google.firebase.database;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

record Node(Object value, Object priority, Map<String, Node> children) {
	static final Node EMPTY = new Node(null, null, Collections.<String, Node>emptyMap());

	/** Firebase's key order: keys that are 32-bit integers first, by value, then the others as strings. */
	static final Comparator<String> KEYS = new Comparator<String>() {
		public int compare(String a, String b) {
			Integer x = integer(a), y = integer(b);
			if (x != null && y != null)
				return x.compareTo(y);
			return x != null ? -1 : y != null ? 1 : a.compareTo(b);
		}
	};

	private static Integer integer(String key) {
		try {
			Integer i = Integer.valueOf(key);
			return i.toString().equals(key) ? i : null;
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** A node for a value as the client takes it: maps become children, integers Long, floats Double. */
	static Node of(Object value, Object priority) {
		if (value instanceof Map) {
			TreeMap<String, Node> children = new TreeMap<String, Node>(KEYS);
			// Keys such as .priority, .value and .sv become ordinary children in this stub, unlike
			// the Firebase client, which reads .priority and .value as the location's priority and
			// value and has the server replace a {".sv": "timestamp"} map such as
			// ServerValue.TIMESTAMP with the time.
			for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
				Node child = of(e.getValue(), null);
				if (!child.isEmpty())
					children.put(String.valueOf(e.getKey()), child);
			}
			return children.isEmpty() ? EMPTY : new Node(null, priority, children);
		}
		if (value == null)
			return EMPTY;
		if (value instanceof Integer || value instanceof Short || value instanceof Byte)
			value = ((Number) value).longValue();
		if (value instanceof Float)
			value = ((Float) value).doubleValue();
		// Any other object is kept as it is as a leaf here, while the client turns a plain Java
		// object into a map of its properties.
		return new Node(value, priority, Collections.<String, Node>emptyMap());
	}

	boolean isEmpty() {
		return value == null && children.isEmpty();
	}

	Node at(String[] path) {
		Node n = this;
		for (String key : path)
			n = n.children.containsKey(key) ? n.children.get(key) : EMPTY;
		return n;
	}

	/** This node with path (from index i) set to node; empty locations disappear. */
	Node put(String[] path, int i, Node node) {
		if (i == path.length)
			return node;
		TreeMap<String, Node> copy = new TreeMap<String, Node>(KEYS);
		copy.putAll(children);
		Node child = at(new String[] { path[i] }).put(path, i + 1, node);
		if (child.isEmpty())
			copy.remove(path[i]);
		else
			copy.put(path[i], child);
		return copy.isEmpty() ? EMPTY : new Node(null, priority, copy);
	}

	/** The value as the client hands it out: null, a leaf value, or a map of the children in order. */
	Object plain() {
		if (value != null || children.isEmpty())
			return value;
		LinkedHashMap<String, Object> m = new LinkedHashMap<String, Object>();
		for (Map.Entry<String, Node> e : children.entrySet())
			m.put(e.getKey(), e.getValue().plain());
		return m;
	}

	/** Firebase's value order: null, false, true, numbers, strings, then objects. */
	static int compare(Object a, Object b) {
		int ra = rank(a), rb = rank(b);
		if (ra != rb)
			return ra < rb ? -1 : 1;
		if (ra == 3)
			return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
		return ra == 4 ? ((String) a).compareTo((String) b) : 0;
	}

	private static int rank(Object v) {
		return v == null ? 0 : Boolean.FALSE.equals(v) ? 1 : Boolean.TRUE.equals(v) ? 2 : v instanceof Number ? 3 : v instanceof String ? 4 : 5;
	}
}
