/*
 * Forwards a tap on a blood-pressure row to the adapter's listener, passing the record captured
 * when this listener was built.
 */
package com.quabetix.deyi.adapter;

import android.view.View;

import com.quabetix.deyi.protocol.BPRECORD;

/**
 * 类 : BpRecordClickListener
 * 功能: 血压条目点击监听
 */
class BpRecordClickListener implements View.OnClickListener {
	final BloodPressureRecordAdapter adapter;
	final BPRECORD record;
	
	BpRecordClickListener(BloodPressureRecordAdapter adp,BPRECORD rec) {
		adapter = adp;
		record = rec;
	}

	@Override
	public void onClick(View arg0) {
		// The listener is read at tap time, and if it is null the tap does nothing.
		if (adapter.listener != null) {
			adapter.listener.onRecordSelected(record);
		}
	}

}
