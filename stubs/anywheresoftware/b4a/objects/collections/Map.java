/* Stand-in for the B4A runtime's Map (not served): keeps the order of its keys. */
package anywheresoftware.b4a.objects.collections;

import java.util.LinkedHashMap;

import anywheresoftware.b4a.AbsObjectWrapper;

public class Map extends AbsObjectWrapper<Map.MyMap> {
	public void Initialize() {
		setObject(new MyMap());
	}

	public static class MyMap extends LinkedHashMap<Object, Object> {
	}
}
