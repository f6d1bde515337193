/*
 * Runs the screen that lists the device's non-system apps and a favorites list in two tabs, and
 * mirrors both lists to a realtime database under the user id held in main. The Android lifecycle
 * callbacks in the upper part hand their work to processBA, which raises lower-case events such as
 * activity_create, activity_resume and activity_keypress; the static _-prefixed subs further down
 * handle them. Those subs share static process-wide state: the two lists, their count and byte
 * totals, the UI strings and the ad flags. They reach per-instance view wrappers through
 * mostCurrent, so they work only while an instance is current. Creation has to run in a set order
 * (layout, sizes, strings, device scan, drawer, tabs, list render, database setup), because each
 * step reads what an earlier one set. Favorites travel as a hex string of a serialized list, and
 * every add or remove rewrites that whole list.
 */
package com.zenvoza.app.cloud;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * At most one instance is live at a time: mostCurrent names the current one, and a new instance
 * finishes the paused one kept in previousOne. The static fields outlive each instance and last
 * for the whole process.
 */
public class mainlist extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause. The static subs reach views through it,
	 * and posted runnables compare against it so they can exit when their instance is no longer
	 * current.
	 */
	public static mainlist mostCurrent;
	/**
	 * Reset to false on every onCreate. WaitForLayout sets it once the layout has a size, so any
	 * later run of the poll returns at once.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the process's first activity_create has been raised, and is passed to that
	 * sub as firsttime. As a result, database persistence and the installed-apps upload happen
	 * only once per process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate in the process and reused by every later instance. Almost
	 * every callback forwards to it, so it must exist before any of them run.
	 */
	public static BA processBA;
    /**
     * Per instance, built in afterFirstLayout and null until then. onResume relies on that null to
     * tell a first create apart from a real resume.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Stays null until the first addMenuItem call. onCreateOptionsMenu turns each entry into an
     * Android menu item.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Held weakly so a paused instance can still be collected. onPause sets it when the instance
     * is not finishing, the next onCreate finishes that instance, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Claimed before anything else, so the layout poll and the later steps treat this instance
        // as the current one.
        mostCurrent = this;
		// Only the first instance in the process builds processBA, loads this class's event subs
		// and records the display density. Every later instance skips that and instead finishes a
		// paused predecessor.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.zenvoza.app.cloud", "com.zenvoza.app.cloud.mainlist");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// p can be this very instance, so only a different one is finished; that leaves
			// exactly one live instance.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (mainlist).");
				p.finish();
			}
		}
        // Stays marked paused until afterFirstLayout has raised activity_create and then
        // activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// includeTitle is a constant false, so the title feature is always removed. requestFeature
		// must come before setContentView, or Android throws.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
		
        // Cleared so that nothing reaches the previous instance's activity context before
        // afterFirstLayout stores the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The layout has no size yet inside onCreate, so the rest of creation waits for
        // WaitForLayout. The poll is posted here, with a 5 ms delay, only when startFromActivity
        // returns true.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width, then copies the measured size
	 * into its layout params and runs afterFirstLayout exactly once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Stops a second queued poll from running creation a second time.
			if (afterFirstLayout)
				return;
			// mostCurrent is null after onPause, so a poll left behind by a paused instance does
			// nothing.
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured height and width into the layout params, so the root layout
			// keeps that size from now on.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * The second half of creation: builds the activity-level context, raises globals and
	 * activity_create, and then raises the first activity_resume.
	 */
	private void afterFirstLayout() {
        // Another instance may have become current while the poll was waiting; in that case this
        // one never builds its UI.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.zenvoza.app.cloud", "com.zenvoza.app.cloud.mainlist");
        
        // Published as a weak reference, so the shared process state can reach the current
        // activity without keeping it alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the shared view-id counter before this instance's views are created.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Only in shell mode: SHELL is raised once per process, CREATE is raised for every
        // instance, and then the activity wrapper is bound again.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.zenvoza.app.cloud.mainlist", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);			
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals are set up first and the per-instance wrappers from _globals second,
        // because activity_create uses both.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (mainlist) Create, isFirst = " + isFirst + " **");
        // Runs _activity_create with isFirst as firsttime. isFirst is cleared right afterwards, so
        // every later instance receives false.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// mostCurrent can change while activity_create runs; if it has, the resume steps are left
		// to the new instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (mainlist) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection and only on API 11 or later, so the
        // menu is rebuilt after activity_create. A failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
    }
    @Override
	public void addMenuItem(B4AMenuItem item) {
		// The list is created lazily when the first item arrives.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists. The ActionBar is reached through reflection, and any failure there is only
            // printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
		// A hook that returns true has already built the menu itself, so the items below are not
		// added.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;		
		// Returning false means no menu is shown, because no items were ever added.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			// Clicks on these items go to the listener set further down, which consumes them
			// before onOptionsItemSelected would be called.
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);			
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    // Items marked addToBar ask to appear in the action bar when there is room;
                    // this is set through reflection on API 11 and later.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased, so a click on an item whose event name is Save raises
			// save_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the action-bar home button is handled here: it raises activity_actionbarhomeclick and
    // consumes the click.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // Returns true in every case so the menu is shown; the hook's result is not used.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Raised only when a handler sub exists, with the new focus state as its argument.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Holds the lower-cased event name. Each click raises name_click with the item title as the
	 * sender and consumes the click.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns the class object; _getprocessba turns its text form into the class name.
     */
    public static Class<?> getObject() {
		return mainlist.class;
	}
	/**
	 * Null until the first key press. After that it caches whether activity_keypress exists, so
	 * subExists runs once per instance; onKeyUpSubExist does the same for activity_keyup.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// A hook that returns true consumes the key before any sub is asked about it.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, back is not handled inside the callback. It is posted to run
			// afterwards, and true is returned at once so the system does not act on the key.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys, and back on older API levels, are handled right away. A false result
				// from runDirectly passes the key to Android's default handling.
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Carries the key code in kc for a posted run. runDirectly raises activity_keypress and
	 * interprets what it returns.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null result counts as consumed, the same as true.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
            }
            return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// A null or true result from activity_keyup consumes the key; false passes it on to
			// Android.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replacing the stored intent makes getIntent return the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}	
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null while the activity is still waiting for its first layout, so no pause
        // is raised for a create that never finished.
        if (_activity == null)
            return;
        // Only the current instance raises pause; an older one has already lost mostCurrent.
        if (this != mostCurrent)
			return;		
		// Closes any open message box before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (mainlist) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // From here until the next onResume, the static subs and any posted work see no current
        // instance.
        mostCurrent = null;
        // A paused instance that is not finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Drops the weak link to the instance that is being destroyed.
		previousOne = null;
		processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Takes back the mostCurrent slot that onPause cleared.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised here. ResumeMessage drops it if
        	// another instance became current in the meantime.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the resuming activity weakly. When it runs, it raises activity_resume only if that
     * activity is still mostCurrent.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			mainlist mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (mainlist) Resume **");
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// processBA receives the full result, while the hook gets only the request code and the
		// result code.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals and gives this instance fresh view wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    // Raises activity_permissionresult once per permission, with the permission's name and whether
    // it was granted. For example, permissions {A, B} with results {GRANTED, DENIED} raise (A,
    // true) and then (B, false).
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
            
}

    /**
     * Looks up the package's main class by name and calls its static initializeProcessGlobals. Any
     * reflection failure is rethrown as an unchecked exception, which stops creation.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Entries are _appinfo from the device scan. _installedcount and _installedstorage are totals that
 * _loadinstalledapps keeps in step with this list.
 */
public static List _installedapps = null;
public static int _installedcount = 0;
public static long _installedstorage = 0L;
/**
 * Entries are _appinfo for favorites. _favoritecount and _favoritestorage are changed on every
 * add, remove and cloud load, so they match the list.
 */
public static List _favoriteapps = null;
public static int _favoritecount = 0;
public static long _favoritestorage = 0L;
/**
 * Set in _initpanelsizes to the full activity width, and _rowheight to a fifth of its height.
 * Every row and every child view is placed from these two values.
 */
public static int _panelwidth = 0;
public static int _rowheight = 0;
public static String _storedbytes = "";
public static String _apptitle = "";
public static String _morelabel = "";
public static String _ranklabel = "";
public static String _sharelabel = "";
public static String _sharetext = "";
public static String _exitquestion = "";
public static String _exitlabel = "";
public static String _moreapplabel = "";
public static String _yeslabel = "";
public static String _addfavoritemessage = "";
public static String _removefavoritemessage = "";
public static String _confirmlabel = "";
public static String _cancellabel = "";
public static String _taglabel = "";
public static String _rateurl = "";
public static String _developerurl = "";
/**
 * Set in _initstrings to the typeface of label2 from the loaded layout. It is used for sub-labels,
 * buttons and drawer icons.
 */
public static anywheresoftware.b4a.keywords.constants.TypefaceWrapper _boldtypeface = null;
/**
 * Fallback image from assets, shown when an app's icon or its saved PNG is missing.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconbitmap = null;
/**
 * _process_globals starts this as true, so the activity_resume that follows creation shows no ad;
 * each resume then clears it.
 */
public static boolean _skipnextad = false;
/**
 * Set when back has shown an ad, so the exit dialog appears on the resume after the ad closes
 * rather than right away.
 */
public static boolean _adshownonback = false;
/**
 * Holds the listener proxy created in _startforresult.
 */
public static Object _activityresultevent = null;
/**
 * Set before leaving for the uninstall screen or the store page. The next activity_resume rescans
 * and redraws, and then clears it.
 */
public static boolean _returnedfromstore = false;
public static anywheresoftware.b4a.objects.Accessibility _accessibility = null;
/**
 * _globals gives every instance new, empty wrappers for these; they are used only after LoadLayout
 * has run in _activity_create.
 */
public com.maximussoft.msmaterialdrawer.MSMaterialDrawerBuilder _drawerbuilder = null;
public com.maximussoft.msmaterialdrawer.MSMaterialDrawer _drawer = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _installedpanel = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _favoritepanel = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label5 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label6 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label7 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label8 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label9 = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spinner1 = null;
public JavaObject _mobclickagent = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper _interstitialad = null;
public anywheresoftware.b4a.objects.TabHostWrapper _tabhost1 = null;
public de.torviro.FirebaseDatabaseWrapper _firebasedb = null;
public de.torviro.DatabaseReferenceWrapper _installedref = null;
public de.torviro.DatabaseReferenceWrapper _favoritesref = null;
public main _main = null;
public starter _starter = null;
public firebasemessaging _firebasemessaging = null;
/**
 * One app row: package, label, version, last-update time in ms, base file size in bytes, and the
 * icon drawable wrapped in a JavaObject. IsInitialized becomes true only through Initialize.
 */
public static class _appinfo{
public boolean IsInitialized;
public String appName;
public String appPackage;
public String appVersion;
public long appInstallDate;
public int appSize;
public JavaObject appIcon;
/**
 * Gives empty strings, zeros and an empty JavaObject, so the icon wrapper already exists when
 * setObject is called on it later.
 */
public void Initialize() {
IsInitialized = true;
appName = "";
appPackage = "";
appVersion = "";
appInstallDate = 0;
appSize = 0;
appIcon = new JavaObject();
}
@Override
		public String toString() {
			  return BA.TypeToString(this, false);
		}}
/**
 * Has the same fields as _appinfo except the icon. Lists of this type are what get serialized to
 * the database and read back from it.
 */
public static class _appinfocloud{
public boolean IsInitialized;
public String appName;
public String appPackage;
public String appVersion;
public long appInstallDate;
public int appSize;
public void Initialize() {
IsInitialized = true;
appName = "";
appPackage = "";
appVersion = "";
appInstallDate = 0;
appSize = 0;
}
@Override
		public String toString() {
			  return BA.TypeToString(this, false);
		}}
/**
 * The order of calls matters. LoadLayout must run before _initstrings reads label2's typeface.
 * _initpanelsizes must initialize the lists before _loadinstalledapps clears them. The tabs must
 * exist before _refreshlists reads the current tab. _initfirebase must set up installedref before
 * the first-time upload.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
_initinterstitialad();
try {
// An analytics class is bound by its name. If that fails, the exception is stored and an empty
// line is logged, and every later analytics call logs its own failure.
mostCurrent._mobclickagent.InitializeStatic("com.umeng.analytics.MobclickAgent");
 } 
       catch (Exception e2) {
			processBA.setLastException(e2);
anywheresoftware.b4a.keywords.Common.Log("");
 };
mostCurrent._activity.LoadLayout("mainlist",mostCurrent.activityBA);
_initpanelsizes();
_initstrings();
_loadinstalledapps();
_builddrawer();
_addtabs();
_refreshlists();
_initfirebase(_firsttime);
// Only the process's first create uploads the scanned list.
if (_firsttime) { 
_saveinstalledtocloud();
 };
return "";
}
/**
 * Returns true for menu and back, meaning the key was consumed. Every other key returns false and
 * gets Android's default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
try {
// The analytics call receives the process context from _getcontextobject. A failure is logged and
// does not stop the ad step.
mostCurrent._mobclickagent.RunMethod("onEvent",new Object[]{_getcontextobject().getObject(),(Object)("menu_click")});
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
try {
// Menu shows the interstitial if one is ready; otherwise it starts loading one.
if (mostCurrent._interstitialad.getReady()) { 
anywheresoftware.b4a.keywords.Common.Log("ShowAD");
mostCurrent._interstitialad.Show();
 }else {
anywheresoftware.b4a.keywords.Common.Log("LoadAD");
mostCurrent._interstitialad.LoadAd();
 };
 } 
       catch (Exception e16) {
			processBA.setLastException(e16);
anywheresoftware.b4a.keywords.Common.Log("");
 };
 }else if(_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
try {
mostCurrent._mobclickagent.RunMethod("onEvent",new Object[]{_getcontextobject().getObject(),(Object)("back_click")});
 } 
       catch (Exception e20) {
			processBA.setLastException(e20);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
try {
// Back never finishes the activity here. It leads to _showexitdialog, either right now or on the
// resume that follows the ad.
if (mostCurrent._interstitialad.getReady()) { 
anywheresoftware.b4a.keywords.Common.Log("ShowAD");
mostCurrent._interstitialad.Show();
// the exit dialog is shown once the ad is closed and the activity resumes
_adshownonback = anywheresoftware.b4a.keywords.Common.True;
 }else {
_showexitdialog();
 };
 } 
       catch (Exception e30) {
			processBA.setLastException(e30);
anywheresoftware.b4a.keywords.Common.Log("");
 };
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 };
return anywheresoftware.b4a.keywords.Common.True;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
try {
mostCurrent._mobclickagent.RunMethod("onPause",new Object[]{_getcontextobject().getObject()});
 } 
       catch (Exception e3) {
			processBA.setLastException(e3);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
// userclosed is true only when the activity is finishing; in that case the user is signed out
// through main's service.
if (_userclosed) { 
main._googleservice.SignOutFromGoogle();
 };
return "";
}
public static String  _activity_resume() throws Exception{
// After an uninstall or a store visit the installed set may have changed. So the apps are
// rescanned, the drawer is rebuilt and both lists are redrawn before the flag is cleared.
if (_returnedfromstore) { 
_loadinstalledapps();
_builddrawer();
_refreshlists();
_returnedfromstore = anywheresoftware.b4a.keywords.Common.False;
 };
try {
mostCurrent._mobclickagent.RunMethod("onResume",new Object[]{_getcontextobject().getObject()});
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
try {
// A ready ad is shown only when neither _skipnextad nor _adshownonback is set, and "ShowAD" is
// logged even when the ad is held back. An ad that is not ready starts loading.
if (mostCurrent._interstitialad.getReady()) { 
anywheresoftware.b4a.keywords.Common.Log("ShowAD");
if (anywheresoftware.b4a.keywords.Common.Not(_skipnextad) && anywheresoftware.b4a.keywords.Common.Not(_adshownonback)) { 
mostCurrent._interstitialad.Show();
 };
 }else {
anywheresoftware.b4a.keywords.Common.Log("LoadAD");
mostCurrent._interstitialad.LoadAd();
 };
 } 
       catch (Exception e18) {
			processBA.setLastException(e18);
anywheresoftware.b4a.keywords.Common.Log("");
 };
// Cleared on every resume, so only the first resume after the flag was set skips the ad.
_skipnextad = anywheresoftware.b4a.keywords.Common.False;
// Trace: back with a ready ad sets this flag and shows the ad. On the next resume the flag blocks
// any second ad, then it is cleared and the exit dialog opens.
if (_adshownonback) { 
_adshownonback = anywheresoftware.b4a.keywords.Common.False;
_showexitdialog();
 };
return "";
}
/**
 * Listener subs for the "Ad" prefix given in _initinterstitialad; these three only log.
 */
public static String  _ad_adscreendismissed() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("Ad Dismissed");
return "";
}
public static String  _ad_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("Ad failed: "+_errorcode);
return "";
}
public static String  _ad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("Ad received");
return "";
}
/**
 * Scans the installed apps for the package and appends every matching entry itself, not a copy, to
 * favorites. Each match also adds its size to the totals and uploads the whole favorites list. A
 * package that is not in the installed list changes nothing.
 */
public static String  _addfavorite(String _package) throws Exception{
_appinfo _info = null;
int _i = 0;
_info = new _appinfo();
{
final int limit2 = (int) (_installedapps.getSize()-1);
for (_i = 0;_i <= limit2 ;_i++ ) {
_info = (_appinfo)(_installedapps.Get(_i));
if (_info.appPackage.equals(_package)) { 
_favoriteapps.Add((Object)(_info));
_favoritecount = (int) (_favoritecount+1);
_favoritestorage = (long) (_favoritestorage+_info.appSize);
_savefavoritestocloud();
 };
 }
};
return "";
}
/**
 * Rebuilds both scroll panels from scratch: it removes all children, adds one white row panel per
 * entry at increasing tops, sets the inner panel to the total height, and updates label8 for the
 * current tab. A list that was never initialized leaves its panel untouched, and an empty list
 * clears its panel to height 0.
 */
public static String  _refreshlists() throws Exception{
_appinfo _info = null;
anywheresoftware.b4a.objects.PanelWrapper _item = null;
anywheresoftware.b4a.objects.ImageViewWrapper _itemimg = null;
JavaObject _jo = null;
anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
anywheresoftware.b4a.objects.LabelWrapper _label2 = null;
anywheresoftware.b4a.objects.LabelWrapper _label3 = null;
anywheresoftware.b4a.objects.ButtonWrapper _button1 = null;
anywheresoftware.b4a.objects.ButtonWrapper _button2 = null;
int _panelheight = 0;
int _i = 0;
if (_installedapps.IsInitialized()) { 
if (_installedapps.getSize()>0) { 
mostCurrent._installedpanel.getPanel().RemoveAllViews();
mostCurrent._installedpanel.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
mostCurrent._installedpanel.getPanel().setWidth(_panelwidth);
// The gray inner-panel color shows through the 2 dip gap left between rows.
mostCurrent._installedpanel.getPanel().setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (189),(int) (189),(int) (189)));
_panelheight = 0;
{
final int limit17 = (int) (_installedapps.getSize()-1);
for (_i = 0;_i <= limit17 ;_i++ ) {
_info = (_appinfo)(_installedapps.Get(_i));
_item = new anywheresoftware.b4a.objects.PanelWrapper();
_item.Initialize(mostCurrent.activityBA,"");
_item.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_item.setTag((Object)(_info.appPackage));
_itemimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
_itemimg.Initialize(mostCurrent.activityBA,"itemImageView");
// Installed rows use the icon wrapper, scaled to 128 by 128 with filtering. An entry whose icon
// was set to Null gets the asset fallback instead.
if (_info.appIcon.IsInitialized()) { 
_jo = new JavaObject();
_jo = _info.appIcon.RunMethodJO("getBitmap",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_itemimg.setBitmap((android.graphics.Bitmap)(_jo.RunMethod("createScaledBitmap",new Object[]{_jo.getObject(),(Object)(128),(Object)(128),(Object)(anywheresoftware.b4a.keywords.Common.True)})));
 }else {
_itemimg.setBitmap((android.graphics.Bitmap)(_iconbitmap.getObject()));
 };
_itemimg.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_itemimg.setTag((Object)(_info.appPackage));
// Row geometry at density 1, with _panelwidth 1080 and _rowheight 384: the icon sits at (15, 5)
// and is 374 by 374. The labels start at x = 384 + 20 = 404 and are 1080 - 384 - 30 = 666 wide.
_item.AddView((android.view.View)(_itemimg.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_rowheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_rowheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_label1 = new anywheresoftware.b4a.objects.LabelWrapper();
_label2 = new anywheresoftware.b4a.objects.LabelWrapper();
_label3 = new anywheresoftware.b4a.objects.LabelWrapper();
_button1 = new anywheresoftware.b4a.objects.ButtonWrapper();
_button2 = new anywheresoftware.b4a.objects.ButtonWrapper();
_label1.Initialize(mostCurrent.activityBA,"itemLabel");
_configurelabel(_label1,anywheresoftware.b4a.keywords.Common.True);
_label1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (33),(int) (33),(int) (33)));
// Sizes are divided by the user's font scale, so the text ends up close to the given size. At
// scale 1.25, 16 becomes 12.8.
_label1.setTextSize((float) (16/(double)_accessibility.GetUserFontScale()));
_label1.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_label1.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_label1.setText(BA.ObjectToCharSequence(_info.appName));
_label1.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
// The three labels and the button pair sit at 0, 5, 10 and 15 percent of the activity height. Each
// is 5 percent tall, so together they fill the 20 percent row.
_item.AddView((android.view.View)(_label1.getObject()),(int) (_rowheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) (0),(int) (_panelwidth-_rowheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
_label2.Initialize(mostCurrent.activityBA,"itemLabel2");
_configurelabel(_label2,anywheresoftware.b4a.keywords.Common.True);
_label2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (117),(int) (117),(int) (117)));
_label2.setTextSize((float) (12/(double)_accessibility.GetUserFontScale()));
_label2.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_label2.setTypeface((android.graphics.Typeface)(_boldtypeface.getObject()));
_label2.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
// When the version is null or empty, the line shows only size and date; otherwise the version
// comes first. Size is bytes / 1024 / 1024 with at most one decimal, so 3,670,016 bytes shows as
// 3.5.
if (_info.appVersion== null) { 
_label2.setText(BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf1c9)))+" "+anywheresoftware.b4a.keywords.Common.NumberFormat(_info.appSize/(double)1024/(double)1024,(int) (1),(int) (1))+""+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf073)))+" "+anywheresoftware.b4a.keywords.DateTime.Date(_info.appInstallDate)));
 }else if((_info.appVersion).equals("")) { 
_label2.setText(BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf1c9)))+" "+anywheresoftware.b4a.keywords.Common.NumberFormat(_info.appSize/(double)1024/(double)1024,(int) (1),(int) (1))+""+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf073)))+" "+anywheresoftware.b4a.keywords.DateTime.Date(_info.appInstallDate)));
 }else {
_label2.setText(BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf02b)))+" "+_info.appVersion+" "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf1c9)))+" "+anywheresoftware.b4a.keywords.Common.NumberFormat(_info.appSize/(double)1024/(double)1024,(int) (1),(int) (1))+""+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf073)))+" "+anywheresoftware.b4a.keywords.DateTime.Date(_info.appInstallDate)));
 };
_item.AddView((android.view.View)(_label2.getObject()),(int) (_rowheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA),_panelwidth-_rowheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
_label3.Initialize(mostCurrent.activityBA,"itemLabel3");
_configurelabel(_label3,anywheresoftware.b4a.keywords.Common.True);
_label3.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (117),(int) (117),(int) (117)));
_label3.setTextSize((float) (12/(double)_accessibility.GetUserFontScale()));
_label3.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_label3.setTypeface((android.graphics.Typeface)(_boldtypeface.getObject()));
_label3.setText(BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf0c1)))+" "+_info.appPackage));
_label3.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_item.AddView((android.view.View)(_label3.getObject()),(int) (_rowheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA),_panelwidth-_rowheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
_button1.Initialize(mostCurrent.activityBA,"itemButton1");
// A button is a TextView, so it is wrapped as a label in order to reuse _configurelabel.
_configurelabel((anywheresoftware.b4a.objects.LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (TextView)(_button1.getObject())),anywheresoftware.b4a.keywords.Common.True);
_button1.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_button1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
_button1.setTextSize((float) (12/(double)_accessibility.GetUserFontScale()));
_button1.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_button1.setTypeface((android.graphics.Typeface)(_boldtypeface.getObject()));
_button1.setText(BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf067)))+" Add Favorites"));
// The tag is the row's _appinfo itself; _itembutton1_click and _itembutton2_click read it back
// through Sender.
_button1.setTag((Object)(_info));
_button1.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
// Each button takes half of the width to the right of the icon. With the sample values that is
// (1080 - 384 - 20) / 2 = 338, with the first button at x 404 and the second at 404 + 338 = 742.
_item.AddView((android.view.View)(_button1.getObject()),(int) (_rowheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (15),mostCurrent.activityBA),(int) ((_panelwidth-_rowheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)))/(double)2),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
_button2.Initialize(mostCurrent.activityBA,"itemButton2");
_configurelabel((anywheresoftware.b4a.objects.LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (TextView)(_button2.getObject())),anywheresoftware.b4a.keywords.Common.True);
_button2.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_button2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
_button2.setTextSize((float) (12/(double)_accessibility.GetUserFontScale()));
_button2.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_button2.setTypeface((android.graphics.Typeface)(_boldtypeface.getObject()));
_button2.setText(BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf00d)))+" Uninstall"));
_button2.setTag((Object)(_info));
_button2.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_item.AddView((android.view.View)(_button2.getObject()),(int) (_rowheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))+(_panelwidth-_rowheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)))/(double)2),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (15),mostCurrent.activityBA),(int) ((_panelwidth-_rowheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)))/(double)2),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
// Each row is placed at _panelheight, which then grows by one row plus 2 dip. With _rowheight 384
// at density 1, the tops are 0, 386 and 772, and three rows give a height of 1158.
mostCurrent._installedpanel.getPanel().AddView((android.view.View)(_item.getObject()),(int) (0),_panelheight,_panelwidth,_rowheight);
_panelheight = _rowheight+_panelheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
 }
};
// Setting the inner height lets the scroll view reach every row.
mostCurrent._installedpanel.getPanel().setHeight(_panelheight);
 }else {
mostCurrent._installedpanel.getPanel().RemoveAllViews();
mostCurrent._installedpanel.getPanel().setHeight((int) (0));
 };
 };
// Favorites use the same row layout. The image comes from the saved PNG, and the buttons raise
// itemButton3 (Re-install) and itemButton4 (Remove).
if (_favoriteapps.IsInitialized()) { 
if (_favoriteapps.getSize()>0) { 
mostCurrent._favoritepanel.getPanel().RemoveAllViews();
mostCurrent._favoritepanel.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
mostCurrent._favoritepanel.getPanel().setWidth(_panelwidth);
mostCurrent._favoritepanel.getPanel().setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (189),(int) (189),(int) (189)));
_panelheight = 0;
{
final int limit126 = (int) (_favoriteapps.getSize()-1);
for (_i = 0;_i <= limit126 ;_i++ ) {
_info = (_appinfo)(_favoriteapps.Get(_i));
_item = new anywheresoftware.b4a.objects.PanelWrapper();
_item.Initialize(mostCurrent.activityBA,"");
_item.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_item.setTag((Object)(_info.appPackage));
_itemimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
_itemimg.Initialize(mostCurrent.activityBA,"itemImageView");
// favorites keep their icon as a PNG saved in the internal folder
if (anywheresoftware.b4a.objects.streams.File.Exists(anywheresoftware.b4a.objects.streams.File.getDirInternal(),_info.appPackage+".png")) { 
_itemimg.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.objects.streams.File.getDirInternal(),_info.appPackage+".png").getObject()));
 }else {
_itemimg.setBitmap((android.graphics.Bitmap)(_iconbitmap.getObject()));
 };
_itemimg.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_itemimg.setTag((Object)(_info.appPackage));
_item.AddView((android.view.View)(_itemimg.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_rowheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_rowheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_label1 = new anywheresoftware.b4a.objects.LabelWrapper();
_label2 = new anywheresoftware.b4a.objects.LabelWrapper();
_label3 = new anywheresoftware.b4a.objects.LabelWrapper();
_button1 = new anywheresoftware.b4a.objects.ButtonWrapper();
_button2 = new anywheresoftware.b4a.objects.ButtonWrapper();
_label1.Initialize(mostCurrent.activityBA,"itemLabel");
_configurelabel(_label1,anywheresoftware.b4a.keywords.Common.True);
_label1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (33),(int) (33),(int) (33)));
_label1.setTextSize((float) (16/(double)_accessibility.GetUserFontScale()));
_label1.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_label1.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_label1.setText(BA.ObjectToCharSequence(_info.appName));
_label1.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_item.AddView((android.view.View)(_label1.getObject()),(int) (_rowheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) (0),(int) (_panelwidth-_rowheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
_label2.Initialize(mostCurrent.activityBA,"itemLabel2");
_configurelabel(_label2,anywheresoftware.b4a.keywords.Common.True);
_label2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (117),(int) (117),(int) (117)));
_label2.setTextSize((float) (12/(double)_accessibility.GetUserFontScale()));
_label2.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_label2.setTypeface((android.graphics.Typeface)(_boldtypeface.getObject()));
if (_info.appVersion== null) { 
_label2.setText(BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf1c9)))+" "+anywheresoftware.b4a.keywords.Common.NumberFormat(_info.appSize/(double)1024/(double)1024,(int) (1),(int) (1))+""+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf073)))+" "+anywheresoftware.b4a.keywords.DateTime.Date(_info.appInstallDate)));
 }else if((_info.appVersion).equals("")) { 
_label2.setText(BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf1c9)))+" "+anywheresoftware.b4a.keywords.Common.NumberFormat(_info.appSize/(double)1024/(double)1024,(int) (1),(int) (1))+""+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf073)))+" "+anywheresoftware.b4a.keywords.DateTime.Date(_info.appInstallDate)));
 }else {
_label2.setText(BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf02b)))+" "+_info.appVersion+" "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf1c9)))+" "+anywheresoftware.b4a.keywords.Common.NumberFormat(_info.appSize/(double)1024/(double)1024,(int) (1),(int) (1))+""+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf073)))+" "+anywheresoftware.b4a.keywords.DateTime.Date(_info.appInstallDate)));
 };
_label2.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_item.AddView((android.view.View)(_label2.getObject()),(int) (_rowheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA),_panelwidth-_rowheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
_label3.Initialize(mostCurrent.activityBA,"itemLabel3");
_configurelabel(_label3,anywheresoftware.b4a.keywords.Common.True);
_label3.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (117),(int) (117),(int) (117)));
_label3.setTextSize((float) (12/(double)_accessibility.GetUserFontScale()));
_label3.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_label3.setTypeface((android.graphics.Typeface)(_boldtypeface.getObject()));
_label3.setText(BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf0c1)))+" "+_info.appPackage));
_label3.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_item.AddView((android.view.View)(_label3.getObject()),(int) (_rowheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA),_panelwidth-_rowheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
_button1.Initialize(mostCurrent.activityBA,"itemButton3");
_configurelabel((anywheresoftware.b4a.objects.LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (TextView)(_button1.getObject())),anywheresoftware.b4a.keywords.Common.True);
_button1.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_button1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
_button1.setTextSize((float) (12/(double)_accessibility.GetUserFontScale()));
_button1.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_button1.setTypeface((android.graphics.Typeface)(_boldtypeface.getObject()));
_button1.setText(BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf067)))+" Re-install"));
_button1.setTag((Object)(_info));
_button1.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_item.AddView((android.view.View)(_button1.getObject()),(int) (_rowheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (15),mostCurrent.activityBA),(int) ((_panelwidth-_rowheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)))/(double)2),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
_button2.Initialize(mostCurrent.activityBA,"itemButton4");
_configurelabel((anywheresoftware.b4a.objects.LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (TextView)(_button2.getObject())),anywheresoftware.b4a.keywords.Common.True);
_button2.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_button2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
_button2.setTextSize((float) (12/(double)_accessibility.GetUserFontScale()));
_button2.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_button2.setTypeface((android.graphics.Typeface)(_boldtypeface.getObject()));
_button2.setText(BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf00d)))+" Remove"));
_button2.setTag((Object)(_info));
_button2.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_item.AddView((android.view.View)(_button2.getObject()),(int) (_rowheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))+(_panelwidth-_rowheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)))/(double)2),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (15),mostCurrent.activityBA),(int) ((_panelwidth-_rowheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)))/(double)2),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
mostCurrent._favoritepanel.getPanel().AddView((android.view.View)(_item.getObject()),(int) (0),_panelheight,_panelwidth,_rowheight);
_panelheight = _rowheight+_panelheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
 }
};
mostCurrent._favoritepanel.getPanel().setHeight(_panelheight);
 }else {
mostCurrent._favoritepanel.getPanel().RemoveAllViews();
mostCurrent._favoritepanel.getPanel().setHeight((int) (0));
 };
 };
// Tab 0 is Installed Apps and tab 1 is Favorites Apps, in the order set by _addtabs. Storage is
// shown in whole MB, so 1,572,864,000 bytes shows as 1500.
if (mostCurrent._tabhost1.getCurrentTab()==0) { 
mostCurrent._label8.setText(BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf10a)))+" Apps:"+BA.NumberToString(_installedcount)+" Storage:"+anywheresoftware.b4a.keywords.Common.NumberFormat(_installedstorage/(double)1024/(double)1024,(int) (1),(int) (0))+""));
 }else {
mostCurrent._label8.setText(BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf10a)))+" Apps:"+BA.NumberToString(_favoritecount)+" Storage:"+anywheresoftware.b4a.keywords.Common.NumberFormat(_favoritestorage/(double)1024/(double)1024,(int) (1),(int) (0))+""));
 };
return "";
}
/**
 * Matches the package exactly against the favorites. Returns false when the favorites were never
 * initialized or are empty.
 */
public static boolean  _isfavorite(String _package) throws Exception{
_appinfo _info = null;
int _i = 0;
_info = new _appinfo();
if (_favoriteapps.IsInitialized()) { 
{
final int limit4 = (int) (_favoriteapps.getSize()-1);
for (_i = 0;_i <= limit4 ;_i++ ) {
_info = (_appinfo)(_favoriteapps.Get(_i));
if (_info.appPackage.compareTo(_package)==0) { 
return anywheresoftware.b4a.keywords.Common.True;
 };
 }
};
 };
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Removes only the first matching entry, lowers the count and the storage by its size, uploads the
 * list and returns true. It returns inside the loop, so iteration never continues over the shifted
 * indexes. Returns false when nothing matches.
 */
public static boolean  _removefavorite(String _package) throws Exception{
_appinfo _info = null;
int _i = 0;
_info = new _appinfo();
if (_favoriteapps.IsInitialized()) { 
{
final int limit4 = (int) (_favoriteapps.getSize()-1);
for (_i = 0;_i <= limit4 ;_i++ ) {
_info = (_appinfo)(_favoriteapps.Get(_i));
if (_info.appPackage.compareTo(_package)==0) { 
_favoritecount = (int) (_favoritecount-1);
_favoritestorage = (long) (_favoritestorage-_info.appSize);
_favoriteapps.RemoveAt(_i);
_savefavoritestocloud();
return anywheresoftware.b4a.keywords.Common.True;
 };
 }
};
 };
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Database listener subs for the "favoritesref" prefix; these three only log.
 */
public static String  _favoritesref_oncancelled(int _code,String _message,Object _details,Object _extra) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("ref_onCancelled("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_code))+","+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_message))+")");
return "";
}
public static String  _favoritesref_onchildadded(Object _snapshot,String _previouschildkey,Object _extra) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("Add2:"+BA.ObjectToString(_snapshot)+" "+_previouschildkey+" "+BA.ObjectToString(_extra));
return "";
}
public static String  _favoritesref_oncomplete(int _code,String _message,Object _details) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("ref_onCompleted("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_code))+","+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_message))+")");
return "";
}
/**
 * Receives the snapshot of /favorites/<userid>/. It rebuilds the favorites from the list child, or
 * empties them and their totals when that child has no data; in both cases the panels are redrawn.
 */
public static String  _favoritesref_ondatachange(Object _snapshot,Object _extra) throws Exception{
de.torviro.DataSnapshotWrapper _favoritessnapshot = null;
String _listdata = "";
anywheresoftware.b4a.keywords.Common.Log("DataChange2:"+BA.ObjectToString(_snapshot)+" "+BA.ObjectToString(_extra));
_favoritessnapshot = new de.torviro.DataSnapshotWrapper();
_favoritessnapshot.setObject((com.google.firebase.database.DataSnapshot)(_snapshot));
// the "list" child holds the favorites as a hex-encoded serialized list
_listdata = BA.ObjectToString(_favoritessnapshot.getChild("list").getValue());
// A missing value converts to the same text as Null, so it is handled like an empty list.
if (_listdata!= null && _listdata.equals("") == false && _listdata.compareTo(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null))!=0) { 
_loadfavoritesfromcloud(_listdata);
_refreshlists();
 }else {
_favoriteapps.Clear();
_favoritecount = (int) (0);
_favoritestorage = (long) (0);
_refreshlists();
 };
return "";
}
public static JavaObject  _getprocessba() throws Exception{
JavaObject _jo = null;
// reads the static processBA field of this class by reflection
_jo = new JavaObject();
// getObject() prints as "class com.zenvoza.app.cloud.mainlist". Removing the "class " prefix
// leaves the name that InitializeStatic needs.
_jo.InitializeStatic(BA.ObjectToString(getObject()).substring("class ".length()));
return (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _jo.GetField("processBA"));
}
public static JavaObject  _getcontextobject() throws Exception{
// The context field of processBA; it is passed to every analytics call.
return (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _getprocessba().GetField("context"));
}
/**
 * Runs once per instance through initializeGlobals and replaces each view and service wrapper with
 * a new, uninitialized one.
 */
public static String  _globals() throws Exception{
mostCurrent._drawerbuilder = new com.maximussoft.msmaterialdrawer.MSMaterialDrawerBuilder();
mostCurrent._drawer = new com.maximussoft.msmaterialdrawer.MSMaterialDrawer();
mostCurrent._installedpanel = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._favoritepanel = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label5 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label6 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label7 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label8 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label9 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._spinner1 = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._mobclickagent = new JavaObject();
mostCurrent._interstitialad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper();
mostCurrent._tabhost1 = new anywheresoftware.b4a.objects.TabHostWrapper();
mostCurrent._firebasedb = new de.torviro.FirebaseDatabaseWrapper();
mostCurrent._installedref = new de.torviro.DatabaseReferenceWrapper();
mostCurrent._favoritesref = new de.torviro.DatabaseReferenceWrapper();
return "";
}
public static String  _initinterstitialad() throws Exception{
// "Ad" is the event prefix, so the ad's events reach the _ad_ subs above.
mostCurrent._interstitialad.Initialize(mostCurrent.activityBA,"Ad","");
mostCurrent._interstitialad.LoadAd();
return "";
}
/**
 * Persistence is enabled only on the first create, before any reference is taken. Each of the two
 * paths under main's user id gets a child listener, a one-shot value read and keepSynced. The
 * prefixes installedref and favoritesref choose which subs receive the events.
 */
public static String  _initfirebase(boolean _firsttime) throws Exception{
mostCurrent._firebasedb.Initialize(processBA,"Realtime");
if (_firsttime) { 
mostCurrent._firebasedb.setPersistenceEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._firebasedb.goOnline();
mostCurrent._installedref.Initialize(processBA,"installedref",mostCurrent._firebasedb.getReference2("/installed/"+main._userid+"/").getObject(),mostCurrent._firebasedb.getReference2("/installed/"+main._userid+"/").getObject());
mostCurrent._installedref.addChildEventListener();
mostCurrent._installedref.addListenerForSingleValueEvent();
mostCurrent._installedref.keepSynced(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._favoritesref.Initialize(processBA,"favoritesref",mostCurrent._firebasedb.getReference2("/favorites/"+main._userid+"/").getObject(),mostCurrent._firebasedb.getReference2("/favorites/"+main._userid+"/").getObject());
mostCurrent._favoritesref.addChildEventListener();
mostCurrent._favoritesref.addListenerForSingleValueEvent();
mostCurrent._favoritesref.keepSynced(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _builddrawer() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnlhdr = null;
JavaObject _jo = null;
if (mostCurrent._drawer.IsInitialized()) { 
mostCurrent._drawer.CloseDrawer();
 };
_pnlhdr = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlhdr.Initialize(mostCurrent.activityBA,"pnlHdr");
_pnlhdr.setColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_pnlhdr.setTag((Object)("Header"));
_pnlhdr.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.objects.streams.File.getDirAssets(),"header.jpg").getObject()));
mostCurrent._drawerbuilder.Initialize(mostCurrent.activityBA,"md");
mostCurrent._drawerbuilder.withHeader((android.view.View)(_pnlhdr.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (320)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (160)));
// The items are given identifiers 1 and 3, but _md_itemclick goes by position: 0 for the first
// item and 1 for the second.
mostCurrent._drawerbuilder.AddPrimaryDrawerItem(_ranklabel,_makeicondrawable(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf087))),_boldtypeface,anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (64),(int) (129))).getObject(),(android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null),"",anywheresoftware.b4a.keywords.Common.True,(int) (1),"");
mostCurrent._drawerbuilder.AddPrimaryDrawerItem(_morelabel,_makeicondrawable(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf055))),_boldtypeface,anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (64),(int) (129))).getObject(),(android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null),"",anywheresoftware.b4a.keywords.Common.True,(int) (3),"");
mostCurrent._drawer = mostCurrent._drawerbuilder.Build();
mostCurrent._label7.setText(BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf007)))+" "+main._username.trim()));
// Cleared first, so repeated builds such as the one after a store visit do not duplicate the four
// entries. Their positions 0 to 3 match the cases in _sortinstalled and _sortfavorites.
mostCurrent._spinner1.Clear();
mostCurrent._spinner1.setTextSize((float) (14/(double)_accessibility.GetUserFontScale()));
mostCurrent._spinner1.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._spinner1.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_jo = new JavaObject();
_jo.setObject((Object)(mostCurrent._spinner1.getObject()));
// Padding is set through reflection on the underlying view and is cleared on all four sides.
_jo.RunMethod("setPadding",new Object[]{(Object)(0),(Object)(0),(Object)(0),(Object)(0)});
mostCurrent._spinner1.Add("Size:High to Low");
mostCurrent._spinner1.Add("Size:Low to High");
mostCurrent._spinner1.Add("Time:New to Old");
mostCurrent._spinner1.Add("Time:Old to New");
return "";
}
/**
 * Width is 100 percent and row height 20 percent of the activity. The lists are initialized only
 * if they are not already, so entries from an earlier instance in the same process are kept.
 */
public static String  _initpanelsizes() throws Exception{
_panelwidth = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA);
_rowheight = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (20),mostCurrent.activityBA);
if (anywheresoftware.b4a.keywords.Common.Not(_favoriteapps.IsInitialized())) { 
_favoriteapps.Initialize();};
if (anywheresoftware.b4a.keywords.Common.Not(_installedapps.IsInitialized())) { 
_installedapps.Initialize();};
return "";
}
/**
 * Listener subs for the "installedref" prefix; all four only log, so installed data is written but
 * never read back here.
 */
public static String  _installedref_oncancelled(int _code,String _message,Object _details,Object _extra) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("ref_onCancelled("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_code))+","+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_message))+")");
return "";
}
public static String  _installedref_onchildadded(Object _snapshot,String _previouschildkey,Object _extra) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("Add1:"+BA.ObjectToString(_snapshot)+" "+_previouschildkey+" "+BA.ObjectToString(_extra));
return "";
}
public static String  _installedref_oncomplete(int _code,String _message,Object _details) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("ref_onCompleted("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_code))+","+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_message))+")");
return "";
}
public static String  _installedref_ondatachange(Object _snapshot,Object _extra) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("DataChange1:"+BA.ObjectToString(_snapshot)+" "+BA.ObjectToString(_extra));
return "";
}
/**
 * Receives calls on the activity-result proxy made in _startforresult (prefix "ion"). It logs the
 * method name and the first two arguments, so it needs at least two of them.
 */
public static Object  _ion_event(String _methodname,Object[] _args) throws Exception{
anywheresoftware.b4a.keywords.Common.Log(_methodname);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(_args[(int) (0)]));
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(_args[(int) (1)]));
return anywheresoftware.b4a.keywords.Common.Null;
}
/**
 * Add Favorites: asks for confirmation. On Yes, for a package that is not yet a favorite, it adds
 * the package and saves its icon as <package>.png in the internal folder, where the favorites rows
 * look for it.
 */
public static String  _itembutton1_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
_appinfo _app = null;
int _msg = 0;
JavaObject _jo = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmw = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
// Sender is the button whose tag _refreshlists set to the row's _appinfo.
_btn.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_app = (_appinfo)(_btn.getTag());
_msg = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(_addfavoritemessage),BA.ObjectToCharSequence(_confirmlabel),_yeslabel,"",_cancellabel,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_msg==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE && anywheresoftware.b4a.keywords.Common.Not(_isfavorite(_app.appPackage))) { 
_addfavorite(_app.appPackage);
// keep a scaled copy of the icon so the favorites list can show it later
_jo = new JavaObject();
_jo = _app.appIcon.RunMethodJO("getBitmap",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_bmw = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmw.setObject((android.graphics.Bitmap)(_jo.RunMethod("createScaledBitmap",new Object[]{_jo.getObject(),(Object)(128),(Object)(128),(Object)(anywheresoftware.b4a.keywords.Common.True)})));
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// Opened without append, so an earlier PNG for the same package is overwritten.
_out = anywheresoftware.b4a.objects.streams.File.OpenOutput(anywheresoftware.b4a.objects.streams.File.getDirInternal(),_app.appPackage+".png",anywheresoftware.b4a.keywords.Common.False);
_bmw.WriteToStream(_out.getObject(),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
_out.Close();
 };
return "";
}
/**
 * Uninstall: builds an ACTION_DELETE intent for "package:" plus the name through reflection, then
 * starts it for a result. The flag makes the next resume rescan.
 */
public static String  _itembutton2_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
_appinfo _app = null;
JavaObject _intentclass = null;
JavaObject _deleteintent = null;
anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper _uri = null;
anywheresoftware.b4a.objects.IntentWrapper _wi = null;
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_app = (_appinfo)(_btn.getTag());
_intentclass = new JavaObject();
_intentclass.InitializeStatic("android.content.Intent");
_deleteintent = _intentclass.InitializeNewInstance("android.content.Intent",new Object[]{_intentclass.GetField("ACTION_DELETE")});
_uri = new anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper();
_uri.Parse("package:"+_app.appPackage);
_deleteintent.RunMethod("setData",new Object[]{(Object)(_uri.getObject())});
_wi = (anywheresoftware.b4a.objects.IntentWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.IntentWrapper(), (android.content.Intent)(_deleteintent.getObject()));
_startforresult(_wi);
// Set after the start call; it is read on the resume that follows the uninstall screen.
_returnedfromstore = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Re-install: opens the store page for the package. The flag is set before the start, so a rescan
 * still follows, and a failure to start is logged as "Install fail".
 */
public static String  _itembutton3_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
_appinfo _app = null;
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_app = (_appinfo)(_btn.getTag());
try {
_returnedfromstore = anywheresoftware.b4a.keywords.Common.True;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize(_i.ACTION_VIEW,"market://details?id="+_app.appPackage);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);
anywheresoftware.b4a.keywords.Common.Log("Install fail");
 };
return "";
}
/**
 * Remove: on Yes, if the package is a favorite and its removal succeeds, the saved PNG is deleted.
 * Because of the order of the && tests, _removefavorite runs only once _isfavorite is true.
 * Nothing is redrawn here: the value read in _savefavoritestocloud reaches
 * _favoritesref_ondatachange, which does the redraw.
 */
public static String  _itembutton4_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
_appinfo _app = null;
int _msg = 0;
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_app = (_appinfo)(_btn.getTag());
_msg = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(_removefavoritemessage),BA.ObjectToCharSequence(_confirmlabel),_yeslabel,"",_cancellabel,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_msg==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE && _isfavorite(_app.appPackage) && _removefavorite(_app.appPackage)) { 
if (anywheresoftware.b4a.objects.streams.File.Exists(anywheresoftware.b4a.objects.streams.File.getDirInternal(),_app.appPackage+".png")) { 
anywheresoftware.b4a.objects.streams.File.Delete(anywheresoftware.b4a.objects.streams.File.getDirInternal(),_app.appPackage+".png");
 };
 };
return "";
}
public static String  _itempnl_click() throws Exception{
return "";
}
public static String  _label1_click() throws Exception{
return "";
}
public static String  _label2_click() throws Exception{
// Tapping label2 opens the side drawer.
mostCurrent._drawer.OpenDrawer();
return "";
}
/**
 * Shares _sharetext followed by the rate link as plain text through a chooser titled with
 * _sharelabel.
 */
public static String  _label3_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _share = null;
_share = new anywheresoftware.b4a.objects.IntentWrapper();
_share.Initialize(_share.ACTION_SEND,"");
_share.SetType("text/*");
_share.PutExtra("android.intent.extra.TEXT",(Object)(_sharetext+_rateurl));
_share.WrapAsIntentChooser(_sharelabel);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_share.getObject()));
return "";
}
public static String  _label4_click() throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
_m = new anywheresoftware.b4a.objects.collections.Map();
if ((mostCurrent._label6.getText()).equals("") == false) { 
 	};
return "";
}
public static String  _label5_click() throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
_m = new anywheresoftware.b4a.objects.collections.Map();
if ((mostCurrent._label6.getText()).equals("") == false) { 
 	};
return "";
}
public static String  _label6_click() throws Exception{
return "";
}
/**
 * Resets the favorites and their totals. It then turns hex into bytes, the bytes into a list of
 * _appinfocloud, and copies each entry into a fresh _appinfo, recomputing count and storage as it
 * goes.
 */
public static String  _loadfavoritesfromcloud(String _listdata) throws Exception{
anywheresoftware.b4a.randomaccessfile.B4XSerializator _serializator = null;
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _basicconverter = null;
List _cloudlist = null;
_appinfocloud _cloudinfo = null;
_appinfo _info = null;
int _a = 0;
_favoritecount = (int) (0);
_favoritestorage = (long) (0);
_favoriteapps.Clear();
_serializator = new anywheresoftware.b4a.randomaccessfile.B4XSerializator();
_basicconverter = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
_cloudlist = new List();
_cloudlist.setObject((java.util.List)(_serializator.ConvertBytesToObject(_basicconverter.HexToBytes(_listdata))));
_cloudinfo = new _appinfocloud();
{
final int limit6 = (int) (_cloudlist.getSize()-1);
for (_a = 0;_a <= limit6 ;_a++ ) {
_info = new _appinfo();
_info.Initialize();
_cloudinfo = (_appinfocloud)(_cloudlist.Get(_a));
_info.appInstallDate = _cloudinfo.appInstallDate;
_info.appName = _cloudinfo.appName;
_info.appPackage = _cloudinfo.appPackage;
_info.appSize = _cloudinfo.appSize;
_favoritestorage = (long) (_favoritestorage+_info.appSize);
_info.appVersion = _cloudinfo.appVersion;
// The cloud form has no icon, so the wrapper is set to Null; favorites rows take their image from
// the saved PNG instead.
_info.appIcon.setObject(anywheresoftware.b4a.keywords.Common.Null);
_favoritecount = (int) (_favoritecount+1);
_favoriteapps.Add((Object)(_info));
 }
};
return "";
}
/**
 * Rescans the device: it first drops the old icon drawables, then clears the list and totals and
 * adds one _appinfo for each package that is not a system app.
 */
public static String  _loadinstalledapps() throws Exception{
anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
JavaObject _packagemanager = null;
List _plist = null;
int _listsize = 0;
int _a = 0;
int _appflags = 0;
String _sourcedir = "";
_appinfo _info = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rect = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _icon = null;
// Drops the old icon drawables before the list is cleared and filled again.
if (_installedapps.IsInitialized() && _installedapps.getSize()>0) { 
_info = new _appinfo();
{
final int limit3 = (int) (_installedapps.getSize()-1);
for (_a = 0;_a <= limit3 ;_a++ ) {
_info = (_appinfo)(_installedapps.Get(_a));
_info.appIcon.setObject(anywheresoftware.b4a.keywords.Common.Null);
 }
};
anywheresoftware.b4a.keywords.Common.Log("Free icons");
 };
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
_packagemanager = new JavaObject();
_packagemanager.InitializeContext(processBA);
_packagemanager = _packagemanager.RunMethodJO("getPackageManager",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_plist = new List();
// GetInstalledPackages returns package names; each one is then looked up through the platform
// PackageManager for its flags, update time and file path.
_plist = _pm.GetInstalledPackages();
_listsize = _plist.getSize();
_installedapps.Clear();
_installedcount = (int) (0);
_installedstorage = (long) (0);
{
final int limit15 = (int) (_listsize-1);
for (_a = 0;_a <= limit15 ;_a++ ) {
_appflags = (int)(BA.ObjectToNumber(_packagemanager.RunMethodJO("getApplicationInfo",new Object[]{_plist.Get(_a),(Object)(0)}).GetField("flags")));
// skip system apps
if (anywheresoftware.b4a.keywords.Common.Bit.And(_appflags,android.content.pm.ApplicationInfo.FLAG_SYSTEM)!=android.content.pm.ApplicationInfo.FLAG_SYSTEM) { 
// Only apps that are kept are counted, so the count always equals the list size.
_installedcount = (int) (_installedcount+1);
_info = new _appinfo();
_info.Initialize();
_info.appPackage = BA.ObjectToString(_plist.Get(_a));
_info.appName = _pm.GetApplicationLabel(BA.ObjectToString(_plist.Get(_a)));
// The install date is the package's last update time in ms, so an app that was updated sorts as
// newer.
_info.appInstallDate = BA.ObjectToLongNumber(_packagemanager.RunMethodJO("getPackageInfo",new Object[]{(Object)(_info.appPackage),(Object)(0)}).GetField("lastUpdateTime"));
_sourcedir = BA.ObjectToString(_packagemanager.RunMethodJO("getApplicationInfo",new Object[]{(Object)(_info.appPackage),(Object)(0)}).GetField("sourceDir"));
// Size is the length of the file at sourceDir, read with an empty folder name and the full path.
// Data and cache sizes are not part of it.
_info.appSize = (int) (anywheresoftware.b4a.objects.streams.File.Size("",_sourcedir));
_installedstorage = (long) (_installedstorage+_info.appSize);
// drawn on a bitmap: an icon need not be a BitmapDrawable (an adaptive icon is not)
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp.InitializeMutable((int) (128),(int) (128));
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cvs.Initialize2((android.graphics.Bitmap)(_bmp.getObject()));
_rect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_rect.Initialize((int) (0),(int) (0),(int) (128),(int) (128));
// The icon is drawn to fill the whole 128 by 128 rectangle, whatever its original size.
_cvs.DrawDrawable(_pm.GetApplicationIcon(BA.ObjectToString(_plist.Get(_a))),(android.graphics.Rect)(_rect.getObject()));
_icon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_icon.Initialize((android.graphics.Bitmap)(_bmp.getObject()));
_info.appIcon.setObject((android.graphics.drawable.Drawable)(_icon.getObject()));
_info.appVersion = _pm.GetVersionName(BA.ObjectToString(_plist.Get(_a)));
_installedapps.Add((Object)(_info));
 };
 }
};
return "";
}
/**
 * Sets the UI texts. It needs the layout already loaded, because it reads label2's typeface and
 * writes label1.
 */
public static String  _initstrings() throws Exception{
_ranklabel = "Rank!";
_morelabel = "More";
// The rate link is built from this package's own name and is also appended to the share text.
_rateurl = "https://play.google.com/store/apps/details?id="+anywheresoftware.b4a.keywords.Common.Application.getPackageName();
_developerurl = "https://play.google.com/store/apps/developer?id=SampleDeveloper";
_apptitle = "App Cloud";
_sharelabel = "Share";
_sharetext = "There is an awesome cloud backup APP , please download from ";
_taglabel = "Tag";
_cancellabel = "Cancel";
_exitquestion = "Exit the App Cloud?";
_exitlabel = "Exit";
_moreapplabel = "More APP!";
_yeslabel = "Yes";
_confirmlabel = "Confirm";
_boldtypeface.setObject((android.graphics.Typeface)(mostCurrent._label2.getTypeface()));
_iconbitmap.Initialize(anywheresoftware.b4a.objects.streams.File.getDirAssets(),"icons.png");
mostCurrent._label1.setText(BA.ObjectToCharSequence(_apptitle));
_addfavoritemessage = "The app will be added to Favorites Apps list?";
_removefavoritemessage = "The app will be removed from Favorites Apps list?";
return "";
}
/**
 * Position 0 opens the rate page, position 1 opens the developer page, and any other position only
 * redraws the lists.
 */
public static String  _md_itemclick(int _position,int _identifier) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("Clicked:"+BA.NumberToString(_position)+" Iden:"+BA.NumberToString(_identifier));
if (_position==0) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(anywheresoftware.b4a.phone.Phone.PhoneIntents.OpenBrowser(_rateurl)));
 }else if(_position==1) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(anywheresoftware.b4a.phone.Phone.PhoneIntents.OpenBrowser(_developerurl)));
 }else {
_refreshlists();
 };
return "";
}
/**
 * Click on the header panel (prefix pnlHdr): shows a toast and closes the drawer.
 */
public static String  _pnlhdr_click() throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Header clicked"),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._drawer.CloseDrawer();
return "";
}
/**
 * Each panel is made 75 percent of the activity height if it is not yet initialized. The tabs are
 * added in an order that gives Installed index 0 and Favorites index 1.
 */
public static String  _addtabs() throws Exception{
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._installedpanel.IsInitialized())) { 
mostCurrent._installedpanel.Initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (75),mostCurrent.activityBA));};
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._favoritepanel.IsInitialized())) { 
mostCurrent._favoritepanel.Initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (75),mostCurrent.activityBA));};
mostCurrent._tabhost1.AddTab2("Installed Apps",(android.view.View)(mostCurrent._installedpanel.getObject()));
mostCurrent._tabhost1.AddTab2("Favorites Apps",(android.view.View)(mostCurrent._favoritepanel.getObject()));
return "";
}
/**
 * Resets all shared state to its starting values: empty lists, zero totals, empty strings, and
 * _skipnextad set to true.
 */
public static String  _process_globals() throws Exception{
_installedapps = new List();
_installedcount = (int) (0);
_installedstorage = (long) (0);
_favoriteapps = new List();
_favoritecount = (int) (0);
_favoritestorage = (long) (0);
_panelwidth = 0;
_rowheight = 0;
_storedbytes = BA.__b(new byte[]{},612519);
_apptitle = "";
_morelabel = "";
_ranklabel = "";
_sharelabel = "";
_sharetext = "";
_exitquestion = "";
_exitlabel = "";
_moreapplabel = "";
_yeslabel = "";
_addfavoritemessage = "";
_removefavoritemessage = "";
_confirmlabel = "";
_cancellabel = "";
_taglabel = "";
_rateurl = "";
_developerurl = "";
_boldtypeface = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_iconbitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_skipnextad = anywheresoftware.b4a.keywords.Common.True;
_adshownonback = anywheresoftware.b4a.keywords.Common.False;
_activityresultevent = new Object();
_returnedfromstore = anywheresoftware.b4a.keywords.Common.False;
_accessibility = new anywheresoftware.b4a.objects.Accessibility();
return "";
}
/**
 * Copies the favorites into _appinfocloud entries, serializes the list, hex-encodes the bytes and
 * writes a map with the keys mail and list to /favorites/<userid>/. It then asks for one value
 * read, which reaches _favoritesref_ondatachange and redraws. Empty favorites still write a list
 * with no entries.
 */
public static String  _savefavoritestocloud() throws Exception{
List _cloudlist = null;
int _a = 0;
_appinfocloud _cloudinfo = null;
_appinfo _info = null;
byte[] _serialized = null;
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _basicconverter = null;
anywheresoftware.b4a.objects.collections.Map _object = null;
_cloudlist = new List();
_cloudlist.Initialize();
_info = new _appinfo();
{
final int limit18 = (int) (_favoriteapps.getSize()-1);
for (_a = 0;_a <= limit18 ;_a++ ) {
_cloudinfo = new _appinfocloud();
_info = (_appinfo)(_favoriteapps.Get(_a));
_cloudinfo.Initialize();
_cloudinfo.appInstallDate = _info.appInstallDate;
_cloudinfo.appName = _info.appName;
_cloudinfo.appPackage = _info.appPackage;
_cloudinfo.appSize = _info.appSize;
_cloudinfo.appVersion = _info.appVersion;
_cloudlist.Add((Object)(_cloudinfo));
 }
};
_serialized = new anywheresoftware.b4a.randomaccessfile.B4XSerializator().ConvertObjectToBytes(_cloudlist.getObject());
_basicconverter = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
_object = new anywheresoftware.b4a.objects.collections.Map();
// Hex text uses two characters per byte, so 500 serialized bytes become a 1000-character list
// value.
_object = anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("mail"),(Object)(main._usermail),(Object)("list"),(Object)(_basicconverter.HexFromBytes(_serialized))});
mostCurrent._favoritesref.setValue(processBA,_object,"","messages");
mostCurrent._favoritesref.addListenerForSingleValueEvent();
return "";
}
/**
 * Works like _savefavoritestocloud but writes the installed list to /installed/<userid>/, with no
 * read-back afterwards.
 */
public static String  _saveinstalledtocloud() throws Exception{
List _cloudlist = null;
_appinfo _info = null;
int _a = 0;
_appinfocloud _cloudinfo = null;
byte[] _serialized = null;
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _basicconverter = null;
anywheresoftware.b4a.objects.collections.Map _object = null;
_cloudlist = new List();
_cloudlist.Initialize();
_info = new _appinfo();
{
final int limit5 = (int) (_installedapps.getSize()-1);
for (_a = 0;_a <= limit5 ;_a++ ) {
_cloudinfo = new _appinfocloud();
_info = (_appinfo)(_installedapps.Get(_a));
_cloudinfo.Initialize();
_cloudinfo.appInstallDate = _info.appInstallDate;
_cloudinfo.appName = _info.appName;
_cloudinfo.appPackage = _info.appPackage;
_cloudinfo.appSize = _info.appSize;
_cloudinfo.appVersion = _info.appVersion;
_cloudlist.Add((Object)(_cloudinfo));
 }
};
_serialized = new anywheresoftware.b4a.randomaccessfile.B4XSerializator().ConvertObjectToBytes(_cloudlist.getObject());
_basicconverter = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
_object = new anywheresoftware.b4a.objects.collections.Map();
_object = anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("mail"),(Object)(main._usermail),(Object)("list"),(Object)(_basicconverter.HexFromBytes(_serialized))});
mostCurrent._installedref.setValue(processBA,_object,"","messages");
return "";
}
/**
 * Sets single-line mode and an end ellipsis through reflection on the underlying TextView, so long
 * text is cut off with an ellipsis.
 */
public static String  _configurelabel(anywheresoftware.b4a.objects.LabelWrapper _lbl,boolean _singleline) throws Exception{
JavaObject _jo = null;
_jo = new JavaObject();
_jo.setObject((Object)(_lbl.getObject()));
_jo.RunMethod("setSingleLine",new Object[]{(Object)(_singleline)});
_jo.RunMethod("setEllipsize",new Object[]{(Object)("END")});
return "";
}
/**
 * Modal question with a Yes button and a More APP! button. Yes finishes the activity. The negative
 * button, labeled More APP!, shows a ready ad or starts loading one. Any other answer changes
 * nothing.
 */
public static String  _showexitdialog() throws Exception{
int _msg = 0;
_msg = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(_exitquestion),BA.ObjectToCharSequence(_confirmlabel),_yeslabel,"",_moreapplabel,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_msg==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._activity.Finish();
 }else if(_msg==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
try {
if (mostCurrent._interstitialad.getReady()) { 
anywheresoftware.b4a.keywords.Common.Log("ShowAD");
mostCurrent._interstitialad.Show();
 }else {
anywheresoftware.b4a.keywords.Common.Log("LoadAD");
mostCurrent._interstitialad.LoadAd();
 };
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
anywheresoftware.b4a.keywords.Common.Log("");
 };
 };
return "";
}
/**
 * Position 0 sorts by size, largest first; 1 by size, smallest first; 2 by last-update time,
 * newest first; 3 oldest first. This matches the spinner entries, and any other position leaves
 * the order as it was.
 */
public static String  _sortfavorites(int _position) throws Exception{
switch (BA.switchObjectToInt(_position,0,1,2,3)) {
case 0: {
_favoriteapps.SortType("appSize",anywheresoftware.b4a.keywords.Common.False);
 break; }
case 1: {
_favoriteapps.SortType("appSize",anywheresoftware.b4a.keywords.Common.True);
 break; }
case 2: {
_favoriteapps.SortType("appInstallDate",anywheresoftware.b4a.keywords.Common.False);
 break; }
case 3: {
_favoriteapps.SortType("appInstallDate",anywheresoftware.b4a.keywords.Common.True);
 break; }
}
;
return "";
}
/**
 * Uses the same position mapping as _sortfavorites, applied to the installed list.
 */
public static String  _sortinstalled(int _position) throws Exception{
switch (BA.switchObjectToInt(_position,0,1,2,3)) {
case 0: {
_installedapps.SortType("appSize",anywheresoftware.b4a.keywords.Common.False);
 break; }
case 1: {
_installedapps.SortType("appSize",anywheresoftware.b4a.keywords.Common.True);
 break; }
case 2: {
_installedapps.SortType("appInstallDate",anywheresoftware.b4a.keywords.Common.False);
 break; }
case 3: {
_installedapps.SortType("appInstallDate",anywheresoftware.b4a.keywords.Common.True);
 break; }
}
;
return "";
}
/**
 * Sorts only the list of the tab currently showing, then redraws both panels.
 */
public static String  _spinner1_itemclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.keywords.Common.Log(BA.NumberToString(_position));
if (mostCurrent._tabhost1.getCurrentTab()==0) { 
_sortinstalled(_position);};
if (mostCurrent._tabhost1.getCurrentTab()==1) { 
_sortfavorites(_position);};
_refreshlists();
return "";
}
/**
 * Creates a proxy for the activity-result interface whose calls reach _ion_event and keeps it in
 * _activityresultevent. It then starts the intent for a result through processBA's
 * startActivityForResult.
 */
public static String  _startforresult(anywheresoftware.b4a.objects.IntentWrapper _i) throws Exception{
JavaObject _processba = null;
_processba = new JavaObject();
_processba = _getprocessba();
_activityresultevent = _processba.CreateEvent(processBA,"anywheresoftware.b4a.IOnActivityResult","ion",anywheresoftware.b4a.keywords.Common.Null);
_processba.RunMethod("startActivityForResult",new Object[]{_activityresultevent,_i.getObject()});
return "";
}
/**
 * Switches label8 between the installed totals and the favorites totals, using the same text as
 * the end of _refreshlists.
 */
public static String  _tabhost1_tabchanged() throws Exception{
if (mostCurrent._tabhost1.getCurrentTab()==0) { 
mostCurrent._label8.setText(BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf10a)))+" Apps:"+BA.NumberToString(_installedcount)+" Storage:"+anywheresoftware.b4a.keywords.Common.NumberFormat(_installedstorage/(double)1024/(double)1024,(int) (1),(int) (0))+""));
 }else {
mostCurrent._label8.setText(BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf10a)))+" Apps:"+BA.NumberToString(_favoritecount)+" Storage:"+anywheresoftware.b4a.keywords.Common.NumberFormat(_favoritestorage/(double)1024/(double)1024,(int) (1),(int) (0))+""));
 };
return "";
}
/**
 * Draws one character in the given typeface and color, at size 30, centered on a 32 by 32 dip
 * bitmap. The baseline is half the bitmap height plus half the measured text height: at density 2
 * the bitmap is 64 px, and a text height of 22 puts the baseline at 32 + 11 = 43.
 */
public static anywheresoftware.b4a.objects.drawable.BitmapDrawable  _makeicondrawable(String _letter,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _icons,int _color) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
double _ofs = 0;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _icon = null;
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_b.InitializeMutable(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cvs.Initialize2((android.graphics.Bitmap)(_b.getObject()));
_ofs = _cvs.MeasureStringHeight(_letter,(android.graphics.Typeface)(_icons.getObject()),(float) (30));
_cvs.DrawText(mostCurrent.activityBA,_letter,(float) (_b.getWidth()/(double)2),(float) (_ofs/(double)2+_b.getHeight()/(double)2),(android.graphics.Typeface)(_icons.getObject()),(float) (30),_color,BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
_icon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_icon.Initialize((android.graphics.Bitmap)(_b.getObject()));
return _icon;
}
}
