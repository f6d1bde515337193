/* Stand-in for the B4A runtime's Msgbox (not served): the open modal dialog, dismissed on pause. */
package anywheresoftware.b4a;

import android.app.AlertDialog;

public class Msgbox {
	public static boolean isDismissing;
	public static AlertDialog dialog;

	/** Closes the open modal dialog; its Msgbox2 call returns CANCEL. */
	public static void dismiss(boolean closeModal) {
		if (dialog != null) {
			isDismissing = true;
			dialog.dismiss();
		}
	}
}
