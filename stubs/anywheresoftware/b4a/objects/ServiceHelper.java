/* Stand-in for the B4A runtime's ServiceHelper (not served). */
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public static class StarterHelper {
		/** The app's starter module runs no service, so the activity goes on at once (true). */
		public static boolean startFromActivity(BA ba, Runnable afterStart, boolean x) {
			return true;
		}
	}
}
