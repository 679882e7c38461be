/*
 * Runs a control screen for one cooker device taken from the launching Intent, connecting to it on
 * a background thread and showing a grid of cooking modes. Device status arrives through
 * onUlinkResult. Each raw packet first goes through getmenuname, which may block on an HTTP lookup
 * of the cloud recipe name. The packet is then posted to the UI thread for display. showCookingPop
 * builds a per-mode settings dialog whose pickers and visible rows depend on the type code. The
 * static tempid and mdevice are shared across instances and are reset in onResume and onDestroy.
 */
package com.evdalix.uskitchen;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import com.common.net.http.ParamList;
import com.common.net.json.JsonObject;

public class RicecookerActivity extends Activity implements
		UlinkCallback{
	public Device device;
	
	/**
	 * Type codes used in two places: as the TYPE argument of showCookingPop, and matched against
	 * statusPacket.cookType in the two status views.
	 */
	private final int TYPE_COOKINGING = 1, TYPE_ULTRAFAST_COOKINGING = 2, TYPE_PORRIDGE = 3, TYPE_SOUP = 4, TYPE_STREAM = 5,
			TYPE_CAKE = 6, TYPE_YOGURT = 7, TYPE_HOT_HEALS = 8, 
	        TYPE_APP = 10;
	GridView gridView;
	private ProgressDialog progressDialog;
	TextView textViewProgressTitle;
	TextView textViewProgress_hour;
	TextView textViewProgress_minute;
	TextView textViewType;
	TextView textViewStauts;
    private TextView min_start;
    private ImageView isRunning;
	View rlProgress;
	LinearLayout llsetReserveTime;
	View llMain;
	View llStauts;
	private ImageView iv_back;
	PickerView sethour;
	PickerView setmins;
	AlertDialog alrDialog;
	PickerView rsHours;
	PickerView rsMmins;
	/**
	 * Menu id last looked up by getmenuname. While it is 0, a packet whose menuId is also 0
	 * triggers no lookup.
	 */
	public static int tempid=0;
	/**
	 * Static copy of the current device, set in initView and cleared in onDestroy.
	 */
	static Device mdevice=null;
	static int screenWidth;
	static int screenHeight;
	private TextView tv_ricecooker_menu;
	private TextView tv_rice_title;
	private String menuname;
	int yes_no=0;
	private TextView tvprsj, tvUitLmodel;
	RelativeLayout rl_yusj;
	private RelativeLayout rl_cloudmenu;
	private TextView tv_choocemenu;
	private ImageView iv_llStauts_back;
	boolean isOnline;
	protected int nowstatus=-1;
	/**
	 * Both listeners are built during field initialisation with this activity; gradviewitem
	 * attaches only the not-online one.
	 */
	AdapterView.OnItemClickListener noconnectitemClickListener = new NotOnlineItemClickListener(this);

	AdapterView.OnItemClickListener itemClickListener = new CookingItemClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 隐藏标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// initres is called before any MResource lookup in this class, including the layout id
		// just below.
		MResource.initres(this);
		setContentView(MResource.getIdByName(getApplication(),
				"layout", "activity_ricecooker"));
		// initView must run before gradviewitem, because gradviewitem uses gridView and llMain,
		// which initView assigns.
		initView();
		gradviewitem();
	}

	public void initView() {
		if (DeviceTypeChecker.shouldHideHeader()) {
			findViewById(MResource.getId("rl_head_lop")).setVisibility(View.GONE);
			findViewById(MResource.getId("rl_my_switch")).setVisibility(View.GONE);
			findViewById(MResource.getId("rl_top_my2")).setVisibility(View.GONE);

		}

		// Precondition: the Intent carries a serializable Device under the key "Device". The title
		// check below dereferences it without a null check.
		device = (Device) this.getIntent().getSerializableExtra(
				"Device");
		mdevice=device;
		// The connection thread starts before the views are bound, so connection work overlaps
		// with layout setup.
		new ConnectDeviceThread(this).start();
		gridView = (GridView) findViewById(MResource.getId("gridView1"));

		iv_back = (ImageView) findViewById(MResource.getId("iv_back"));
		llMain = (LinearLayout) findViewById(MResource.getId("llMain"));
		tv_rice_title = (TextView) findViewById(MResource
				.getId("tv_rice_title"));
		// An empty device name falls back to the default device name for the title.
		if (device.getName().toString().equals("")) {
			tv_rice_title.setText(device.getDefaultDeviceName());
		} else {
			tv_rice_title.setText(device.getName());
		}

		llStauts = (RelativeLayout) findViewById(MResource.getId("llStauts"));
		rlProgress = findViewById(MResource.getId("rlProgress"));
		textViewProgressTitle = (TextView) findViewById(MResource.getId("textViewProgressTitle"));
		textViewProgress_hour = (TextView) findViewById(MResource.getId("textViewProgress_hour"));
		textViewType = (TextView) findViewById(MResource.getId("textViewType"));
		textViewStauts = (TextView) findViewById(MResource.getId("textViewStauts"));
		textViewProgressTitle = (TextView) findViewById(MResource.getId("textViewProgressTitle"));
		textViewProgress_hour = (TextView) findViewById(MResource.getId("textViewProgress_hour"));
		textViewProgress_minute = (TextView) findViewById(MResource.getId("textViewProgress_minute"));
		min_start = (TextView) findViewById(MResource.getId("minute_start"));
		isRunning = (ImageView) findViewById(MResource.getId("begin"));
		iv_llStauts_back = (ImageView) findViewById(MResource
				.getId("iv_llStauts_back"));

		tv_ricecooker_menu = (TextView) findViewById(MResource
				.getId("tv_ricecooker_menu"));
		tv_ricecooker_menu.setOnClickListener(new OpenRecipeClickListener(this));

		iv_llStauts_back.setOnClickListener(new RicecookerFinishClickListener(this));
		iv_back.setOnClickListener(new RicecookerFinishClickListener(this));
		Animation operatingAnim = AnimationUtils.loadAnimation(this,
				MResource.getIdByName(getApplication(), "anim", "ani"));
		// The linear interpolator keeps the running indicator's animation at a constant rate.
		LinearInterpolator lin = new LinearInterpolator();
		operatingAnim.setInterpolator(lin);
		if (operatingAnim != null) {
			isRunning.startAnimation(operatingAnim);
		}
	}

	public void gradviewitem() {
		// flagdialog starts true, so the first call shows the disconnect dialog. The grid is built
		// either way.
		if (flagdialog){
			NotOnlineDialog();
		}
		// yes_no is handed to the adapter when the grid is built; a later change to the field does
		// not rebuild it.
		RiceAdapter adapter = new RiceAdapter(this,yes_no);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(noconnectitemClickListener);
		llMain.setVisibility(View.VISIBLE);
	}

	public void onBackClick(View view) {
		finish();
	}

	/**
	 * flag starts false, so onResume restarts the device status check only after other code sets
	 * it.
	 */
	boolean flag=false;
	boolean flagdialog=true;
	@Override
	protected void onResume() {
		// Clearing tempid on every resume forces the next packet that has a non-zero menu id to
		// look its name up again.
		tempid = 0;
		if(flag){
			device.startStatusCheck();
		}
		super.onResume();
	}
	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

	public void cancelFunctionClick(View view) {
		// The progress dialog is not cancelable, so it stays up until dismissDialog is called.
		showProgressDialog("命令发送中，请稍后");
		// A job with all ten arguments zero is sent through the same startJob path used for real
		// jobs.
		CookJob job = new CookJob(0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
		device.startJob(job);
	}

	@Override
	public void onUlinkResult(Object message) {
		System.out.println("onUlinkResult");
		// getmenuname runs synchronously on the callback thread, HTTP request included. menuname
		// is therefore already updated when the posted runnable renders the status.
		getmenuname(message);
		runOnUiThread(new RicecookerStatusUpdateRunnable(this, message));

	}

	/**
	 * Each call creates a new dialog and overwrites alrDialog. The dialog is shown before its
	 * window content is replaced, so the custom layout takes the place of the default AlertDialog
	 * content.
	 */
	final void showCookingPop(int TYPE) {
		alrDialog = new AlertDialog.Builder(this).create();
		alrDialog.show();
		Window window = alrDialog.getWindow();
		window.setContentView(MResource.getIdByName(getApplication(),
				"layout", "dialog_cooking"));
		final RadioButton rbYes = (RadioButton) window
				.findViewById(MResource.getId("rbReserveYes"));
		RadioButton rbNo = (RadioButton) window.findViewById(MResource.getId("rbReserveNo"));
		llsetReserveTime = (LinearLayout) window.findViewById(MResource.getId("llsetReserveTime"));

		tvprsj = (TextView) window.findViewById(MResource.getId("tv_prsj"));
		rl_yusj = (RelativeLayout) window.findViewById(MResource.getId("rl_yusj"));
		rl_cloudmenu = (RelativeLayout) window.findViewById(MResource.getId("rl_cloudmenu"));
		tv_choocemenu = (TextView) window.findViewById(MResource.getId("tv_choocemenu"));
		rl_cloudmenu.setVisibility(View.GONE);
		// The cloud menu row starts hidden. Only TYPE_APP makes it visible again further down.
		rl_cloudmenu.setOnClickListener(new OpenRecipeSearchClickListener(this));

		rbYes.setOnCheckedChangeListener(new ReserveCheckedListener(this, rbYes));
		rbNo.setOnCheckedChangeListener(new ToggleCheckedListener(this, rbNo));

		rsMmins = (PickerView) window.findViewById(MResource.getId("setmins"));
		rsHours = (PickerView) window.findViewById(MResource.getId("sethour"));

		List<String> nowdata;
		List<String> nowdata2;
		nowdata = new ArrayList<String>();
		nowdata2 = new ArrayList<String>();

		// Reservation pickers: hours "00" to "23" and minutes "00" to "59". Selecting indices 4
		// and 0 gives a default reservation of 04:00.
		for (int i = 0; i < 24; i++) {
			nowdata.add(i < 10 ? "0" + i : "" + i);
		}
		for (int i = 0; i < 60; i++) {
			nowdata2.add(i < 10 ? "0" + i : "" + i);
		}
		rsMmins.setData(nowdata2);
		rsHours.setData(nowdata);
		rsMmins.setSelected(0);
		rsHours.setSelected(4);

		// The minute picker gets "00" to "59" here. The hour picker's list is filled per type in
		// the switch below.
		setmins = (PickerView) window.findViewById(MResource.getId("hour"));
		sethour = (PickerView) window.findViewById(MResource.getId("mins"));

		List<String> data = new ArrayList<String>();
		List<String> data2 = new ArrayList<String>();
		for (int i = 0; i < 60; i++) {
			data2.add(i < 10 ? "0" + i : "" + i);
		}
		setmins.setData(data2);

		tvUitLmodel = (TextView) window.findViewById(MResource.getId("tv_uitl_model"));
		View hp = window.findViewById(MResource.getId("llsetHeatPreservation"));
		View rl = window.findViewById(MResource.getId("llsetReserve"));
		View time = window.findViewById(MResource.getId("llsetReserveTime"));
		View t = window.findViewById(MResource.getId("llsetTime"));
		View tem = window.findViewById(MResource.getId("llsetTem"));
		
		// Each type fills the hour list and chooses which rows are visible. For example,
		// TYPE_PORRIDGE gets hours "01" to "03", and selecting hour index 1 and minute index 30
		// gives a default of 02:30. TYPE_SOUP gives 03:00 and TYPE_STREAM gives 00:20. An
		// unmatched TYPE leaves the hour list empty and the layout's default visibility unchanged.
		switch (TYPE) {
		case TYPE_COOKINGING:
			for (int i = 0; i < 24; i++) {
				data.add(i < 10 ? "0" + i : "" + i);
			}
			sethour.setData(data);
			// Cooking, ultra-fast, cake, hot-meal and app modes hide the duration row, so only the
			// reservation controls apply.
			t.setVisibility(View.GONE);
			rl.setVisibility(View.VISIBLE);
			tem.setVisibility(View.GONE);
			hp.setVisibility(View.GONE);
		
			tvUitLmodel.setText("煮饭设定");
			tvprsj.setText("煮饭时间");
			break;
		case TYPE_ULTRAFAST_COOKINGING:
			for (int i = 0; i < 24; i++) {
				data.add(i < 10 ? "0" + i : "" + i);
			}				
			sethour.setData(data);
			t.setVisibility(View.GONE);
			rl.setVisibility(View.VISIBLE);
			tem.setVisibility(View.GONE);
			hp.setVisibility(View.GONE);
			
			tvprsj.setText("超快煮时间");
			break;
		case TYPE_PORRIDGE:
			for (int i = 1; i < 4; i++) {
				data.add("0" + i);
			}
			sethour.setData(data);
			t.setVisibility(View.VISIBLE);
			tvprsj.setVisibility(View.VISIBLE);
			rl.setVisibility(View.VISIBLE);
			tem.setVisibility(View.GONE);
			hp.setVisibility(View.GONE);
			
			sethour.setSelected(1);
			setmins.setSelected(30);
			tvUitLmodel.setText("煮粥设定");
			tvprsj.setText("煮粥时间");
			break;
		case TYPE_SOUP:
			for (int i = 1; i < 4; i++) {
				data.add("0" + i);
			}
			sethour.setData(data);	
			t.setVisibility(View.VISIBLE);
			tvprsj.setVisibility(View.VISIBLE);
			rl.setVisibility(View.VISIBLE);
			tem.setVisibility(View.GONE);
			hp.setVisibility(View.GONE);
			
			sethour.setSelected(2);
			setmins.setSelected(0);
			tvUitLmodel.setText("煲汤设定");
			tvprsj.setText("煲汤时间");
			break;
		case TYPE_STREAM:		
			for (int i = 0; i <= 0; i++) {
				data.add("00");
			}
			sethour.setData(data);
			t.setVisibility(View.VISIBLE);
			tvprsj.setVisibility(View.VISIBLE);
			rl.setVisibility(View.VISIBLE);
			tem.setVisibility(View.GONE);
			hp.setVisibility(View.GONE);
			sethour.setSelected(0);
			setmins.setSelected(20);
			tvUitLmodel.setText("蒸煮设定");
			tvprsj.setText("蒸煮时间");
			break;
		case TYPE_CAKE:
			for (int i = 0; i < 24; i++) {
				data.add(i < 10 ? "0" + i : "" + i);
			}
			sethour.setData(data);		
			t.setVisibility(View.GONE);
			// Cake hides both reservation rows as well as the duration row.
			rl.setVisibility(View.GONE);
			tem.setVisibility(View.GONE);
			time.setVisibility(View.GONE);
			hp.setVisibility(View.GONE);
			
			tvUitLmodel.setText("蛋糕设定");
			tvprsj.setText("蛋糕时间");
			break;
		case TYPE_YOGURT:
			for (int i = 6; i < 12; i++) {
				data.add(i < 10 ? "0" + i : "" + i);
			}
			sethour.setData(data);
			t.setVisibility(View.VISIBLE);
			tvprsj.setVisibility(View.VISIBLE);
			rl.setVisibility(View.GONE);
			tem.setVisibility(View.GONE);
			time.setVisibility(View.GONE);
			hp.setVisibility(View.GONE);
			
			sethour.setSelected(8);
			setmins.setSelected(0);
			tvUitLmodel.setText("酸奶设定");
			tvprsj.setText("酸奶时间");
			break;
		case TYPE_HOT_HEALS:
			for (int i = 0; i < 24; i++) {
				data.add(i < 10 ? "0" + i : "" + i);
			}
			sethour.setData(data);		
			t.setVisibility(View.GONE);
			rl.setVisibility(View.VISIBLE);
			tem.setVisibility(View.GONE);
			hp.setVisibility(View.GONE);
			
			tvUitLmodel.setText("热饭设定");
			tvprsj.setText("热饭时间");
			break;
        case TYPE_APP:
        	for (int i = 0; i < 24; i++) {
        		data.add(i < 10 ? "0" + i : "" + i);
        	}
        	sethour.setData(data);		
        	t.setVisibility(View.GONE);
        	rl.setVisibility(View.VISIBLE);
        	tem.setVisibility(View.GONE);
        	// The menu name resolved by an earlier status packet, if any, is shown in the cloud
        	// menu row.
        	rl_cloudmenu.setVisibility(View.VISIBLE);
        	if (menuname!=null) {
				tv_choocemenu.setText(menuname);
			}
        	hp.setVisibility(View.GONE);    	
        	tvUitLmodel.setText("网络菜谱 ");
        	tvprsj.setText("快速煮饭时间");
        	break;
		}
		Button ok, no;
		ok = (Button) window.findViewById(MResource.getId("btnStart"));
		no = (Button) window.findViewById(MResource.getId("btnCancel"));
		no.setOnClickListener(new DismissDialogClickListener(this));
		// The start listener gets the "reserve yes" button and the type code, so it can read this
		// dialog's choices when pressed.
		ok.setOnClickListener(new StartJobClickListener(this, rbYes, TYPE));
	}

	int currentOnlineStatus = -1;

	protected void NotOnlineDialog() {
		// Shares the alrDialog field with showCookingPop, so whichever dialog was created last is
		// the one that field refers to.
		alrDialog = new AlertDialog.Builder(this).create();
		alrDialog.show();
		// Back cannot close this dialog. It is left to AlertDismissThread, started below.
		alrDialog.setCancelable(false);
		Window window = alrDialog.getWindow();
		window.setContentView(MResource.getIdByName(getApplication(),
				"layout", "dialog_disconnect"));
		new AlertDismissThread(this).start();
	}

	final void showProgressDialog(String text) {
		// A single ProgressDialog is created lazily and reused. Each call only replaces its
		// message and shows it again.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(RicecookerActivity.this,
					AlertDialog.THEME_HOLO_LIGHT);
		}
		progressDialog.setCancelable(false);
		progressDialog.setMessage(text);
		progressDialog.show();
	}

	final void dismissDialog() {
		// Does nothing if the dialog was never created or is already hidden.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	// 展示电饭煲当前状态
	final void showCurrentTypeStauts(StatusPacket statusPacket) {
		// Shows the remaining hour and minute from the packet. cookType picks the labels and a
		// background from bg_02 to bg_10; for example, cookType 3 selects bg_04. An unknown
		// cookType leaves the previous labels and background in place.
		rlProgress.setVisibility(View.VISIBLE);
		textViewProgressTitle.setText("剩余时间");
		textViewProgress_hour.setText(statusPacket.remainHour + "");
		textViewProgress_minute.setText(statusPacket.remainMinute + "");
		min_start.setText("分钟");
		switch (statusPacket.cookType) {
		case TYPE_COOKINGING:
			textViewStauts.setText("煮饭中");
			textViewType.setText("煮饭");
			llStauts.setBackgroundResource(MResource.getpd("bg_02"));
			break;
		case TYPE_ULTRAFAST_COOKINGING:
			textViewStauts.setText("超快煮中");
			textViewType.setText("超快煮");
			llStauts.setBackgroundResource(MResource.getpd("bg_03"));
			break;
		case TYPE_PORRIDGE:
			textViewStauts.setText("煮粥中");
			textViewType.setText("煮粥");
			llStauts.setBackgroundResource(MResource.getpd("bg_04"));
			break;
		case TYPE_SOUP:
			textViewStauts.setText("煲汤中");
			textViewType.setText("煲汤");
			llStauts.setBackgroundResource(MResource.getpd("bg_05"));
			break;
		case TYPE_STREAM:
			textViewStauts.setText("蒸煮中");
			textViewType.setText("蒸煮");
			llStauts.setBackgroundResource(MResource.getpd("bg_06"));
			break;
		case TYPE_CAKE:
			textViewStauts.setText("蛋糕中");
			textViewType.setText("蛋糕");
			llStauts.setBackgroundResource(MResource.getpd("bg_07"));
			break;
		case TYPE_YOGURT:
			textViewStauts.setText("酸奶中");
			textViewType.setText("酸奶");
			llStauts.setBackgroundResource(MResource.getpd("bg_08"));
			break;
		case TYPE_HOT_HEALS:
			textViewStauts.setText("热饭中");
			textViewType.setText("热饭");
			llStauts.setBackgroundResource(MResource.getpd("bg_09"));
			break;
		case TYPE_APP:
			// Uses the resolved recipe name when there is one, and otherwise a generic
			// cloud-recipe label.
			String menu_name = "云菜谱 工作中";
			if (menuname != null) {
				menu_name = menuname + " 工作中";
			}
			textViewStauts.setText(menu_name);
			textViewType.setText("云菜谱");
			llStauts.setBackgroundResource(MResource.getpd("bg_10"));
			break;
		default:
			break;
		}

	}

	// 展示预约状态 / 保温状态
	final void showHeatPreservationTypeStauts(StatusPacket statusPacket) {
		// Shows the reservation countdown. Cake and yogurt have no case here, so for them name
		// stays "": the type label is cleared, the progress title shows only its prefix, and the
		// status text and background keep their old values.
		rlProgress.setVisibility(View.VISIBLE);
		String name = "";
		switch (statusPacket.cookType) {
		case TYPE_COOKINGING:
			name = "煮饭";
			textViewStauts.setText("预约中");
			llStauts.setBackgroundResource(MResource.getpd("bg_02"));
			break;
		case TYPE_ULTRAFAST_COOKINGING:
			name = "超快煮饭";
			textViewStauts.setText("预约中");
			llStauts.setBackgroundResource(MResource.getpd("bg_03"));
			break;
		case TYPE_PORRIDGE:
			name = "煮粥";
			textViewStauts.setText("预约中");
			llStauts.setBackgroundResource(MResource.getpd("bg_04"));
			break;
		case TYPE_SOUP:
			name = "煲汤";
			textViewStauts.setText("预约中");
			llStauts.setBackgroundResource(MResource.getpd("bg_05"));
			break;

		case TYPE_STREAM:
			name = " 蒸煮";
			textViewStauts.setText("预约中");
			llStauts.setBackgroundResource(MResource.getpd("bg_06"));
			break;
			
		case TYPE_HOT_HEALS:
			name = "热饭";
			textViewStauts.setText("预约中");
			llStauts.setBackgroundResource(MResource.getpd("bg_09"));
			break;

		case TYPE_APP:
			if (menuname != null) {
				name = menuname;
			} else
				name = "云菜谱";

			textViewStauts.setText("预约中");
			llStauts.setBackgroundResource(MResource.getpd("bg_10"));
			break;

		default:
			break;
		}

		textViewType.setText(name);
		textViewProgressTitle.setText("预订开始" + name);
		textViewProgress_hour.setText(statusPacket.reserveHour + "");
		textViewProgress_minute.setText(statusPacket.reserveMinute + "");
		min_start.setText("分钟后开始");
	}

	// Looks up the cloud recipe name whenever the status packet reports a new menu id
	private void getmenuname(Object message2) {
		// Precondition: the message is a byte array or null, since any other type makes this cast
		// throw. Only packets of exactly 42 bytes are parsed.
		byte[] packet = (byte[]) message2;
		if (packet != null && packet.length == 42) {
			final StatusPacket statusPacket = new StatusPacket(packet);
			// tempid is updated before the request. If the lookup fails, menuname is cleared
			// and the same id is not retried until it changes or tempid is reset.
			if (tempid!=statusPacket.menuId) {
				tempid=statusPacket.menuId;
				try {
					List<BasicNameValuePair> params = ParamList.create();
					params.add(new BasicNameValuePair("id", statusPacket.menuId
							+ ""));
					// Blocking POST on the calling thread. A network or JSON failure lands in the
					// catch, which sets menuname back to null.
					String response = HttpPoster.post("/Home/Extra/getNameById",
							params);
					JsonObject json = new JsonObject(response);
					JsonObject datajson = new JsonObject(json.getString("data"));
					menuname = datajson.getString("name");
				} catch (Exception e) {
					e.printStackTrace();
					menuname = null;
				}
				// tv_choocemenu stays null until showCookingPop has run at least once, so the UI
				// update is skipped before then.
				if (tv_choocemenu != null) {
					// This runs on the status callback thread, so the dialog's view is set on the
					// UI thread.
					final TextView menuView = tv_choocemenu;
					final String name = menuname;
					runOnUiThread(new Runnable() {
						public void run() {
							menuView.setText(name);
						}
					});
				}
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		// The statics are reset so that a later instance starts without a stale device or menu id.
		// Stopping the status check runs on its own thread.
		mdevice=null;
		tempid=0;
		new StopDeviceCheckThread(this).start();
		dismissDialog();
		super.onDestroy();
	}
}
