/*
 * Starts the app: a B4A activity that builds the process-wide BA once, waits for its first layout,
 * and then raises activity_create into the module subs at the bottom of the class. Those subs
 * start sign-in; when signed in, they record the user's id, mail and name in statics and hand over
 * to mainlist. mostCurrent, afterFirstLayout and isFirst are static state shared with
 * WaitForLayout and kept across activity instances. The paused flag on processBA stays set from
 * onCreate until the activity BA exists, so no event reaches this activity before then.
 */
package com.zenvoza.app.cloud;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

public class main extends Activity {
	/**
	 * Points at the instance being created or resumed, and is null after onPause. WaitForLayout
	 * and afterFirstLayout compare against it, so an older instance never raises events.
	 */
	public static main mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create of the process, so a recreated activity reports
	 * false to _activity_create.
	 */
	static boolean isFirst = true;
    /**
     * Lets initializeProcessGlobals run the module globals only once per process.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
	public static final boolean includeTitle = false;

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// processBA is static, so it is built only once per process; a later onCreate reuses it
		// and the subs it has already loaded.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.zenvoza.app.cloud", "com.zenvoza.app.cloud.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
        // Held paused until afterFirstLayout has created activityBA, so nothing is delivered to an
        // activity without one.
        processBA.setActivityPaused(true);
		if (!includeTitle) {
        	// Android only accepts requestFeature before content is set, so this must come before
        	// setContentView below.
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        // Clears the previous instance's activity BA so events don't reach it while this one is
        // still being laid out.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		// The 5 ms post lets the layout happen first; WaitForLayout then finishes the start on the
		// main thread.
		BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			// Runs at most once per layout cycle, and not at all if the activity was paused
			// (mostCurrent null) before it fired.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // An instance replaced by a newer one before its layout finished does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.zenvoza.app.cloud", "com.zenvoza.app.cloud.main");
        // Held weakly, so the process BA does not keep a finished activity alive.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        initializeProcessGlobals();
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        // Runs _activity_create with isFirst, through the subs loaded in onCreate.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The event's handler may have paused or replaced this activity; in that case it must stay
		// marked paused.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
    }
    public static Class<?> getObject() {
		return main.class;
	}
    @Override
	public void onPause() {
		super.onPause();
        if (this != mostCurrent)
			return;
        processBA.setActivityPaused(true);
        mostCurrent = null;
	}
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        // Before the first layout activityBA is still null, and afterFirstLayout does the
        // unpausing.
        if (activityBA != null)
			processBA.setActivityPaused(false);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
	}

    public static void initializeProcessGlobals() {
        // The flag is set before the calls, so a failing global initializer is not retried; its
        // checked exception is rethrown unchecked.
        if (main.processGlobalsRun == false) {
		    main.processGlobalsRun = true;
		    try {
		        main._process_globals();
		        mainlist._process_globals();
		    } catch (Exception e) {
			    throw new RuntimeException(e);
		    }
        }
    }

public static de.torviro.FireAuthWrapper _googleservice = null;
public static String _userid = "";
public static String _usermail = "";
public static String _username = "";
public mainlist _mainlist = null;
public starter _starter = null;
public firebasemessaging _firebasemessaging = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
if (_firsttime) { 
// Initialize runs only on the process's first create; the name GoogleService routes its events to
// _googleservice_signedin.
_googleservice.Initialize(processBA,"GoogleService");
 };
// Sign-in is asked for on every create, including after the activity is recreated.
_googleservice.SignIn();
return "";
}
public static String  _googleservice_signedin(com.google.firebase.auth.FirebaseUser _user) throws Exception{
_userid = _user.getUid();
_usermail = _user.getEmail();
_username = _user.getDisplayName();
// Opens mainlist, which reads the user fields set just above.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._mainlist.getObject()));
// Main closes after handing over, so Back from mainlist does not return to it.
mostCurrent._activity.Finish();
return "";
}
public static String  _process_globals() throws Exception{
_googleservice = new de.torviro.FireAuthWrapper();
_userid = "";
_usermail = "";
_username = "";
return "";
}
}
