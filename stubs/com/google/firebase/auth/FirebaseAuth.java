/*
 * Stand-in for Firebase Authentication (a sign-in service, not rebuilt here): one signed-in user
 * per process, who signs in anonymously or with an email typed into the stand-in sign-in screen.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

public class FirebaseAuth {
	public interface AuthStateListener {
		void onAuthStateChanged(FirebaseAuth auth);
	}

	private static FirebaseAuth instance;
	private final ArrayList<AuthStateListener> listeners = new ArrayList<AuthStateListener>();
	private FirebaseUser user;

	public static synchronized FirebaseAuth getInstance() {
		if (instance == null)
			instance = new FirebaseAuth();
		return instance;
	}

	public FirebaseUser getCurrentUser() {
		return user;
	}

	/** The listener hears of the current state at once, then of each change. */
	public void addAuthStateListener(AuthStateListener listener) {
		listeners.add(listener);
		listener.onAuthStateChanged(this);
	}

	public void removeAuthStateListener(AuthStateListener listener) {
		listeners.remove(listener);
	}

	public Task<AuthResult> signInAnonymously() {
		return signIn(new FirebaseUser(UUID.randomUUID().toString().replace("-", ""), null));
	}

	/** Used by the sign-in screen: one email always has the same uid. */
	public Task<AuthResult> signInWithEmail(String email) {
		String uid = UUID.nameUUIDFromBytes(email.toLowerCase(Locale.US).getBytes()).toString().replace("-", "");
		return signIn(new FirebaseUser(uid, email));
	}

	public void signOut() {
		user = null;
		changed();
	}

	private Task<AuthResult> signIn(final FirebaseUser signedIn) {
		user = signedIn;
		changed();
		return new Task<AuthResult>(new AuthResult() {
			public FirebaseUser getUser() {
				return signedIn;
			}
		});
	}

	/**
	 * Listeners run synchronously inside signIn and signOut, whereas Firebase calls them later on
	 * the main thread.
	 */
	private void changed() {
		for (AuthStateListener l : new ArrayList<AuthStateListener>(listeners))
			l.onAuthStateChanged(this);
	}
}
