/*
 * Hosts a FireLayout view in a B4A layout and forwards its child click and long-click callbacks as
 * B4A events that carry the clicked view. _initialize creates the view and registers the listener.
 * DesignerCreateView then puts the view in place of the designer's base panel, and init gives the
 * view the default FirebaseDatabase instance.
 */
package de.torviro;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.CustomViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import com.fs.firelayout.FireLayout;
import com.google.firebase.database.FirebaseDatabase;

@BA.ShortName("FireLayout")
@BA.ActivityObject
public class FireLayoutWrapper extends ViewWrapper<FireLayout> implements Common.DesignerCustomView {
	

	/*
	 * Wrapper for the FireLayout view
	 */
	
	private BA ba;
	private String eventName;
	

	@Override
	public void Initialize(BA ba,String eventName) {
		_initialize(ba,null, eventName);
	}

	/**
	 * Needs Initialize to have run first, because getObject is null until _initialize creates the
	 * view.
	 */
	@Override
	public void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props) {
		CustomViewWrapper.replaceBaseWithView(base, getObject());
	}

	@BA.Hide
	public void _initialize(final BA ba,Object tag,String eventName) {
		this.eventName = eventName.toLowerCase(BA.cul);
		this.ba = ba;
		setObject(new FireLayout(ba.context)); 
		getObject().setEventsListener(new FireLayout.EventsListener() {
			@Override
			public void onFireLayoutChildClicked(View view) {
				// raiseEventFromDifferentThread posts prefix_onfirelayoutchildclicked to the B4A
				// main thread, whichever thread the view calls back on.
				ba.raiseEventFromDifferentThread(this, null, 0, FireLayoutWrapper.this.eventName + "_onfirelayoutchildclicked", true, new Object[] {view});

			}

			@Override
			public void onFireLayoutChildLongClicked(View view) {
				ba.raiseEventFromDifferentThread(this, null, 0, FireLayoutWrapper.this.eventName + "_onfirelayoutchildlongclicked", true, new Object[] {view});

						
			}
		});
		
	}


	public int getId() {
		return getObject().getId();
	}
	public void init() {

		getObject().init(FirebaseDatabase.getInstance());
	}
}
