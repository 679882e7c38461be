/*
 * Grid screen whose content comes from RiceAdapter, given the category index from the string extra
 * "key". A missing or empty key keeps index 0, and the back icon closes the screen.
 */
package com.evdalix.uskitchen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;

public class LibraryActivity extends Activity {

	private int categoryIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		categoryIndex=0;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		MResource.initres(this);
		setContentView(MResource.getIdByName(getApplication(), "layout",
				"activity_mlayout"));
		//监听事件
		setListener();
	
		Intent intent = getIntent();
		String str = intent.getStringExtra("key");
		if (str != null) {
			if (!str.equals("")) {
				// A non-empty key must be a decimal number; otherwise parseInt throws here.
				categoryIndex = Integer.parseInt(str);
			}
		}
		//初始化网格
		GridView giGridView = (GridView) findViewById(MResource.getIdByName(
				getApplication(), "id", "gridView1"));
		giGridView.setAdapter(new RiceAdapter(getApplication(), categoryIndex));
	}
	
	private void setListener() {
		ImageView imageView = (ImageView) findViewById(MResource.getIdByName(
		getApplication(), "id", "iv_back"));
		imageView.setOnClickListener(new FinishClickListener(this));
	}

}
