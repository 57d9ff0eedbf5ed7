/*
 * Launches whatever activity the manifest marks as the app's launcher after seeding four packages,
 * then checks that its list shows only the labels of user apps that have a version.
 */
package com.dravilix.pink.icons;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launcherActivityListsTheUserAppsWithAVersion () throws Exception {
		Context context = RuntimeEnvironment.getApplication ();
		AppUtilTest.install (context, "com.example.alpha", "Alpha", "1.0", false);
		AppUtilTest.install (context, "com.example.beta", "Beta", "3.1", false);
		AppUtilTest.install (context, "com.example.noversion", "NoVersion", null, false);
		AppUtilTest.install (context, "com.example.system", "System", "2.0", true);

		Intent launch = context.getPackageManager ().getLaunchIntentForPackage (context.getPackageName ());
		// Resolving the class from the launch intent rather than naming MainActivity makes the
		// test also cover the manifest's launcher entry.
		Class<? extends Activity> start = Class.forName (launch.getComponent ().getClassName ()).asSubclass (Activity.class);
		// setup drives create, start and resume, so onCreate has already set the adapter.
		ListActivity activity = (ListActivity) Robolectric.buildActivity (start, launch).setup ().get ();

		ListAdapter rows = activity.getListAdapter ();
		List<Object> shown = new ArrayList<Object> ();
		for (int i = 0; i < rows.getCount (); i++) {
			shown.add (rows.getItem (i));
		}
		// Sorted because the query's order isn't fixed.
		shown.sort (null);
		assertEquals (List.of ("Alpha", "Beta"), shown);
	}
}
