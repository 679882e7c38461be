/*
 * Edits the age, height and weight of a USER passed in the intent, and saves them through the
 * shared UserModel. Age comes from a date picker, where only the year counts. Height and weight
 * come from Simple_InputActivity and return through onActivityResult under request codes 1012 and
 * 1011. The save button checks the displayed values and sends user.getBPParams(). On success,
 * net4userUpadteSuccess broadcasts EventUserInfo, binds the optional device from the
 * "household_type" extra, and closes the screen.
 */
package com.quabetix.deyi.activity.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.belraria.framework.injection.LogicManagerFactory;
import com.talvatro.DateSetListener;
import com.talvatro.DatePickerPopup;
import com.quabetix.BeeFramework.activity.BaseActivity;
import com.quabetix.deyi.R;
import com.quabetix.deyi.component.AutoPlayCallback;
import com.quabetix.deyi.component.Custom_UserinfoClickBtn;
import com.quabetix.deyi.component.NavigationBar;
import com.quabetix.deyi.device.DeviceBase;
import com.quabetix.deyi.model.UserModel.IUserModelDelegate;
import com.quabetix.deyi.model.UserModel.UserModel;
import com.quabetix.deyi.protocol.USER;
import com.quabetix.deyi.util.format.PriceFormatter;
import com.quabetix.deyi.broadcastEvent.EventUserInfo;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class UserBPInfoActivity extends BaseActivity implements OnClickListener, DateSetListener,
													AutoPlayCallback, IUserModelDelegate {
	public NavigationBar navigationBar;
	
	public Custom_UserinfoClickBtn ageBtn;
	public Custom_UserinfoClickBtn heightBtn;
	public Custom_UserinfoClickBtn weightBtn;
	
	public Button saveButton;
	
	public UserModel userModel;
	public DatePickerPopup picker;

	public USER user;
	/**
	 * Null when the caller passes no "household_type" extra.
	 */
	private DeviceBase householdType;
	
	private void initUserModel() {
		// UserModel comes from LogicManagerFactory rather than being constructed here.
		userModel = LogicManagerFactory.getLogicManager(UserModel.class);
	}

	private void initPicker() {
		picker = new DatePickerPopup(this);
		picker.setDateSelectedListener(this);
	}
	
	private void initViews() {
		ageBtn = (Custom_UserinfoClickBtn) findViewById(R.id.age_btn);
		heightBtn = (Custom_UserinfoClickBtn) findViewById(R.id.height_btn);
		weightBtn = (Custom_UserinfoClickBtn) findViewById(R.id.weight_btn);
		
		saveButton = (Button) findViewById(R.id.save_button);
		
		ageBtn.setOnClickListener(this);
		heightBtn.setOnClickListener(this);
		weightBtn.setOnClickListener(this);
		saveButton.setOnClickListener(this);
	}
	
	private void initNavigationBar() {
		navigationBar = (NavigationBar) findViewById(R.id.navigation_bar);
		navigationBar.setNavigationBarListener(this);
	}
	
	// Opens the picker at the birth year derived from the current age
	private void showAgePicker() {
		
		// The age is parsed only when PriceFormatter.isNumeric accepts the text; otherwise the
		// picker opens at today. For example, age 30 opens the picker at today's date minus 30
		// years.
		if(PriceFormatter.isNumeric(ageBtn.getValue())) {
			int age = Integer.parseInt(ageBtn.getValue());
			Calendar calendar = Calendar.getInstance();
			calendar.add(Calendar.YEAR, -age);
			Date date = calendar.getTime();
			picker.showAtDate(ageBtn, Gravity.BOTTOM, 0, 0, date);
		}else{
			Date date = new Date();
			picker.showAtDate(ageBtn, Gravity.BOTTOM, 0, 0, date);
		}
	}
	
	private void showBasicInfo() {
		// Values are shown with their units, for example height 170 as "170cm"; the save check in
		// onClick compares these formatted strings.
		ageBtn.setValue(user.getAge()+"");
		heightBtn.setValue(user.getHeight() + "cm");
		weightBtn.setValue(user.getWeight() + "kg");
	}
	
	@Override
	public void onDateSelected(Date date) {
		// Only the year counts: age is the current year minus the chosen year, and month and day
		// are ignored. For example, any date 30 calendar years back gives 30, even if that
		// birthday hasn't come yet this year.
		String yearStr = new SimpleDateFormat("yyyy").format(date);
		int year = Calendar.getInstance().get(Calendar.YEAR);
		
		int age = year - Integer.parseInt(yearStr);
		// Stored on user only; nothing is sent until the save button is pressed.
		user.setAge(age);
		ageBtn.setValue(age + "");
	}
	
	// Back button of the navigation bar
	@Override
	public void onTick() {
		finish();
	}
	
	@Override
	public void onRightClick() {
		
	}
	
	private void saveUserInfo() {
		// The result arrives in net4userUpadteSuccess.
		userModel.updateUser(user.getBPParams(), this);
	}

	@Override
	public void net4userInfo(USER user) {
		
	}

	@Override
	public void net4userUpadteSuccess(USER user) {
		EventBus.getDefault().post(new EventUserInfo(user));
		// Runs after the broadcast, so listeners already see the updated user before the device is
		// bound.
		// BpResultRecordActivity opens this screen with no device to bind
		if (householdType != null)
			householdType.bindUser(this);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled input screen has no OK result, so neither user nor the buttons change.
		if(resultCode != RESULT_OK)
			return;
		
		String result;
		switch (requestCode) {
		case 1011:
			result = data.getStringExtra("result");
			// The returned text goes through Integer.parseInt. Simple_InputActivity opens weight
			// and height with a numeric keyboard and refuses empty text or "0".
			user.setWeight(Integer.parseInt(result));
			weightBtn.setValue(result + "kg");
			break;
		case 1012:
			result = data.getStringExtra("result");
			user.setHeight(Integer.parseInt(result));
			heightBtn.setValue(result + "cm");
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.age_btn:
			showAgePicker();
			break;
		case R.id.height_btn:
			Intent intent = new Intent(this,Simple_InputActivity.class);
			// Type 5 is the height preset; its answer comes back under request code 1012.
			intent.putExtra("type", 5);
			startActivityForResult(intent, 1012);
			break;
		case R.id.weight_btn:
			Intent intent2 = new Intent(this,Simple_InputActivity.class);
			// Type 4 is the weight preset; its answer comes back under request code 1011.
			intent2.putExtra("type", 4);
			startActivityForResult(intent2, 1011);
			break;
		case R.id.save_button:
			String age = ageBtn.getValue();
			String height = heightBtn.getValue();
			String weight = weightBtn.getValue();
			// Compares the displayed strings including their units. A USER with height or weight 0
			// shows "0cm" or "0.0kg" from showBasicInfo, which blocks saving. Age is only checked
			// for empty.
			if("".equals(age) || "0cm".equals(height) || "0.0kg".equals(weight)){
				showToast("请正确输入个人信息");
				return;
			}
			saveUserInfo();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_bp_info);
		
		// user is null when there is no "user" extra. In that case the buttons keep their layout
		// values, and a blank USER is created below so edits have an object to write to.
		user = (USER) getIntent().getSerializableExtra("user");
		householdType = (DeviceBase) getIntent().getSerializableExtra("household_type");
		
		initUserModel();
		
		initNavigationBar();
		initViews();
		initPicker();
		
		if(user != null)
			showBasicInfo();
		else
			user = new USER();
	}
}
