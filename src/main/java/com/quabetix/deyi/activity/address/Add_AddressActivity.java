/*
 * Collects a shipping address, either a new one or one passed in under the "shipAddress" extra for
 * editing, and submits it through ShipAddressModel. The consignee, mobile and zipcode are typed
 * into the form, but region and street are not. They come back from ProvinceActivity (request
 * 1005) and FeedbackActivity (request 1008) and are written both to the labels and to shipAddress.
 * Saving runs validateInput, which copies the typed fields into shipAddress, then calls update in
 * edit mode or add otherwise. Either success callback, like back or the navigation tick, closes
 * the screen with RESULT_OK.
 */
package com.quabetix.deyi.activity.address;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quabetix.BeeFramework.activity.BaseActivity;
import com.quabetix.deyi.R;
import com.quabetix.deyi.activity.area.ProvinceActivity;
import com.quabetix.deyi.activity.profile.FeedbackActivity;
import com.quabetix.deyi.component.AutoPlayCallback;
import com.quabetix.deyi.component.NavigationBar;
import com.quabetix.deyi.model.ShipAddressModel.IShipAddressModelDelegate;
import com.quabetix.deyi.model.ShipAddressModel.ShipAddressModel;
import com.quabetix.deyi.protocol.SHIPADDRESS;
import com.quabetix.deyi.protocol.USER;
import com.quabetix.deyi.util.Validator;

import java.util.ArrayList;

public class Add_AddressActivity extends BaseActivity implements
		View.OnClickListener, AutoPlayCallback, IShipAddressModelDelegate {

	/*
	 * Objects
	 */
	private SHIPADDRESS shipAddress;
	private ShipAddressModel shipAddressModel;
	/**
	 * True only when an existing address arrived through the intent; on save it chooses
	 * updateAddress with getEditParams over addAddress with getAddParams.
	 */
	private boolean editMode;
	/*
	 * Architecture
	 */
	private NavigationBar navigationBar;
	private EditText consigneeEdit;
	private EditText mobileEdit;
	private EditText zipcodeEdit;
	private View provinceButton;
	private TextView regionView;
	private View feedbackButton;
	private TextView streetView;
	private Button saveButton;

	/*
	 * Life Cycle
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_address);

		// Order matters: the navigation bar and form views must be found before loadAddress, which
		// sets the title and writes into them through fillForm.
		initNavigation();
		bindViews();
		loadAddress();

		// The model is only used by the save click, so creating it after the form is filled still
		// has it ready before any user action.
		shipAddressModel = new ShipAddressModel();

	}

	private void initNavigation() {
		navigationBar = (NavigationBar) findViewById(R.id.navigation_bar);
		navigationBar.setNavigationBarListener(this);
	}

	private void loadAddress() {
		shipAddress = (SHIPADDRESS) getIntent().getSerializableExtra(
				"shipAddress");
		// No extra means a blank address is being created, and editMode stays false.
		if (shipAddress == null) {
			shipAddress = new SHIPADDRESS();
		} else {
			navigationBar.setNaviTitle("编辑地址");
			editMode = true;
		}
		fillForm();
	}

	private void fillForm() {
		consigneeEdit.setText(shipAddress.consignee);
		mobileEdit.setText(shipAddress.mobile);
		// A zipcode of 0 counts as unset, so a new address shows an empty field instead of "0".
		if (shipAddress.zipcode == 0) {
			zipcodeEdit.setText("");
		} else {
			zipcodeEdit.setText(shipAddress.zipcode + "");
		}
		// Region shows province and city separated by two spaces; with no province the label is
		// empty, and validateInput then rejects the form until a region is picked.
		if (shipAddress.province != null) {
			regionView.setText(shipAddress.province + "  " + shipAddress.city);
		} else {
			regionView.setText("");
		}
		streetView.setText(shipAddress.street);
	}

	private void bindViews() {
		consigneeEdit = (EditText) findViewById(R.id.add_address_consignee_edit);
		mobileEdit = (EditText) findViewById(R.id.add_address_mobile_edit);
		zipcodeEdit = (EditText) findViewById(R.id.add_address_zipcode_edit);
		regionView = (TextView) findViewById(R.id.add_address_region);
		streetView = (TextView) findViewById(R.id.add_address_street);

		provinceButton = findViewById(R.id.add_address_province_btn);
		feedbackButton = findViewById(R.id.add_address_feedback_btn);
		saveButton = (Button) findViewById(R.id.add_address_save_btn);

		saveButton.setOnClickListener(this);
		provinceButton.setOnClickListener(this);
		feedbackButton.setOnClickListener(this);
	}

	/**
	 * Checks the fields in order and stops at the first failure with one toast. Only consignee,
	 * mobile and zipcode are copied here, because province, city and street were stored in
	 * shipAddress when they were picked. On failure shipAddress is left untouched.
	 */
	private boolean validateInput() {
		String consignee = consigneeEdit.getText().toString().trim();
		String mobile = mobileEdit.getText().toString().trim();
		String zipcode = zipcodeEdit.getText().toString().trim();
		String region = regionView.getText().toString().trim();
		String street = streetView.getText().toString().trim();
		boolean ok = false;
		// A name containing any digit is rejected, e.g. "Li4" fails the same way as an empty name.
		if (TextUtils.isEmpty(consignee) || Validator.containsDigit(consignee)) {
			this.showToast("请正确输入收件人姓名");
		} else if (TextUtils.isEmpty(mobile)
				|| !Validator.isMobileNumber(mobile)) {
			this.showToast("请正确输入手机号码");
		} else if (TextUtils.isEmpty(zipcode)
				|| !Validator.isPostCode(zipcode)) {
			this.showToast("请正确输入邮编");
		} else if (TextUtils.isEmpty(region)) {
			this.showToast("请选择区域");
		} else if (TextUtils.isEmpty(street)) {
			this.showToast("请输入详细地址");
		} else {
			shipAddress.consignee = consignee;
			shipAddress.mobile = mobile;
			// The zipcode is stored as an int, and the text is parsed only after the isPostCode
			// check accepted it.
			shipAddress.zipcode = Integer.parseInt(zipcode);
			ok = true;
		}
		return ok;
	}

	/*
	 * Events Handling
	 */

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker or missing data leaves the form unchanged.
		if (data != null && resultCode == RESULT_OK) {
			switch (requestCode) {
			// 1005 is the ProvinceActivity request, which returns a USER carrying the chosen
			// province and city.
			case 1005: {
				USER user = (USER) data.getSerializableExtra("user");
				if (user != null) {
					regionView.setText(user.getProvince() + "  "
							+ user.getCity());
					shipAddress.province = user.getProvince();
					shipAddress.city = user.getCity();
				}
				break;
			}
			// 1008 is the FeedbackActivity request; an empty address string is ignored, so the
			// previous street stays.
			case 1008: {
				String address = data.getStringExtra("address");
				if (!TextUtils.isEmpty(address)) {
					streetView.setText(address);
					shipAddress.street = address;
				}
				break;
			}
			}
		}
	}

	@Override
	public void onTick() {
		finishWithResult();
	}

	/**
	 * Shared exit for back, the navigation tick and both save successes. The caller always sees
	 * RESULT_OK with no data, even when nothing was saved, and MyAddressActivity reloads its list
	 * on that result.
	 */
	private void finishWithResult() {
		closeKeyboard();
		this.setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onRightClick() {

	}

	@Override
	public void onBackPressed() {
		finishWithResult();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_address_province_btn: {
			Intent it = new Intent(this, ProvinceActivity.class);
			startActivityForResult(it, 1005);
			break;
		}
		case R.id.add_address_feedback_btn: {
			Intent it = new Intent(this, FeedbackActivity.class);
			// Opens the feedback screen in address mode, pre-filled with the current street; its
			// answer arrives as request 1008.
			it.putExtra("isAddress", true);
			it.putExtra("address_desc", shipAddress.street);
			startActivityForResult(it, 1008);
			break;
		}
		case R.id.add_address_save_btn: {
			// Nothing is sent if any field fails validation; the toast shown by validateInput says
			// which one.
			if (this.validateInput()) {
				if (editMode) {
					shipAddressModel.updateAddress(
							shipAddress.getEditParams(), this);
				} else {
					shipAddressModel.addAddress(shipAddress.getAddParams(),
							this);
				}
			}
			break;
		}
		}
	}

	/**
	 * Add and update successes both close the screen; the other delegate callbacks have no work
	 * here.
	 */
	@Override
	public void net4addAddressSuccess() {
		finishWithResult();
	}

	@Override
	public void net4deleteAddressSuccess() {
	}

	@Override
	public void net4getAddressSuccess(ArrayList array) {
	}

	@Override
	public void net4getOneAddressSuccess(SHIPADDRESS address) {
	}

	@Override
	public void net4setDefaultAddressSuccess() {
	}

	@Override
	public void net4updateAddressSuccess() {
		finishWithResult();
	}
}
