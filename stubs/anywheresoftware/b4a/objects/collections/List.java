/* Stand-in for the B4A runtime's List (not served). */
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import anywheresoftware.b4a.AbsObjectWrapper;

public class List extends AbsObjectWrapper<java.util.List<Object>> {
	public void Initialize() {
		setObject(new ArrayList<Object>());
	}

	public int getSize() {
		return getObject().size();
	}

	public Object Get(int index) {
		return getObject().get(index);
	}

	public void Add(Object item) {
		getObject().add(item);
	}

	public void Clear() {
		getObject().clear();
	}

	public void RemoveAt(int index) {
		getObject().remove(index);
	}

	/** Sorts items of a type by one of its public fields. */
	public void SortType(final String field, final boolean ascending) {
		Collections.sort(getObject(), new Comparator<Object>() {
			@SuppressWarnings({ "unchecked", "rawtypes" })
			public int compare(Object a, Object b) {
				int c = ((Comparable) value(a)).compareTo(value(b));
				return ascending ? c : -c;
			}

			private Object value(Object o) {
				try {
					return o.getClass().getField(field).get(o);
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException(e);
				}
			}
		});
	}
}
