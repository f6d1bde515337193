/*
 * Holds one process-wide field, which FireAuthWrapper sets on sign-in and clears on sign-out.
 */
package de.torviro;

public class StaticConfig {
	// The signed-in user's UID, published by FireAuthWrapper's auth-state listener.
	public static String UID;
}
