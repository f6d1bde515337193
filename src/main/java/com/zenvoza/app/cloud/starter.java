/*
 * Declares an empty class; main only keeps a field of this type, left null.
 */
package com.zenvoza.app.cloud;

public class starter {
}
