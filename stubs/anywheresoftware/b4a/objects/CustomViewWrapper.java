/* Stand-in for the B4A runtime's CustomViewWrapper (not served). */
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

public class CustomViewWrapper {
	/** Puts view where the designer's base panel stands, with the panel's position and size. */
	public static void replaceBaseWithView(PanelWrapper base, View view) {
		ViewGroup parent = (ViewGroup) base.getObject().getParent();
		int index = parent.indexOfChild(base.getObject());
		parent.removeViewAt(index);
		parent.addView(view, index, base.getObject().getLayoutParams());
	}
}
