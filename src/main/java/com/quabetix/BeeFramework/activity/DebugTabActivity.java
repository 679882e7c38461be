/*
 * Builds a plain list of debug tool titles in code, with no layout file, and starts the matching
 * debug screen when a title is tapped.
 */
package com.quabetix.BeeFramework.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.quabetix.BeeFramework.R;

/**
 * Entry of the debug tools, opened by the float button: one tab per debug screen.
 */
public class DebugTabActivity extends BaseActivity {

	/**
	 * The order must match the titles array in onCreate, because a tapped row's position indexes
	 * this array directly.
	 */
	static final Class[] SCREENS = { DebugMessageListActivity.class, CrashLogActivity.class,
			ActivityLifeCycleActivity.class, FloatViewSettingActivity.class };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A title with no matching SCREENS entry would throw ArrayIndexOutOfBoundsException when
		// tapped.
		String[] titles = { getString(R.string.debughome_log), getString(R.string.debughome_crashlog),
				getString(R.string.debughome_activity), getString(R.string.debughome_floatingwindow) };
		ListView tabs = new ListView(this);
		tabs.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
		tabs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				startActivity(new Intent(DebugTabActivity.this, SCREENS[position]));
			}
		});
		setContentView(tabs);
	}
}
