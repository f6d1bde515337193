/*
 * Stand-in for the FireLayout view (not served): a plain vertical layout that reports the click and
 * the long click of each child view to its EventsListener.
 */
package com.fs.firelayout;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.google.firebase.database.FirebaseDatabase;

public class FireLayout extends LinearLayout {
	public interface EventsListener {
		void onFireLayoutChildClicked(View view);

		void onFireLayoutChildLongClicked(View view);
	}

	private EventsListener listener;
	private FirebaseDatabase database;

	public FireLayout(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public void setEventsListener(EventsListener listener) {
		this.listener = listener;
	}

	/** The database that the layout belongs to. */
	public void init(FirebaseDatabase database) {
		this.database = database;
	}

	@Override
	public void onViewAdded(View child) {
		super.onViewAdded(child);
		child.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (listener != null)
					listener.onFireLayoutChildClicked(v);
			}
		});
		child.setOnLongClickListener(new OnLongClickListener() {
			public boolean onLongClick(View v) {
				if (listener != null)
					listener.onFireLayoutChildLongClicked(v);
				return true;
			}
		});
	}
}
