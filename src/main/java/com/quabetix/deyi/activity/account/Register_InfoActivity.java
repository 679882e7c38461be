/*
 * Runs the last registration step, building a new USER with uid -1 from avatar, nickname, gender,
 * area and age inputs. Each field is edited through a picker callback or a child screen whose
 * result comes back in onActivityResult. Every result is written both to its button and to the
 * USER. Submit sends user.getParams() to UserModel.updateUser. On success the returned user is
 * saved and the main screen opens in a fresh task. onCreate creates imagePicker and user before
 * views and pickers are wired, because those callbacks write into them.
 */
package com.quabetix.deyi.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.belraria.framework.injection.LogicManagerFactory;
import com.belraria.framework.ui.view.image.CircleImageView;
import com.talvatro.DatePickerPopup;
import com.talvatro.DateSetListener;
import com.quabetix.BeeFramework.activity.BaseActivity;
import com.quabetix.deyi.R;
import com.quabetix.deyi.controller.ChoiceDialogView;
import com.quabetix.deyi.controller.ChoiceListener;
import com.quabetix.deyi.controller.EditableFieldView;
import com.quabetix.deyi.controller.TextResultListener;
import com.quabetix.deyi.activity.EcmobileMainActivity;
import com.quabetix.deyi.activity.area.ProvinceActivity;
import com.quabetix.deyi.activity.profile.Simple_InputActivity;
import com.quabetix.deyi.util.format.PriceFormatter;
import com.quabetix.deyi.util.ImagePicker;
import com.quabetix.deyi.util.UserPrefs;
import com.quabetix.deyi.component.AutoPlayCallback;
import com.quabetix.deyi.component.Custom_UserinfoClickBtn;
import com.quabetix.deyi.component.NavigationBar;
import com.quabetix.deyi.model.UserModel.IUserModelDelegate;
import com.quabetix.deyi.model.UserModel.UserModel;
import com.quabetix.deyi.protocol.USER;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Register_InfoActivity extends BaseActivity implements OnClickListener, DateSetListener,
		ChoiceListener, TextResultListener, AutoPlayCallback, IUserModelDelegate {

	public CircleImageView avatarImage;
	public Custom_UserinfoClickBtn nicknameButton;
	public Custom_UserinfoClickBtn genderButton;
	public Custom_UserinfoClickBtn areaButton;
	public Custom_UserinfoClickBtn ageButton;
	public Button submitButton;
	public ChoiceDialogView avatarPicker;
	public EditableFieldView genderPicker;
	private View avatarLayout;
	public DatePickerPopup datePicker;
	public USER user;
	private ImagePicker imagePicker;
	public UserModel userModel;
	private NavigationBar navigationBar;

	/**
	 * Called last in onCreate, after initViews has found genderButton, so it shows whatever gender
	 * the new USER holds.
	 */
	private void showGender() {
		this.genderButton.setValue(user.getGender());
	}

	/**
	 * This activity listens to all three pickers. The avatar dialog's two choices arrive in
	 * onFirstChoice and onSecondChoice (camera, gallery), and both gender texts arrive in
	 * onFirstTextSubmitted or onSecondTextSubmitted.
	 */
	private void initPickers() {
		avatarPicker = new ChoiceDialogView(this);
		avatarPicker.setListener(this);
		genderPicker = new EditableFieldView(this);
		genderPicker.setListener(this);
		datePicker = new DatePickerPopup(this);
		datePicker.setDateSelectedListener(this);
	}

	private void initViews() {
		nicknameButton = (Custom_UserinfoClickBtn) findViewById(R.id.btn_nickname);
		genderButton = (Custom_UserinfoClickBtn) findViewById(R.id.btn_gender);
		areaButton = (Custom_UserinfoClickBtn) findViewById(R.id.btn_area);
		this.avatarImage = (CircleImageView) findViewById(R.id.avatar_img);
		this.avatarImage.setEnabled(false);
		this.avatarLayout = findViewById(R.id.avatar_layout);
		this.submitButton = (Button) findViewById(R.id.submit_btn);
		this.ageButton = (Custom_UserinfoClickBtn) findViewById(R.id.btn_age);
		this.nicknameButton.setOnClickListener(this);
		this.genderButton.setOnClickListener(this);
		this.areaButton.setOnClickListener(this);
		this.avatarLayout.setOnClickListener(this);
		this.submitButton.setOnClickListener(this);
		this.ageButton.setOnClickListener(this);
	}

	private void initNavigationBar() {
		navigationBar = (NavigationBar) findViewById(R.id.navigation_bar);
		navigationBar.setNavigationBarListener(this);
	}

	private void showAgePicker() {
		// If an age is already entered, start from that birth year
		if (PriceFormatter.isNumber(ageButton.getValue())) {
			// For a value of 25 the calendar moves back 25 years from now, so the picker opens on
			// today's month and day 25 years earlier.
			int age = Integer.parseInt(ageButton.getValue());
			Calendar c = Calendar.getInstance();
			c.add(Calendar.YEAR, -age);
			datePicker.showAtDate(ageButton, 80, 0, 0, c.getTime());
		} else {
			// A non-numeric value, such as an untouched field, opens the picker at today's date.
			datePicker.showAtDate(ageButton, 80, 0, 0, new Date());
		}
	}

	@Override
	public void onFirstChoice() {
		// take a photo
		imagePicker.takePhoto();
	}

	@Override
	public void onFirstTextSubmitted(String text) {
		this.genderButton.setValue(text);
		user.setGender(text);
	}

	@Override
	public void onDateSelected(Date date) {
		// Only the year is used: a date whose year is 30 below the current year gives age 30
		// whatever its month or day.
		SimpleDateFormat format = new SimpleDateFormat("yyyy");
		String yyyy = format.format(date);
		Calendar calendar = Calendar.getInstance();
		int age = calendar.get(Calendar.YEAR) - Integer.parseInt(yyyy);
		user.setAge(age);
		ageButton.setValue("" + age);
	}

	@Override
	public void onSecondChoice() {
		imagePicker.pickFromGallery();
	}

	@Override
	public void onSecondTextSubmitted(String text) {
		this.genderButton.setValue(text);
		user.setGender(text);
	}

	@Override
	public void onTick() {
		// Set as the navigation bar listener in initNavigationBar; this callback closes the
		// screen.
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			// whenever we have a result back from the activity, give it to the
			// image picker.
			String filePath = imagePicker.handleActivityResult(requestCode, resultCode, data);
			// A non-null path means the result was an image. It is scaled to the user_photo_size
			// dimension for display, and the path is kept in user.imagePath.
			if (filePath != null) {
				Bitmap scaledBitmap = imagePicker.loadScaledBitmap(filePath, R.dimen.user_photo_size);
				avatarImage.setImageBitmap(scaledBitmap);
				user.imagePath = filePath;
			}
			// The request code is checked even after the image picker ran, so results from the
			// nickname (1002) and area (1005) screens are handled here too.
			switch (requestCode) {
			case 1002:
				// The nickname screen, opened with type 2 and the current value, returns its text
				// under "result".
				String result = data.getStringExtra("result");
				this.nicknameButton.setValue(result);
				user.setNickname(result);
				break;
			case 1005:
				// The area screen returns a whole USER, but only province and city are copied;
				// they are shown joined by two spaces.
				USER u = (USER) data.getSerializableExtra("user");
				if (u != null) {
					user.setProvince(u.getProvince());
					user.setCity(u.getCity());
					areaButton.setValue(user.getProvince() + "  " + user.getCity());
				}
				break;

			default:
				break;
			}

		}
	}

	@Override
	public void onRightClick() {

	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.btn_area:
			intent = new Intent(this, ProvinceActivity.class);
			startActivityForResult(intent, 1005);
			break;
		case R.id.btn_nickname:
			intent = new Intent(this, Simple_InputActivity.class);
			intent.putExtra("type", 2);
			intent.putExtra("inputStr", nicknameButton.getValue());
			startActivityForResult(intent, 1002);
			break;
		case R.id.btn_gender:
			this.genderPicker.show2();
			break;
		case R.id.btn_age:
			showAgePicker();
			break;
		case R.id.avatar_layout:
			avatarPicker.show2();
			break;
		case R.id.submit_btn:
			// All collected fields go up in one call, and the reply comes back in
			// net4userUpadteSuccess.
			userModel.updateUser(user.getParams(), this);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.model_register_info);

		imagePicker = new ImagePicker(this);
		user = new USER();
		// Saving straight away means UserPrefs holds this uid -1 user for the whole time the form
		// is being filled.
		user.setUid(-1);
		UserPrefs.saveUser(user);
		userModel = LogicManagerFactory.getLogicManager(UserModel.class);
		initNavigationBar();
		initViews();
		initPickers();
		showGender();
	}

	@Override
	public void net4userInfo(USER user) {

	}

	@Override
	public void net4userUpadteSuccess(USER user) {
		showToast("更新成功");
		// the account the server made replaces the local uid -1
		UserPrefs.saveUser(user);
		Intent intent = new Intent(this, EcmobileMainActivity.class);
		// CLEAR_TASK acts only together with NEW_TASK: the register steps leave the back stack
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		finish();
	}
}
