/*
 * Base class for the app's Robolectric tests. Each test starts from a fresh process state,
 * installs packages on the emulated phone, and drives main through the sign-in screen into
 * mainlist with start. It then inspects rows, dialogs and logs through the static helpers. All the
 * helpers share the paused main looper: posted messages and delayed clicks take effect only when
 * idle advances its clock. For that reason press queues its dialog answer before the click and
 * idles afterwards.
 */
package com.zenvoza.app.cloud;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.EditText;

import com.firebase.ui.auth.AuthUI;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import anywheresoftware.b4a.objects.ScrollViewWrapper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

/** Starts the app as a user does: main, the sign-in screen, then mainlist. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/** A new process: the modules' statics and the Firebase stand-ins start again. */
	@Before
	public void newProcess() throws Exception {
		// Sends Android log output to the console, and it stays readable through ShadowLog for
		// logged.
		ShadowLog.stream = System.out;
		main.processBA = null;
		mainlist.processBA = null;
		// Without this reset, activity_create would get false and the sign-in wrapper would not be
		// initialized again.
		main.isFirst = mainlist.isFirst = true;
		set(main.class, "processGlobalsRun", false);
		set(FirebaseDatabase.class, "instance", null);
		set(FirebaseAuth.class, "instance", null);
		// on a phone every app has an icon; Robolectric's package manager has one only where it is given
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setApplicationIcon("com.zenvoza.app.cloud", icon());
	}

	/** Installs an app on Robolectric's phone: its package file has size bytes. */
	static void install(String pkg, String name, String version, int size, long updated, boolean system) throws Exception {
		PackageInfo p = new PackageInfo();
		p.packageName = pkg;
		p.versionName = version;
		p.lastUpdateTime = updated;
		p.applicationInfo = new ApplicationInfo();
		p.applicationInfo.packageName = pkg;
		p.applicationInfo.nonLocalizedLabel = name;
		p.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
		// The app reads an app's size from its package file, so a real file of size bytes is
		// written; for example 3 << 20 gives 3145728 bytes, shown as 3.
		File apk = File.createTempFile(pkg, ".apk");
		apk.deleteOnExit();
		Files.write(apk.toPath(), new byte[size]);
		p.applicationInfo.sourceDir = apk.getPath();
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		pm.installPackage(p);
		pm.setApplicationIcon(pkg, icon());
	}

	/** Three apps of different sizes and dates, and a system app. */
	static void installExamples() throws Exception {
		// Sizes of 3, 9 and 1 MB and distinct update times give each sort order a different
		// result; only the system app is flagged.
		install("com.example.notes", "Notes", "2.1", 3 << 20, 1700000000000L, false);
		install("com.example.maps", "Maps", "10.4", 9 << 20, 1600000000000L, false);
		install("com.example.chess", "Chess", "1.0", 1 << 20, 1750000000000L, false);
		install("com.example.settings", "Settings", "15", 5 << 20, 1500000000000L, true);
	}

	static BitmapDrawable icon() {
		Bitmap b = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
		// A solid 48-pixel bitmap, so every installed app has a BitmapDrawable icon unless a test
		// replaces it.
		b.eraseColor(0xFF4CAF50);
		return new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), b);
	}

	static void set(Class<?> type, String field, Object value) throws Exception {
		Field f = type.getDeclaredField(field);
		// The fields reset this way are private or belong to Firebase classes, so reflection is
		// needed.
		f.setAccessible(true);
		f.set(null, value);
	}

	static void idle() {
		// 100 ms of virtual time runs main's 5 ms layout post and any other delayed message; with
		// less, the later steps would find nothing started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** A row of a tab: icon, name, details, package, then its two buttons. */
	static ViewGroup row(ScrollViewWrapper tab, int i) {
		// The scroll view's first child is the inner panel that holds one child view per row, in
		// display order.
		return (ViewGroup) ((ViewGroup) tab.getObject().getChildAt(0)).getChildAt(i);
	}

	static List<String> names(ScrollViewWrapper tab) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < ((ViewGroup) tab.getObject().getChildAt(0)).getChildCount(); i++)
			names.add(((TextView) row(tab, i).getChildAt(1)).getText().toString());
		return names;
	}

	/** Chooses an order in spinner1: it sorts the current tab. */
	static void sort(mainlist list, int order) {
		list._spinner1.getObject().setSelection(order);
		idle();
	}

	/** Presses a button of the dialog that the next message box shows. */
	static void answer(final int button) {
		// Posted instead of clicked now because the dialog does not exist yet; the runnable runs
		// during the idle that follows the click that opens it.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
			}
		});
	}

	/** Clicks a row's button (4: the first, 5: the second) and answers its dialog with button. */
	static void press(ViewGroup row, int child, int button) {
		answer(button);
		row.getChildAt(child).performClick();
		idle();
	}

	/** How often the app logged message. */
	static int logged(String message) {
		int n = 0;
		// Only the B4A tag is counted, so Android's own logs don't affect the totals.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("B4A"))
			if (item.msg.equals(message))
				n++;
		return n;
	}

	/** Signs in with email where no one is signed in, and opens mainlist. */
	static ActivityController<mainlist> start(String email) {
		// setup creates and resumes main, and idle lets its delayed layout raise activity_create,
		// which asks for sign-in.
		ActivityController<main> launcher = Robolectric.buildActivity(main.class).setup();
		idle();
		ShadowActivity shadow = shadowOf(launcher.get());
		ShadowActivity.IntentForResult signIn = shadow.getNextStartedActivityForResult();
		// Null when no sign-in screen was requested; the code then goes straight to whatever main
		// started next.
		if (signIn != null) {
			AuthUI.SignInActivity screen = Robolectric.buildActivity(AuthUI.SignInActivity.class, new Intent(signIn.intent)).setup().get();
			((EditText) screen.findViewById(android.R.id.edit)).setText(email);
			screen.findViewById(android.R.id.button1).performClick();
			// Feeds the screen's result back to main as Android would, which leads to the
			// signed-in event that starts mainlist.
			shadow.receiveResult(signIn.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
			idle();
		}
		Intent next = shadow.getNextStartedActivity();
		while (shadow.getNextStartedActivity() != null)
			; // the sign-in screen's intent: the tests look at what mainlist starts
		// mainlist is built from the intent that main started, so it runs with the extras and
		// component main gave it.
		ActivityController<mainlist> list = Robolectric.buildActivity(mainlist.class, next).setup();
		idle();
		return list;
	}
}
