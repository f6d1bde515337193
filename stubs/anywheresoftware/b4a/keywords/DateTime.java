/* Stand-in for the B4A runtime's DateTime keywords (not served). */
package anywheresoftware.b4a.keywords;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTime {
	public static String Date(long ticks) {
		// The format is fixed here, while B4A's DateTime.Date follows DateTime.DateFormat, which
		// can be changed.
		return new SimpleDateFormat("MM/dd/yyyy").format(new Date(ticks));
	}
}
