/*
 * Shows weight history for one day or one month, stepped backward and forward from the current
 * period. currentOffset counts periods from now, and rangeType names the Calendar field it steps.
 * loadHistory turns these into start and end times via shiftRange, updates the date label and asks
 * WeightModel for the records: the digital history, or the passed user's history. The reply lands
 * in net4WeightSuccess, which stores it in weightList for the row listener and fills the list.
 */
package com.quabetix.deyi.activity.deviceUI.Weightdevice;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quabetix.BeeFramework.activity.BaseActivity;
import com.quabetix.BeeFramework.utils.DateUtils;
import com.quabetix.deyi.R;
import com.quabetix.deyi.adapter.BodyParamAdapter;
import com.quabetix.deyi.component.AutoPlayCallback;
import com.quabetix.deyi.component.NavigationBar;
import com.quabetix.deyi.model.WeightModel.IWeightModelDelegate;
import com.quabetix.deyi.model.WeightModel.WeightModel;
import com.quabetix.deyi.protocol.USER;

import java.util.ArrayList;
import java.util.Calendar;

public class Weight_HistoryActivity extends BaseActivity implements View.OnClickListener,
		AutoPlayCallback,IWeightModelDelegate {
	
	private NavigationBar navigationBar;
    private ListView listView;
    private TextView dateText;
    private ImageView prevButton,nextButton;
    private RadioGroup rangeGroup;
    
    private WeightModel weightModel;
    private BodyParamAdapter adapter;
    /**
     * Latest records received; HistoryItemClickListener hands this list to the pager, so it is
     * null until the first reply.
     */
    ArrayList weightList;
    
    /**
     * Read from the "isDigital" extra; when true the query needs no user, otherwise user must be
     * present.
     */
    private boolean isDigital;
    private USER user;
    
    // Calendar field stepped by the offset: DAY_OF_YEAR for single days, MONTH for whole months
    int rangeType = Calendar.DAY_OF_YEAR;
    /**
     * 0 is the current period and negative values are past ones; loadHistory does nothing for
     * positive values.
     */
    public int currentOffset;
    public long startMillis, endMillis;
    
    // Computes the start and end of the period "i" steps away from now; a month never ends after today
    private void shiftRange(int i) {
		Calendar startCal = Calendar.getInstance();
		if (rangeType == Calendar.DAY_OF_YEAR) {
			startCal.add(rangeType, i);	
		} else if (rangeType == Calendar.MONTH) {
			startCal.add(rangeType, i);
			startCal.set(Calendar.DAY_OF_MONTH, 1);
		}
		startCal.set(Calendar.HOUR_OF_DAY, 0);
		startCal.set(Calendar.MINUTE, 0);
		startCal.set(Calendar.SECOND, 0);
		startMillis = startCal.getTimeInMillis();
		
		// Example in month mode on the 15th with i = 0: start is the 1st at 00:00:00, endOfMonth
		// is the month's last day at 23:59:59 and endOfToday is the 15th at 23:59:59, so the range
		// stops at today. With i = -1, endOfToday lies after the previous month's end, so that end
		// is used.
		Calendar endCal = Calendar.getInstance();
		endCal.add(rangeType, i);
		endCal.set(Calendar.DAY_OF_MONTH, endCal.getActualMaximum(Calendar.DAY_OF_MONTH));
		endCal.set(Calendar.HOUR_OF_DAY, 23);
		endCal.set(Calendar.MINUTE, 59);
		endCal.set(Calendar.SECOND, 59);
		long endOfMonth = endCal.getTimeInMillis();
		
		Calendar todayCal = Calendar.getInstance();
		if (rangeType == Calendar.DAY_OF_YEAR) {
			todayCal.add(rangeType, i);	
		} else if (rangeType == Calendar.MONTH) {
			// Adding 0 leaves today unchanged, so in month mode endOfToday is always the real
			// today and acts as the cap.
			todayCal.add(rangeType, 0);		
		}
		todayCal.set(Calendar.HOUR_OF_DAY, 23);
		todayCal.set(Calendar.MINUTE, 59);
		todayCal.set(Calendar.SECOND, 59);
		long endOfToday = todayCal.getTimeInMillis();
		
		// Day mode ignores endOfMonth: the range is the shifted day from 00:00:00 to 23:59:59.
		if (rangeType == Calendar.DAY_OF_YEAR) {
			endMillis = endOfToday;
		} else if (rangeType == Calendar.MONTH) {
			if (endOfToday > endOfMonth) {
				endMillis = endOfMonth;
			} else {
				endMillis = endOfToday;
			}
		}
    }
    
    /**
     * The first call builds the adapter around the given list; later calls only tell the existing
     * adapter to redraw.
     */
    private void showWeights(ArrayList weights) {
    	if(adapter != null && listView.getAdapter() != null) {
			adapter.notifyDataSetChanged();
		} else {
			adapter = new BodyParamAdapter(this,weights);
			adapter.setColored(false);
			listView.setAdapter(adapter);	
		}	
    }
    
    private void initViews() {
    	dateText = (TextView) this.findViewById(R.id.date_text);
    	prevButton = (ImageView) this.findViewById(R.id.date_prev_button);
    	nextButton = (ImageView) this.findViewById(R.id.date_next_button);
    	rangeGroup = (RadioGroup) this.findViewById(R.id.range_group);
    	prevButton.setOnClickListener(this);
    	nextButton.setOnClickListener(this);
    	// The button is checked before the listener is attached, so this initial check triggers no
    	// extra load; onCreate does the first load.
    	rangeGroup.check(R.id.range_day);
    	rangeGroup.setOnCheckedChangeListener(new HistoryCheckedChangeListener(this));
    }
    
    private void initListView() {
    	listView = (ListView) this.findViewById(R.id.listview);
        listView.setOnItemClickListener(new HistoryItemClickListener(this));
    }
    
    private void initNavigation() {
        navigationBar = (NavigationBar) this.findViewById(R.id.navibar);
        navigationBar.setNavigationBarListener(this);
        navigationBar.hideRightButton();
    }
    
    final void loadHistory() {
	    	// periods in the future are not loaded
	    	if (currentOffset <= 0) {
	   		shiftRange(currentOffset);
	   		
	   		if (rangeType == Calendar.DAY_OF_YEAR) {
	   			dateText.setText(DateUtils.formatDate(startMillis));
	   		} else {
	   			// Month mode labels by endMillis, which always falls inside the shown month.
	   			dateText.setText(DateUtils.formatYearMonth(endMillis));
	   		}
	    		
	   		showLoading("玩命加载中...");
	   		if (isDigital) {
	   			// Times are sent in seconds.
	   			weightModel.getDigitalWeightHistory(startMillis/1000,endMillis/1000,this);
	   		} else {
	   			weightModel.getWeightHistory(user.getUid(),startMillis/1000,endMillis/1000, this);
	   		} 
	   		Log.i("tag", startMillis/1000+"-"+endMillis/1000);
      }
    }

	@Override
	public void onTick() {
		this.finish();
	}

	@Override
	public void onRightClick() {
	}

	@Override
	public void net4WeightSuccess(ArrayList mData) {
		this.weightList = mData;
        this.showWeights(mData);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.date_prev_button:
	        	// There is no lower bound: each tap goes one more period back.
	        	currentOffset -= 1;
	       	loadHistory();
			break;
		case R.id.date_next_button:
			// An offset of 0 or above stays at the current period.
			if (currentOffset >= 0) {
				currentOffset = 0;
			} else {
				currentOffset += 1;
			}
			loadHistory();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The extras and weightModel must be set before loadHistory, and initViews must run before
		// it because loadHistory writes dateText.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weightdevice_history_activity);
		this.isDigital = this.getIntent().getBooleanExtra("isDigital", false);
		this.user = (USER) this.getIntent().getSerializableExtra("user");
		
		weightModel = new WeightModel();
		this.initNavigation();
		this.initListView();
		this.initViews();
		this.loadHistory();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	}
}
