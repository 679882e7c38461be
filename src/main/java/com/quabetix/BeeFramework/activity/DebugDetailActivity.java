/*
 * Shows one entry of RequestTracker.requestLog, picked by the "position" extra, filling the start
 * time, message, request, response and net size views from that ThrottledRequest.
 */
package com.quabetix.BeeFramework.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.belraria.framework.injection.ThrottledRequest;
import com.belraria.framework.injection.RequestTracker;
import com.quabetix.BeeFramework.R;

public class DebugDetailActivity extends BaseActivity {

	private TextView startTimeView;
	private TextView messageView;
	private TextView requestView;
	private TextView responseView;
	private TextView netSizeView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.debug_detail_layout);

		Intent intent = this.getIntent();

		// A missing extra falls back to 0, the first entry; the index must lie inside requestLog,
		// or get throws before any view is filled.
		int position = intent.getIntExtra("position", 0);

		startTimeView = (TextView) this.findViewById(R.id.detail_start_time);
		messageView = (TextView) this.findViewById(R.id.detail_message);
		requestView = (TextView) this.findViewById(R.id.detail_request);
		responseView = (TextView) this.findViewById(R.id.detail_response);

		netSizeView = (TextView) this.findViewById(R.id.detail_net_size);

		startTimeView
				.setText(((ThrottledRequest) RequestTracker.requestLog.get(position)).startTime);
		messageView.setText(((ThrottledRequest) RequestTracker.requestLog.get(position)).message);
		requestView.setText(((ThrottledRequest) RequestTracker.requestLog.get(position)).requset);
		responseView.setText(((ThrottledRequest) RequestTracker.requestLog.get(position)).response);
		netSizeView.setText(((ThrottledRequest) RequestTracker.requestLog.get(position)).netSize);

	}

}
