/*
 * Checks AppUtil's two queries against a Robolectric package manager seeded by install: the
 * instance call splits packages by the system flag, and the static call returns every installed
 * package.
 */
package com.dravilix.pink.icons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppUtilTest {

	/** Installs a package as the app's PackageManager lists it. */
	static void install (Context context, String pname, String label, String versionName, boolean system) {
		PackageInfo p = new PackageInfo ();
		p.packageName = pname;
		p.versionName = versionName;
		p.applicationInfo = new ApplicationInfo ();
		p.applicationInfo.packageName = pname;
		// A fixed label with no string resource behind it, which the tests expect back as appname.
		p.applicationInfo.nonLocalizedLabel = label;
		// A system package gets exactly FLAG_SYSTEM and a user package no flags.
		p.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
		shadowOf (context.getPackageManager ()).installPackage (p);
	}

	/**
	 * Renders entries as appname/pname in natural string order, so assertions don't depend on
	 * listing order; SysNoVersion sorts before System because 'N' precedes 't'.
	 */
	static List<String> names (List<AppUtil.PInfo> apps) {
		List<String> names = new ArrayList<String> ();
		for (AppUtil.PInfo info : apps) {
			names.add (info.appname + "/" + info.pname);
		}
		names.sort (null);
		return names;
	}

	@Test
	public void userAndSystemAppsAreSplitByTheSystemFlag () {
		Context context = RuntimeEnvironment.getApplication ();
		install (context, "com.example.user", "User", "1.0", false);
		// A versionless user package, which the user query is expected to drop while the system
		// query keeps its versionless counterpart.
		install (context, "com.example.noversion", "NoVersion", null, false);
		install (context, "com.example.system", "System", "2.0", true);
		install (context, "com.example.sysnoversion", "SysNoVersion", null, true);
		AppUtil util = new AppUtil (context);

		assertEquals (List.of ("User/com.example.user"), names (util.getInstalledApps (false, context)));
		assertEquals (List.of ("SysNoVersion/com.example.sysnoversion", "System/com.example.system"),
				names (util.getInstalledApps (true, context)));
	}

	@Test
	public void staticCallGivesEveryInstalledPackage () {
		Context context = RuntimeEnvironment.getApplication ();
		install (context, "com.example.user", "User", "1.0", false);
		install (context, "com.example.system", "System", "2.0", true);

		List<String> pnames = new ArrayList<String> ();
		for (PackageInfo p : AppUtil.getInstalledApps (context)) {
			pnames.add (p.packageName);
		}
		assertTrue (pnames.containsAll (List.of ("com.example.user", "com.example.system", context.getPackageName ())));
		// Three, because the app under test is itself installed alongside the two added here.
		assertEquals (3, pnames.size ());
	}
}
