/*
 * Holds the default FirebaseDatabase instance, which Initialize sets and every other method needs.
 * It forwards logging, persistence and connection settings, and hands out DatabaseReferenceWrapper
 * objects built by ConvertToWrapper alone. Those wrappers get a BA and event name only when the
 * caller calls Initialize or setEventname on them.
 */
package de.torviro;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Logger;

import java.util.Map;

@BA.Author("Example Author")
@BA.ShortName("FirebaseDatabase")
@BA.Version(2.53f)
public class FirebaseDatabaseWrapper {
	
	private BA ba;
	private String eventName;
	private FirebaseDatabase fbdb;
	
	public void Initialize(final BA ba,String eventName) {
		this.eventName = eventName.toLowerCase(BA.cul);
		this.ba = ba;
		fbdb = FirebaseDatabase.getInstance();		
	}
	
	public void setLogLevel(Logger.Level l) {
		fbdb.setLogLevel(l);
	}
	
	/**
	 * Firebase accepts this only before the instance is used for anything else, so it belongs
	 * right after Initialize.
	 */
	public void setPersistenceEnabled (boolean isPersistenceEnabled) {
		fbdb.setPersistenceEnabled(isPersistenceEnabled);
	}
	

	@BA.Hide
	public FirebaseApp getApp() {
		return fbdb.getApp();
	}
	
	@BA.Hide
	public QueryWrapper orderByValue() {	
		return (QueryWrapper) AbsObjectWrapper.ConvertToWrapper(new QueryWrapper(), fbdb.getReference().orderByValue());
	}
	
	public DatabaseReferenceWrapper getReference() {
		return (DatabaseReferenceWrapper) AbsObjectWrapper.ConvertToWrapper(new DatabaseReferenceWrapper(), fbdb.getReference());
	}
	
	public DatabaseReferenceWrapper getReference2(String path) {
		return (DatabaseReferenceWrapper) AbsObjectWrapper.ConvertToWrapper(new DatabaseReferenceWrapper(), fbdb.getReference(path));
	}
	
	public DatabaseReferenceWrapper getReferencefromUrl(String url) {
		return (DatabaseReferenceWrapper) AbsObjectWrapper.ConvertToWrapper(new DatabaseReferenceWrapper(), fbdb.getReferenceFromUrl(url));
	}
	
	public void goOffline() {
		fbdb.goOffline();
	}
	
	public void goOnline() {
		fbdb.goOnline();
	}
	
	/**
	 * Drops local writes not yet sent to the server; their completion listeners are told of the
	 * cancellation.
	 */
	public void purgeOutstandingWrites() {
		fbdb.purgeOutstandingWrites();
	}
	
	/**
	 * Makes a shallow copy into a B4A MyMap, so nested maps stay Java maps; an argument that is
	 * not a map throws ClassCastException.
	 */
	public Object Value2Map(Object data) {
		Map m = (Map) data;
		anywheresoftware.b4a.objects.collections.Map.MyMap b4aMap = new anywheresoftware.b4a.objects.collections.Map.MyMap();
				for (Object key : m.keySet()) {
					b4aMap.put(key, m.get(key));
				}
				return b4aMap;
	}

	

}
