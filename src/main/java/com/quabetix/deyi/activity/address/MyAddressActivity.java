/*
 * Lists the user's shipping addresses and lets them add, edit, delete or set a default one. When
 * opened with "cart_changeAddress", the user instead picks an address for the cart.
 * ShipAddressModel fetches the list and answers through the net4 callbacks. After an add, edit or
 * delete, the list is fetched again with getShipAddress, while setting a default patches the
 * is_default flags in place. MyAddressItemClickListener writes selectedIndex and addressId, which
 * the tick handler returns to the caller under "address_id".
 */
package com.quabetix.deyi.activity.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.quabetix.BeeFramework.activity.BaseActivity;
import com.quabetix.deyi.R;
import com.quabetix.deyi.adapter.AddressActionListener;
import com.quabetix.deyi.adapter.ShipAddressAdapter;
import com.quabetix.deyi.component.AutoPlayCallback;
import com.quabetix.deyi.component.NavigationBar;
import com.quabetix.deyi.controller.ConfirmListener;
import com.quabetix.deyi.controller.TextConfirmDialog;
import com.quabetix.deyi.model.ShipAddressModel.IShipAddressModelDelegate;
import com.quabetix.deyi.model.ShipAddressModel.ShipAddressModel;
import com.quabetix.deyi.protocol.SHIPADDRESS;

import java.util.ArrayList;

public class MyAddressActivity extends BaseActivity implements View.OnClickListener,
		ConfirmListener, AddressActionListener, AutoPlayCallback,
		IShipAddressModelDelegate {

	/*
	 * Objects
	 */
	ShipAddressModel shipAddressModel;
	private ShipAddressAdapter addressAdapter;
	private TextConfirmDialog confirmDialog;
	private SHIPADDRESS selectedAddress;
	/**
	 * True when the cart opened this screen to choose an address; tapping a row then returns it
	 * instead of setting a default, and delete buttons are hidden.
	 */
	boolean fromCart;
	/**
	 * Starts as the caller's "address_id" extra (0 if absent) and is replaced by the id of each
	 * tapped row.
	 */
	int addressId;
	/**
	 * Index into shipAddressModel.shipList of the last tapped row, -1 until a row is tapped;
	 * net4setDefaultAddressSuccess flags this entry as default.
	 */
	int selectedIndex = -1;

	/*
	 * Architecture
	 */
	private NavigationBar navigationBar;
	private ListView listView;
	private Button addButton;
	private View emptyView;

	/*
	 * Life Cycle
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_address);
		fromCart = this.getIntent().getBooleanExtra("cart_changeAddress",
				false);
		addressId = this.getIntent().getIntExtra("address_id", 0);

		initNavigation();
		initViews();
		initData();
	}

	private void initData() {
		shipAddressModel = new ShipAddressModel();
		// The fetch is started here and its result arrives later through net4getAddressSuccess,
		// which fills the list and the empty view.
		shipAddressModel.getShipAddress(this);

		confirmDialog = new TextConfirmDialog(this);
		confirmDialog.setListener(this);

		this.showLoading("加载中...");
	}

	private void initNavigation() {
		navigationBar = (NavigationBar) findViewById(R.id.navigation_bar);
		navigationBar.setNavigationBarListener(this);
	}

	private void initViews() {
		emptyView = findViewById(R.id.address_empty_view);
		listView = (ListView) findViewById(R.id.address_list);
		addButton = (Button) findViewById(R.id.address_add_btn);
		addButton.setOnClickListener(this);

		listView.setOnItemClickListener(new MyAddressItemClickListener(this));
	}

	/*
	 * Events Handling
	 */

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Requests 1009 (add) and 1010 (edit) both just reload the list. Add_AddressActivity
		// returns RESULT_OK even on back, so a reload follows any exit from that screen.
		if (resultCode == RESULT_OK) {
			this.showLoading("加载中...");
			switch (requestCode) {
			case 1009:
				shipAddressModel.getShipAddress(this);
				break;
			case 1010:
				shipAddressModel.getShipAddress(this);
				break;
			}
		}
	}

	@Override
	public void onTick() {
		// Reports the current choice, which is either the caller's original id or the id of the
		// last tapped row.
		Intent intent = new Intent();
		intent.putExtra("address_id", addressId);
		this.setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onRightClick() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.address_add_btn: {
			Intent it = new Intent(this, Add_AddressActivity.class);
			startActivityForResult(it, 1009);
			break;
		}
		}
	}

	@Override
	public void onDelete(SHIPADDRESS address) {
		// The address is remembered so that onConfirm knows which one to delete once the user
		// confirms.
		confirmDialog.show2();
		selectedAddress = address;
	}

	@Override
	public void onEdit(SHIPADDRESS address) {
		Intent it = new Intent(this, Add_AddressActivity.class);
		it.putExtra("shipAddress", address);
		startActivityForResult(it, 1010);
	}

	@Override
	public void onConfirm() {
		// On success, net4deleteAddressSuccess fetches the list again.
		shipAddressModel.deleteAddress(selectedAddress.address_id, this);

	}

	/**
	 * 展现出来的是ListView.
	 */
	public void showAddresses(ArrayList addresses) {
		// The adapter is built from the first list only; later calls just call
		// notifyDataSetChanged and do not use the addresses argument.
		if (addressAdapter == null || listView.getAdapter() == null) {
			addressAdapter = new ShipAddressAdapter(this, addresses);
			addressAdapter.setListener(this);
			listView.setAdapter(addressAdapter);
		} else {
			addressAdapter.notifyDataSetChanged();
		}
		// Delete buttons are hidden when choosing an address for the cart.
		if (fromCart) {
			addressAdapter.setHideDelete(true);
		} else {
			addressAdapter.setHideDelete(false);
		}
	}

	@Override
	public void net4addAddressSuccess() {
	}

	@Override
	public void net4deleteAddressSuccess() {
		this.shipAddressModel.getShipAddress(this);
	}

	@Override
	public void net4getAddressSuccess(ArrayList array) {
		this.showAddresses(array);
		// The empty placeholder is shown only when the fetched list has no entries.
		if (array.size() > 0) {
			this.emptyView.setVisibility(View.GONE);
		} else {
			this.emptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void net4getOneAddressSuccess(SHIPADDRESS address) {
	}

	@Override
	public void net4setDefaultAddressSuccess() {
		// Clears every entry's flag and then sets the tapped one, so exactly one address is
		// default locally without fetching again.
		for (int i = 0; i < shipAddressModel.shipList.size(); i++) {
			((SHIPADDRESS) shipAddressModel.shipList.get(i)).is_default = 0;
		}
		((SHIPADDRESS) shipAddressModel.shipList.get(selectedIndex)).is_default = 1;
		addressAdapter.notifyDataSetChanged();
	}

	@Override
	public void net4updateAddressSuccess() {
	}
}
