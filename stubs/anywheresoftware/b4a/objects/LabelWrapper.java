/* Stand-in for the B4A runtime's LabelWrapper (not served). */
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.TextView;

public class LabelWrapper extends TextViewWrapper<TextView> {
	@Override
	TextView newView(Context context) {
		return new TextView(context);
	}
}
