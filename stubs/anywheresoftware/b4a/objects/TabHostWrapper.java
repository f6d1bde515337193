/* Stand-in for the B4A runtime's TabHostWrapper (not served): a tab change raises <eventname>_tabchanged. */
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.TabHost;

import anywheresoftware.b4a.BA;

/**
 * Initialize throws UnsupportedOperationException here because no newView is given, while a B4A
 * TabHost can be made in code.
 */
public class TabHostWrapper extends ViewWrapper<TabHost> {
	@Override
	void innerInitialize(final BA ba, final String eventName) {
		getObject().setup();
		getObject().setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			public void onTabChanged(String tabId) {
				ba.raiseEvent(getObject(), eventName + "_tabchanged");
			}
		});
	}

	public void AddTab2(String title, final View content) {
		getObject().addTab(getObject().newTabSpec(title).setIndicator(title).setContent(new TabHost.TabContentFactory() {
			public View createTabContent(String tag) {
				return content;
			}
		}));
	}

	public int getCurrentTab() {
		return getObject().getCurrentTab();
	}
}
