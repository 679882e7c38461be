/*
 * Gathers oven settings (heating toggles, hours and minutes, temperature) and returns them as
 * string extras with result code 1. The extra keys are the same ones that
 * OvenFunctionActivity.onActivityResult reads. The TYPE extra picks the title and preset
 * temperature, and type 3 switches to a cloud-recipe layout that hides the time, temperature and
 * settings areas. Toggle, seek-bar and hour-picker listeners receive this activity so they can
 * update its fields.
 */
package com.evdalix.uskitchen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.List;

public class OvenFunctionDialog extends Activity implements View.OnClickListener {
	// 标题
	TextView tv;
	
	// 定时
	PickerView2 minNoramal;
	private PickerView2 hourNormal;
	
	

	/**
	 * Same mode values as OvenFunctionActivity's mode constants.
	 */
	private final int modeOne = 3;
	private final int modeTwo = 1;
	private final int modeThree = 2;
	private final int modeFour = 4;
	
	TextView maxwendu;
	TextView minwendu;
	
	private LinearLayout tiem;
	private LinearLayout tempLayout;
	
	//热风上下管/转榕
	ToggleButton rb_hotAir_yes;
	ToggleButton rb_lighting_yes;
	ToggleButton rb_turner_yes;
	
	SeekBar seekbar1;
	
	EditText etRoasted;// 烤箱 温度
	
	private LinearLayout shezhi;
	
	private ImageView titleBack;//返回键
	
	private TextView tvMenuName;// 选择的云菜谱名
	private RelativeLayout rlCloudMenu;// 选择的云菜谱
	
	int type;
	String defaultTemp = "80";
	
	/**
	 * Sent as "0"/"1"-style strings that the receiver parses with Integer.parseInt, so they must
	 * stay numeric; the toggle listeners receive this activity to change them.
	 */
	String hotAir = "0";
	String lightAir = "0";
	String turnerAir = "0";
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 1 from the recipe search carries the chosen recipe name.
		if (resultCode == 1) {
			String name = data.getStringExtra("menuname");// 菜谱名
			tvMenuName.setText(name);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == MResource.getId("top_back_iv"))// 返回键
		{
			this.finish();
		} 
		else if (v.getId() == MResource.getId("pengrentime")) {// 设置时间
		
		} else if (v.getId() == MResource.getId("btnStart")) {// 点击开始
			// No "YU" extra is written, so the receiver's default of false applies and it uses
			// mode 3 with no booking time.
			Intent intent = new Intent();
			
			intent.putExtra("isHot", hotAir);
			intent.putExtra("islight", lightAir);
			intent.putExtra("isOpen", turnerAir);
			
			// 时间选择器
			intent.putExtra("PHOUR", hourNormal.getData().toString());
			intent.putExtra("PMIN", minNoramal.getData().toString());
			// 烤箱温度
			intent.putExtra("WENDU", etRoasted.getText().toString());

			setResult(1, intent);
			OvenFunctionDialog.this.finish();
		} else if (v.getId() == MResource.getId("rl_cloudmenu"))// 跳转至云菜谱
		{
			Intent results = new Intent(OvenFunctionDialog.this,
					SearchActivity.class).putExtra("tag", "电饭煲菜谱");
			startActivityForResult(results, 1);// 跳转到云菜谱
		}
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除默认标题栏
		int id = MResource.getIdByName(getApplication(), "layout", "activity_ovenfun_dialog");
		this.setContentView(id);
		MResource.initres(this);
		if(DeviceTypeChecker.isEmbedded())
		{
			findViewById(MResource.getId("rl_head_lop")).setVisibility(View.GONE);
		}
		
		tv = (TextView) findViewById(MResource.getId("title_register_tv"));

		//云菜谱
		rlCloudMenu = (RelativeLayout) findViewById(MResource.getId("rl_cloudmenu"));
		tvMenuName = (TextView) findViewById(MResource.getId("tv_choocemenu"));// 选择的菜谱名

		rlCloudMenu.setOnClickListener(this);

		rb_hotAir_yes = (ToggleButton) findViewById(MResource.getId("rb_hotAir_yes"));
		rb_lighting_yes = (ToggleButton) findViewById(MResource.getId("rb_lighting_yes"));
		rb_turner_yes = (ToggleButton) findViewById(MResource.getId("rb_turner_yes"));

		// 拉动条修改温度范围
		seekbar1 = (SeekBar) findViewById(MResource.getId("seekBar1"));
		maxwendu = (TextView) findViewById(MResource.getId("maxwendu"));
		tempLayout = (LinearLayout) findViewById(MResource.getId("llsetTem"));
		shezhi = (LinearLayout) findViewById(MResource.getId("shezhi"));
		minwendu = (TextView) findViewById(MResource.getId("minwendu"));

		etRoasted = (EditText) findViewById(MResource.getId("et_Roasted_degree"));// 温度
		titleBack = (ImageView)findViewById(MResource.getId("top_back_iv"));//返回按钮
		tiem = (LinearLayout) findViewById(MResource.getId("pengrentime"));// 时间

		minNoramal = (PickerView2)findViewById(MResource.getId("oven_min"));
		hourNormal = (PickerView2)findViewById(MResource.getId("oven_hour"));
		
		
		// 开始按钮
		Button _stroke = (Button) findViewById(MResource.getId("btnStart"));
		_stroke.setOnClickListener(this);
		
		// 点击事件
		titleBack.setOnClickListener(this);
		tiem.setOnClickListener(this);
		
		// 接收数据
		type = getIntent().getIntExtra("TYPE", 0);

		// 如果传递不是空值
		if (getIntent().getStringExtra("menuname") != null) {
			String result = getIntent().getStringExtra("menuname");
			tvMenuName.setText(result);
		}
		
		List<String> hourList = new ArrayList<String>();
		List<String> minList = new ArrayList<String>();
		List<String> secList = new ArrayList<String>();

		int i = 0;

		// Hours offer only "00" to "02"; minutes are padded to two digits, so i = 5 gives "05" and
		// i = 42 gives "42".
		for (i = 0; i < 3; i++) {
			hourList.add("0" + i);
		}

		for (i = 0; i < 60; i++) {
			if (i < 10)
				minList.add("0" + i);
			else
				minList.add("" + i);
		}
		
		minNoramal.setData(minList);
		hourNormal.setData(hourList);

		// The minute picker starts at entry 30 of minList, which is "30", and the hour picker at
		// "00", so the default time is 00:30.
		minNoramal.setSelected(30);
		hourNormal.setSelected(0);

		// secList starts empty and is handed to the hour callback together with minList.
		hourNormal.setOnSelectListener(new ListUpdateCallback(
				this, secList, minList));

		// 热风
		rb_hotAir_yes
				.setOnCheckedChangeListener(new PowerCheckListener(this));
		// 上下管
		rb_lighting_yes.setOnCheckedChangeListener(new OvenKFlagListener(
				this));
		// 转榕
		rb_turner_yes
				.setOnCheckedChangeListener(new OvenLFlagListener(this));

		seekbar1.setOnSeekBarChangeListener(new OvenHeatSeekBarListener(this));
		// In every preset the shown temperature is the seek-bar progress plus 40, for example 120
		// gives 160 and 160 gives 200.
		seekbar1.setMax(190);

		switch (type) {
		case 0:
			tv.setText("上烤设定");

			seekbar1.setProgress(120);
			etRoasted.setText("160");
			defaultTemp = "160";

			break;
		case 1:
			tv.setText("下烤设定");

			seekbar1.setProgress(110);
			etRoasted.setText("150");
			defaultTemp = "150";

			break;
		case 2:
			tv.setText("上下烤设定");

			seekbar1.setProgress(160);
			etRoasted.setText("200");
			defaultTemp = "200";

			break;
		case 3:
			tv.setText("云菜谱设定");
			// The recipe layout still sets a temperature of 200, and that value is still returned
			// on start because etRoasted is read whether or not its layout is visible.
			rlCloudMenu.setVisibility(View.VISIBLE);
			tiem.setVisibility(View.GONE);
			tempLayout.setVisibility(View.GONE);
			shezhi.setVisibility(View.GONE);

			// 设置拉动条的值

			seekbar1.setProgress(160);
			etRoasted.setText("200");

			defaultTemp = "200";

			break;

		default:
			break;
		}
	}
	
	
}
