/*
 * Drives one oven's control screen: it shows the device passed in the launching intent, starts
 * background threads that connect to the oven and later check the stop, and turns status packets
 * into UI updates on the main thread. Settings returned from the settings screen become a CookJob,
 * and each CookJob is sent by a StartJobThread while a non-cancelable progress dialog blocks
 * input. The device and the last seen status id are held in static fields, so they are shared by
 * every instance and are reset when the screen is resumed or destroyed.
 */
package com.evdalix.uskitchen;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.common.net.http.ParamList;
import com.common.net.json.JsonObject;

public class OvenFunctionActivity extends Activity implements View.OnClickListener,
		UlinkCallback {
	protected String firstTag;
	protected String secondTag;
	
	TextView ovenTitle;
	public View statusLayout;
	public View functionLayout;

	LinearLayout settingsLayout;
	ImageView startImage;
	AlertDialog d2;
	public RelativeLayout titleLayout;
	// GridView功能区
	GridView gv;
	ImageView img;
	ProgressDialog dialog;
	LinearLayout bg;

	CheckBox switchHotAir;
	CheckBox switchLight;
	CheckBox switchTurret;

	private Button btnStop;

	TextView tv_title;
	private ImageView titleBack;// 返回键

	private TextView tv_ov_title;// 烤箱标题

	// 烤箱数据模型
	static int currentDeviceId = 0;
	/**
	 * Set from the intent in onCreate and cleared in onDestroy; because it is static, other
	 * classes can read it without an activity reference.
	 */
	static Device currentDevice;
	FlagsStatusFrame currentDeviceObj;

	/**
	 * Mode codes passed as the first CookJob argument; onActivityResult uses modeHot (3) by
	 * default and modeTurret (2) when a booking time is set.
	 */
	private final int modeHot = 3;
	private final int modeLight = 1;
	private final int modeTurret = 2;
	private final int modeTimed = 4;

	String deviceName;
	
	TextView tvTime;
	TextView tvTempratrue;
	private final String colorCode = "#AC0100x";
	
	private int selectedIndex = 0;
	
	private String defaultTemp = "";
	
	private String temperature = "80";
	
	PopupWindow popupWindow;
	
	boolean deviceReady;
	
	protected boolean upState = false;
	protected boolean downState = false;
	protected boolean airFryState = false;
	
	boolean firstRun = true;
	boolean visible = false;
	
	int currentDeviceState;
	
	private TextView tvDeviceStateOnline;
	
	public Device device;
	
	int selectedItem = -1;
	int pendingState = 0;
	
	/**
	 * Receives this activity so that grid clicks can reach its fields and methods.
	 */
	AdapterView.OnItemClickListener itemClickListener = new FunctionItemClickListener(this);

	
	// 显示进度并启动命令发送线程
	final void showDialog(final CookJob obj) {
		// Creates one ProgressDialog lazily and reuses it, so dismissProgressDialog always targets
		// the same dialog that was shown.
		if (dialog == null) {
			dialog = new ProgressDialog(this);
		}
		dialog.setCancelable(false);
		dialog.setMessage("数据加载中，请稍后");
		dialog.show();
		(new StartJobThread(this, obj)).start();
	}
	
	static void clearFirstRun(OvenFunctionActivity activity) {
		activity.firstRun = false;
	}
	
	/**
	 * Dismisses only a dialog that is showing, so it is harmless before the first job or after the
	 * dialog has already closed.
	 */
	static void dismissProgressDialog(OvenFunctionActivity activity) {
		if (activity.dialog != null && activity.dialog.isShowing()) {
			activity.dialog.dismiss();
		}
	}
	
	protected int pendingMode = -1;

	// 接收设定界面返回的参数并发送命令
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only result code 1 carries settings; any other result, such as the back button, sends
		// nothing.
		if (resultCode == 1) {
			String h3 = "0";
			String min3 = "0";

			int m = modeHot;

			String isHot = data.getStringExtra("isHot");// 热风
			String islight = data.getStringExtra("islight");// 上下管
			String isopen = data.getStringExtra("isOpen");// 转榕
			// 烘烤时间
			String h = data.getStringExtra("PHOUR");
			String min = data.getStringExtra("PMIN");
			// 烤箱温度
			String wendu = data.getStringExtra("WENDU");
			// 是否预约
			boolean b = data.getBooleanExtra("YU", false);
			// A booking replaces the default mode and the zero booking time with the YHOUR/YMIN
			// extras.
			if (b) {
				// 预约
				m = modeTurret;
				h3 = data.getStringExtra("YHOUR");
				min3 = data.getStringExtra("YMIN");
			}

			// 时间转换
			final int h2I = Integer.parseInt(h3);
			// PHOUR, PMIN, isHot, islight and isOpen are parsed before the requestCode 3 check, so
			// they must be numeric strings even for that request.
			final int min2I = Integer.parseInt(min3);

			final int hI = Integer.parseInt(h);
			final int minI = Integer.parseInt(min);

			// 温度转换
			if (wendu == null || wendu.length() == 0) {
				// An empty temperature cancels requests 0 to 2; request 3 goes on with 0, because
				// its CookJob ignores every parsed value.
				if (requestCode != 3) {
					return;
				}
				wendu = "0";
			}
			final int wenduI = Integer.parseInt(wendu);

			// 上下管
			final int isHotI = Integer.parseInt(isHot);
			final int islightI = Integer.parseInt(islight);
			// 转榕
			final int isOpenI = Integer.parseInt(isopen);

			switch (requestCode) {
			// Request codes 0, 1 and 2 become CookJob types 1, 2 and 3. For example, request 1
			// with PHOUR "1", PMIN "30", WENDU "150" and no booking gives CookJob(3, 2, 1, 30,
			// 150, 0, 0, ...).
			case 0: {
				final CookJob obj = new CookJob(m, 1, hI, minI, wenduI,
						h2I, min2I, isHotI, islightI, isOpenI);
				showDialog(obj);
			}
				break;

			case 1: {
				final CookJob obj = new CookJob(m, 2, hI, minI, wenduI,
						h2I, min2I, isHotI, islightI, isOpenI);
				showDialog(obj);
			}
				break;

			case 2: {
				final CookJob obj = new CookJob(m, 3, hI, minI, wenduI,
						h2I, min2I, isHotI, islightI, isOpenI);
				showDialog(obj);
			}
				break;

			case 3: {
				final CookJob obj = new CookJob(m, 4, 0, 0, 0,
						0, 0, 0, 0, 0);
				showDialog(obj);
			}
				break;
			
			default:
			break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == MResource.getId("btnStop"))// 停止命令
		{
			// Stop is sent as a CookJob whose fields are all zero, through the same dialog and
			// thread path as a cooking job.
			showDialog(new CookJob(0, 0, 0, 0,
					0, 0, 0, 0,
					0, 0));
		} else if (v.getId() == MResource.getId("iv_llStauts_back"))// 返回键点击时间
		{
			finish();
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除默认标题栏
		int id = MResource.getIdByName(getApplication(), "layout", "oven_function_main");
		setContentView(id);
		MResource.initres(this);
		// Embedded devices hide the header row.
		if(DeviceTypeChecker.isEmbedded())
		{
			findViewById(MResource.getId("rl_head_lop")).setVisibility(View.GONE);
		}

		device = (Device) this.getIntent().getSerializableExtra("Device");// 获取设备列表跳转传递过来的设备信息
		// Copies the device into the static field so the connect thread and other classes can
		// reach it.
		currentDevice = device;
		
		DevicePairing.initUlink(this);
		
		OvenConnectThread thread = new OvenConnectThread(this);
		thread.start();
				
		tvDeviceStateOnline = (TextView)this.findViewById(MResource.getId("tvDeviceOnline"));
		// 设备界面图标显示
		gv = (GridView) findViewById(MResource.getId("gv_function"));

		settingsLayout = (LinearLayout) findViewById(MResource.getId("shezhi"));

		btnStop = (Button) findViewById(MResource.getId("btnStop"));
		ovenTitle = (TextView) findViewById(MResource.getId("tvOvtitle"));
		statusLayout = findViewById(MResource.getId("layoutStauts"));
		functionLayout = findViewById(MResource.getId("layoutFunation"));
		titleLayout = (RelativeLayout) findViewById(MResource.getId("rltitleoven"));

		bg = (LinearLayout) findViewById(MResource.getId("ll_ov_all_bg"));// 背景

		switchHotAir = (CheckBox) findViewById(MResource.getId("switchHotAir"));
		switchLight = (CheckBox) findViewById(MResource.getId("switchLight"));
		switchTurret = (CheckBox) findViewById(MResource.getId("switchTurret"));

		img = (ImageView) findViewById(MResource.getId("ivOvtitle"));

		// 设置标题
		tv_title = (TextView) findViewById(MResource.getId("tv_title"));

		tvTime = (TextView) findViewById(MResource.getId("tvTime"));
		tvTempratrue = (TextView) findViewById(MResource.getId("tvTempratrue"));

		// 动画图标
		startImage = (ImageView) findViewById(MResource.getId("begin"));
		// 设置返回键
		titleBack = (ImageView) findViewById(MResource.getId("iv_llStauts_back"));
		// 设置设备标题
		tv_ov_title = (TextView) findViewById(MResource.getId("tv_ov_title"));
		tv_ov_title.setText("智能电烤箱");

		// 显示设备名
		if (!device.getName().toString().equals("")) {
			tv_ov_title.setText(device.getName());
		} else {
			tv_ov_title.setText(device.getDefaultDeviceName());
		}

		btnStop.setOnClickListener(this);
		titleBack.setOnClickListener(this);// 返回键

		Animation hyperspaceJump;
		hyperspaceJump = AnimationUtils.loadAnimation(this, MResource.getIdByName(getApplication(), "anim", "ani"));

		// 设置动画的插值器
		hyperspaceJump.setInterpolator(new LinearInterpolator());

		if (hyperspaceJump != null) {
			startImage.startAnimation(hyperspaceJump);
		}

		// 获取RiceCookerAdapter实例对象
		RiceCookerAdapter adapter = new RiceCookerAdapter(this, 0);
		gv.setAdapter(adapter);

		functionLayout.setVisibility(View.VISIBLE);
		titleLayout.setVisibility(View.VISIBLE);
		
		this.getWindowManager().getDefaultDisplay();
		
		// 显示等待对话框
		d2 = new AlertDialog.Builder(this).create();
		d2.setCancelable(false);
		d2.show();

		Window window = d2.getWindow();
		window.setContentView(MResource.getIdByName(getApplication(), "layout", "dialog_wait"));
		
		new DelayedDismissThread(this).start();
	}

	@Override
	protected void onDestroy() {
		// Clears the shared static state before the stop-check thread starts, so that thread and
		// any later screen see no current device.
		currentDevice = null;
		currentDeviceId = 0;
		StopCheckThread scThread = new StopCheckThread(this);
		// 启动线程
		scThread.start();
		dismissProgressDialog(this);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// Resetting the id makes the next status packet count as a new device, which triggers a
		// new name lookup.
		currentDeviceId = 0;
		super.onResume();
	}

	//从ULink接收消息
	@Override
	public void onUlinkResult(Object result) {
		byte[] msg = (byte[]) result;
		// Only a 52-byte message is parsed as a status packet; other results are still passed on
		// to the UI runnable below.
		if(msg != null && msg.length == 52)
		{
			StatusPacket status = new StatusPacket(msg);
			// The name is looked up only when the packet id differs from the last one, so repeated
			// packets from one oven do not repeat the HTTP request.
			if(currentDeviceId != status.id)
			{
				currentDeviceId = status.id;
				try {
					List<NameValuePair> args = ParamList.create();
					String idString = String.valueOf(status.id);
					args.add(new BasicNameValuePair("id",idString));
					// The blocking HTTP post runs on the thread that delivered the packet, before
					// the UI update is queued. A failed request or an unexpected JSON shape leaves
					// deviceName null.
					String result2 = HttpPoster.post("/Home/Extra/getNameById", args);
					JsonObject jObj = new JsonObject(result2);
					jObj = new JsonObject(jObj.getString("data"));
					deviceName = jObj.getString("name");
				} catch (Exception e) {
					e.printStackTrace();
					deviceName = null;
				}
			}
		}
		// UI changes must happen on the main thread, so the raw result is wrapped in a runnable
		// and queued there.
		runOnUiThread(new OvenStatusUpdateRunnable(this,result));
	}

}
