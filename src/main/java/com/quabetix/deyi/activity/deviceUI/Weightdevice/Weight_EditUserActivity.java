/*
 * Lets a scale user be created, or an existing one selected or deleted, and returns the outcome
 * through setResult. The intent may carry a USER in "user", a ChipseaReading in "weightResult" and
 * a "change2Normal" flag. With a user, initData locks the form and the buttons select or delete
 * that user through ZUserModel. Without one, submitUser validates the form and adds a new user,
 * after which any pending reading is stamped with the new uid and uploaded through WeightModel.
 * Successful paths end in finishWithResult, whose "type" extra is 0 for added, 1 for selected and
 * 2 for deleted.
 */
package com.quabetix.deyi.activity.deviceUI.Weightdevice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belraria.framework.activeandroid.util.Log;
import com.belraria.framework.ui.view.image.CircleImageView;
import com.talvatro.DateSetListener;
import com.talvatro.DatePickerPopup;
import com.quabetix.BeeFramework.activity.BaseActivity;
import com.quabetix.ble.chipsea.ChipseaReading;
import com.quabetix.deyi.R;
import com.quabetix.deyi.component.AutoPlayCallback;
import com.quabetix.deyi.component.NavigationBar;
import com.quabetix.deyi.controller.ChoiceDialogView;
import com.quabetix.deyi.controller.ChoiceListener;
import com.quabetix.deyi.controller.EditableFieldView;
import com.quabetix.deyi.controller.TextResultListener;
import com.quabetix.deyi.model.WeightModel.IWeightModelDelegate;
import com.quabetix.deyi.model.WeightModel.WeightModel;
import com.quabetix.deyi.model.ZUserModel.IZUserModelDelegate;
import com.quabetix.deyi.model.ZUserModel.ZUserModel;
import com.quabetix.deyi.protocol.USER;
import com.quabetix.deyi.util.ImagePicker;
import com.quabetix.deyi.util.UserPrefs;
import com.quabetix.deyi.util.format.PriceFormatter;
import com.quabetix.deyi.widget.ClearEditText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Weight_EditUserActivity extends BaseActivity implements
		View.OnClickListener,DateSetListener,ChoiceListener,TextResultListener,AutoPlayCallback,
		IWeightModelDelegate,IZUserModelDelegate {
    private NavigationBar navigationBar;
    
    private CircleImageView avatarImage;
    private ClearEditText nicknameEdit,heightEdit;
    private Button saveButton,deleteButton;
    private TextView ageText, genderText;
    
    private ImagePicker photoPicker;
    private USER user;
    public DatePickerPopup datePicker;
    private ChoiceDialogView avatarPicker;
    private EditableFieldView genderPicker;
    
    private WeightModel weightModel;
    private ZUserModel userModel;
    
    /**
     * Set from "change2Normal"; when true, the pending reading is uploaded with toBasicMap instead
     * of toMap.
     */
    private boolean changeToNormal;
    /**
     * Reading to upload once a new user exists; it is null when the screen only manages users.
     */
    private ChipseaReading weightResult;
    
    /**
     * Builds the result handed back to the launching activity: the user plus a type code (0 added,
     * 1 selected, 2 deleted), matching the calls in this class.
     */
    private void finishWithResult(int type,USER user) {
    	Intent data = new Intent();
		data.putExtra("user", user);
		data.putExtra("type", type);
		this.setResult(RESULT_OK, data);
		this.finish();
    }
    
    /**
     * Reads the launch extras and fills the form, so it must run after initViews has bound the
     * views. A passed user is shown read-only, with "cm" appended to the height; without one, a
     * blank USER is created for the form to fill.
     */
    private void initData() {
    	changeToNormal = this.getIntent().getBooleanExtra("change2Normal", false);
    	weightResult = (ChipseaReading) this.getIntent().getSerializableExtra("weightResult");
    	user = (USER) this.getIntent().getSerializableExtra("user");
    	if (user != null) {
    		avatarImage.loadImage(this, user.getAvatar(), R.drawable.avatar_default);
    		nicknameEdit.setText(user.getNickname());
    		heightEdit.setText(user.getHeight()+"cm");
        	ageText.setText(user.getAge()+"");
    		genderText.setText(user.getGender());	
    		this.lockFields();
    	} else {
    		user = new USER();
    		// Delete is hidden while creating a user; INVISIBLE rather than GONE keeps the
    		// button's space in the layout.
    		saveButton.setText("保存");
    		deleteButton.setVisibility(View.INVISIBLE);
    	}
    }
    
    /**
     * Makes the form read-only for an existing user. The text fields lose both focus and enabled
     * state so they cannot be typed into, and the disabled avatar, age and gender views no longer
     * fire their click handlers.
     */
    private void lockFields() {
    	avatarImage.setEnabled(false);
    	nicknameEdit.setFocusable(false);
    	nicknameEdit.setEnabled(false);
    	heightEdit.setEnabled(false);
    	heightEdit.setFocusable(false);
    	ageText.setEnabled(false);
    	genderText.setEnabled(false);  
    }
    
    private void initModels() {
    	userModel = new ZUserModel();
    	weightModel = new WeightModel();
    }
    
    /**
     * Creates the avatar, gender and date pickers with this activity as their listener. The avatar
     * dialog's first and second choices call takePhoto and pickFromGallery, either gender option
     * is written into genderText, and a chosen date becomes an age in onDateSelected.
     */
    private void initPresenters() {
    	avatarPicker = new ChoiceDialogView(this);
    	avatarPicker.setListener(this);
    	
    	genderPicker = new EditableFieldView(this);
    	genderPicker.setListener(this);
    	
    	datePicker = new DatePickerPopup(this);
        datePicker.setDateSelectedListener(this);
    }
    
    private void initViews() {
    	avatarImage = (CircleImageView) this.findViewById(R.id.avatar_image);
    	heightEdit = (ClearEditText)this.findViewById(R.id.root_height);
    	nicknameEdit = (ClearEditText) this.findViewById(R.id.root_nickname);
    	genderText = (TextView) this.findViewById(R.id.root_gender);
    	ageText = (TextView) this.findViewById(R.id.root_age);
    	deleteButton = (Button) this.findViewById(R.id.button_delete);
    	saveButton = (Button) this.findViewById(R.id.button_save);
    	
    	avatarImage.setOnClickListener(this);
        genderText.setOnClickListener(this);
        ageText.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }
    
    private void initNavigation() {
        navigationBar = (NavigationBar) this.findViewById(R.id.navibar);
        navigationBar.setNavigationBarListener(this);
        navigationBar.hideRightButton();
    }
    
    /**
     * Checks the fields in the order nickname, gender, age, height, shows a toast for the first
     * empty one and sends nothing. Only when all are filled does it copy them into user and call
     * addZUser, whose reply arrives in net4addZUsserSuccess. Age and height go through
     * Integer.parseInt, so both fields must hold plain digits at this point.
     */
    private void submitUser() {
    	String nickname = nicknameEdit.getText().toString().trim();
	    String age = ageText.getText().toString().trim();
	    String gender = genderText.getText().toString().trim();
	    String height = heightEdit.getText().toString().trim();

	    if ("".equals(nickname)) {
	        showToast("请输入姓名或昵称");
	    } else if ("".equals(gender)) {
	        showToast("请选择性别");
	    } else if ("".equals(age)) {
	        showToast("请选择年龄");
	    } else if ("".equals(height)) {
	        showToast("请填写身高");
	    } else {
    		showLoading("正在加载中...");    	
    		user.setNickname(nickname);
        	user.setGender(gender);
        	user.setAge(Integer.parseInt(age));
        	user.setHeight(Integer.parseInt(height));
	    	userModel.addZUser(user.getZUserParams(), this);
	    }
    }
    
    // Opens the picker at the birth year matching the entered age
    private void showDatePicker() {
    	String age = ageText.getText().toString().trim();
		if (PriceFormatter.isNumber(age)) {
			int ageInt = Integer.parseInt(age);
			Calendar cal = Calendar.getInstance();
			cal.add(Calendar.YEAR, -ageInt);
			// Example: the age text "30" moves today's date back 30 years, so the picker opens on
			// that day; non-numeric text falls back to today.
			datePicker.showAtDate(ageText, 80, 0, 0, cal.getTime());
		} else {
			datePicker.showAtDate(ageText, 80, 0, 0, new Date());
		}
	}
    
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.avatar_image:
			avatarPicker.show2();
			break;
		case R.id.root_gender:
			this.hideKeyboard();
			genderPicker.show2();
			break;
		case R.id.root_age:
			this.showDatePicker();
			break;
		case R.id.button_save:
			// A user with a height is an existing one and gets selected, otherwise it is created
			if (user.getHeight() != 0) {
				// The account stored in UserPrefs is sent back at once as type 1. Any other user
				// is fetched again first and returned from net4getOneUZserSuccess.
				// UserPrefs.getUid must hold an integer for parseInt.
				if (user.getUid() == Integer.parseInt(UserPrefs.getUid())) {
					showToast("显示成功");
					this.finishWithResult(1,user);
				} else {
					showLoading("正在加载中...");
					userModel.getOneZUser(user.getUid(), this);				
				}
			} else {
				this.submitUser();
			}
			break;
		case R.id.button_delete:
			// The account stored in UserPrefs is refused; other users are deleted remotely, and
			// the reply arrives in net4deleteZUserSuccess.
			if (user.getUid() == Integer.parseInt(UserPrefs.getUid())) {
				showToast("主用户不能删除");
			} else {	
				showLoading("正在加载中...");
				userModel.deleteZUser(this.user.getUid(), this);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
        	String fileName = photoPicker.handleActivityResult(requestCode, resultCode, data);
   		    if (fileName != null) {
        		Bitmap bitmap = photoPicker.loadScaledBitmap(fileName, R.dimen.avatar_size);
        		avatarImage.setImageBitmap(bitmap);
        		user.imagePath = fileName;	
        	} 
        }
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weightdevice_edit_user);
		
		photoPicker = new ImagePicker(this) ;
		
		this.initNavigation();
		this.initViews();
		this.initPresenters();
		this.initModels();
		this.initData();
	} 

	@Override
	public void onTick() {
		this.finish();
	}

	@Override
	public void onRightClick() {
	}

	@Override
	public void net4WeightSuccess(ArrayList mData) {
		 Log.i("tag", "edit add weight------------ "+weightResult.weight);
		 this.finishWithResult(0,user);
	}

	@Override
	public void onFirstChoice() {
		photoPicker.takePhoto();
	}

	@Override
	public void onFirstTextSubmitted(String opt) {
		genderText.setText(opt);
	}

	@Override
	public void onDateSelected(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
    	String birthYearStr = sdf.format(date);
        int birthYear = Integer.parseInt(birthYearStr);
        int age = Calendar.getInstance().get(Calendar.YEAR) - birthYear;
        ageText.setText(age+"");
        user.setAge(age);
	}

	@Override
	public void onSecondChoice() {
		photoPicker.pickFromGallery();
	}

	@Override
	public void onSecondTextSubmitted(String opt) {
		genderText.setText(opt);
	}

	@Override
	public void net4addZUsserSuccess(USER user) {
		showToast("添加用户成功");
		this.user = user;
		if (weightResult != null) {
			weightResult.uid = this.user.getUid();
			showLoading("正在同步数据中...");
			if (changeToNormal) {
				weightModel.addWeightInfo(weightResult.toBasicMap(), this);
			} else {
				weightModel.addWeightInfo(weightResult.toMap(), this);
			}
		} else {
			this.finishWithResult(0, user);
		}
	}
	
	@Override
	public void net4getOneUZserSuccess(USER user) {
		showToast("显示成功");
		this.finishWithResult(1,user);
	}
	@Override
	public void net4deleteZUserSuccess(USER user) {
		showToast("删除成功");
		this.finishWithResult(2,user);
	}
	@Override
	public void net4getZUserListSuccess(ArrayList mData) {
		
	}
}
