/*
 * Tests the Firebase wrapper library the way a B4A module uses it. BA finds the Module subs by
 * name, and each sub appends a line to events. events() runs the looper and then takes and clears
 * those lines, so each assertion sees only the events since the last call. Before each test, the
 * Firebase singletons are reset, an anonymous user signs in so that writes are allowed, and the
 * people reference at /people/ is given the event name db.
 */
package de.torviro;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Logger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The library as a B4A module uses it: a static sub per event, named <eventname>_<event>. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
	/**
	 * Each sub is named _<eventname>_<event> in lower case, as loadHtSubs expects; a wrong name
	 * means its events are never seen.
	 */
	public static class Module {
		static final List<String> events = new ArrayList<String>();

		public static void _db_ondatachange(Object snapshot, Object tag) {
			Object value = ((DataSnapshot) snapshot).getValue();
			events.add("data " + (value instanceof Map ? ((Map<?, ?>) value).keySet() : value));
		}

		/**
		 * The code and message are joined without a space, which gives lines such as complete 0 or
		 * complete -3Permission denied.
		 */
		public static void _db_oncomplete(int code, String message, Object ref) {
			events.add("complete " + code + message);
		}

		public static void _db_oncancelled(int code, String message, Object error, Object tag) {
			events.add("cancelled " + code + " " + message);
		}

		/**
		 * key is the previous child's name, so the first child arrives with null.
		 */
		public static void _db_onchildadded(Object snapshot, String key, Object tag) {
			events.add("added " + key);
		}

		public static void _db_onchildchanged(Object snapshot, String previous, Object tag) {
			events.add("changed " + ((DataSnapshot) snapshot).getKey());
		}

		public static void _db_onchildremoved(Object snapshot, Object tag) {
			events.add("removed " + ((DataSnapshot) snapshot).getKey());
		}

		public static void _db_onchildmoved(Object snapshot, String previous, Object tag) {
			events.add("moved " + ((DataSnapshot) snapshot).getKey() + " after " + previous);
		}

		public static void _layout_onfirelayoutchildclicked(Object view) {
			events.add("clicked " + ((View) view).getTag());
		}

		public static void _layout_onfirelayoutchildlongclicked(Object view) {
			events.add("long clicked " + ((View) view).getTag());
		}
	}

	BA ba;
	FireAuthWrapper auth = new FireAuthWrapper();
	FirebaseDatabaseWrapper db = new FirebaseDatabaseWrapper();
	DatabaseReferenceWrapper people = new DatabaseReferenceWrapper();

	/** A new process, whose user signs in anonymously, and a module with its subs. */
	@Before
	public void module() throws Exception {
		// Clears the singletons so the settings and sign-in of one test do not leak into the next.
		for (Class<?> c : new Class<?>[] { FirebaseDatabase.class, FirebaseAuth.class }) {
			Field f = c.getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
		Module.events.clear();
		ba = new BA(RuntimeEnvironment.getApplication(), null, null, "de.torviro", "de.torviro.LibraryTest$Module");
		// Loads Module's subs into ba; without this, raised events find no handler.
		ba.loadHtSubs(Module.class);
		auth.Initialize(ba, "auth");
		// Signing in first lets the writes pass; after sign-out they fail with -3.
		FirebaseAuth.getInstance().signInAnonymously();
		db.Initialize(ba, "Realtime");
		// The reference's events go to the _db_ subs.
		people.Initialize(ba, "db", db.getReference2("/people/").getObject(), null);
	}

	static List<String> events() {
		// A full idle, not a timed one, so every queued callback has run.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> e = new ArrayList<String>(Module.events);
		Module.events.clear();
		return e;
	}

	static anywheresoftware.b4a.objects.collections.Map map(Object... keysAndValues) {
		return Common.createMap(keysAndValues);
	}

	/** Five people with an age, and a priority each. */
	void writePeople() {
		// Each row is key, age, priority; the priorities give the order b, d, e, c, a, and the
		// ages the order d, b, e, a, c (b and e tie at 25 and sort by key).
		Object[][] people = { { "a", 30, "5" }, { "b", 25, "1" }, { "c", 41, "4" }, { "d", 19, "2" }, { "e", 25, "3" } };
		for (Object[] p : people)
			this.people.Child((String) p[0]).setValue(ba, map("age", p[1]), (String) p[2], "");
	}

	@Test
	public void databaseCallsReachTheSameTree() {
		db.setLogLevel(Logger.Level.DEBUG);
		try {
			// Persistence can only be set before the database is used, and initialization already
			// used it, so this must throw.
			db.setPersistenceEnabled(true);
			fail("the instance is in use already");
		} catch (IllegalStateException expected) {
		}
		people.Child("a").setValue(ba, map("age", 30), "", "");
		db.getReferencefromUrl("https://app-cloud.firebaseio.com/people/a").setEventname(ba, "db", null).addListenerForSingleValueEvent();
		db.getReference().setEventname(ba, "db", null).Child("people").addListenerForSingleValueEvent();
		// One write completion, then a's value through the URL reference, then people through the
		// root reference.
		assertEquals(asList("complete 0", "data [age]", "data [a]"), events());
		assertEquals(30, ((Map<?, ?>) db.Value2Map(java.util.Collections.singletonMap("age", 30))).get("age"));
	}

	@Test
	public void queriesDeliverTheChildrenOrderedFilteredAndLimited() {
		writePeople();
		// One completion for each of the five setValue calls.
		assertEquals(java.util.Collections.nCopies(5, "complete 0"), events());
		// With no ordering given, the query follows priority: the last two are c (4) and a (5),
		// and the first two are b (1) and d (2).
		people.LimitToLast(2).addListenerForSingleValueEvent();
		people.LimitToFirst(2).addListenerForSingleValueEvent();
		people.orderByChild("age").addListenerForSingleValueEvent();
		people.orderByKey().addListenerForSingleValueEvent();
		people.orderByPriority().addListenerForSingleValueEvent();
		// equalTo matches priority "3", which is only e; with key e it still matches, and with key
		// a nothing does, so null.
		people.equalTo("3").addListenerForSingleValueEvent();
		people.equalTo2("3", "e").addListenerForSingleValueEvent();
		people.equalTo2("3", "a").addListenerForSingleValueEvent();
		// By age the last two are a (30) and c (41).
		people.orderByChild("age").LimitToLast(2).addListenerForSingleValueEvent();
		assertEquals(asList("data [c, a]", "data [b, d]", "data [d, b, e, a, c]", "data [a, b, c, d, e]", "data [b, d, e, c, a]",
				"data [e]", "data [e]", "data null", "data [a, c]"), events());
	}

	@Test
	public void keysComeIntegersFirstAndValuesByTypeThenValue() {
		people.updateChildren(ba, map("10", "b", "9", true, "x", 3, "y", 2.5, "z", false));
		people.orderByKey().addListenerForSingleValueEvent();
		people.orderByValue().addListenerForSingleValueEvent();
		// Integer-like keys come first in numeric order (9, 10), then the others; by value the
		// order is false, true, 2.5, 3, "b".
		assertEquals(asList("complete 0", "data [9, 10, x, y, z]", "data [z, 9, y, x, 10]"), events());
	}

	@Test
	public void referencesAndWritesRaiseTheirEvents() {
		assertEquals("b", people.Child("a/b").getKey());
		assertEquals("people", people.Child("a/b").getParent().getParent().getKey());
		assertNull(people.getRoot().getKey());
		assertEquals("a", people.Child("a").getRef().getKey());
		// Pushed keys increase in creation order.
		assertTrue(people.push().getKey().compareTo(people.push().getKey()) < 0);
		people.addValueEventListener();
		people.addChildEventListener();
		people.updateChildren(ba, map("a", map("age", 30), "b", map("age", 25)));
		people.Child("a").setValue(ba, map("age", 31), "", "");
		people.removeValue();
		// The value listener delivers null at once. The update then adds a after null and b after
		// a. Rewriting a changes it and moves it after b, and removing the node removes both
		// children.
		assertEquals(asList("data null", "data [a, b]", "added null", "added a", "complete 0", "data [b, a]", "changed a", "moved a after b",
				"complete 0", "data null", "removed b", "removed a", "complete 0"), events());
	}

	@Test
	public void offlineWritesCompleteOnlineOrFailWhenPurged() {
		people.addValueEventListener();
		events();
		db.goOffline();
		// Offline, the write shows locally at once, but its completion waits for the connection.
		people.updateChildren(ba, map("a", 1));
		assertEquals(asList("data [a]"), events());
		// Going back online sends the write, and only then does it complete.
		db.goOnline();
		assertEquals(asList("complete 0"), events());
		db.goOffline();
		people.removeValue();
		// Purging cancels the queued remove: the local null still appears, and the completion
		// reports -25.
		db.purgeOutstandingWrites();
		assertEquals(asList("data null", "complete -25The write was canceled by the user."), events());
	}

	@Test
	public void goingOfflineRunsTheOnDisconnectActionsNotCancelled() {
		people.updateChildren(ba, map("a", 1, "b", 2, "c", 3));
		DatabaseReferenceWrapper status = new DatabaseReferenceWrapper();
		status.Initialize(ba, "db", db.getReference2("status").getObject(), null);
		status.onDisconnectSetValue(map("state", "offline"));
		people.Child("a").onDisconnectRemove();
		people.Child("b").onDisconnectRemove();
		// Cancelling b's disconnect action leaves only the removal of a and the status write.
		people.Child("b").onDisconnectCancel();
		people.addValueEventListener();
		status.addValueEventListener();
		events();
		// Going offline on a reference runs the registered disconnect actions, as the events show.
		people.goOffline();
		assertEquals(asList("data [b, c]", "data [state]"), events());
	}

	@Test
	public void signingOutCancelsListenersAndRefusesWrites() {
		people.addChildEventListener();
		auth.SignOutFromGoogle();
		// A listener added after sign-out is cancelled as well.
		people.addValueEventListener();
		people.updateChildren(ba, map("a", 1));
		// The write is refused with the same -3 code.
		assertEquals(asList("cancelled -3 Permission denied", "cancelled -3 Permission denied", "complete -3Permission denied"), events());
	}

	@Test
	public void fireAuthPublishesTheUidAndTestSignsInAnonymously() {
		String before = StaticConfig.UID;
		// test signs in anonymously again, which gives a new uid that the auth listener publishes.
		auth.test();
		String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
		assertTrue(!uid.equals(before) && uid.equals(StaticConfig.UID));
		boolean logged = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("B4A"))
			logged |= item.msg.equals("onComplete: " + uid);
		assertTrue(logged);
		auth.SignOutFromGoogle();
		// Sign-out clears the published uid.
		assertNull(StaticConfig.UID);
	}

	@Test
	public void fireLayoutTakesTheDesignersPlaceAndRaisesItsChildsClicks() {
		FrameLayout parent = new FrameLayout(ba.context);
		PanelWrapper base = new PanelWrapper();
		base.Initialize(ba, "");
		parent.addView(base.getObject(), 100, 50);
		FireLayoutWrapper layout = new FireLayoutWrapper();
		layout.Initialize(ba, "layout");
		// The designer view takes the base panel's place in the parent and keeps its layout size.
		layout.DesignerCreateView(base, null, null);
		layout.init();
		assertEquals(100, parent.getChildAt(0).getLayoutParams().width);
		assertEquals(layout.getObject(), parent.getChildAt(0));
		View child = new View(ba.context);
		child.setTag("first");
		layout.getObject().addView(child);
		// Children added to the layout later raise the click and long-click events, passing the
		// child view.
		child.performClick();
		child.performLongClick();
		assertEquals(asList("clicked first", "long clicked first"), events());
	}
}
