/* Stand-in for the Firebase Realtime Database client's DatabaseReference (not served): a location. */
package com.google.firebase.database;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class DatabaseReference extends Query {
	public interface CompletionListener {
		void onComplete(DatabaseError error, DatabaseReference ref);
	}

	DatabaseReference(FirebaseDatabase db, String path) {
		super(db, path);
	}

	public DatabaseReference child(String child) {
		String c = FirebaseDatabase.normalize(child);
		return new DatabaseReference(db, path.isEmpty() ? c : c.isEmpty() ? path : path + "/" + c);
	}

	/** null at the root. */
	public DatabaseReference getParent() {
		return path.isEmpty() ? null : new DatabaseReference(db, path.contains("/") ? path.substring(0, path.lastIndexOf('/')) : "");
	}

	public DatabaseReference getRoot() {
		return new DatabaseReference(db, "");
	}

	/** null at the root. */
	public String getKey() {
		return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
	}

	/** A new child, whose key sorts after those pushed before. */
	public DatabaseReference push() {
		// These keys are a dash and hexadecimal digits of the time and of a per-process counter,
		// not Firebase's 20-character push IDs.
		return child(db.pushKey());
	}

	public void setValue(Object value, Object priority, CompletionListener listener) {
		db.write(this, Collections.singletonMap(path, Node.of(value, priority)), listener);
	}

	/** Sets each given child (a key or a path below this location) at once. */
	public void updateChildren(Map<String, Object> update, CompletionListener listener) {
		LinkedHashMap<String, Node> nodes = new LinkedHashMap<String, Node>();
		for (Map.Entry<String, Object> e : update.entrySet())
			nodes.put(child(e.getKey()).path, Node.of(e.getValue(), null));
		db.write(this, nodes, listener);
	}

	public void removeValue(CompletionListener listener) {
		setValue(null, null, listener);
	}

	public OnDisconnect onDisconnect() {
		return new OnDisconnect(this);
	}

	public static void goOffline() {
		FirebaseDatabase.getInstance().goOffline();
	}

	public static void goOnline() {
		FirebaseDatabase.getInstance().goOnline();
	}

	@Override
	public String toString() {
		return "/" + path;
	}
}
