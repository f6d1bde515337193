/* Stand-in for the B4A runtime's IOnActivityResult (not served): receives an activity's result. */
package anywheresoftware.b4a;

import android.content.Intent;

public interface IOnActivityResult {
	void ResultArrived(int resultCode, Intent intent);
}
