/*
 * Handles a month-wheel selection by storing the chosen month number in the popup. It then refills
 * the shared day list for that month and the currently selected year and pushes the new labels
 * into the day wheel.
 */
package com.talvatro;

import com.talvatro.data.DatePickerData;
import com.talvatro.picker.OnClickItemPickerUIListener;

class MonthListener implements OnClickItemPickerUIListener
{
	final DatePickerPopup owner;

	MonthListener(DatePickerPopup owner)
	{
		this.owner = owner;
	}

	@Override
	public void onItemSelected(int id, int selectedItem, String entry) {

		owner.selectedMonth = (Integer) DatePickerData.getInstance().monthValues.get(selectedItem);;

		DatePickerData.getInstance().updateDays(owner.selectedYear, owner.selectedMonth);
		owner.dayPicker.updateItems(DatePickerData.getInstance().dayLabels);
	}
}
