package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageInfoProvider {

	public static PackageInfo getPackageInfo(PackageManager packageManager, String packageName, int flags)
			throws PackageManager.NameNotFoundException {
		return packageManager.getPackageInfo(packageName, flags);
	}
}
