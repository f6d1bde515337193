/* Stand-in for the Firebase Realtime Database client's DataSnapshot (not served): a location's data. */
package com.google.firebase.database;

public class DataSnapshot {
	private final String key;
	private final Node node;

	DataSnapshot(String key, Node node) {
		this.key = key;
		this.node = node;
	}

	public String getKey() {
		return key;
	}

	public DataSnapshot child(String path) {
		String p = FirebaseDatabase.normalize(path);
		return new DataSnapshot(p.substring(p.lastIndexOf('/') + 1), node.at(FirebaseDatabase.split(p)));
	}

	/** null where nothing is stored; children come as a map, in the order of the query. */
	public Object getValue() {
		return node.plain();
	}

	@Override
	public String toString() {
		return "DataSnapshot { key = " + key + ", value = " + getValue() + " }";
	}
}
