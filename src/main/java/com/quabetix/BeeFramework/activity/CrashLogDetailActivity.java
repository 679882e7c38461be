/*
 * Shows one crash record, taking its time and text from the "crash_time" and "crash_content"
 * intent extras; a missing extra leaves that view with its layout text.
 */
package com.quabetix.BeeFramework.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.quabetix.BeeFramework.R;

public class CrashLogDetailActivity extends BaseActivity {

	TextView timeView;
	TextView contentView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.crash_log_detail_activity);

		timeView = (TextView) this.findViewById(R.id.crash_time);
		contentView = (TextView) this.findViewById(R.id.crash_content);
		
		String crashTime = this.getIntent().getStringExtra("crash_time");
		
		if(crashTime != null){
			timeView.setText(crashTime);
		}
		
		String crashContent = this.getIntent().getStringExtra("crash_content");
		
		if(crashContent != null){
			contentView.setText(crashContent);
		}
	}
}
