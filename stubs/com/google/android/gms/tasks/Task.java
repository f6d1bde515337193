/* Stand-in for Google Play services' Task (not served): a task that has already completed. */
package com.google.android.gms.tasks;

public class Task<T> {
	private final T result;

	public Task(T result) {
		this.result = result;
	}

	public boolean isSuccessful() {
		// A null result counts as failure here; a Play services Task can succeed with a null
		// result.
		return result != null;
	}

	public T getResult() {
		return result;
	}

	public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
		listener.onComplete(this);
		return this;
	}
}
