/*
 * Runs the control screen for a cooking pot device. Each mode tile opens HealthPotDialogActivity
 * for a result, using the tile's type constant as the request code. onActivityResult turns the
 * returned extras into a CookJob and passes it to a JobStartThread while a non-cancelable progress
 * dialog is shown. Device results arrive through onUlinkResult. For a 70-byte packet with a new
 * id, that method fetches a cloud menu name over HTTP, then always posts the packet to the UI
 * thread. The static helpers take the activity as an argument, so status code outside the instance
 * can redraw its views. onCreate must bind the views before any of them run.
 */
package com.evdalix.uskitchen;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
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

/**
 * One instance serves as both the click listener for every tile and button and the receiver of
 * device results.
 */
public class HealthPotActivity extends Activity implements View.OnClickListener,UlinkCallback {
	/**
	 * Set from the launching intent in onCreate and cleared in onDestroy, so it is non-null only
	 * while an instance is alive.
	 */
	static Device currentDevice;
	/**
	 * Id of the last status packet whose menu name was looked up. It is reset to 0 in onResume and
	 * onDestroy, so the next 70-byte packet triggers a fresh lookup unless its id is itself 0.
	 */
	static int lastResultId=0;
	
	AlertDialog waitDialog;
	ProgressDialog progressDialog;
	/**
	 * Scratch text shared by the show methods, which overwrite it on every call; it always holds a
	 * value padded to at least two digits.
	 */
	protected String hourText;
	protected String minuteText;
	
	ImageView backButton;
	private Button saveButton;

	public Device device;
	boolean pending;

	/**
	 * These are constant variables, because they are final with constant initialisers, so
	 * onActivityResult can use them as case labels. They also double as the request codes sent
	 * from onClick.
	 */
	private final int typeNone=0;

	private final int typeWater=1;
	private final int typeDishes=2;
	private final int typeTea=3;
	private final int typeSurface=4; 
	private final int typePorridge=5; 
	private final int typeYogurt=6;
	private final int typeCloudMenu=7;

	ScrollView mainScroll;
	View statusLayout;
	View progressLayout;
	
	LinearLayout ovBgLayout;
	ImageView ovTitleIcon;
	private TextView ovTitleView;
	private ImageView beginImage;

	LinearLayout dishesLayout;
	LinearLayout waterLayout;
	LinearLayout teaLayout;
	LinearLayout surfaceLayout;
	LinearLayout porridgeLayout;
	LinearLayout yogurtLayout;
	LinearLayout cloudMenuLayout;
	RelativeLayout ovTitleLayout;
	RelativeLayout tempLayout;
	ImageView riceImage;
	ImageView riceImage1;
	ImageView riceImage2;
	ImageView riceImage3;
	ImageView riceImage4;

	ImageView riceImage6;
	ImageView riceImage7;
	TextView riceName;
	TextView riceName1,riceName2,riceName3,riceName4,riceName6,riceName7;
	
    TextView tempView;
    TextView typeView;
    TextView statusView;
    TextView progressTitleView;
    TextView progressTimeView;
    TextView titleView;
    TextView ovTitleText;
    private TextView onlineView;
    
	private int screenHeight;
	private int screenWidth;
	
	private final String codePrefix = "#AC0100x";

	/**
	 * Static, so the click debounce also covers a newly created instance of this activity.
	 */
	private static long lastClickTime;
	int mode = 0;
	int selectedType = -1;
	protected int lastType = -1;
	protected boolean firstUpdate = true;

	/**
	 * Written on the callback thread in onUlinkResult and read on the UI thread; null means no
	 * name is known, and readers fall back to a default label.
	 */
	String cloudMenuName;
	/**
	 * Elapsed-time text taken from status bytes 17 and 18 in showWorkStatus.
	 */
	String finishHour;
	String finishMinute;

	// Shows the reserved job and the time left until it starts
	static void showReserveStatus(HealthPotActivity activity, DeviceStatusPacket status) {
		// A reservation never shows the temperature row and always shows the progress block.
		activity.tempLayout.setVisibility(View.GONE);
		activity.progressLayout.setVisibility(View.VISIBLE);
		String typeName = "";
		// Mode 6 and any unlisted mode leave the title unchanged and typeName empty, so the status
		// line shows only the reservation suffix.
		switch (status.mode) {
		case 1:
			activity.titleView.setText("开水");
			typeName = "开水";
			break;
		case 2:
			activity.titleView.setText("药膳");
			typeName = "药膳";
			break;
		case 3:
			activity.titleView.setText("花茶");
			typeName = "花茶";
			break;
		case 4:
			activity.titleView.setText("煮面");
			typeName = "煮面";
			break;
		case 5:
			activity.titleView.setText("汤/粥");
			typeName = " 汤/粥";
			break;
		case 7:
			activity.titleView.setText("云菜谱");
			typeName = "网络菜谱";
			break;
		default:
			break;
		}
		activity.typeView.setText(typeName);
		activity.statusView.setText(typeName + "预约中");
		activity.progressTitleView.setText("预定\n开始");
		// Zero-pads each part; reserveHour 7 and reserveMinute 5 give "07" and "05", shown as
		// "07:05" followed by the suffix.
		if (status.reserveHour < 10) {
			activity.hourText = "0" + status.reserveHour;
		} else {
			activity.hourText = "" + status.reserveHour;
		}
		if (status.reserveMinute < 10) {
			activity.minuteText = "0" + status.reserveMinute;
		} else {
			activity.minuteText = "" + status.reserveMinute;
		}
		activity.progressTimeView.setText(activity.hourText + ":" + activity.minuteText + "后");
	}

	/**
	 * The dialog is shown before the thread starts and cannot be cancelled, so it stays up until
	 * dismissProgressDialog runs.
	 */
	private void sendCookJob(CookJob job) {
		showProgressDialog("通信中...");
		new JobStartThread(this,job).start();
	}

	private void showProgressDialog(String message) {
		// One dialog is created lazily and then reused; a later call only swaps the message and
		// shows it again.
		if(progressDialog == null){
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setCancelable(false);
		progressDialog.setMessage(message);
		progressDialog.show();
	}

	// Shows the running job with its remaining or elapsed time
	static void showWorkStatus(HealthPotActivity activity, DeviceStatusPacket status) {
		// Sets the default "remaining time" title here; modes 1, 3, 6 and 7 replace it below.
		activity.progressLayout.setVisibility(View.VISIBLE);
		activity.progressTitleView.setText("剩余\n时间");
		if (status.remainHour < 10) {
			activity.hourText = "0" + status.remainHour;
		} else {
			activity.hourText = "" + status.remainHour;
		}
		if (status.remainMinute < 10) {
			activity.minuteText = "0" + status.remainMinute;
		} else {
			activity.minuteText = "" + status.remainMinute;
		}
		// Bytes 17 and 18 of the raw packet are padded the same way as the hour and minute values;
		// for example, 3 and 45 become "03:45".
		if (status.rawData[17] < 10) {
			activity.finishHour = "0" + (int) status.rawData[17];
		} else {
			activity.finishHour = "" + (int) status.rawData[17];
		}
		if (status.rawData[18] < 10) {
			activity.finishMinute = "0" + (int) status.rawData[18];
		} else {
			activity.finishMinute = "" + (int) status.rawData[18];
		}
		activity.progressTimeView.setText(activity.hourText + ":" + activity.minuteText);
		// Modes 2, 4 and 5 keep the remaining time set above. Modes 1, 3 and 7 show the elapsed
		// time from the raw bytes. Mode 6 shows the warming time. Unlisted modes change only the
		// progress title and time.
		switch (status.mode) {
		case 1:
			activity.titleView.setText("开水");
			activity.progressTitleView.setText("已经\n工作");
			activity.progressTimeView.setText(activity.finishHour + ":" + activity.finishMinute);
			activity.typeView.setText("开水");
			activity.statusView.setText("煮水中");
			activity.tempLayout.setVisibility(View.GONE);
			break;
		case 2:
			activity.titleView.setText("药膳");
			activity.typeView.setText("药膳");
			activity.statusView.setText("制作药膳中");
			activity.tempLayout.setVisibility(View.GONE);
			break;
		case 3:
			activity.titleView.setText("花茶");
			activity.progressTitleView.setText("已经\n工作");
			activity.progressTimeView.setText(activity.finishHour + ":" + activity.finishMinute);
			activity.typeView.setText("花茶");
			activity.statusView.setText("煮茶中");
			// Only tea and keep-warm show the set temperature. Mode 6 shows tempLayout but does
			// not touch tempView's own visibility.
			activity.tempLayout.setVisibility(View.VISIBLE);
			activity.tempView.setVisibility(View.VISIBLE);
			activity.tempView.setText("设定温度:  " + status.temperature + "℃");
			break;
		case 4:
			activity.titleView.setText("煮面");
			activity.typeView.setText("煮面");
			activity.statusView.setText("煮面中");
			activity.tempLayout.setVisibility(View.GONE);
			break;
		case 5:
			activity.titleView.setText("汤/粥");
			activity.typeView.setText("汤/粥");
			activity.statusView.setText("煮汤/粥中");
			activity.tempLayout.setVisibility(View.GONE);
			break;
		case 6:
			activity.titleView.setText("保温");
			activity.tempLayout.setVisibility(View.VISIBLE);
			activity.progressTitleView.setText("已经\n保温");
			if (status.warmHour < 10) {
				activity.hourText = "0" + status.warmHour;
			} else {
				activity.hourText = "" + status.warmHour;
			}
			if (status.warmMinute < 10) {
				activity.minuteText = "0" + status.warmMinute;
			} else {
				activity.minuteText = "" + status.warmMinute;
			}
			activity.progressTimeView.setText(activity.hourText + ":" + activity.minuteText);
			activity.typeView.setText("保温");
			activity.statusView.setText("保温中");
			activity.tempView.setText("设定温度:  " + status.temperature + "℃");
			break;
		case 7: {
			// Falls back to a generic label until onUlinkResult has fetched a name for the current
			// menu id.
			String statusText = activity.cloudMenuName != null ? activity.cloudMenuName + " 工作中" : "云菜谱 工作中";
			activity.progressTitleView.setText("已经\n工作");
			activity.progressTimeView.setText(activity.finishHour + ":" + activity.finishMinute);
			activity.typeView.setText("网络菜谱");
			activity.titleView.setText("云菜谱");
			activity.statusView.setText(statusText);
			activity.tempLayout.setVisibility(View.GONE);
			break;
		}
		default:
			break;
		}
	}

	// Switches the mode buttons between their enabled and disabled look
	static void setModesEnabled(HealthPotActivity activity, boolean enabled) {
		// The enabled state uses the second icon set, dark grey text (51,51,51) and clickable
		// tiles. The disabled state uses the first icon set, light grey text (204,204,204), and
		// turns clicks off. The same seven tiles are switched in both branches.
		if (enabled) {
			activity.riceImage.setImageResource(MResource.getpd("pot_kaishui2"));
			activity.riceImage1.setImageResource(MResource.getpd("icon_07_4"));
			activity.riceImage2.setImageResource(MResource.getpd("pot_huacha2"));
			activity.riceImage3.setImageResource(MResource.getpd("pot_zhumina2"));
			activity.riceImage4.setImageResource(MResource.getpd("icon_15_5"));
			activity.riceImage6.setImageResource(MResource.getpd("icon_01_1"));
			activity.riceImage7.setImageResource(MResource.getpd("icon_26_10"));
			activity.riceName.setTextColor(Color.rgb(51, 51, 51));
			activity.riceName1.setTextColor(Color.rgb(51, 51, 51));
			activity.riceName2.setTextColor(Color.rgb(51, 51, 51));
			activity.riceName3.setTextColor(Color.rgb(51, 51, 51));
			activity.riceName4.setTextColor(Color.rgb(51, 51, 51));
			activity.riceName6.setTextColor(Color.rgb(51, 51, 51));
			activity.riceName7.setTextColor(Color.rgb(51, 51, 51));
			activity.riceName7.setTextColor(Color.rgb(51, 51, 51));
			activity.waterLayout.setClickable(true);
			activity.dishesLayout.setClickable(true);
			activity.teaLayout.setClickable(true);
			activity.surfaceLayout.setClickable(true);
			activity.porridgeLayout.setClickable(true);
			activity.yogurtLayout.setClickable(true);
			activity.cloudMenuLayout.setClickable(true);
		} else {
			activity.riceImage.setImageResource(MResource.getpd("pot_kaishui1"));
			activity.riceImage1.setImageResource(MResource.getpd("icon_07"));
			activity.riceImage2.setImageResource(MResource.getpd("pot_huacha1"));
			activity.riceImage3.setImageResource(MResource.getpd("pot_zhumian1"));
			activity.riceImage4.setImageResource(MResource.getpd("icon_15"));
			activity.riceImage6.setImageResource(MResource.getpd("icon_01"));
			activity.riceImage7.setImageResource(MResource.getpd("icon_26"));
			activity.riceName.setTextColor(Color.rgb(204, 204, 204));
			activity.riceName1.setTextColor(Color.rgb(204, 204, 204));
			activity.riceName2.setTextColor(Color.rgb(204, 204, 204));
			activity.riceName3.setTextColor(Color.rgb(204, 204, 204));
			activity.riceName4.setTextColor(Color.rgb(204, 204, 204));
			activity.riceName6.setTextColor(Color.rgb(204, 204, 204));
			activity.riceName7.setTextColor(Color.rgb(204, 204, 204));
			activity.riceName7.setTextColor(Color.rgb(204, 204, 204));
			activity.waterLayout.setClickable(false);
			activity.dishesLayout.setClickable(false);
			activity.teaLayout.setClickable(false);
			activity.surfaceLayout.setClickable(false);
			activity.porridgeLayout.setClickable(false);
			activity.yogurtLayout.setClickable(false);
			activity.cloudMenuLayout.setClickable(false);
		}
	}

	/**
	 * Checks for null because the dialog exists only after the first showProgressDialog call, and
	 * checks isShowing so dismissing twice is harmless.
	 */
	static void dismissProgressDialog(HealthPotActivity activity) {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 1 starts a job; a cancelled dialog (0) or RESULT_OK (-1) is ignored.
		if (resultCode == 1) {
			String hour = data.getStringExtra("PHOUR");
			String min = data.getStringExtra("PMIN");
			String wendu = data.getStringExtra("WENDU");
			boolean isReserve = data.getBooleanExtra("YU", false);
			String yuHour = "0";
			String yuMin = "0";
			int type = 0;
			// A reserved start sends job kind 2 with the chosen delay; an immediate start sends
			// kind 3 with a zero delay.
			if (isReserve) {
				 yuHour = data.getStringExtra("YHOUR");
				 yuMin = data.getStringExtra("YMIN");
				type = 2;
			}else{
				type = 3;
			}
			// Every extra parsed here must hold a decimal integer, because parseInt throws on null
			// or on any other text; an empty WENDU returns before it is parsed.
			int yuHourInt = Integer.parseInt(yuHour);
			int yuMinuteInt = Integer.parseInt(yuMin);
			// The extra temperature argument is always 0 here; the yogurt job passes 0 directly
			// instead.
			int microTemp = Integer.parseInt("0");

			int hourInt = Integer.parseInt(hour);
			int minuteInt = Integer.parseInt(min);
			if (wendu == null || wendu.length() == 0) {
				return;
			}
			int temp = Integer.parseInt(wendu);
			// The request code picks the job. For example, the tea tile returns code 3 and sends
			// mode 3 with a fixed temperature of 100 and no duration. Only dishes, noodles and
			// porridge pass the chosen hour and minute. Only yogurt passes the parsed WENDU
			// temperature.
			switch (requestCode) {
			case typeWater: {
				CookJob job = new CookJob(type, 1, 0, 0, 0, yuHourInt, yuMinuteInt, microTemp, 0, 0);
				sendCookJob(job);
				break;
			}
			case typeDishes: {
				CookJob job = new CookJob(type, 2, hourInt, minuteInt, 0, yuHourInt, yuMinuteInt, microTemp, 0, 0);
				sendCookJob(job);
				break;
			}
			case typeTea: {
				CookJob job = new CookJob(type, 3, 0, 0, 100, yuHourInt, yuMinuteInt, microTemp, 0, 0);
				sendCookJob(job);
				break;
			}
			case typeSurface: {
				CookJob job = new CookJob(type, 4, hourInt, minuteInt, 0, yuHourInt, yuMinuteInt, microTemp, 0, 0);
				sendCookJob(job);
				break;
			}
			case typePorridge: {
				CookJob job = new CookJob(type, 5, hourInt, minuteInt, 0, yuHourInt, yuMinuteInt, microTemp, 0, 0);
				sendCookJob(job);
				break;
			}
			case typeYogurt: {
				CookJob job = new CookJob(type, 6, 0, 0, temp, yuHourInt, yuMinuteInt, 0, 0, 0);
				sendCookJob(job);
				break;
			}
			case typeCloudMenu:
			// Request code 99 builds the same mode 7 job as the cloud-menu tile.
			case 99:{
				CookJob job = new CookJob(type, 7, 0, 0, 0, yuHourInt, yuMinuteInt, microTemp, 0, 0);
				sendCookJob(job);
				break;
			}
			}
		}
	}

	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

	@Override
	public void onClick(View view) {
		// Debounce example: if the last accepted click was at t=1000 ms, a click at 1300 gives an
		// interval of 300 and is dropped without moving lastClickTime. A click at 1600 gives 600
		// and is accepted. A zero or negative interval is accepted, so the first click, with
		// lastClickTime at 0, always goes through.
		long curTime = System.currentTimeMillis();
		long interval = curTime - lastClickTime;
		// Clicks within 500 ms of the last accepted one are ignored
		boolean fast;
		if (0 < interval && interval < 500) {
			fast = true;
		} else {
			lastClickTime = curTime;
			fast = false;
		}
		if (!fast) {
			// Each tile passes its type constant both as the TYPE extra and as the request code,
			// so onActivityResult can tell which tile the result belongs to.
			if (view.getId() == MResource.getId("healthpot_b_water")) {
				startActivityForResult(new Intent(this, HealthPotDialogActivity.class).putExtra("TYPE", typeWater), 1);
	
			} else if (view.getId() == MResource.getId("healthpot_m_dishes")) {
				startActivityForResult(new Intent(this, HealthPotDialogActivity.class).putExtra("TYPE", typeDishes), 2);
	
			} else if (view.getId() == MResource.getId("healthpot_s_tea")) {
				startActivityForResult(new Intent(this, HealthPotDialogActivity.class).putExtra("TYPE", typeTea), 3);
	
			} else if (view.getId() == MResource.getId("healthpot_b_surface")) {
				startActivityForResult(new Intent(this, HealthPotDialogActivity.class).putExtra("TYPE", typeSurface), 4);
	
			} else if (view.getId() == MResource.getId("healthpot_s_porridge")) {
				startActivityForResult(new Intent(this, HealthPotDialogActivity.class).putExtra("TYPE", typePorridge), 5);
	
			} else if (view.getId() == MResource.getId("healthpot_yogurt")) {
				startActivityForResult(new Intent(this, HealthPotDialogActivity.class).putExtra("TYPE", typeYogurt), 6);
			}	else if (view.getId() == MResource.getId("healthpot_cloud_menu")) {
				// The menu name may still be null here if no lookup has succeeded yet.
				startActivityForResult(new Intent(this, HealthPotDialogActivity.class).putExtra("TYPE", typeCloudMenu).putExtra("menuname", cloudMenuName), 7);
			} else if (view.getId() == MResource.getId("btnSave")) {
				// Unlike the tiles, the save button skips the settings dialog and JobStartThread.
				// It calls device.startJob on the UI thread with an all-zero job.
				showProgressDialog("通信中...");
				CookJob job = new CookJob(0, 0, 0, 0, 0, 0, 0, 0,0 ,0);
				device.startJob(job);
			}  else if (view.getId() == MResource.getId("iv_llStauts_back")) {
				finish();
			}
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(MResource.getIdByName(getApplication(), "layout", "activity_healthpot"));
		// Runs after setContentView, before the MResource.getId lookups that follow.
		MResource.initres(this);
		if (DeviceTypeChecker.isHeadHidden()) {
			findViewById(MResource.getId("rl_head_lop")).setVisibility(View.GONE);
		}

		Intent intent = getIntent();
		// The launching intent must carry a Device under "Device"; it is dereferenced below when
		// the title is set.
		device = (Device) intent.getSerializableExtra("Device");
		currentDevice = device;

		tempLayout = (RelativeLayout) findViewById(MResource.getId("wendu"));

		ConnectThread connectThread = new ConnectThread(this);
		connectThread.start();
		ovTitleText = (TextView) findViewById(MResource.getId("tvOvtitle"));
		ovTitleIcon = (ImageView) findViewById(MResource.getId("ivOvtitle"));
		ovTitleLayout = (RelativeLayout) findViewById(MResource.getId("rltitleoven"));

		saveButton = (Button) findViewById(MResource.getId("btnSave"));
		saveButton.setOnClickListener(this);

		backButton = (ImageView) findViewById(MResource.getId("iv_llStauts_back"));
		backButton.setOnClickListener(this);

		waterLayout = (LinearLayout) findViewById(MResource.getId("healthpot_b_water"));
		dishesLayout = (LinearLayout) findViewById(MResource.getId("healthpot_m_dishes"));
		teaLayout = (LinearLayout) findViewById(MResource.getId("healthpot_s_tea"));
		surfaceLayout = (LinearLayout) findViewById(MResource.getId("healthpot_b_surface"));

		porridgeLayout = (LinearLayout) findViewById(MResource.getId("healthpot_s_porridge"));
		yogurtLayout = (LinearLayout) findViewById(MResource.getId("healthpot_yogurt"));
		cloudMenuLayout = (LinearLayout) findViewById(MResource.getId("healthpot_cloud_menu"));
		beginImage = (ImageView) findViewById(MResource.getId("begin"));

		waterLayout.setOnClickListener(this);
		dishesLayout.setOnClickListener(this);
		teaLayout.setOnClickListener(this);
		surfaceLayout.setOnClickListener(this);
		porridgeLayout.setOnClickListener(this);
		yogurtLayout.setOnClickListener(this);
		cloudMenuLayout.setOnClickListener(this);

		// These calls must follow setOnClickListener, because setting a listener makes a view
		// clickable again. The tiles stay disabled until setModesEnabled(true) runs.
		waterLayout.setClickable(false);
		dishesLayout.setClickable(false);
		teaLayout.setClickable(false);
		surfaceLayout.setClickable(false);
		porridgeLayout.setClickable(false);
		yogurtLayout.setClickable(false);
		cloudMenuLayout.setClickable(false);
		
		riceImage = (ImageView) findViewById(MResource.getId("riceimage"));
		riceImage1 = (ImageView) findViewById(MResource.getId("riceimage1"));
		riceImage2 = (ImageView) findViewById(MResource.getId("riceimage2"));
		riceImage3 = (ImageView) findViewById(MResource.getId("riceimage3"));
		riceImage4 = (ImageView) findViewById(MResource.getId("riceimage4"));	
		riceImage6 = (ImageView) findViewById(MResource.getId("riceimage6"));
		riceImage7 = (ImageView) findViewById(MResource.getId("riceimage7"));
		

		riceName = (TextView) findViewById(MResource.getId("ricename"));
		riceName1 = (TextView) findViewById(MResource.getId("ricename1"));
		riceName2 = (TextView) findViewById(MResource.getId("ricename2"));
		riceName3 = (TextView) findViewById(MResource.getId("ricename3"));
		riceName4 = (TextView) findViewById(MResource.getId("ricename4"));		
		riceName6 = (TextView) findViewById(MResource.getId("ricename6"));
		riceName7 = (TextView) findViewById(MResource.getId("ricename7"));

		mainScroll = (ScrollView) findViewById(MResource.getId("llMain"));

		statusLayout = (LinearLayout) findViewById(MResource.getId("llStauts"));
		progressLayout = findViewById(MResource.getId("rlProgress"));
		
		onlineView = (TextView) findViewById(MResource.getId("tvDeviceOnline"));
		
		typeView = (TextView) findViewById(MResource.getId("textViewType"));
		tempView = (TextView) findViewById(MResource.getId("textViewwendu"));
		statusView = (TextView) findViewById(MResource.getId("textViewStauts"));
		progressTitleView = (TextView) findViewById(MResource.getId("textViewProgressTitle"));
		titleView = (TextView) findViewById(MResource.getId("tv_title"));
		
		progressTimeView = (TextView) findViewById(MResource.getId("textViewProgress"));

		ovTitleView = (TextView) findViewById(MResource.getId("tv_ov_title"));
		ovBgLayout = (LinearLayout)findViewById(MResource.getId("ll_ov_all_bg"));
		
		

		// An empty device name falls back to the default device name.
		if(!device.getName().toString().equals("")){
			ovTitleView.setText(device.getName());
		}else{
			ovTitleView.setText(device.getDefaultDeviceName());
		}
		
		Display display = getWindowManager().getDefaultDisplay();
		screenWidth = screenWidth = display.getWidth();
		screenHeight = screenHeight = display.getHeight();

		Animation animation = AnimationUtils.loadAnimation(this,
				MResource.getIdByName(getApplication(), "anim", "ani"));
		LinearInterpolator lir = new LinearInterpolator();
		// The animation resource is loaded from the "anim" type with the same name lookup used for
		// layouts.
		animation.setInterpolator(lir);
		if (animation != null) {
			beginImage.startAnimation(animation);
		}
		
    	waitDialog = new AlertDialog.Builder(this).create();
    	waitDialog.setCancelable(false);
    	// show() must come before setting the window content. AlertDialog installs its own layout
    	// when it is first shown, which would replace a view set earlier.
    	waitDialog.show();
    	waitDialog.getWindow().setContentView(MResource.getIdByName(getApplication(), "layout", "dialog_wait"));
    	
    	// The wait dialog cannot be cancelled by the user, so it stays up until something holding
    	// this activity, such as this thread, closes it.
    	DialogDismissThread dialogDismissThread = new DialogDismissThread(this);
    	dialogDismissThread.start();
	}
	
 

	@Override
	protected void onDestroy() {
		// Clears the static state so a later instance does not see this device or skip its first
		// menu lookup.
		currentDevice = null;
		lastResultId=0;
		StopOnlineCheckThread stopOnlineCheckThread = new StopOnlineCheckThread(this);
		stopOnlineCheckThread.start();
		// Closing the progress dialog before super.onDestroy keeps its window from outliving the
		// activity.
		dismissProgressDialog(this);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// Forces the next 70-byte status packet after returning to the screen to fetch the menu
		// name again.
		lastResultId=0;
		super.onResume();
	}

	@Override
	public void onUlinkResult(Object obj) {
		// The callback object must be a byte array or null; any other type makes this cast throw.
		byte[] packetBytes = (byte[])obj;
		if(packetBytes!=null){
			
// Only 70-byte packets are parsed here; packets of any other length skip the lookup but are still
// posted at the end.
if(packetBytes.length== 70){
				StatusPacket statusPacket = new StatusPacket(packetBytes);
				boolean isSame = (lastResultId == statusPacket.id);
				
				// Looks up the cloud menu name only when the menu id changes
				if(!isSame){
					// The id is recorded before the request, so a failed lookup is not retried for
					// that id until the id changes or lastResultId is reset.
					lastResultId = statusPacket.id;
					try{
					List parameters = ParamList.newList();
					parameters.add(new BasicNameValuePair("id", ""+statusPacket.id));
					// This request runs on the thread that delivers the callback, not on the UI
					// thread; cloudMenuName is cleared when it fails.
					String result = HttpPoster.post("/Home/Extra/getNameById", parameters);
					// The response must be JSON whose "data" field is itself a JSON string with a
					// "name" field. Any exception along the way leaves cloudMenuName null.
					JsonObject res = new JsonObject(result);
					String data = res.getString("data");
					JsonObject res2 = new JsonObject(data);
					cloudMenuName = res2.getString("name");
					}catch (Exception e) {
						e.printStackTrace();
						cloudMenuName = null;
					}
				}
			}
			
		}
		// Runs for every callback, null included, and passes the original object on so the
		// UI-thread runnable can do the display work.
		runOnUiThread(new StatusUpdateRunnable(this,obj));
	}

}
