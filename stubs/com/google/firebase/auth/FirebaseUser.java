/* Stand-in for Firebase Authentication's FirebaseUser (not served); the name is the email's local part. */
package com.google.firebase.auth;

public class FirebaseUser {
	private final String uid, email;

	FirebaseUser(String uid, String email) {
		this.uid = uid;
		this.email = email;
	}

	public String getUid() {
		return uid;
	}

	public String getEmail() {
		return email;
	}

	public String getDisplayName() {
		if (email == null)
			return null;
		int at = email.indexOf('@');
		return at > 0 ? email.substring(0, at) : email;
	}

	public String getProviderId() {
		return "firebase";
	}
}
