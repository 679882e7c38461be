/*
 * Starts deleting a device on a long press: it records the chosen adapter index and device in the
 * fragment, then shows the fragment's confirm dialog, whose confirm leads to
 * DeviceListFragment.onConfirm.
 */
package com.quabetix.deyi.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.quabetix.deyi.device.DeviceBase;

class DeviceItemLongClickListener implements AdapterView.OnItemLongClickListener{
	final DeviceListFragment fragment;

	DeviceItemLongClickListener(final DeviceListFragment fragment) {

		this.fragment = fragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Uses the same one-row shift as a tap; onConfirm later removes the devices entry at this
		// index.
		fragment.selectedIndex = position-1;
		fragment.selectedDevice = (DeviceBase) fragment.deviceListAdapter.getItem(fragment.selectedIndex);
		fragment.deleteDialog.show2();
		// Returning true consumes the long press, so no ordinary item click follows it.
		return true;
	}

}
