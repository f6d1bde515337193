/* Stand-in for the Firebase Realtime Database client's OnDisconnect (not served). */
package com.google.firebase.database;

/**
 * Unlike Firebase's, it has no Task-returning or updateChildren methods.
 */
public class OnDisconnect {
	private final DatabaseReference ref;

	OnDisconnect(DatabaseReference ref) {
		this.ref = ref;
	}

	public void setValue(Object value, DatabaseReference.CompletionListener listener) {
		ref.db.onDisconnect(ref, Node.of(value, null), false, listener);
	}

	public void removeValue(DatabaseReference.CompletionListener listener) {
		setValue(null, listener);
	}

	public void cancel(DatabaseReference.CompletionListener listener) {
		ref.db.onDisconnect(ref, null, true, listener);
	}
}
