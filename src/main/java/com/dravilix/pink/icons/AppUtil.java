package com.dravilix.pink.icons;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Lists installed packages from the PackageManager of the given Context.
 */
public class AppUtil {

	private String TAG = "KM";

	public class PInfo {
		public String appname = "";
		public String pname = "";
		/**
		 * Returns the nice version of versionName "1.5.0"
		 */
		private String versionName = "";
		private int versionCode = 0;
		private String installedDate = "";
		/**
		 * Returns the size in bytes
		 */
		private String size = "";
		private String lastUsedDate = "";
		/**
		 * Return the permissions found in the Manifest
		 */
		private String permission = "";

		public Drawable icon;

		private String TAG = this.getClass().getSimpleName();

		public PInfo () {}

		private void prettyPrint() {
			Log.v(TAG, "app:" + appname + "\n" + "Package:" + pname + "\n" + "Version:" + versionName + "\n" + "versionCode:" + versionCode + "\n"
					+ "installedDate:" + installedDate + "\n" + "size:" + size + "\n" + lastUsedDate + "\n" + "permission:" + permission + "\n" + "icon:" + icon
					+ "\n\n");
			Log.v(TAG, "-----------------------------------------");
		}

	}

	public AppUtil (Context c) {}

	/**
	 * Check for the installed aplications and return all as a PInfo bean
	 */
	public ArrayList<PInfo> getInstalledApps (boolean getSysPackages, Context context) {
		ArrayList<PInfo> res = new ArrayList<PInfo> ();
		// GET_PERMISSIONS loads requestedPermissions; it stays null for a package that requests
		// none, so it is checked below.
		List<PackageInfo> packs = context.getPackageManager ().getInstalledPackages (PackageManager.GET_PERMISSIONS);
		for (int i = 0; i < packs.size (); i++) {
			PackageInfo p = packs.get (i);
			// When system packages are not wanted, entries with no versionName are dropped before
			// the flag test.
			if ((!getSysPackages) && (p.versionName == null)) {
				continue;
			}
			// A package is kept only when its system flag matches the request: getSysPackages true
			// keeps only system apps, false keeps only non-system apps, so one call never returns
			// both.
			if ((p.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == (getSysPackages ? ApplicationInfo.FLAG_SYSTEM : 0)) {
				final PInfo newInfo = new PInfo ();

				newInfo.appname = p.applicationInfo.loadLabel (context.getPackageManager ()).toString ();
				newInfo.pname = p.packageName;
				newInfo.versionName = p.versionName;
				if (p.requestedPermissions != null) {
					for (String permission : p.requestedPermissions) {
						// Each permission is prefixed with a comma, so a non-empty list starts
						// with ",", and a package with no requested permissions keeps "".
						newInfo.permission += "," + permission;
					}
				}
				newInfo.versionCode = p.versionCode;
				try {
					// mHashMap is never filled here, so the lookup gives null and size reads "null
					// bytes" unless entries are put in first.
					newInfo.size = String.valueOf (mHashMap.get (p.packageName)) + " bytes";
				} catch (Exception e) {
					e.printStackTrace ();
				}
				newInfo.icon = p.applicationInfo.loadIcon (context.getPackageManager ());
				res.add (newInfo);

			}
		}
		return res;
	}

	/**
	 * Check for the installed aplications and return all as a PackageInfo bean
	 */
	public static List<PackageInfo> getInstalledApps (Context context) {
		return context.getPackageManager ().getInstalledPackages (0);
	}

	final Hashtable<String, Long> mHashMap = new Hashtable<String, Long> ();

	private boolean isSystemPackage (PackageInfo pkgInfo) {
		return (pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
	}
}
