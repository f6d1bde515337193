/*
 * Stand-in for the MSMaterialDrawer library for B4A (not served): Build makes a plain side panel
 * over the activity, with the header view and a row (icon and name) per primary item. A row's
 * click closes it and raises <eventname>_itemclick(position, identifier).
 */
package com.maximussoft.msmaterialdrawer;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;

public class MSMaterialDrawerBuilder {
	private BA ba;
	private String eventName;
	private View header;
	private int width, headerHeight;
	private final ArrayList<TextView> rows = new ArrayList<TextView>();

	/** Starts a new drawer: no header, no items. */
	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		rows.clear();
	}

	public void withHeader(View header, int width, int height) {
		this.header = header;
		this.width = width;
		this.headerHeight = height;
	}

	public void AddPrimaryDrawerItem(String name, Drawable icon, Drawable selectedIcon, String badge, boolean enabled,
			int identifier, String description) {
		TextView row = new TextView(ba.context);
		row.setText(name);
		row.setTextColor(Color.rgb(33, 33, 33));
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
		row.setTag(identifier);
		rows.add(row);
	}

	public MSMaterialDrawer Build() {
		final MSMaterialDrawer drawer = new MSMaterialDrawer();
		LinearLayout panel = new LinearLayout(ba.context);
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setBackgroundColor(Color.WHITE);
		panel.setClickable(true);
		panel.addView(header, new LinearLayout.LayoutParams(width, headerHeight));
		for (int i = 0; i < rows.size(); i++) {
			final int position = i;
			rows.get(i).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					drawer.CloseDrawer();
					ba.raiseEvent(v, eventName + "_itemclick", position, v.getTag());
				}
			});
			panel.addView(rows.get(i));
		}
		ba.activity.addContentView(panel, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
		drawer.panel = panel;
		drawer.CloseDrawer();
		return drawer;
	}
}
