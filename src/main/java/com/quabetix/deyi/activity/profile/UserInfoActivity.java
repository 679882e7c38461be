/*
 * Shows the profile of the USER passed as the "user" extra, and sends most edits to the server
 * right away through UserModel. Each field has its own editor: a two-choice dialog for the avatar
 * (camera or gallery through ImagePicker), an EditableFieldView for gender, a date picker for age,
 * Simple_InputActivity for nickname, height and weight, and separate activities for province,
 * mobile and password. Results come back through listener callbacks or onActivityResult, which
 * update user and the button text and then usually call saveUserInfo. Each successful update is
 * broadcast as EventUserInfo. Logging out, and also changing the mobile number, goes through
 * LoginModel, whose success callback posts a logged-out EventLogin and closes the screen.
 */
package com.quabetix.deyi.activity.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.belraria.framework.injection.LogicManagerFactory;
import com.belraria.framework.ui.view.image.CircleImageView;
import com.talvatro.DateSetListener;
import com.talvatro.DatePickerPopup;
import com.quabetix.BeeFramework.activity.BaseActivity;
import com.quabetix.deyi.R;
import com.quabetix.deyi.controller.ChoiceDialogView;
import com.quabetix.deyi.controller.ChoiceListener;
import com.quabetix.deyi.controller.EditableFieldView;
import com.quabetix.deyi.controller.TextResultListener;
import com.quabetix.deyi.activity.area.ProvinceActivity;
import com.quabetix.deyi.activity.passworld.ChangeMobileActivity;
import com.quabetix.deyi.activity.passworld.ChangePasswordActivity;
import com.quabetix.deyi.util.format.PriceFormatter;
import com.quabetix.deyi.util.ImagePicker;
import com.quabetix.deyi.broadcastEvent.EventLogin;
import com.quabetix.deyi.broadcastEvent.EventUserInfo;
import com.quabetix.deyi.component.AutoPlayCallback;
import com.quabetix.deyi.component.Custom_UserinfoClickBtn;
import com.quabetix.deyi.component.NavigationBar;
import com.quabetix.deyi.model.LoginModel.ILoginModelDelegate;
import com.quabetix.deyi.model.LoginModel.LoginModel;
import com.quabetix.deyi.model.UserModel.IUserModelDelegate;
import com.quabetix.deyi.model.UserModel.UserModel;
import com.quabetix.deyi.protocol.USER;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class UserInfoActivity extends BaseActivity implements OnClickListener, DateSetListener, ChoiceListener,
								TextResultListener, AutoPlayCallback, ILoginModelDelegate, IUserModelDelegate {
	public NavigationBar navigationBar;
	
	public View avatarView;
	public Custom_UserinfoClickBtn nicknameBtn;
	public Custom_UserinfoClickBtn genderBtn;
	public Custom_UserinfoClickBtn birthdayBtn;
	public Custom_UserinfoClickBtn heightBtn;
	public Custom_UserinfoClickBtn weightBtn;
	public Custom_UserinfoClickBtn provinceBtn;
	public Custom_UserinfoClickBtn mobileBtn;
	public Custom_UserinfoClickBtn passwordBtn;
	
	public Button logoutButton;
	
	public CircleImageView avatarImage;
	
	/**
	 * Created at the start of onCreate. onActivityResult hands it every OK result first, so it can
	 * spot camera and gallery results.
	 */
	public ImagePicker photoHelper;
	public ChoiceDialogView avatarPicker;
	public EditableFieldView genderPicker;
	public DatePickerPopup birthdayPicker;
	
	/**
	 * Null when there is no "user" extra. showUserInfo catches the resulting exception, so the
	 * values from the failing line onward stay at their layout defaults.
	 */
	public USER user;
	public UserModel userModel;
	public LoginModel loginModel;

	private void initModels() {
		userModel = LogicManagerFactory.getLogicManager(UserModel.class);
		// UserModel is shared through LogicManagerFactory, while LoginModel gets a new instance
		// for this screen.
		loginModel = new LoginModel();
	}
	
	private void initPickers() {
		avatarPicker = new ChoiceDialogView(this);
		avatarPicker.setListener(this);
		
		genderPicker = new EditableFieldView(this);
		genderPicker.setListener(this);
		
		birthdayPicker = new DatePickerPopup(this);
		birthdayPicker.setDateSelectedListener(this);
	}
	
	private void showUserInfo() {
		try {
			avatarImage.loadImage(this, user.getAvatar(), R.drawable.default_avatar);
			avatarImage.setEnabled(false);
			mobileBtn.setValue(user.getMobile() + "");
			nicknameBtn.setValue(user.getNickname());
			// Province and city are joined by one space here, but by two spaces after a province
			// is picked in onActivityResult.
			provinceBtn.setValue(user.getProvince() + " " +user.getCity());
			genderBtn.setValue(user.getGender());
			birthdayBtn.setValue(user.getAge()+"");
			heightBtn.setValue(user.getHeight() + "cm");
			weightBtn.setValue(user.getWeight() + "kg");
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void initViews() {
		avatarView = findViewById(R.id.avatar_view);
		nicknameBtn = (Custom_UserinfoClickBtn) findViewById(R.id.nickname_btn);
		genderBtn = (Custom_UserinfoClickBtn) findViewById(R.id.gender_btn);
		birthdayBtn = (Custom_UserinfoClickBtn) findViewById(R.id.age_btn);
		heightBtn = (Custom_UserinfoClickBtn) findViewById(R.id.height_btn);
		weightBtn = (Custom_UserinfoClickBtn) findViewById(R.id.weight_btn);
		provinceBtn = (Custom_UserinfoClickBtn) findViewById(R.id.province_btn);
		mobileBtn = (Custom_UserinfoClickBtn) findViewById(R.id.mobile_btn);
		passwordBtn = (Custom_UserinfoClickBtn) findViewById(R.id.password_btn);
		
		logoutButton = (Button) findViewById(R.id.logout_button);
		
		avatarImage = (CircleImageView) findViewById(R.id.avatar_image);
		
		avatarView.setOnClickListener(this);
		nicknameBtn.setOnClickListener(this);
		genderBtn.setOnClickListener(this);
		birthdayBtn.setOnClickListener(this);
		heightBtn.setOnClickListener(this);
		weightBtn.setOnClickListener(this);
		provinceBtn.setOnClickListener(this);
		mobileBtn.setOnClickListener(this);
		passwordBtn.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
	}
	
	private void initNavigationBar() {
		navigationBar = (NavigationBar) findViewById(R.id.navigation_bar);
		navigationBar.setNavigationBarListener(this);
	}
	
	private void saveUserInfo() {
		// Called after most field edits; the response arrives in net4userUpadteSuccess, which
		// broadcasts the updated user.
		userModel.updateUser(user.getParams(), this);
	}
	
	@Override
	public void onFirstChoice() {
		// First avatar option; the photo comes back through onActivityResult and photoHelper.
		photoHelper.takePhoto();
	}

	@Override
	public void onFirstTextSubmitted(String text) {
		// Both gender options do the same thing: show the text, store it on user, and save at
		// once.
		genderBtn.setValue(text);
		user.setGender(text);
		saveUserInfo();
	}
	
	@Override
	public void onDateSelected(Date date) {
		// Only the year counts: age is the current year minus the chosen year, and month and day
		// are ignored. For example, any date 25 calendar years back gives 25.
		String yearStr = new SimpleDateFormat("yyyy").format(date);
		int year = Calendar.getInstance().get(Calendar.YEAR);
		
		int age = year - Integer.parseInt(yearStr);
		user.setAge(age);
		birthdayBtn.setValue(age + "");
		
		saveUserInfo();
	}
	
	@Override
	public void onSecondChoice() {
		// Second avatar option; the chosen image also returns through onActivityResult and
		// photoHelper.
		photoHelper.pickFromGallery();
	}

	@Override
	public void onSecondTextSubmitted(String text) {
		genderBtn.setValue(text);
		user.setGender(text);
		saveUserInfo();
	}
	
	// Back button of the navigation bar
	@Override
	public void onTick() {
		finish();
	}
	
	@Override
	public void onRightClick() {
		
	}
	
	@Override
	public void LoginSucess(USER user) {
		
	}

	// Opens the picker at the birth year derived from the current age
	private void showBirthdayPicker() {
		
		// Same rule as the age picker in UserBPInfoActivity: a numeric age opens the picker that
		// many years back, and any other text opens it at today.
		if(PriceFormatter.isNumeric(birthdayBtn.getValue())) {
			int age = Integer.parseInt(birthdayBtn.getValue());
			Calendar calendar = Calendar.getInstance();
			calendar.add(Calendar.YEAR, -age);
			Date date = calendar.getTime();
			birthdayPicker.showAtDate(birthdayBtn, Gravity.BOTTOM, 0, 0, date);
		}else{
			Date date = new Date();
			birthdayPicker.showAtDate(birthdayBtn, Gravity.BOTTOM, 0, 0, date);
		}
	}

	@Override
	public void loginoutSuceess() {
		// Posts EventLogin with isLogin false so subscribers can react to the logout, then closes
		// this screen.
		EventLogin event = new EventLogin();
		event.isLogin = false;
		EventBus.getDefault().post(event);
		showToast("退出登陆成功");
		finish();
	}

	@Override
	public void net4userInfo(USER user) {
		
	}

	@Override
	public void net4userUpadteSuccess(USER user) {
		
		// Only broadcasts the new user. Unlike UserBPInfoActivity, the screen stays open for more
		// edits.
		EventBus.getDefault().post(new EventUserInfo(user));
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled, for the photo requests as well as the field editors.
		if(resultCode != RESULT_OK)
			return;
		
		String result;
		// photoHelper sees every OK result first. A non-null path means an image was chosen, so
		// the avatar is updated and saved. The switch below still runs on the same requestCode.
		String imagePath = photoHelper.handleActivityResult(requestCode, resultCode, data);
		if(imagePath != null) {
			// The target size is passed as a dimension resource id, R.dimen.user_info_avatar_size.
			avatarImage.setImageBitmap(photoHelper.loadScaledBitmap(imagePath, R.dimen.user_info_avatar_size));
			// The path is stored on user before saveUserInfo is called.
			user.imagePath = imagePath;
			saveUserInfo();
		}
		
		switch (requestCode) {
		case 1001:
			result = data.getStringExtra("mobile");
			// The new mobile number is shown but not sent through saveUserInfo; logout starts
			// right after.
			user.setMobile(result);
			mobileBtn.setValue(result);
			
			// A changed mobile number requires logging in again
			loginModel.logout(this);
			break;
		case 1002:
			result = data.getStringExtra("result");
			user.setNickname(result);
			nicknameBtn.setValue(result);
			saveUserInfo();
			break;
		case 1003:
			result = data.getStringExtra("result");
			break;
		case 1005:
			USER provinceUser = (USER) data.getSerializableExtra("user");
			// If ProvinceActivity returns no user, province and city stay as they were, but
			// saveUserInfo still runs.
			if(provinceUser!=null){
				user.setProvince(provinceUser.getProvince());
				user.setCity(provinceUser.getCity());
				provinceBtn.setValue(user.getProvince() + "  " + user.getCity());
			}
			
			saveUserInfo();
			break;
		case 1011:
			result = data.getStringExtra("result");
			// The returned text goes through Integer.parseInt; Simple_InputActivity refuses empty
			// text and "0" for this preset.
			user.setWeight(Integer.parseInt(result));
			weightBtn.setValue(result + "kg");
			saveUserInfo();
			break;
		case 1012:
			result = data.getStringExtra("result");
			user.setHeight(Integer.parseInt(result));
			heightBtn.setValue(result + "cm");
			saveUserInfo();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.avatar_view:
			// Opens the two-option avatar dialog, which answers through onFirstChoice and
			// onSecondChoice.
			avatarPicker.show2();
			break;
		case R.id.nickname_btn:
			Intent intent = new Intent(this, Simple_InputActivity.class);
			intent.putExtra("type", 2);
			// Only the nickname editor is prefilled; the height and weight editors open empty.
			intent.putExtra("inputStr", nicknameBtn.getValue());
			startActivityForResult(intent, 1002);
			break;
		case R.id.gender_btn:
			genderPicker.show2();
			break;
		case R.id.age_btn:
			showBirthdayPicker();
			break;
		case R.id.height_btn:
			Intent intent2 = new Intent(this,Simple_InputActivity.class);
			intent2.putExtra("type", 5);
			startActivityForResult(intent2, 1012);
			break;
		case R.id.weight_btn:
			Intent intent3 = new Intent(this,Simple_InputActivity.class);
			intent3.putExtra("type", 4);
			startActivityForResult(intent3, 1011);
			break;
		case R.id.province_btn:
			Intent intent4 = new Intent(this,ProvinceActivity.class);
			startActivityForResult(intent4,1005);
			break;
		case R.id.mobile_btn:
			startActivityForResult(new Intent(this, ChangeMobileActivity.class), 1001);
			break;
		case R.id.password_btn:
			// Password changes return nothing here, so a plain startActivity is used.
			startActivity(new Intent(this, ChangePasswordActivity.class));
			break;
		case R.id.logout_button:
			// Logs out through LoginModel; success arrives in loginoutSuceess.
			loginModel.logout(this);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_info);
		
		// Created before any other setup so it is ready for any activity result.
		photoHelper = new ImagePicker(this);
		
		user = (USER) getIntent().getSerializableExtra("user");
		
		initModels();
		
		initNavigationBar();
		initViews();
		
		initPickers();
		
		// Runs last, because it writes to views and the avatar image found in initViews.
		showUserInfo();
	}
}
