/* Stand-in for the MSMaterialDrawer library for B4A (not served): the side panel that Build made. */
package com.maximussoft.msmaterialdrawer;

import android.view.View;

public class MSMaterialDrawer {
	View panel;

	public boolean IsInitialized() {
		return panel != null;
	}

	public void OpenDrawer() {
		panel.setVisibility(View.VISIBLE);
	}

	public void CloseDrawer() {
		panel.setVisibility(View.GONE);
	}
}
