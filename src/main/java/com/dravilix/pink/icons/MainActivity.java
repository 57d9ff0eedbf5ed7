/*
 * Shows a list whose rows are the appname of each entry that AppUtil's getInstalledApps returns
 * for the flag false, built once in onCreate and handed to the platform's single-line list row
 * adapter.
 */
package com.dravilix.pink.icons;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Launcher activity: lists the installed user apps by name.
 */
public class MainActivity extends ListActivity {

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate (savedInstanceState);
		ArrayList<String> names = new ArrayList<String> ();
		for (AppUtil.PInfo info : new AppUtil (this).getInstalledApps (false, this)) {
			names.add (info.appname);
		}
		setListAdapter (new ArrayAdapter<String> (this, android.R.layout.simple_list_item_1, names));
	}
}
