/*
 * Stand-in for the B4A runtime's BA (the B4A runtime is not served by any registry). Written from
 * the calls of this project: a module's subs are found by name on its class and raised as events,
 * and activity results are handed back by request code.
 */
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	public static final Locale cul = Locale.US;
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static Context applicationContext;
	public final Context context;
	public final Activity activity;
	public final BALayout vg;
	public final SharedProcessBA sharedProcessBA;
	private final BA processBA;
	private final HashMap<String, Method> htSubs = new HashMap<String, Method>();
	private boolean paused;

	/** What a module's process BA and its activity BAs share. */
	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
		public Object sender;
		public Exception lastException;
		final HashMap<Integer, WeakReference<IOnActivityResult>> results = new HashMap<Integer, WeakReference<IOnActivityResult>>();
		int nextRequestCode = 1;
	}

	public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
		this.context = context;
		this.activity = context instanceof Activity ? (Activity) context : null;
		this.vg = vg;
		this.processBA = processBA;
		this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
		applicationContext = context.getApplicationContext();
	}

	/** Subs are the module's static methods whose names start with '_', found without it and in lower case. */
	public void loadHtSubs(Class<?> module) {
		for (Method m : module.getMethods())
			if (m.getName().startsWith("_") && Modifier.isStatic(m.getModifiers()))
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
	}

	public boolean subExists(String sub) {
		return processBA != null ? processBA.subExists(sub) : htSubs.containsKey(sub.toLowerCase(cul));
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	public Object raiseEventFromUI(Object sender, String event, Object... params) {
		return raiseEvent(sender, event, params);
	}

	/** Runs the sub later on the main thread. */
	public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
			final boolean throwErrorIfMissing, final Object[] params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent2(sender, false, event, throwErrorIfMissing, params);
			}
		});
	}

	/** Calls the sub with Sender set; while the activity is paused only events allowed then are raised. */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
		if (processBA != null)
			return processBA.raiseEvent2(sender, allowDuringPause, event, throwErrorIfMissing, params);
		if (paused && !allowDuringPause) {
			Log("ignoring event (activity is paused): " + event);
			return null;
		}
		Method sub = htSubs.get(event.toLowerCase(cul));
		if (sub == null) {
			if (throwErrorIfMissing)
				throw new RuntimeException("Sub " + event + " was not found.");
			return null;
		}
		Object previous = sharedProcessBA.sender;
		sharedProcessBA.sender = sender;
		try {
			return sub.invoke(null, params);
		} catch (InvocationTargetException e) {
			throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} finally {
			sharedProcessBA.sender = previous;
		}
	}

	public void setActivityPaused(boolean value) {
		paused = value;
	}

	/** No library of this project registers hooks. */
	public boolean runHook(String hook, Object target, Object[] args) {
		return false;
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public void setLastException(Exception e) {
		sharedProcessBA.lastException = e;
	}

	/** Keeps ion (weakly, its owner holds it) under a new request code, which it returns. */
	public int addActivityResult(IOnActivityResult ion) {
		int code = sharedProcessBA.nextRequestCode++;
		sharedProcessBA.results.put(code, new WeakReference<IOnActivityResult>(ion));
		return code;
	}

	public void startActivityForResult(IOnActivityResult ion, Intent intent) {
		sharedProcessBA.activityBA.get().activity.startActivityForResult(intent, addActivityResult(ion));
	}

	/** Hands the result on once the activity is back (Android calls this before onResume). */
	public void onActivityResult(int requestCode, final int resultCode, final Intent intent) {
		WeakReference<IOnActivityResult> r = sharedProcessBA.results.remove(requestCode);
		final IOnActivityResult ion = r == null ? null : r.get();
		if (ion != null)
			handler.post(new Runnable() {
				public void run() {
					ion.ResultArrived(resultCode, intent);
				}
			});
	}

	public static void Log(String message) {
		android.util.Log.i("B4A", message);
	}

	public static void LogInfo(String message) {
		Log(message);
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
	}

	public static String NumberToString(long n) {
		return Long.toString(n);
	}

	public static double ObjectToNumber(Object o) {
		return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
	}

	public static long ObjectToLongNumber(Object o) {
		return o instanceof Number ? ((Number) o).longValue() : Long.parseLong(String.valueOf(o));
	}

	/** The index of the value that equals test (numbers by value), or -1. */
	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++)
			if (test instanceof Number && values[i] instanceof Number
					? ((Number) test).doubleValue() == ((Number) values[i]).doubleValue() : test.equals(values[i]))
				return i;
		return -1;
	}

	public static <T extends Enum<T>> T getEnumFromString(Class<T> type, String name) {
		return Enum.valueOf(type, name);
	}

	/** A type's public fields as [name=value, ...]. */
	public static String TypeToString(Object o, boolean unused) {
		StringBuilder sb = new StringBuilder("[");
		try {
			for (Field f : o.getClass().getFields())
				if (!Modifier.isStatic(f.getModifiers()))
					sb.append(sb.length() > 1 ? ", " : "").append(f.getName()).append('=').append(f.get(o));
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		return sb.append(']').toString();
	}

	/** The code's hidden strings stay hidden: this stand-in decodes nothing. */
	public static String __b(byte[] data, int key) {
		return "";
	}

	public @interface ShortName {
		String value();
	}

	public @interface Author {
		String value();
	}

	public @interface Version {
		float value();
	}

	public @interface Hide {
	}

	public @interface ActivityObject {
	}
}
