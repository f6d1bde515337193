/*
 * Stand-in for the B4A runtime's ActivityWrapper (not served). LoadLayout inflates the layout of
 * that name and binds each view with an id to the activity's field _<id>, with events named after it.
 */
package anywheresoftware.b4a.objects;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ActivityWrapper extends AbsObjectWrapper<BALayout> {
	private final BA ba;

	public ActivityWrapper(BA ba, String eventName) {
		this.ba = ba;
		setObject(ba.vg);
	}

	/** Shell mode (B4A's debugger) is never on here. */
	public void reinitializeForShell(BA ba, String eventName) {
	}

	public void LoadLayout(String layout, BA ba) throws Exception {
		// This looks up an Android layout resource of that name, while B4A's LoadLayout reads the
		// designer's .bal file from the assets.
		int id = ba.context.getResources().getIdentifier(layout, "layout", ba.context.getPackageName());
		View root = LayoutInflater.from(ba.context).inflate(id, getObject(), false);
		getObject().addView(root);
		bind(ba, root);
	}

	@SuppressWarnings("unchecked")
	private void bind(BA ba, View view) throws Exception {
		if (view.getId() != View.NO_ID) {
			String name = view.getResources().getResourceEntryName(view.getId());
			try {
				Field f = ba.activity.getClass().getField("_" + name);
				ViewWrapper<View> w = (ViewWrapper<View>) f.getType().getDeclaredConstructor().newInstance();
				w.setObject(view);
				w.innerInitialize(ba, name.toLowerCase(BA.cul));
				f.set(ba.activity, w);
			} catch (NoSuchFieldException e) {
				// a view that the activity does not name, such as the tab host's own parts
			}
		}
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				bind(ba, ((ViewGroup) view).getChildAt(i));
	}

	public void Finish() {
		ba.activity.finish();
	}
}
