/* Stand-in for Firebase's FirebaseApp (not served): the default app that the database belongs to. */
package com.google.firebase;

public class FirebaseApp {
}
