/*
 * Stand-in for the B4A runtime's BALayout (not served): the layout of an activity or a panel,
 * whose children stand at the left and top margins they are added with.
 */
package anywheresoftware.b4a;

import android.content.Context;
import android.widget.FrameLayout;

import anywheresoftware.b4a.keywords.Common;

public class BALayout extends FrameLayout {
	public BALayout(Context context) {
		super(context);
	}

	public static void setDeviceScale(float scale) {
		Common.Density = scale;
	}
}
