/*
 * Handles taps on MyAddressActivity's address list and writes the tapped index and address id
 * straight into the activity's fields. In cart mode it returns the id to the caller and closes the
 * screen. Otherwise it asks the model to make the address the default, and skips the request when
 * is_default is already 1.
 */
package com.quabetix.deyi.activity.address;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quabetix.deyi.protocol.SHIPADDRESS;

/**
 * 地址列表的监听,点击
 */
class MyAddressItemClickListener implements AdapterView.OnItemClickListener {
	final MyAddressActivity activity;

	MyAddressItemClickListener(MyAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Stored before the request so that net4setDefaultAddressSuccess knows which entry to
		// flag.
		activity.selectedIndex = position;
		activity.addressId = ((SHIPADDRESS) activity.shipAddressModel.shipList
				.get(position)).address_id;

		if (activity.fromCart) {
			Intent intent = new Intent();
			intent.putExtra("address_id", activity.addressId);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();

		} else {
			if (1 != ((SHIPADDRESS) activity.shipAddressModel.shipList.get(position)).is_default) {
				activity.showLoading("加载中...");
				activity.shipAddressModel
						.setDefaultAddress(activity.addressId, activity);
			}
		}
	}
}
