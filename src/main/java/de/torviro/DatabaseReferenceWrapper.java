/*
 * Wraps a Firebase Realtime Database reference for B4A code and turns Firebase callbacks into B4A
 * events named after a lowercased prefix, such as prefix_ondatachange or prefix_oncomplete.
 * Initialize or setEventname stores the BA and event name in fields, which the listeners read when
 * they fire. It also stores them, with a user tag, in the extra tags of the wrapped reference.
 * Navigation and query methods wrap the derived Firebase object in a new wrapper and copy BA,
 * event name and tag into it through setEventname, so events from children and queries reach the
 * same subs. All writes report through one completion listener, and maps are converted between B4A
 * and Java forms.
 */
package de.torviro;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;

@BA.ShortName("DatabaseReference")
public class DatabaseReferenceWrapper extends AbsObjectWrapper<DatabaseReference> {
	
	/*
	 * DatabaseReference with EventListener and internal Data Structure
	 */
	
	private BA ba;
	/**
	 * Kept lowercased because subExists and the raise calls look the sub up by this name plus a
	 * suffix, e.g. "MyRef" gives "myref_oncomplete".
	 */
	private String eventName;
	// Shared by removeValue, onDisconnect*, updateChildren and setValue, so all of them raise
	// the same _oncomplete event. Each wrapper has its own, so one made by ConvertToWrapper and
	// setEventname raises the event too.
	private DatabaseReference.CompletionListener complListener = new DatabaseReference.CompletionListener() {
		public void onComplete(DatabaseError error, DatabaseReference ref) {
			
			// The sub is checked first; when it is missing, only a log line is written and the
			// result is dropped.
			if(DatabaseReferenceWrapper.this.ba.subExists(DatabaseReferenceWrapper.this.eventName + "_oncomplete")) {
				if (error == null) {
					// Success is reported as code 0 and an empty message, so the sub receives the
					// same three arguments (code, message, ref) on both paths.
					DatabaseReferenceWrapper.this.ba.raiseEventFromDifferentThread(this, null, 0, DatabaseReferenceWrapper.this.eventName + "_oncomplete", true, new Object[] {0,"",ref});
				} else {
					DatabaseReferenceWrapper.this.ba.raiseEventFromDifferentThread(this, null, 0, DatabaseReferenceWrapper.this.eventName + "_oncomplete", true, new Object[] {error.getCode(),error.getMessage(),ref});
				}
			} else {
				BA.Log("lib: NOTFOUND '"+DatabaseReferenceWrapper.this.eventName+"_oncomplete");
			}
				
		}
	};
	
	/**
	 * Binds the wrapper to ref, or to the database root when ref is null. Initialize or
	 * setEventname must run before any listener is added, because the listeners read ba and
	 * eventName.
	 */
	public void Initialize(final BA ba,String eventName, DatabaseReference ref,Object tag) {
		this.eventName = eventName.toLowerCase(BA.cul);
		this.ba = ba;
		if (ref ==null )
			setObject(FirebaseDatabase.getInstance().getReference());
		else {
			setObject(ref);
		}
		setTag(tag);

		// Stored on the wrapped reference too, so getBA, getEventName and getTag read from there,
		// and push, Child and the query methods can pass the same values to derived wrappers.
		AbsObjectWrapper.getExtraTags(getObject()).put("ba", this.ba);
		AbsObjectWrapper.getExtraTags(getObject()).put("eventName", this.eventName);
		
	}

	/**
	 * Reads from the extra tags rather than the field, so it is null until Initialize or
	 * setEventname has stored a value.
	 */
	public BA getBA() {
		return (BA) getExtraTags(getObject()).get("ba");
	}
	
	public String getEventName() {
		return (String) getExtraTags(getObject()).get("eventName");
	}
	
	public void setTag(Object tag) {
		getExtraTags(getObject()).put("tag", tag);
	}
	public Object getTag() {
		return getExtraTags(getObject()).get("tag");
	}
	
	/**
	 * Sets up a wrapper made by ConvertToWrapper, which skips Initialize. It returns this, so a
	 * derived wrapper can be built and set up in one expression.
	 */
	public DatabaseReferenceWrapper setEventname(final BA ba,String name,Object tag) {
		this.eventName = name.toLowerCase(BA.cul);
		this.ba = ba;

		AbsObjectWrapper.getExtraTags(getObject()).put("ba", ba);
		AbsObjectWrapper.getExtraTags(getObject()).put("eventName", this.eventName);
		AbsObjectWrapper.getExtraTags(getObject()).put("tag", tag);
		return this;
	}	

	/**
	 * Each call registers a new listener. It raises prefix_ondatachange on each change and
	 * prefix_oncancelled on failure, passing code, message, error and tag.
	 */
	public void addValueEventListener() {
		ValueEventListener listener = new ValueEventListener() {
			@Override
			public void onCancelled(DatabaseError error) {
				if(ba.subExists(eventName + "_oncancelled")) {
					BA.Log("lib:Raising.. " +eventName + "_oncancelled()");
					ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_oncancelled", true, new Object[] {error.getCode(),error.getMessage(),error,getTag()});
				} else {
					BA.Log("lib: NOTFOUND '"+eventName+"_oncancelled");
				}
			}
			@Override
			public void onDataChange(DataSnapshot snapshot) {
				BA.Log("lib1:Raising.. " +eventName + "_ondatachange()");
				// Unlike the cancelled path, no subExists check is made before raising.
				ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_ondatachange", true, new Object[] {snapshot,getTag()});
			}
		};
		((Query) (Object) getObject()).addValueEventListener(listener);
	}
	

	/**
	 * Firebase delivers one value or one cancellation to this listener and then removes it.
	 */
	public void addListenerForSingleValueEvent() {
		final ValueEventListener listener = new ValueEventListener() {

			public void onCancelled(DatabaseError error) {
				if(ba.subExists(eventName + "_oncancelled")) {
					ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_oncancelled", true, new Object[] {error.getCode(),error.getMessage(),error,getTag()});
				}
			}

			public void onDataChange(DataSnapshot snapshot) {
				BA.Log("lib2:Raising.. " +eventName + "_ondatachange()");
				ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_ondatachange", true, new Object[] {snapshot,getTag()});
			}
		};

		((Query) (Object) getObject()).addListenerForSingleValueEvent(listener);					
	}

	/**
	 * Maps each child callback to its own event, raised only if that sub exists. Onchildadded,
	 * onchildchanged and onchildmoved also pass the previous sibling's key, while onchildremoved
	 * passes only snapshot and tag.
	 */
	public void addChildEventListener() {
		final ChildEventListener listener = new ChildEventListener() {
			public void onCancelled(DatabaseError error) {
				if(ba.subExists(eventName + "_oncancelled")) {
					ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_oncancelled", true, new Object[] {error.getCode(),error.getMessage(),error,getTag()});
				}
			}

			public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
				if(ba.subExists(eventName + "_onchildadded")) {
					ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_onchildadded", true, new Object[] {snapshot,previousChildName,getTag()});
				}
			}

			public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
				if(ba.subExists(eventName + "_onchildchanged")) {
					BA.Log("lib3:Raising.. " +eventName + "_onchildchanged()");
					ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_onchildchanged", true, new Object[] {snapshot,previousChildName,getTag()});
				} else {
					BA.Log("lib: NOTFOUND '"+eventName+"_onchildchanged");
				}				
			}

			public void onChildMoved(DataSnapshot snapshot, String previousChildName) {
				if(ba.subExists(eventName + "_onchildmoved")) {
					ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_onchildmoved", true, new Object[] {snapshot,previousChildName,getTag()});
				}
			}

			public void onChildRemoved(DataSnapshot snapshot) {
				if(ba.subExists(eventName + "_onchildremoved")) {
					ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_onchildremoved", true, new Object[] {snapshot,getTag()});
				}
			}
		};

		((Query) (Object) getObject()).addChildEventListener(listener);
	}

	/**
	 * Firebase generates a new unique child key. The returned wrapper inherits this wrapper's BA,
	 * event name and tag.
	 */
	public DatabaseReferenceWrapper push() {
		DatabaseReferenceWrapper w = (DatabaseReferenceWrapper) AbsObjectWrapper.ConvertToWrapper(new DatabaseReferenceWrapper(), getObject().push());
		w.setEventname(getBA(), getEventName(), getTag());
		return w;
	}
	/**
	 * Keeps this location's data in the local cache even when no listener is attached.
	 */
	public void keepSynced(boolean onoff) {
		((Query) (Object) getObject()).keepSynced(onoff);
	}

	/**
	 * The result arrives as prefix_oncomplete through complListener.
	 */
	public void removeValue() {
		getObject().removeValue(complListener);
	}

	/**
	 * These register actions the server runs when the client disconnects. complListener reports
	 * whether the registration succeeded, not when the action runs.
	 */
	public void onDisconnectRemove() {
		getObject().onDisconnect().removeValue(complListener);
	}
	public void onDisconnectCancel() {
		getObject().onDisconnect().cancel(complListener);
	}
	public void onDisconnectSetValue(Map map) {
		getObject().onDisconnect().setValue(B4AMapToJMap(map), complListener);
	}
	/**
	 * Entries are copied key by key into a new HashMap before the write, so later edits to the B4A
	 * map do not change what is sent. Keys may be slash paths such as "users/7/name", which update
	 * deep children in one call.
	 */
	public void updateChildren(BA ba,Map updates) {
		
		java.util.Map<Object,Object> map = (java.util.Map<Object, Object>) updates.getObject();
		java.util.Map<Object,Object> newMap = new HashMap<Object,Object>();
		for(Object key : map.keySet()) {
			newMap.put(key, map.get(key));
		}
		getObject().updateChildren((java.util.Map) newMap, complListener);
	}
	
	/**
	 * The key argument is passed as the priority in Firebase's setValue(value, priority,
	 * listener).
	 */
	public void setValue(BA ba,Map map, String key, String tag) {
		getObject().setValue(B4AMapToJMap(map),key, complListener);
	}
	
	/**
	 * The path may hold several segments, e.g. "users/42". The result inherits BA, event name and
	 * tag.
	 */
	public DatabaseReferenceWrapper Child(String child) {
		DatabaseReferenceWrapper w = (DatabaseReferenceWrapper) AbsObjectWrapper.ConvertToWrapper(new QueryWrapper(), getObject().child(child));
		w.setEventname(getBA(), getEventName(), getTag());
		return w;
	}
	
	
	/**
	 * Like Child, this wraps the derived reference and copies BA, event name and tag; getRef and
	 * getRoot work the same way.
	 */
	public DatabaseReferenceWrapper getParent() {
		DatabaseReferenceWrapper w = (DatabaseReferenceWrapper) AbsObjectWrapper.ConvertToWrapper(new QueryWrapper(), getObject().getParent());
		w.setEventname(getBA(), getEventName(), getTag());
		return w;
	}
	public DatabaseReferenceWrapper getRef() {
		DatabaseReferenceWrapper w = (DatabaseReferenceWrapper) AbsObjectWrapper.ConvertToWrapper(new QueryWrapper(), ((Query) (Object) getObject()).getRef());
		w.setEventname(getBA(), getEventName(), getTag());
		return w;
	}
	
	public DatabaseReferenceWrapper getRoot() {
		DatabaseReferenceWrapper w = (DatabaseReferenceWrapper) AbsObjectWrapper.ConvertToWrapper(new QueryWrapper(), getObject().getRoot());
		w.setEventname(getBA(), getEventName(), getTag());
		return w;
	}
	
	public void goOffline() {
		getObject();
		// DatabaseReference.goOffline is static, so it disconnects the default database for every
		// reference, not only this one. goOnline reconnects it the same way.
		DatabaseReference.goOffline();
	}

	public void goOnline() {
		getObject();
		DatabaseReference.goOnline();
	}	

	public String getKey() {
		// Returns the last path segment of this location, or null at the root.
		return getObject().getKey();
	}
	
	/**
	 * Each query method wraps the narrowed Query in a new QueryWrapper that carries this wrapper's
	 * BA, event name and tag, so listeners added to it raise the same prefix_* events.
	 */
	public QueryWrapper LimitToLast(int max) {
		QueryWrapper w = (QueryWrapper) AbsObjectWrapper.ConvertToWrapper(new QueryWrapper(), ((Query) (Object) getObject()).limitToLast(max));
		w.setEventname(getBA(), getEventName(), getTag());
		return w;		
	}

	public QueryWrapper LimitToFirst(int max) {
		QueryWrapper w = (QueryWrapper) AbsObjectWrapper.ConvertToWrapper(new QueryWrapper(), ((Query) (Object) getObject()).limitToFirst(max));
		w.setEventname(getBA(), getEventName(), getTag());
		return w;		
	}
	
	public QueryWrapper orderByChild(String key) {
		QueryWrapper w = (QueryWrapper) AbsObjectWrapper.ConvertToWrapper(new QueryWrapper(), ((Query) (Object) getObject()).orderByChild(key));
		w.setEventname(getBA(), getEventName(), getTag());
		return w;
	}

	public QueryWrapper orderByKey() {
		QueryWrapper w = (QueryWrapper) AbsObjectWrapper.ConvertToWrapper(new QueryWrapper(), ((Query) (Object) getObject()).orderByKey());
		w.setEventname(getBA(), getEventName(), getTag());
		return w;
	}
	
	
	public QueryWrapper orderByPriority() {
		QueryWrapper w = (QueryWrapper) AbsObjectWrapper.ConvertToWrapper(new QueryWrapper(), ((Query) (Object) getObject()).orderByPriority());
		w.setEventname(getBA(), getEventName(), getTag());
		return w;
	}
	
	/**
	 * Matches children whose ordered value equals key. equalTo2 also passes keychild as the child
	 * key that bounds the match.
	 */
	public QueryWrapper equalTo(String key) {
		QueryWrapper w = (QueryWrapper) AbsObjectWrapper.ConvertToWrapper(new QueryWrapper(), ((Query) (Object) getObject()).equalTo(key));
		w.setEventname(getBA(), getEventName(), getTag());
		return w;		
	}

	public QueryWrapper equalTo2(String key,String keychild) {
		QueryWrapper w = (QueryWrapper) AbsObjectWrapper.ConvertToWrapper(new QueryWrapper(), ((Query) (Object) getObject()).equalTo(key,keychild));
		w.setEventname(getBA(), getEventName(), getTag());
		return w;		
	}

	public QueryWrapper orderByValue() {
		
		QueryWrapper w = (QueryWrapper) AbsObjectWrapper.ConvertToWrapper(new QueryWrapper(),((Query) (Object) getObject()).orderByValue());
		w.setEventname(getBA(), getEventName(), getTag());
		return w;

		
	}
	
	
	@BA.Hide
	public Object Value2Map(Object data) {
		// data must be a java.util.Map, e.g. the value of a DataSnapshot that has children;
		// anything else throws ClassCastException. The copy is shallow, so nested maps stay Java
		// maps.
		java.util.Map<Object,Object> m = (java.util.Map<Object, Object>) data;
		Map.MyMap b4aMap = new Map.MyMap();
				for (Object key : m.keySet()) {
					b4aMap.put(key, m.get(key));
				}
				return b4aMap;
	}
	
	
	/**
	 * Casts the B4A map's backing object instead of building a new map, so Firebase reads the
	 * caller's own map.
	 */
	java.util.Map<String, Object> B4AMapToJMap(Map bmap) {
		return (java.util.Map) bmap.getObject();
	}
	
	Map JMapToB4AMap(java.util.Map<String, Object> jmap) {
		Map m = new Map();
		// Initialize must come before putAll, because it creates the backing MyMap that getObject
		// returns.
		m.Initialize();
		((Map.MyMap)m.getObject()).putAll(jmap);
		return m;
	}
	
}
