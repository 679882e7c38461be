/*
 * Drives a kitchen-appliance control screen: it shows ten cooking-function tiles, opens
 * SauterJobActivity with per-function defaults when a tile is tapped, and turns the returned
 * settings into a CookJob that CommandThread sends while a blocking progress dialog is shown.
 * Status reaches the screen through onUlinkResult, which receives raw byte frames, looks up a
 * kitchen name over HTTP when a 42-byte frame reports a new device id, and hands every frame to
 * UiUpdater on the UI thread. showReserveStatus, showWorkingStatus and setFunctionsEnabled are the
 * view-level helpers for that status path. The static sharedDevice and deviceId are shared by all
 * instances and are reset in onDestroy.
 */
package com.evdalix.uskitchen;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import com.common.net.http.ParamList;
import com.common.net.json.JsonObject;

public class SauterActivity extends Activity implements View.OnClickListener,UlinkCallback {
	/**
	 * The ten tile containers, numbered to match the function codes 1 to 10; each one is
	 * registered with this activity as its click listener in onCreate.
	 */
	LinearLayout functionLayout1,functionLayout2,functionLayout3,functionLayout4,functionLayout5,
	functionLayout6,functionLayout7,functionLayout8,functionLayout9,functionLayout10;
	ImageView functionIcon1,functionIcon2,functionIcon3,functionIcon4,functionIcon5,functionIcon6,functionIcon7,functionIcon8,functionIcon9,functionIcon10;
	RelativeLayout titleLayout;
	TextView functionLabel1,functionLabel2,functionLabel3,functionLabel4,functionLabel5,functionLabel6,functionLabel7,functionLabel8,functionLabel9,functionLabel10;
	/**
	 * modeImage shows the small icon of the current function and startImage the larger animated
	 * picture; both are set by the two status methods.
	 */
	ImageView modeImage,startImage;
	LinearLayout reserveLayout;
	LinearLayout turnoverLayout;
	RelativeLayout switchLayout;
	ImageView searchIcon;
	ImageView switchOnImage,switchOffImage;
	/**
	 * Received as the serializable "Device" extra in onCreate and also copied into the static
	 * sharedDevice.
	 */
	public Device device;
	/**
	 * At most one dialog is kept here; sendRequest dismisses the previous one before replacing it.
	 */
	ProgressDialog progressDialog;
	boolean busy;
	TextView titleText;
    TextView progressTitleText,progressText, reserveTitleText, reserveHourText, reserveMinuteText, reserveStartText;
	TextView tempProgressText;
	private TextView progressHourText, progressMinuteText;
	/**
	 * Function codes sent as the "function" extra; they match the case labels in showReserveStatus
	 * and showWorkingStatus.
	 */
	final int functionOne=1,functionTwo=2,functionThree=3,functionFour=4,functionFive=5,functionSix=6,functionSeven=7,functionEight=8,functionNine=9,functionTen=10;
	TextView typeText,temperatureText,statusText;
	View statusLayout,progressLayout;
	ScrollView mainScroll;
	/**
	 * Static, so it is shared by every instance of this activity; it is set in onCreate and
	 * cleared to null in onDestroy.
	 */
	static Device sharedDevice;
	/**
	 * Last device id seen in a 42-byte status frame; 0 means none seen yet, and onDestroy resets
	 * it to 0 so the next instance looks the name up again.
	 */
	static int deviceId = 0;
	private TextView deviceOnlineText;
	/**
	 * Filled from the HTTP name lookup in onUlinkResult; it keeps its previous value when that
	 * lookup fails.
	 */
	private String kitchenName;
	private final String tagCode="#AC0100x";
	int currentFunction=0,pendingFunction = -1;
	/**
	 * Mirrors the turnover state last drawn by showWorkingStatus: false when status.turnover is 0,
	 * true for any other value.
	 */
	protected boolean switchOn=false;
	private Button saveButton;

	// Shows a scheduled (reserved) job for the given status.
	void showReserveStatus(CookStatus status) {
		// Stays empty for a function code outside 1 to 10, in which case neither image is changed
		// and the labels show no function name.
		String name = "";
		// Function 4 uses icon_31_5 and function 5 uses icon_30_4; showWorkingStatus and
		// setFunctionsEnabled use the same pairing, so change all three together.
		switch (status.function) {
		case 1:
			modeImage.setImageResource(MResource.getpd("icon_27_1"));
			startImage.setImageResource(MResource.getpd("shaochao_kitchen"));
			name = "炒烧";
			break;
		case 2:
			modeImage.setImageResource(MResource.getpd("icon_28_2"));
			startImage.setImageResource(MResource.getpd("baochao_kitchen"));
			name = "爆炒";
			break;
		case 3:
			modeImage.setImageResource(MResource.getpd("icon_29_3"));
			startImage.setImageResource(MResource.getpd("youzha_kitchen"));
			name = "油炸";
			break;
		case 4:
			startImage.setImageResource(MResource.getpd("jiankao_kitchen"));
			modeImage.setImageResource(MResource.getpd("icon_31_5"));
			name = "煎烤";
			break;
		case 5:
			modeImage.setImageResource(MResource.getpd("icon_30_4"));
			startImage.setImageResource(MResource.getpd("mendun_kitchen"));
			name = "焖炖";
			break;
		case 6:
			modeImage.setImageResource(MResource.getpd("icon_32_6"));
			name = "煲汤";
			startImage.setImageResource(MResource.getpd("zaijiarend"));
			break;
		case 7:
			modeImage.setImageResource(MResource.getpd("icon_33_7"));
			name = "清蒸";
			startImage.setImageResource(MResource.getpd("zhenzhud"));
			break;
		case 8:
			modeImage.setImageResource(MResource.getpd("icon_34_8"));
			name = "煮饭";
			startImage.setImageResource(MResource.getpd("baowend"));
			break;
		case 9:
			modeImage.setImageResource(MResource.getpd("icon_35_9"));
			name = "糕点";
			startImage.setImageResource(MResource.getpd("xiakaod"));
			break;
		case 10:
			modeImage.setImageResource(MResource.getpd("icon_26_10"));
			name = "云食谱";
			startImage.setImageResource(MResource.getpd("kaishud"));
			break;
		default:
			break;
		}
		// The turnover row and the progress block are hidden and the reserve block is shown, so
		// only the scheduled start time is visible.
		turnoverLayout.setVisibility(View.GONE);
		progressLayout.setVisibility(View.VISIBLE);
		progressLayout.setVisibility(View.GONE);
		reserveLayout.setVisibility(View.VISIBLE);
		typeText.setText(name);
		statusText.setText("预约中");
		reserveStartText.setVisibility(View.VISIBLE);
		// For example, function 6 with reserveHour 2 and reserveMinute 30 gives the title "预定开始煲汤"
		// with "2" and "30" in the hour and minute fields.
		reserveTitleText.setText("预定开始" + name);
		reserveHourText.setText(String.valueOf(status.reserveHour));
		reserveMinuteText.setText(String.valueOf(status.reserveMinute));
	}
	
	/**
	 * Shows a non-cancelable "communicating" dialog and starts a new CommandThread for the job.
	 * Nothing in this class closes the dialog except dismissProgressDialog, which runs here and in
	 * onDestroy.
	 */
	final void sendRequest(CookJob cookJob){
        // Closes any dialog that is still showing, so repeated requests never stack dialogs on top
        // of each other.
        dismissProgressDialog();
        progressDialog = new ProgressDialog(this);
        // Not cancelable, so back or an outside tap cannot close the dialog while the command is
        // in progress.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("通信中...");        
        progressDialog.show();
		// Every call starts its own thread, and the activity is passed in along with the job.
		CommandThread ct = new CommandThread(this,cookJob);
        ct.start();
	}

	// Shows a running job: remaining time, temperature and turnover switch.
	void showWorkingStatus(CookStatus status) {
		// Reset to visible on every call because case 10 hides it; without this the label would
		// stay hidden after switching away from function 10.
		temperatureText.setVisibility(View.VISIBLE);
		String name = "";
		// Functions 1 to 4 show the turnover row and 5 to 10 hide it; an unknown code leaves the
		// row, the images and the labels as they were.
		switch (status.function) {
		case 1:
			modeImage.setImageResource(MResource.getpd("icon_27_1"));
			name = "炒烧";
			typeText.setText("炒烧");
			startImage.setImageResource(MResource.getpd("shaochao_kitchen"));
			statusText.setText("炒烧中");
			turnoverLayout.setVisibility(View.VISIBLE);
			break;
		case 2:
			name = "爆炒";
			startImage.setImageResource(MResource.getpd("baochao_kitchen"));
			modeImage.setImageResource(MResource.getpd("icon_28_2"));
			typeText.setText("爆炒");
			statusText.setText("爆炒中");
			turnoverLayout.setVisibility(View.VISIBLE);
			break;
		case 3:
			name = "油炸";
			modeImage.setImageResource(MResource.getpd("icon_29_3"));
			typeText.setText("油炸");
			statusText.setText("油炸中");
			startImage.setImageResource(MResource.getpd("youzha_kitchen"));
			turnoverLayout.setVisibility(View.VISIBLE);
			break;
		case 4:
			name = "煎烤";
			modeImage.setImageResource(MResource.getpd("icon_31_5"));
			typeText.setText("煎烤");
			statusText.setText("煎烤中");
			startImage.setImageResource(MResource.getpd("jiankao_kitchen"));
			turnoverLayout.setVisibility(View.VISIBLE);
			break;
		case 5:
			name = "焖炖";
			modeImage.setImageResource(MResource.getpd("icon_30_4"));
			typeText.setText("焖炖");
			statusText.setText("焖炖中");
			startImage.setImageResource(MResource.getpd("mendun_kitchen"));
			turnoverLayout.setVisibility(View.GONE);
			break;
		case 6:
			name = "煲汤";
			modeImage.setImageResource(MResource.getpd("icon_32_6"));
			typeText.setText("煲汤");
			statusText.setText("煲汤中");
			startImage.setImageResource(MResource.getpd("zaijiarend"));
			turnoverLayout.setVisibility(View.GONE);
			break;
		case 7:
			name = "清蒸";
			modeImage.setImageResource(MResource.getpd("icon_33_7"));
			typeText.setText("清蒸");
			statusText.setText("清蒸中");
			startImage.setImageResource(MResource.getpd("zhenzhud"));
			turnoverLayout.setVisibility(View.GONE);
			break;
		case 8:
			name = "煮饭";
			modeImage.setImageResource(MResource.getpd("icon_34_8"));
			typeText.setText("煮饭");
			statusText.setText("煮饭中");
			startImage.setImageResource(MResource.getpd("baowend"));
			turnoverLayout.setVisibility(View.GONE);
			break;
		case 9:
			name = "糕点";
			modeImage.setImageResource(MResource.getpd("icon_35_9"));
			typeText.setText("糕点");
			statusText.setText("糕点中");
			startImage.setImageResource(MResource.getpd("xiakaod"));
			turnoverLayout.setVisibility(View.GONE);
			break;
		case 10:
			name = "云食谱";
			modeImage.setImageResource(MResource.getpd("icon_26_10"));
			typeText.setText("云食谱");
			statusText.setText("工作中");
			// Only mode 10 hides the temperature label; it is shown again at the start of this
			// method.
			temperatureText.setVisibility(View.GONE);
			startImage.setImageResource(MResource.getpd("kaishud"));
			turnoverLayout.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		// Only exactly 0 counts as off; any other turnover value shows the "on" image.
		if (status.turnover == 0) {
			switchOn = false;
			switchOnImage.setVisibility(View.GONE);
			switchOffImage.setVisibility(View.VISIBLE);
		} else {
			switchOn = true;
			switchOnImage.setVisibility(View.VISIBLE);
			switchOffImage.setVisibility(View.GONE);
		}
		// A new listener is attached on each status update, carrying the latest status object.
		switchLayout.setOnClickListener(new SwitchClickListener(this, status));
		// A temperature of 0 means the remaining time is shown in the reserve block, with its
		// "start" word hidden; otherwise the progress block is shown together with the
		// temperature.
		if (status.temperature == 0) {
			progressLayout.setVisibility(View.GONE);
			reserveLayout.setVisibility(View.VISIBLE);
			reserveStartText.setVisibility(View.GONE);
			// Overwrites the texts set in the switch, so an unknown function shows just "中" as its
			// status here.
			typeText.setText(name);
			statusText.setText(name + "中");
			reserveTitleText.setText("剩余时间");
			reserveHourText.setText(String.valueOf(status.hour));
			reserveMinuteText.setText(String.valueOf(status.minute));
		} else {
			reserveLayout.setVisibility(View.GONE);
			progressLayout.setVisibility(View.VISIBLE);
			// Built from the raw numbers, so hour 1 and minute 5 display as "1小时5分钟", with no zero
			// padding.
			progressText.setText(status.hour + "小时" + status.minute + "分钟");
			progressTitleText.setText("剩余时间");
			tempProgressText.setText(String.valueOf(status.temperature));
		}
	}

	// Enables or greys out the function buttons.
	void setFunctionsEnabled(boolean enabled) {
		// Enabled tiles use the icon names with a "_N" suffix and dark grey text (51,51,51);
		// disabled tiles use the plain icon names and light grey text (204,204,204).
		if (enabled) {
			searchIcon.setImageResource(MResource.getpd("z_search"));
			functionIcon1.setImageResource(MResource.getpd("icon_27_1"));
			functionIcon2.setImageResource(MResource.getpd("icon_28_2"));
			functionIcon3.setImageResource(MResource.getpd("icon_29_3"));
			functionIcon4.setImageResource(MResource.getpd("icon_31_5"));
			functionIcon5.setImageResource(MResource.getpd("icon_30_4"));
			functionIcon6.setImageResource(MResource.getpd("icon_32_6"));
			functionIcon7.setImageResource(MResource.getpd("icon_33_7"));
			functionIcon8.setImageResource(MResource.getpd("icon_34_8"));
			functionIcon9.setImageResource(MResource.getpd("icon_35_9"));
			functionIcon10.setImageResource(MResource.getpd("icon_26_10"));
			functionLabel1.setTextColor(Color.rgb(51, 51, 51));
			functionLabel2.setTextColor(Color.rgb(51, 51, 51));
			functionLabel3.setTextColor(Color.rgb(51, 51, 51));
			functionLabel4.setTextColor(Color.rgb(51, 51, 51));
			functionLabel5.setTextColor(Color.rgb(51, 51, 51));
			functionLabel6.setTextColor(Color.rgb(51, 51, 51));
			functionLabel7.setTextColor(Color.rgb(51, 51, 51));
			functionLabel8.setTextColor(Color.rgb(51, 51, 51));
			functionLabel9.setTextColor(Color.rgb(51, 51, 51));
			functionLabel10.setTextColor(Color.rgb(51, 51, 51));
			// Non-clickable tiles deliver no clicks, so onClick only sees tile ids while the tiles
			// are enabled; the save button and the turnover switch are not affected by this
			// method.
			functionLayout1.setClickable(true);
			functionLayout2.setClickable(true);
			functionLayout3.setClickable(true);
			functionLayout4.setClickable(true);
			functionLayout5.setClickable(true);
			functionLayout6.setClickable(true);
			functionLayout10.setClickable(true);
			functionLayout7.setClickable(true);
			functionLayout8.setClickable(true);
			functionLayout9.setClickable(true);
		} else {
			searchIcon.setImageResource(MResource.getpd("bz_search"));
			functionIcon1.setImageResource(MResource.getpd("icon_27"));
			functionIcon2.setImageResource(MResource.getpd("icon_28"));
			functionIcon3.setImageResource(MResource.getpd("icon_29"));
			functionIcon4.setImageResource(MResource.getpd("icon_31"));
			functionIcon5.setImageResource(MResource.getpd("icon_30"));
			functionIcon6.setImageResource(MResource.getpd("icon_32"));
			functionIcon7.setImageResource(MResource.getpd("icon_33"));
			functionIcon8.setImageResource(MResource.getpd("icon_34"));
			functionIcon9.setImageResource(MResource.getpd("icon_35"));
			functionIcon10.setImageResource(MResource.getpd("icon_26"));
			functionLabel1.setTextColor(Color.rgb(204, 204, 204));
			functionLabel2.setTextColor(Color.rgb(204, 204, 204));
			functionLabel3.setTextColor(Color.rgb(204, 204, 204));
			functionLabel4.setTextColor(Color.rgb(204, 204, 204));
			functionLabel5.setTextColor(Color.rgb(204, 204, 204));
			functionLabel6.setTextColor(Color.rgb(204, 204, 204));
			functionLabel7.setTextColor(Color.rgb(204, 204, 204));
			functionLabel8.setTextColor(Color.rgb(204, 204, 204));
			functionLabel9.setTextColor(Color.rgb(204, 204, 204));
			functionLabel10.setTextColor(Color.rgb(204, 204, 204));
			functionLayout1.setClickable(false);
			functionLayout2.setClickable(false);
			functionLayout3.setClickable(false);
			functionLayout4.setClickable(false);
			functionLayout5.setClickable(false);
			functionLayout6.setClickable(false);
			functionLayout10.setClickable(false);
			functionLayout7.setClickable(false);
			functionLayout8.setClickable(false);
			functionLayout9.setClickable(false);
		}
	}

	/**
	 * Safe to call when no dialog was ever created or when it is already hidden.
	 */
	void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results from every launch arrive here; requestCode is ignored because every tile uses 0.
		// With RESULT_OK the result Intent must be non-null, or the first getIntExtra throws.
		if (resultCode == RESULT_OK) {
			// Any missing extra falls back to 0, or false for isReserve.
			int temperature = data.getIntExtra("temperature", 0);
			int workTimeHour = data.getIntExtra("workTimeHour", 0);
			int workTimeMinute = data.getIntExtra("workTimeMinute", 0);
			int reserveHour=data.getIntExtra("reserveHour", 0);
			int reserveMinute=data.getIntExtra("reserveMinute", 0);
			int function = data.getIntExtra("function", 0);
			int extraFunction = data.getIntExtra("extFun1", 0);
			boolean isReserve = data.getBooleanExtra("isReserve", false);
			// A reserved job is sent with mode 2 and an immediate job with mode 3; for example
			// isReserve true with reserveHour 1 and reserveMinute 0 gives mode 2.
			int mode = isReserve ? 2 : 3;
			// The two trailing arguments are always 0 on this path.
			CookJob cookJob = new CookJob(mode, function, workTimeHour, workTimeMinute, temperature, reserveHour, reserveMinute,extraFunction,0,0);
			sendRequest(cookJob);
		}
	}
	
	/**
	 * Tiles 1 to 10 open SauterJobActivity with that function's defaults, limits and capability
	 * flags; the save button instead sends a job straight away. The result keys read in
	 * onActivityResult include temperature, workTimeHour, workTimeMinute and function, which are
	 * also sent here.
	 */
	@Override
	public void onClick(View v) {
		// The Intent is created for every click, including the save button, where it is never
		// started.
		Intent in=new Intent(this,SauterJobActivity.class);
		// Functions 1 to 4 share one pattern: a preset temperature, work time between 1 and 30
		// minutes, turnover on, reservation off, and both time and temperature settable.
		if(v.getId()==MResource.getId("function_1")){
			in.putExtra("temperature", 160);
			in.putExtra("workTimeHour", 0);
			in.putExtra("workTimeMinute", 5);
			in.putExtra("workTimeMinHour", 0);
			in.putExtra("workTimeMaxHour", 0);
			in.putExtra("workTimeMinMinute", 1);
			in.putExtra("workTimeMaxMinute", 30);
			in.putExtra("turnover", true);
			in.putExtra("canReserve", false);
			in.putExtra("canSetWorkTime", true);
			in.putExtra("canSetTemperature", true);
			in.putExtra("title", "炒烧设定");
			in.putExtra("function", functionOne);
			startActivityForResult(in, 0);
            }
		else if(v.getId()==MResource.getId("function_2")){
			in.putExtra("temperature", 180);
			in.putExtra("workTimeHour", 0);
			in.putExtra("workTimeMinute", 8);
			in.putExtra("workTimeMinHour", 0);
			in.putExtra("workTimeMaxHour", 0);
			in.putExtra("workTimeMinMinute", 1);
			in.putExtra("workTimeMaxMinute", 30);
			in.putExtra("turnover", true);
			in.putExtra("canReserve", false);
			in.putExtra("canSetWorkTime", true);
			in.putExtra("canSetTemperature", true);
			in.putExtra("title", "爆炒设定");
			in.putExtra("function", functionTwo);
			startActivityForResult(in, 0);
		}
		else if(v.getId()==MResource.getId("function_3")){
			in.putExtra("temperature", 170);
			in.putExtra("workTimeHour", 0);
			in.putExtra("workTimeMinute", 10);
			in.putExtra("workTimeMinHour", 0);
			in.putExtra("workTimeMaxHour", 0);
			in.putExtra("workTimeMinMinute", 1);
			in.putExtra("workTimeMaxMinute", 30);
			in.putExtra("turnover", true);
			in.putExtra("canReserve", false);
			in.putExtra("canSetWorkTime", true);
			in.putExtra("canSetTemperature", true);
			in.putExtra("title", "油炸设定");
			in.putExtra("function", functionThree);
			startActivityForResult(in, 0);
            }
		else if(v.getId()==MResource.getId("function_4")){
			in.putExtra("temperature", 130);
			in.putExtra("workTimeHour", 0);
			in.putExtra("workTimeMinute", 15);
			in.putExtra("workTimeMinHour", 0);
			in.putExtra("workTimeMaxHour", 0);
			in.putExtra("workTimeMinMinute", 1);
			in.putExtra("workTimeMaxMinute", 30);
			in.putExtra("turnover", true);
			in.putExtra("canReserve", false);
			in.putExtra("canSetWorkTime", true);
			in.putExtra("canSetTemperature", true);
			in.putExtra("title", "煎烤设定");
			in.putExtra("function", functionFour);
			startActivityForResult(in, 0);
		}
		else if(v.getId()==MResource.getId("function_5")){
			in.putExtra("temperature", 0);
			in.putExtra("workTimeHour", 1);
			in.putExtra("workTimeMinute", 0);
			in.putExtra("workTimeMinHour", 0);
			in.putExtra("workTimeMaxHour", 2);
			in.putExtra("workTimeMinMinute", 0);
			in.putExtra("workTimeMaxMinute", 60);
			in.putExtra("turnover", false);
			in.putExtra("canReserve", true);
			in.putExtra("canSetWorkTime", true);
			in.putExtra("canSetTemperature", false);
			in.putExtra("title", "焖炖设定");
			in.putExtra("function", functionFive);
			startActivityForResult(in, 0);
            }
		else if(v.getId()==MResource.getId("function_6")){
			in.putExtra("temperature", 0);
			in.putExtra("workTimeHour", 2);
			in.putExtra("workTimeMinute", 0);
			in.putExtra("workTimeMinHour", 1);
			in.putExtra("workTimeMaxHour", 4);
			in.putExtra("workTimeMinMinute", 0);
			in.putExtra("workTimeMaxMinute", 60);
			in.putExtra("turnover", false);
			in.putExtra("canReserve", true);
			in.putExtra("canSetWorkTime", true);
			in.putExtra("canSetTemperature", false);
			in.putExtra("title", "煲汤设定");
			in.putExtra("function", functionSix);
			startActivityForResult(in, 0);
		}
		else if(v.getId()==MResource.getId("function_7")){
			in.putExtra("temperature", 0);
			in.putExtra("workTimeHour", 0);
			in.putExtra("workTimeMinute", 10);
			in.putExtra("workTimeMinHour", 0);
			in.putExtra("workTimeMaxHour", 0);
			in.putExtra("workTimeMinMinute", 1);
			in.putExtra("workTimeMaxMinute", 60);
			in.putExtra("turnover", false);
			in.putExtra("canReserve", true);
			in.putExtra("canSetWorkTime", true);
			in.putExtra("canSetTemperature", false);
			in.putExtra("title", "清蒸设定");
			in.putExtra("function", functionSeven);
			startActivityForResult(in, 0);
            }
		else if(v.getId()==MResource.getId("function_8")){
			in.putExtra("temperature", 0);
			in.putExtra("workTimeHour", 0);
			in.putExtra("workTimeMinute", 40);
			in.putExtra("workTimeMinHour", 0);
			in.putExtra("workTimeMaxHour", 0);
			in.putExtra("workTimeMinMinute", 0);
			in.putExtra("workTimeMaxMinute", 0);
			in.putExtra("turnover", false);
			in.putExtra("canReserve", true);
			in.putExtra("canSetWorkTime", false);
			in.putExtra("canSetTemperature", false);
			in.putExtra("title", "煮饭设定");
			in.putExtra("function", functionEight);
			startActivityForResult(in, 0);
		}
		else if(v.getId() == MResource.getId("function_9")){
			in.putExtra("temperature", 0);
			in.putExtra("workTimeHour", 0);
			in.putExtra("workTimeMinute", 8);
			in.putExtra("workTimeMinHour", 0);
			in.putExtra("workTimeMaxHour", 0);
			in.putExtra("workTimeMinMinute", 1);
			in.putExtra("workTimeMaxMinute", 30);
			in.putExtra("turnover", false);
			in.putExtra("canReserve", true);
			in.putExtra("canSetWorkTime", true);
			in.putExtra("canSetTemperature", false);
			in.putExtra("title", "糕点设定");
			in.putExtra("function", functionNine);
			startActivityForResult(in, 0);
		}
		else if(v.getId()==MResource.getId("function_10")){
            in.putExtra("temperature", 0);
            in.putExtra("workTimeHour", 0);
            in.putExtra("workTimeMinute", 0);
            in.putExtra("workTimeMinHour", 0);
            in.putExtra("workTimeMaxHour", 0);
            in.putExtra("workTimeMinMinute", 0);
            in.putExtra("workTimeMaxMinute", 0);
            in.putExtra("turnover", false);
            in.putExtra("canReserve", true);
            in.putExtra("canSetWorkTime", false);
            in.putExtra("canSetTemperature", false);
            in.putExtra("title", "云食谱");
            in.putExtra("function", functionTen);
            startActivityForResult(in, 0);
        }
		else if(v.getId() == MResource.getId("btnSave")) {
			// All ten fields are zero, so the mode is 0, unlike the 2 or 3 built in
			// onActivityResult.
			CookJob cookJob = new CookJob(0,0, 0,0,0, 0, 0, 0, 0, 0);
            sendRequest(cookJob);
		}
	}
	  /**
	   * Order matters: the window feature has to be requested before setContentView, and views can
	   * only be found after it. The device is stored and the connect thread started before the
	   * views are looked up.
	   */
	  protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
	        // Android rejects requestWindowFeature once content has been set, so it must stay
	        // before setContentView.
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	        
	        setContentView(MResource.getIdByName(getApplication(), "layout", "activity_sauter"));
	        device = (Device) getIntent().getSerializableExtra("Device");
	        // The static copy stays until onDestroy sets it back to null.
	        sharedDevice = device;
	        // Ulink is initialised with this activity before SauterConnectThread starts.
	        DevicePairing.initUlink(this);
	        SauterConnectThread ct = new SauterConnectThread(this);
	        ct.start();

	        titleLayout=(RelativeLayout) findViewById(MResource.getId("rltitleoven"));
	        
	        modeImage=(ImageView) findViewById(MResource.getId("imageView11"));
	        
	        startImage=(ImageView) findViewById(MResource.getId("begin"));
	        
	        titleText=(TextView) findViewById(MResource.getId("textView2"));
	        
	        progressHourText=(TextView) findViewById(MResource.getId("textViewProgress_hour"));
	        
	        progressMinuteText=(TextView) findViewById(MResource.getId("textViewProgress_minute"));

	        
	        reserveLayout=(LinearLayout) findViewById(MResource.getId("setting_reserve"));
	        reserveTitleText=(TextView) findViewById(MResource.getId("tv_reserveTitle"));
	        
	        reserveHourText=(TextView) findViewById(MResource.getId("tv_reserve_hour"));
	        
	        reserveMinuteText=(TextView) findViewById(MResource.getId("tv_reserve_min"));
	      
	        this.saveButton = (Button) findViewById(MResource.getId("btnSave"));
	        // The save button is clickable from the start, unlike the function tiles.
	        saveButton.setOnClickListener(this);
	        
	        turnoverLayout=(LinearLayout) findViewById(MResource.getId("setting_turnover_kitchen"));
	        reserveStartText=(TextView) findViewById(MResource.getId("tv_reserve_wordstart"));
	      
	        switchLayout=(RelativeLayout) findViewById(MResource.getId("switch_kitchen"));
	       
	        switchOnImage=(ImageView) findViewById(MResource.getId("switch_on_kitchen"));
	        switchOffImage=(ImageView) findViewById(MResource.getId("switch_off_kitchen"));
	        
	        functionLayout1=(LinearLayout) findViewById(MResource.getId("function_1"));
			functionLayout2=(LinearLayout) findViewById(MResource.getId("function_2"));
			functionLayout3=(LinearLayout) findViewById(MResource.getId("function_3"));
			functionLayout4=(LinearLayout) findViewById(MResource.getId("function_4"));
			functionLayout5=(LinearLayout) findViewById(MResource.getId("function_5"));
			functionLayout6=(LinearLayout) findViewById(MResource.getId("function_6"));
			functionLayout7=(LinearLayout) findViewById(MResource.getId("function_7"));
			functionLayout8=(LinearLayout) findViewById(MResource.getId("function_8"));
			functionLayout9=(LinearLayout) findViewById(MResource.getId("function_9"));
			functionLayout10=(LinearLayout) findViewById(MResource.getId("function_10"));
			functionLayout1.setOnClickListener(this);
			functionLayout2.setOnClickListener(this);
			functionLayout3.setOnClickListener(this);
			functionLayout4.setOnClickListener(this);
			functionLayout5.setOnClickListener(this);
			functionLayout6.setOnClickListener(this);
			functionLayout7.setOnClickListener(this);
			functionLayout8.setOnClickListener(this);
			functionLayout9.setOnClickListener(this);
			functionLayout10.setOnClickListener(this);
			// setOnClickListener makes a view clickable, so the tiles are turned off after
			// registration; they stay disabled until setFunctionsEnabled(true) is called.
			functionLayout1.setClickable(false);
			functionLayout2.setClickable(false);
			functionLayout3.setClickable(false);
			functionLayout4.setClickable(false);
			functionLayout5.setClickable(false);
			functionLayout6.setClickable(false);
			functionLayout7.setClickable(false);
			functionLayout8.setClickable(false);
			functionLayout9.setClickable(false);
			functionLayout10.setClickable(false);
			
			functionIcon1=(ImageView) findViewById(MResource.getId("func_image1"));
			functionIcon2=(ImageView) findViewById(MResource.getId("func_image2"));
			functionIcon3=(ImageView) findViewById(MResource.getId("func_image3"));
			functionIcon4=(ImageView) findViewById(MResource.getId("func_image4"));
			functionIcon5=(ImageView) findViewById(MResource.getId("func_image5"));
			functionIcon6=(ImageView) findViewById(MResource.getId("func_image6"));
			functionIcon7=(ImageView) findViewById(MResource.getId("func_image7"));
			functionIcon8=(ImageView) findViewById(MResource.getId("func_image8"));
			functionIcon9=(ImageView) findViewById(MResource.getId("func_image9"));
			functionIcon10=(ImageView) findViewById(MResource.getId("func_image10"));
			
			functionLabel1=(TextView) findViewById(MResource.getId("func_name1"));
			functionLabel2=(TextView) findViewById(MResource.getId("func_name2"));
			functionLabel3=(TextView) findViewById(MResource.getId("func_name3"));
			functionLabel4=(TextView) findViewById(MResource.getId("func_name4"));
			functionLabel5=(TextView) findViewById(MResource.getId("func_name5"));
			functionLabel6=(TextView) findViewById(MResource.getId("func_name6"));
			functionLabel7=(TextView) findViewById(MResource.getId("func_name7"));
			functionLabel8=(TextView) findViewById(MResource.getId("func_name8"));
			functionLabel9=(TextView) findViewById(MResource.getId("func_name9"));
			functionLabel10=(TextView) findViewById(MResource.getId("func_name10"));
			
			mainScroll=(ScrollView) findViewById(MResource.getId("llMain"));
			statusLayout=(LinearLayout) findViewById(MResource.getId("llStauts"));
			progressLayout=findViewById(MResource.getId("rlProgress"));
			deviceOnlineText = (TextView) findViewById(MResource.getId("tvDeviceOnline"));
			typeText=(TextView) findViewById(MResource.getId("textViewType"));
			temperatureText=(TextView) findViewById(MResource.getId("textViewwendu"));
			statusText=(TextView) findViewById(MResource.getId("textViewStauts"));
			tempProgressText=(TextView) findViewById(MResource.getId("textTempProgress"));
			progressTitleText=(TextView) findViewById(MResource.getId("textViewProgressTitle"));
			progressText=(TextView) findViewById(MResource.getId("textViewProgress"));
			
			searchIcon=(ImageView) findViewById(MResource.getId("imageView1"));
			
			// The animation comes from the "ani" anim resource, gets a linear interpolator, and
			// runs on startImage for the life of the view.
			final Animation rotateAlphaAnimation = AnimationUtils.loadAnimation(this, MResource.getIdByName(getApplication(), "anim","ani"));
			rotateAlphaAnimation.setInterpolator(new LinearInterpolator());
			if(rotateAlphaAnimation != null) {
				startImage.startAnimation(rotateAlphaAnimation);
			}

	}
	
	@Override
	protected void onDestroy() {
		// Clearing both statics means a later instance starts with no shared device and looks the
		// kitchen name up again.
		sharedDevice = null;
        deviceId = 0;
		// ReleaseTask runs on its own thread with this activity, and the dialog is closed before
		// super.onDestroy so it does not outlive the window.
		ReleaseTask rlt = new ReleaseTask(this);
		rlt.start();
		dismissProgressDialog();
		super.onDestroy();
	}
	
	// A 42-byte status frame carries the device id; look up the kitchen name whenever it changes.
	@Override
	public void onUlinkResult(Object param) {
		// The callback's parameter must be a byte array or null; any other type throws
		// ClassCastException here.
		byte[] data = (byte[]) param;
		if (data != null) {
			// Only frames of exactly 42 bytes are parsed for the device id; frames of any other
			// length skip the lookup but still go to UiUpdater below.
			if (data.length == 42) {
				StatusPacket packet = new StatusPacket(data);
				// The lookup runs only when the id differs from the last one, so repeated frames
				// from the same device cause one request, not one per frame.
				if (deviceId != packet.deviceId) {
					// Stored before the request, so a failed lookup is not retried until a
					// different id arrives.
					deviceId = packet.deviceId;
					
					try {
						List postData = ParamList.newList();
						postData.add(new BasicNameValuePair("id", packet.deviceId + ""));
						// Posts the id as a form parameter named "id" and expects a JSON reply.
						String getNameResp = HttpPoster.post("/Home/Extra/getNameById", postData);
						JsonObject map = new JsonObject(getNameResp);
						// The reply's "data" field is itself a JSON string, so it is parsed a
						// second time before "name" is read.
						String data1 = map.get("data");
						map = new JsonObject(data1);
						this.kitchenName = map.get("name");
					} catch (Exception e) {
						// Any failure in the post or the parsing is printed and swallowed, leaving
						// kitchenName unchanged.
						e.printStackTrace();
					}
				}
			}
		}
		// Runs for every callback, including null and non-42-byte data, and passes the original
		// parameter rather than the parsed packet.
		runOnUiThread(new UiUpdater(this, param));
	}
}
