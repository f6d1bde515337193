/* Stand-in for B4A's Phone library PackageManagerWrapper (not served), over the real PackageManager. */
package anywheresoftware.b4a.phone;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class PackageManagerWrapper {
	private static PackageManager pm() {
		return BA.applicationContext.getPackageManager();
	}

	/** The package names of every installed package. */
	public List GetInstalledPackages() {
		List names = new List();
		names.Initialize();
		for (PackageInfo p : pm().getInstalledPackages(0))
			names.Add(p.packageName);
		return names;
	}

	public String GetApplicationLabel(String packageName) throws PackageManager.NameNotFoundException {
		return pm().getApplicationLabel(pm().getApplicationInfo(packageName, 0)).toString();
	}

	public Drawable GetApplicationIcon(String packageName) throws PackageManager.NameNotFoundException {
		return pm().getApplicationIcon(packageName);
	}

	public String GetVersionName(String packageName) throws PackageManager.NameNotFoundException {
		return pm().getPackageInfo(packageName, 0).versionName;
	}
}
