/*
 * Stand-in for the B4A runtime's AbsObjectWrapper (not served): a wrapper around one object, and
 * extra tags kept per wrapped object.
 */
package anywheresoftware.b4a;

import java.util.HashMap;
import java.util.WeakHashMap;

public class AbsObjectWrapper<T> {
	private static final WeakHashMap<Object, HashMap<String, Object>> extraTags = new WeakHashMap<Object, HashMap<String, Object>>();
	private T object;

	public T getObject() {
		return object;
	}

	public void setObject(T object) {
		this.object = object;
	}

	public boolean IsInitialized() {
		return object != null;
	}

	@SuppressWarnings("unchecked")
	public static AbsObjectWrapper<?> ConvertToWrapper(AbsObjectWrapper<?> wrapper, Object o) {
		((AbsObjectWrapper<Object>) wrapper).setObject(o);
		return wrapper;
	}

	public static synchronized HashMap<String, Object> getExtraTags(Object o) {
		HashMap<String, Object> tags = extraTags.get(o);
		if (tags == null)
			extraTags.put(o, tags = new HashMap<String, Object>());
		return tags;
	}
}
