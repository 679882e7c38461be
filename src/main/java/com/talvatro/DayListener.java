/*
 * Handles a day-wheel selection by looking up the day number at that position in the shared
 * DatePickerData day values and storing it in the popup.
 */
package com.talvatro;

import com.talvatro.data.DatePickerData;
import com.talvatro.picker.OnClickItemPickerUIListener;

class DayListener implements OnClickItemPickerUIListener {

final DatePickerPopup owner;
	
	DayListener(DatePickerPopup owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onItemSelected(int id, int selectedItem, String entry) {
		
		owner.selectedDay = (Integer) DatePickerData.getInstance().dayValues.get(selectedItem);
		
	}

}
