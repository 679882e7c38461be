/*
 * Switches Weight_HistoryActivity between daily and monthly history. It writes the Calendar field
 * to step by into rangeType, which shiftRange reads, then zeroes the offset and calls loadHistory
 * so the new period is fetched.
 */
package com.quabetix.deyi.activity.deviceUI.Weightdevice;

import android.widget.RadioGroup;

import com.quabetix.deyi.R;

import java.util.Calendar;

/**
 * Choosing months or days resets to the current period and reloads.
 */
class HistoryCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
	final Weight_HistoryActivity activity;
	
	HistoryCheckedChangeListener(Weight_HistoryActivity activity) { 
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
    	case R.id.range_month:
    		activity.rangeType = Calendar.MONTH;
    		activity.currentOffset = 0;
    		activity.loadHistory();
    		break;
    	case R.id.range_day:
    		activity.rangeType = Calendar.DAY_OF_YEAR;
    		activity.currentOffset = 0;
    		activity.loadHistory();
			break;
		// Any other id leaves the range, the offset and the shown data unchanged.
		default:
			break;
		}
	}
}
