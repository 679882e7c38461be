/*
 * Opens the detail page of a tapped device: the row position becomes an adapter index, and that
 * device is stored as the fragment's selectedDevice, given the current user and asked to open its
 * own page.
 */
package com.quabetix.deyi.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.quabetix.deyi.device.DeviceBase;

class DeviceItemClickListener implements AdapterView.OnItemClickListener {

	final DeviceListFragment fragment;

	DeviceItemClickListener(final DeviceListFragment fragment) {

		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The list position is shifted down by one before indexing the adapter, so a tap on
		// position 1 reads adapter item 0; position 0 would ask for index -1.
		fragment.selectedDevice = (DeviceBase) fragment.deviceListAdapter.getItem(position-1);
		// The user is attached before the page opens.
		fragment.selectedDevice.bindUser(fragment.userModel.user);
		fragment.selectedDevice.openDevicePage(fragment.getActivity());
	}

}
