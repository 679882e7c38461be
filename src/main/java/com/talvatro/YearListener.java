/*
 * Handles a year-wheel selection by storing the chosen year in the popup. It then refills the
 * shared day list so that the length of February follows the new year.
 */
package com.talvatro;

import com.talvatro.data.DatePickerData;
import com.talvatro.picker.OnClickItemPickerUIListener;

class YearListener implements OnClickItemPickerUIListener {

	final DatePickerPopup owner;
	
	YearListener(DatePickerPopup owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onItemSelected(int id, int selectedItem, String entry) {
		owner.selectedYear = (Integer) DatePickerData.getInstance().yearValues.get(selectedItem);
		
		// Uses the month already selected; with month 2, moving from 2001 to 2000 turns 28 days
		// into 29.
		DatePickerData.getInstance().updateDays(owner.selectedYear, owner.selectedMonth);
		owner.dayPicker.updateItems(DatePickerData.getInstance().dayLabels);
	}

}
