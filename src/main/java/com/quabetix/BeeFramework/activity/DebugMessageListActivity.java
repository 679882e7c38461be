/*
 * Lists debug messages in a plain ListView through a DebugMessageAdapter built from this activity
 * alone, titled from the message_name string, with item taps handled by MessageItemClickListener.
 */
package com.quabetix.BeeFramework.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.quabetix.BeeFramework.R;
import com.quabetix.BeeFramework.adapter.DebugMessageAdapter;

public class DebugMessageListActivity extends BaseActivity {

	private TextView titleView;
	private ListView messageListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.debug_message_layout);

		titleView = (TextView) this.findViewById(R.id.title_name);

		this.getBaseContext().getResources();

		String title = this.getString(R.string.message_name);

		titleView.setText(title);

		messageListView = (ListView) this.findViewById(R.id.message_list);

		DebugMessageAdapter adapter = new DebugMessageAdapter(this);

		messageListView.setAdapter(adapter);

		messageListView.setOnItemClickListener(new MessageItemClickListener(this));
	}

}
