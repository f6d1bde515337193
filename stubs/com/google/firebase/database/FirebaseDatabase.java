/*
 * Stand-in for the Firebase Realtime Database client (the server can't be had here): one in-memory
 * tree per process, whose writes reach the listeners at once. Offline, writes are applied here and
 * complete when back online (or fail when purged); going offline runs the onDisconnect actions.
 * Its one rule is the default one: reading and writing need a signed-in user (PERMISSION_DENIED).
 */
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;

import java.net.URI;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseDatabase {
	private static FirebaseDatabase instance;
	private final FirebaseApp app = new FirebaseApp();
	private final ArrayList<Query.Listen> listens = new ArrayList<Query.Listen>();
	private final LinkedHashMap<String, Node> onDisconnect = new LinkedHashMap<String, Node>();
	private final ArrayList<Map.Entry<DatabaseReference.CompletionListener, DatabaseReference>> pending = new ArrayList<Map.Entry<DatabaseReference.CompletionListener, DatabaseReference>>();
	private Logger.Level logLevel = Logger.Level.INFO;
	private boolean used, online = true;
	private long pushCount;
	Node root = Node.EMPTY;

	public static synchronized FirebaseDatabase getInstance() {
		if (instance == null) {
			final FirebaseDatabase db = instance = new FirebaseDatabase();
			FirebaseAuth.getInstance().addAuthStateListener(new FirebaseAuth.AuthStateListener() {
				public void onAuthStateChanged(FirebaseAuth auth) {
					if (auth.getCurrentUser() == null)
						db.cancelAll();
				}
			});
		}
		return instance;
	}

	public FirebaseApp getApp() {
		return app;
	}

	public void setLogLevel(Logger.Level level) {
		logLevel = level;
	}

	/** The tree lives in memory only; as the real client, this may not come after any other use. */
	public void setPersistenceEnabled(boolean enabled) {
		if (used)
			throw new IllegalStateException("Calls to setPersistenceEnabled() must be made before any other usage of FirebaseDatabase instance.");
	}

	public DatabaseReference getReference() {
		return getReference("");
	}

	public DatabaseReference getReference(String path) {
		used = true;
		return new DatabaseReference(this, normalize(path));
	}

	public DatabaseReference getReferenceFromUrl(String url) {
		// The URL's host is ignored here; Firebase throws where the URL names another database.
		return getReference(URI.create(url).getPath());
	}

	public void goOffline() {
		used = true;
		if (!online)
			return;
		online = false;
		for (Map.Entry<String, Node> e : onDisconnect.entrySet())
			root = root.put(split(e.getKey()), 0, e.getValue());
		onDisconnect.clear();
		changed();
	}

	public void goOnline() {
		used = true;
		online = true;
		complete(null);
	}

	/** Drops the writes waiting for the connection: they fail with WRITE_CANCELED. */
	public void purgeOutstandingWrites() {
		complete(new DatabaseError(DatabaseError.WRITE_CANCELED, "The write was canceled by the user."));
	}

	private void complete(DatabaseError error) {
		ArrayList<Map.Entry<DatabaseReference.CompletionListener, DatabaseReference>> done = new ArrayList<Map.Entry<DatabaseReference.CompletionListener, DatabaseReference>>(pending);
		pending.clear();
		for (Map.Entry<DatabaseReference.CompletionListener, DatabaseReference> w : done)
			w.getKey().onComplete(error, w.getValue());
	}

	static boolean denied() {
		return FirebaseAuth.getInstance().getCurrentUser() == null;
	}

	static DatabaseError permissionDenied() {
		return new DatabaseError(DatabaseError.PERMISSION_DENIED, "Permission denied");
	}

	/** Writes each path's node, then tells the listeners and the completion listener. */
	void write(DatabaseReference ref, Map<String, Node> nodes, DatabaseReference.CompletionListener listener) {
		// Nothing is applied on denial, whereas Firebase raises local events first and reverts
		// them when the server refuses the write.
		if (denied()) {
			if (listener != null)
				listener.onComplete(permissionDenied(), ref);
			return;
		}
		for (Map.Entry<String, Node> e : nodes.entrySet())
			root = root.put(split(e.getKey()), 0, e.getValue());
		if (logLevel == Logger.Level.DEBUG)
			android.util.Log.d("Firebase", "set " + nodes.keySet() + ", online " + online);
		changed();
		if (listener == null)
			return;
		if (online)
			listener.onComplete(null, ref);
		else
			pending.add(new AbstractMap.SimpleEntry<DatabaseReference.CompletionListener, DatabaseReference>(listener, ref));
	}

	/** A node (null: removal) written when the client goes offline; cancel drops those at and below ref. */
	void onDisconnect(DatabaseReference ref, Node node, boolean cancel, DatabaseReference.CompletionListener listener) {
		if (cancel) {
			for (String path : new ArrayList<String>(onDisconnect.keySet()))
				if (ref.path.isEmpty() || path.equals(ref.path) || path.startsWith(ref.path + "/"))
					onDisconnect.remove(path);
		} else {
			onDisconnect.put(ref.path, node);
		}
		if (listener != null)
			listener.onComplete(null, ref);
	}

	void listen(Query.Listen listen, boolean once) {
		if (denied()) {
			listen.cancel(permissionDenied());
			return;
		}
		if (!once)
			listens.add(listen);
		listen.update();
	}

	private void changed() {
		for (Query.Listen l : new ArrayList<Query.Listen>(listens))
			l.update();
	}

	private void cancelAll() {
		ArrayList<Query.Listen> cancelled = new ArrayList<Query.Listen>(listens);
		listens.clear();
		for (Query.Listen l : cancelled)
			l.cancel(permissionDenied());
	}

	/** A key that sorts after every key pushed before it. */
	String pushKey() {
		return String.format("-%012x%06x", System.currentTimeMillis(), ++pushCount);
	}

	static String normalize(String path) {
		return path.replaceAll("/+", "/").replaceAll("^/|/$", "");
	}

	static String[] split(String path) {
		return path.isEmpty() ? new String[0] : path.split("/");
	}
}
