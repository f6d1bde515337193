/*
 * Wraps a Firebase DataSnapshot for B4A code: getChild wraps the child snapshot at a path in a new
 * wrapper, and getValue returns the stored value.
 */
package de.torviro;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.google.firebase.database.DataSnapshot;

@BA.ShortName("DataSnapshot")
public class DataSnapshotWrapper extends AbsObjectWrapper<DataSnapshot> {

	public DataSnapshotWrapper getChild(String path) {
		return (DataSnapshotWrapper) AbsObjectWrapper.ConvertToWrapper(new DataSnapshotWrapper(), getObject().child(path));
	}

	/**
	 * Null where nothing is stored.
	 */
	public Object getValue() {
		return getObject().getValue();
	}
}
