/*
 * Stand-in for the B4A runtime's SpinnerWrapper (not served): a list of strings; choosing another
 * item raises <eventname>_itemclick(position, value).
 */
package anywheresoftware.b4a.objects;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

/**
 * Initialize throws UnsupportedOperationException here because no newView is given, while a B4A
 * Spinner can be made in code.
 */
public class SpinnerWrapper extends ViewWrapper<Spinner> {
	private ArrayAdapter<String> adapter;
	private float textSize = 14;

	@Override
	void innerInitialize(final BA ba, final String eventName) {
		adapter = new ArrayAdapter<String>(getObject().getContext(), android.R.layout.simple_spinner_item) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView v = (TextView) super.getView(position, convertView, parent);
				v.setTextSize(textSize);
				return v;
			}
		};
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		getObject().setAdapter(adapter);
		getObject().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			// the spinner selects its first item by itself; only a change is the user's choice
			private int selected;

			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (position != selected) {
					selected = position;
					ba.raiseEvent(getObject(), eventName + "_itemclick", position, adapter.getItem(position));
				}
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	public void Clear() {
		adapter.clear();
	}

	public void Add(String item) {
		adapter.add(item);
	}

	public void setTextSize(float size) {
		textSize = size;
		adapter.notifyDataSetChanged();
	}

	public void setDropdownBackgroundColor(int color) {
		getObject().setPopupBackgroundDrawable(new ColorDrawable(color));
	}
}
