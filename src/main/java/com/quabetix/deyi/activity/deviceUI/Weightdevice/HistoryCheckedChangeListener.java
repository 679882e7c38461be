package com.quabetix.deyi.activity.deviceUI.Weightdevice;

import android.widget.RadioGroup;

import com.quabetix.deyi.R;

import java.util.Calendar;

/**
 * Choosing months resets to the current month and reloads. Choosing days only changes the step,
 * with no reload and no offset reset.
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
			break;
		default:
			break;
		}
	}
}
