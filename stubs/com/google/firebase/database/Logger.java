/* Stand-in for the Firebase Realtime Database client's Logger (not served): its levels. */
package com.google.firebase.database;

public interface Logger {
	enum Level {
		DEBUG, INFO, WARN, ERROR, NONE
	}
}
