/*
 * Runs the control screen for one pressure cooker: each mode tile opens
 * PressureCookerLinfendialog, and the dialog's answer becomes a CookJob that SendJobThread sends
 * while a modal ProgressDialog is shown. onCreate takes the Device from the Intent, copies it to
 * the static currentDevice, calls DevicePairing.initUlink and starts
 * PressureCookerLingfengConnectThread, then binds the views with every tile made unclickable until
 * setModesEnabled(this, true) turns them on. Device results arrive through onUlinkResult, which
 * may look up the cooker's name over HTTP and then hands the raw result to UiUpdateTask on the UI
 * thread. The static helpers take the activity as an argument and update its views from a status
 * frame. onDestroy clears the static state and starts StopDeviceThread.
 */
package com.evdalix.uskitchen;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import com.common.net.http.ParamList;
import com.common.net.json.JsonObject;

/**
 * Acts as the click listener for the thirteen mode tiles and the save button, and as the
 * UlinkListener whose onUlinkResult receives device results.
 */
public class PressureCookerLingfengActivity extends Activity implements
		OnClickListener, UlinkListener {
	/**
	 * Static, so it is shared by every instance of this screen; onCreate sets it and onDestroy
	 * sets it back to null.
	 */
	static Device currentDevice;
	/**
	 * Static id of the last device whose name was looked up in onUlinkResult. onDestroy resets it
	 * to 0, so the next screen looks the name up again. While it is 0, a payload that also reports
	 * id 0 triggers no lookup.
	 */
	static int lastDeviceId = 0;
	LinearLayout mainLayout, statusLayout;
	ImageView deviceIcon, modeIcon, cookIcon;
	TextView statusLabel, typeText, tempText, stateText, progressTitleText,
			progressText;
	private TextView hourText, minuteText;
	private TextView onlineText;

	View progressLayout;
	public Device device;
	/**
	 * Created anew by every sendJob call; dismissProgress only acts on it once it is non-null and
	 * showing.
	 */
	ProgressDialog progressDialog;
	RelativeLayout titleLayout;
	/**
	 * Thirteen tile layouts. Each is registered with onClick in onCreate, and setModesEnabled
	 * switches all of them clickable or not as a group.
	 */
	LinearLayout zhufanLayout;
	LinearLayout kuaizhuLayout;
	LinearLayout zhuzhouLayout;
	LinearLayout baotangLayout;
	LinearLayout zhenzhuLayout;
	LinearLayout dangaoLayout;
	LinearLayout yuncaipuLayout;
	LinearLayout tijinLayout;
	LinearLayout zaijiaireiLayout;
	LinearLayout benseLayout;
	LinearLayout yaunweidunLayout;
	LinearLayout shuangnaiLayout;
	LinearLayout daogaoLayout;
	int lastType = 0;
	int noSelection = -1;
	int lastState = -1;
	/**
	 * Thirteen tile icons; no riceImage5 or riceImage8 exists. setModesEnabled gives each one
	 * either the active or the greyed-out drawable of its mode.
	 */
	ImageView riceImage, riceImage1, riceImage2, riceImage3, riceImage4,
			riceImage6, riceImage7, riceImage9, riceImage10, riceImage11,
			riceImage12, riceImage13, riceImage14;
	/**
	 * Tile captions, one per icon; setModesEnabled turns them dark grey when online and light grey
	 * when offline.
	 */
	TextView riceName, riceName1, riceName2, riceName3, riceName4, riceName6,
			riceName7, riceName9, riceName10, riceName11, riceName12,
			riceName13, riceName14;

	private Button saveButton;
	private int screenWidth;
	private int screenHeight;
	/**
	 * Read by updateOnlineView to choose between the online and offline label.
	 */
	boolean isReady;

	/**
	 * Matches the clicked view against ids resolved by name through MResource. Each tile sends one
	 * number, 1 to 13, both as the TYPE extra and as the request code, so onActivityResult can
	 * tell from requestCode which tile opened the dialog. The mapping is zhufan 1, kuaizhu 2,
	 * zhuzhou 3, baotang 4, zhenzhu 5, dangao 6, tijin 7, zaijairei 8, bensezhen 9, yaunweidun 10,
	 * shuangnai 11, daogao1 12 and yuncaipu 13.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == MResource.getId("healthpot_b_zhufan")) {
			startActivityForResult(new Intent(this,
					PressureCookerLinfendialog.class).putExtra("TYPE", 1), 1);

		} else if (v.getId() == MResource.getId("healthpot_b_kuaizhu")) {
			startActivityForResult(new Intent(this,
					PressureCookerLinfendialog.class).putExtra("TYPE", 2), 2);
		} else if (v.getId() == MResource.getId("healthpot_b_zhuzhou")) {
			startActivityForResult(new Intent(this,
					PressureCookerLinfendialog.class).putExtra("TYPE", 3), 3);
		} else if (v.getId() == MResource.getId("healthpot_b_baotang")) {
			startActivityForResult(new Intent(this,
					PressureCookerLinfendialog.class).putExtra("TYPE", 4), 4);
		} else if (v.getId() == MResource.getId("healthpot_b_zhenzhu")) {
			startActivityForResult(new Intent(this,
					PressureCookerLinfendialog.class).putExtra("TYPE", 5), 5);
		} else if (v.getId() == MResource.getId("healthpot_b_dangao")) {
			startActivityForResult(new Intent(this,
					PressureCookerLinfendialog.class).putExtra("TYPE", 6), 6);
		} else if (v.getId() == MResource.getId("healthpot_b_tijin")) {
			startActivityForResult(new Intent(this,
					PressureCookerLinfendialog.class).putExtra("TYPE", 7), 7);
		} else if (v.getId() == MResource.getId("healthpot_b_zaijairei")) {
			startActivityForResult(new Intent(this,
					PressureCookerLinfendialog.class).putExtra("TYPE", 8), 8);
		} else if (v.getId() == MResource.getId("healthpot_b_bensezhen")) {
			startActivityForResult(new Intent(this,
					PressureCookerLinfendialog.class).putExtra("TYPE", 9), 9);
		} else if (v.getId() == MResource.getId("healthpot_b_yaunweidun")) {
			startActivityForResult(new Intent(this,
					PressureCookerLinfendialog.class).putExtra("TYPE", 10), 10);
		} else if (v.getId() == MResource.getId("healthpot_b_shuangnai")) {
			startActivityForResult(new Intent(this,
					PressureCookerLinfendialog.class).putExtra("TYPE", 11), 11);
		} else if (v.getId() == MResource.getId("healthpot_b_daogao1")) {
			startActivityForResult(new Intent(this,
					PressureCookerLinfendialog.class).putExtra("TYPE", 12), 12);
		} else if (v.getId() == MResource.getId("healthpot_b_yuncaipu")) {
			startActivityForResult(new Intent(this,
					PressureCookerLinfendialog.class).putExtra("TYPE", 13), 13);
		} else if (v.getId() == MResource.getId("btnSave")) {

			// The save button sends an all-zero job straight to the device. It skips the progress
			// dialog and SendJobThread.
			CookJob job = new CookJob(0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
			device.startJob(job);

		}
	}

	/**
	 * Acts only on resultCode 1; any other result code, such as a cancelled dialog, sends nothing.
	 * All dialog values come back as strings and go through Integer.parseInt, so PHOUR, PMIN,
	 * KOUGAN and YALI must be numeric, as must YHOUR and YMIN when YU is set. Otherwise
	 * NumberFormatException is thrown.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == 1) {

			// The reservation time defaults to "0", and pt1 is never reassigned, so second1 is
			// always 0.
			String ph1 = "0", pm1 = "0", pt1 = "0";
			boolean yuyue = data.getBooleanExtra("YU", false);
			String frua = data.getStringExtra("KOUGAN");
			String yali = data.getStringExtra("YALI");
			String ph = data.getStringExtra("PHOUR");
			String pm = data.getStringExtra("PMIN");
			String pt = data.getStringExtra("WENDU");
			int jobType = 3;
			// A reservation (YU true) switches the first CookJob argument from 3 to 2 and reads
			// the delay hour and minute from YHOUR and YMIN.
			if (yuyue) {
				jobType = 2;
				ph1 = data.getStringExtra("YHOUR");
				pm1 = data.getStringExtra("YMIN");

			}
			int hour1 = Integer.parseInt(ph1);
			int minute1 = Integer.parseInt(pm1);
			int second1 = Integer.parseInt(pt1);
			int hour = Integer.parseInt(ph);
			int minute = Integer.parseInt(pm);
			// The method returns with no job sent when WENDU is missing or empty. This happens for
			// every request code, including 1 to 3, which do not use the value.
			if (pt == null || pt.length() == 0) {
				return;
			}
			int second = Integer.parseInt(pt);

			int kk = Integer.parseInt(frua);
			int yy = Integer.parseInt(yali);

			// Builds the job for the tile's request code. For example, request 4 with YU false,
			// PHOUR "0", PMIN "45", WENDU "20", KOUGAN "1" and YALI "2" gives CookJob(3, 4, 0, 45,
			// 20, 0, 0, 0, 1, 2). Each case stores the job in pendingJob before sending it.
			switch (requestCode) {

			// Request codes 1 to 3 pass 0 in the fifth argument instead of the parsed WENDU value.
			case 1:
				pendingJob = new CookJob(jobType, 1, hour, minute, 0, hour1,
						minute1, second1, kk, yy);
				sendJob(pendingJob);
				break;
			case 2:
				pendingJob = new CookJob(jobType, 2, hour, minute, 0, hour1,
						minute1, second1, kk, yy);
				sendJob(pendingJob);
				break;
			case 3:
				pendingJob = new CookJob(jobType, 3, hour, minute, 0, hour1,
						minute1, second1, kk, yy);
				sendJob(pendingJob);
				break;
			case 4:
				pendingJob = new CookJob(jobType, 4, hour, minute, second,
						hour1, minute1, second1, kk, yy);
				sendJob(pendingJob);
				break;
			case 5:
				pendingJob = new CookJob(jobType, 5, hour, minute, second,
						hour1, minute1, second1, kk, yy);
				sendJob(pendingJob);
				break;
			case 6:
				pendingJob = new CookJob(jobType, 6, hour, minute, second,
						hour1, minute1, second1, kk, yy);
				sendJob(pendingJob);
				break;
			case 7:
				pendingJob = new CookJob(jobType, 7, hour, minute, second,
						hour1, minute1, second1, kk, yy);
				sendJob(pendingJob);
				break;
			case 8:
				pendingJob = new CookJob(jobType, 8, hour, minute, second,
						hour1, minute1, second1, kk, yy);
				sendJob(pendingJob);
				break;
			case 9:
				pendingJob = new CookJob(jobType, 9, hour, minute, second,
						hour1, minute1, second1, kk, yy);
				sendJob(pendingJob);
				break;
			case 10:
				pendingJob = new CookJob(jobType, 10, hour, minute, second,
						hour1, minute1, second1, kk, yy);
				sendJob(pendingJob);
				break;
			case 11:
				pendingJob = new CookJob(jobType, 11, hour, minute, second,
						hour1, minute1, second1, kk, yy);
				sendJob(pendingJob);
				break;
			case 12:
				pendingJob = new CookJob(jobType, 12, hour, minute, second,
						hour1, minute1, second1, kk, yy);
				sendJob(pendingJob);
				break;
			case 13:
				pendingJob = new CookJob(jobType, 13, hour, minute, second,
						hour1, minute1, second1, kk, yy);
				sendJob(pendingJob);
				break;
			// Request code 99 builds exactly the same job as 13, with mode 13.
			case 99:
				pendingJob = new CookJob(jobType, 13, hour, minute, second,
						hour1, minute1, second1, kk, yy);
				sendJob(pendingJob);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Any earlier dialog is dismissed first, so no two dialogs stack up. setCancelable(false)
	 * stops the back key from closing this one while SendJobThread runs in the background;
	 * dismissProgress closes it.
	 */
	private void sendJob(CookJob job) {
		dismissProgress(this);
		progressDialog = new ProgressDialog(PressureCookerLingfengActivity.this);
		progressDialog.setCancelable(false);
		progressDialog.setMessage("通信中...");
		progressDialog.show();
		new SendJobThread(this, job).start();
	}

	// Shows a reserved (delayed start) cooking program in the progress area.
	static void showReservation(PressureCookerLingfengActivity activity,
			TwoValueStatusFrame status) {
		// Maps status.mode 1 to 13 to the same cook and mode icons that showRunning uses. For any
		// other mode the icons keep their previous images and name stays empty, so typeText is
		// cleared. The progress text joins the delay fields directly; for example, delayHour 2 and
		// delayMinute 15 give "2点15分钟后开始".
		activity.progressLayout.setVisibility(View.VISIBLE);
		String name = "";
		switch (status.mode) {
		case 1:
			activity.cookIcon.setImageResource(MResource.getpd("jinzhud"));
			activity.modeIcon.setImageResource(MResource.getpd("z_btn_jinzhu"));
			name = "精煮";
			break;
		case 2:
			activity.cookIcon.setImageResource(MResource.getpd("kuaizhud"));
			activity.modeIcon.setImageResource(MResource.getpd("icon_03_3"));
			name = "快煮";
			break;
		case 3:
			activity.cookIcon.setImageResource(MResource.getpd("tangzhud"));
			activity.modeIcon.setImageResource(MResource.getpd("icon_155_1"));
			name = "煲汤";
			break;
		case 4:
			activity.cookIcon.setImageResource(MResource.getpd("mengjud"));
			activity.modeIcon.setImageResource(MResource.getpd("z_btn_mengju"));
			name = "焖/焗";
			break;
		case 5:
			activity.cookIcon.setImageResource(MResource.getpd("yaoshand"));
			activity.modeIcon.setImageResource(MResource.getpd("icon_07_4"));
			name = "粥/羹";
			break;
		case 6:
			activity.cookIcon.setImageResource(MResource.getpd("hongbeid"));
			activity.modeIcon.setImageResource(MResource.getpd("z_btn_hb"));
			name = "烘培";
			break;
		case 7:
			activity.cookIcon.setImageResource(MResource.getpd("tijind"));
			activity.modeIcon.setImageResource(MResource.getpd("z_btn_tiji"));
			name = "蹄筋";
			break;
		case 8:
			activity.cookIcon.setImageResource(MResource.getpd("zaijiarend"));
			activity.modeIcon.setImageResource(MResource.getpd("z_btn_zjr"));
			name = "加热";
			break;
		case 9:
			activity.cookIcon.setImageResource(MResource.getpd("zhenzhud"));
			activity.modeIcon.setImageResource(MResource.getpd("icon_23_6"));
			name = "本色蒸";
			break;
		case 10:
			activity.cookIcon.setImageResource(MResource.getpd("yuanweidund"));
			activity.modeIcon.setImageResource(MResource.getpd("z_btn_ywd"));
			name = "原味炖";
			break;
		case 11:
			activity.cookIcon.setImageResource(MResource.getpd("shuangnaid"));
			activity.modeIcon.setImageResource(MResource.getpd("z_btn_sn"));
			name = "酸奶";
			break;
		case 12:
			activity.cookIcon.setImageResource(MResource.getpd("daogaod"));
			activity.modeIcon.setImageResource(MResource.getpd("icon_17_7"));
			name = "蛋糕";
			break;
		case 13:
			activity.cookIcon.setImageResource(MResource.getpd("appd"));
			activity.modeIcon.setImageResource(MResource.getpd("icon_26_10"));
			name = "云食谱";
			break;
		default:
			break;
		}
		activity.typeText.setText(name);
		activity.stateText.setText("预约中");
		activity.progressTitleText.setText("预定开始" + name);
		activity.progressText.setText(status.delayHour + "点"
				+ status.delayMinute + "分钟后开始");
	}

	// Shows a running cooking program with its remaining time.
	static void showRunning(PressureCookerLingfengActivity activity,
			TwoValueStatusFrame status) {
		// Sets the visibility and the remaining-time text before the mode switch, so an unknown
		// mode still updates them while the icons and type and state texts keep their previous
		// values. For example, remainHour 1 and remainMinute 20 give "1小时20分钟".
		activity.tempText.setVisibility(View.VISIBLE);
		activity.progressLayout.setVisibility(View.VISIBLE);
		activity.progressText.setText(status.remainHour + "小时"
				+ status.remainMinute + "分钟");
		activity.progressTitleText.setText("剩余时间");
		switch (status.mode) {
		case 1:
			activity.cookIcon.setImageResource(MResource.getpd("jinzhud"));
			activity.modeIcon.setImageResource(MResource.getpd("z_btn_jinzhu"));
			activity.typeText.setText("精煮");
			activity.stateText.setText("精煮中");
			break;
		case 2:
			activity.cookIcon.setImageResource(MResource.getpd("kuaizhud"));
			activity.modeIcon.setImageResource(MResource.getpd("icon_03_3"));
			activity.typeText.setText("快煮");
			activity.stateText.setText("快煮中");
			break;
		case 3:
			activity.cookIcon.setImageResource(MResource.getpd("tangzhud"));
			activity.modeIcon.setImageResource(MResource.getpd("icon_155_1"));
			activity.typeText.setText("煲汤");
			activity.stateText.setText("煲汤中");
			break;
		case 4:
			activity.cookIcon.setImageResource(MResource.getpd("mengjud"));
			activity.modeIcon.setImageResource(MResource.getpd("z_btn_mengju"));
			activity.typeText.setText("焖/焗");
			activity.stateText.setText("焖/焗中");
			break;
		case 5:
			activity.cookIcon.setImageResource(MResource.getpd("yaoshand"));
			activity.modeIcon.setImageResource(MResource.getpd("icon_07_4"));
			activity.typeText.setText("粥/羹");
			activity.stateText.setText("粥/羹中");
			break;
		case 6:
			activity.cookIcon.setImageResource(MResource.getpd("hongbeid"));
			activity.modeIcon.setImageResource(MResource.getpd("z_btn_hb"));
			activity.typeText.setText("烘焙");
			activity.stateText.setText("烘焙中");
			break;
		case 7:
			activity.cookIcon.setImageResource(MResource.getpd("tijind"));
			activity.modeIcon.setImageResource(MResource.getpd("z_btn_tiji"));
			activity.typeText.setText("蹄筋");
			activity.stateText.setText("制作蹄筋中");
			break;
		case 8:
			activity.cookIcon.setImageResource(MResource.getpd("zaijiarend"));
			activity.modeIcon.setImageResource(MResource.getpd("z_btn_zjr"));
			activity.typeText.setText("加热");
			activity.stateText.setText("加热中");
			break;
		case 9:
			activity.cookIcon.setImageResource(MResource.getpd("zhenzhud"));
			activity.modeIcon.setImageResource(MResource.getpd("icon_23_6"));
			activity.typeText.setText("本色蒸");
			activity.stateText.setText("本色蒸中");
			break;
		case 10:
			activity.cookIcon.setImageResource(MResource.getpd("yuanweidund"));
			activity.modeIcon.setImageResource(MResource.getpd("z_btn_ywd"));
			activity.typeText.setText("原味炖");
			activity.stateText.setText("原味炖中");
			break;
		case 11:
			activity.cookIcon.setImageResource(MResource.getpd("shuangnaid"));
			activity.modeIcon.setImageResource(MResource.getpd("z_btn_sn"));
			activity.typeText.setText("酸奶");
			activity.stateText.setText("酸奶中");
			break;
		case 12:
			activity.cookIcon.setImageResource(MResource.getpd("daogaod"));
			activity.modeIcon.setImageResource(MResource.getpd("icon_17_7"));
			activity.typeText.setText("蛋糕");
			activity.stateText.setText("制作蛋糕中");
			break;
		case 13:
			activity.cookIcon.setImageResource(MResource.getpd("appd"));
			activity.modeIcon.setImageResource(MResource.getpd("icon_26_10"));
			activity.typeText.setText("云食谱");
			activity.stateText.setText("工作中");
			// Only the cloud-recipe program hides the temperature text; it is shown again at the
			// start of this method.
			activity.tempText.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	// Shows whether the cooker answers the status poll.
	void updateOnlineView() {
		// The label reflects isReady only at the moment of the call, so it has to be called again
		// whenever isReady changes.
		onlineText.setText(isReady ? "在线" : "不在线");
	}

	// Switches the mode buttons between the online (active) and offline
	// (greyed out, not clickable) look.
	static void setModesEnabled(PressureCookerLingfengActivity activity,
			boolean enabled) {
		// The enabled branch uses the same drawables as the modeIcon in showRunning: riceImage for
		// mode 1, riceImage1 to riceImage4 for modes 2 to 5, riceImage6 for 6, riceImage9 to
		// riceImage14 for 7 to 12, and riceImage7 for 13. deviceIcon also switches between its
		// online and offline image.
		if (enabled) {
			activity.deviceIcon.setImageResource(MResource.getpd("devices_yes_onclin"));
			activity.riceImage.setImageResource(MResource.getpd("z_btn_jinzhu"));
			activity.riceImage1.setImageResource(MResource.getpd("icon_03_3"));
			activity.riceImage2.setImageResource(MResource.getpd("icon_155_1"));
			activity.riceImage3.setImageResource(MResource.getpd("z_btn_mengju"));
			activity.riceImage4.setImageResource(MResource.getpd("icon_07_4"));
			activity.riceImage6.setImageResource(MResource.getpd("z_btn_hb"));
			activity.riceImage9.setImageResource(MResource.getpd("z_btn_tiji"));
			activity.riceImage10.setImageResource(MResource.getpd("z_btn_zjr"));
			activity.riceImage11.setImageResource(MResource.getpd("icon_23_6"));
			activity.riceImage12.setImageResource(MResource.getpd("z_btn_ywd"));
			activity.riceImage13.setImageResource(MResource.getpd("z_btn_sn"));
			activity.riceImage14.setImageResource(MResource.getpd("icon_17_7"));
			activity.riceImage7.setImageResource(MResource.getpd("icon_26_10"));
			activity.riceName.setTextColor(Color.rgb(51, 51, 51));
			activity.riceName1.setTextColor(Color.rgb(51, 51, 51));
			activity.riceName2.setTextColor(Color.rgb(51, 51, 51));
			activity.riceName3.setTextColor(Color.rgb(51, 51, 51));
			activity.riceName4.setTextColor(Color.rgb(51, 51, 51));
			activity.riceName6.setTextColor(Color.rgb(51, 51, 51));
			activity.riceName7.setTextColor(Color.rgb(51, 51, 51));
			activity.riceName9.setTextColor(Color.rgb(51, 51, 51));
			activity.riceName10.setTextColor(Color.rgb(51, 51, 51));
			activity.riceName11.setTextColor(Color.rgb(51, 51, 51));
			activity.riceName12.setTextColor(Color.rgb(51, 51, 51));
			activity.riceName13.setTextColor(Color.rgb(51, 51, 51));
			activity.riceName14.setTextColor(Color.rgb(51, 51, 51));
			// Turning clickability on is what lets onClick receive taps from the tiles; the
			// listeners themselves stay registered in both states.
			activity.zhufanLayout.setClickable(true);
			activity.kuaizhuLayout.setClickable(true);
			activity.zhuzhouLayout.setClickable(true);
			activity.baotangLayout.setClickable(true);
			activity.zhenzhuLayout.setClickable(true);
			activity.dangaoLayout.setClickable(true);
			activity.yuncaipuLayout.setClickable(true);
			activity.tijinLayout.setClickable(true);
			activity.zaijiaireiLayout.setClickable(true);
			activity.benseLayout.setClickable(true);
			activity.yaunweidunLayout.setClickable(true);
			activity.shuangnaiLayout.setClickable(true);
			activity.daogaoLayout.setClickable(true);
		} else {
			activity.deviceIcon.setImageResource(MResource.getpd("ic_launcher2"));
			activity.riceImage.setImageResource(MResource.getpd("bz_btn_jinzhu"));
			activity.riceImage1.setImageResource(MResource.getpd("icon_03"));
			activity.riceImage2.setImageResource(MResource.getpd("icon_155"));
			activity.riceImage3.setImageResource(MResource.getpd("bz__btn_mengju"));
			activity.riceImage4.setImageResource(MResource.getpd("icon_07"));
			activity.riceImage6.setImageResource(MResource.getpd("bz_btn_hb"));
			activity.riceImage9.setImageResource(MResource.getpd("bz_btn_tinji"));
			activity.riceImage10.setImageResource(MResource.getpd("bz_btn_zjr"));
			activity.riceImage11.setImageResource(MResource.getpd("icon_23"));
			activity.riceImage12.setImageResource(MResource.getpd("bz_btn_ywd"));
			activity.riceImage13.setImageResource(MResource.getpd("bz_btn_sn"));
			activity.riceImage14.setImageResource(MResource.getpd("icon_17"));
			activity.riceImage7.setImageResource(MResource.getpd("icon_26"));
			activity.riceName.setTextColor(Color.rgb(204, 204, 204));
			activity.riceName1.setTextColor(Color.rgb(204, 204, 204));
			activity.riceName2.setTextColor(Color.rgb(204, 204, 204));
			activity.riceName3.setTextColor(Color.rgb(204, 204, 204));
			activity.riceName4.setTextColor(Color.rgb(204, 204, 204));
			activity.riceName6.setTextColor(Color.rgb(204, 204, 204));
			activity.riceName7.setTextColor(Color.rgb(204, 204, 204));
			activity.riceName9.setTextColor(Color.rgb(204, 204, 204));
			activity.riceName10.setTextColor(Color.rgb(204, 204, 204));
			activity.riceName11.setTextColor(Color.rgb(204, 204, 204));
			activity.riceName12.setTextColor(Color.rgb(204, 204, 204));
			activity.riceName13.setTextColor(Color.rgb(204, 204, 204));
			activity.riceName14.setTextColor(Color.rgb(204, 204, 204));
			activity.zhufanLayout.setClickable(false);
			activity.kuaizhuLayout.setClickable(false);
			activity.zhuzhouLayout.setClickable(false);
			activity.baotangLayout.setClickable(false);
			activity.zhenzhuLayout.setClickable(false);
			activity.dangaoLayout.setClickable(false);
			activity.yuncaipuLayout.setClickable(false);
			activity.tijinLayout.setClickable(false);
			activity.zaijiaireiLayout.setClickable(false);
			activity.benseLayout.setClickable(false);
			activity.yaunweidunLayout.setClickable(false);
			activity.shuangnaiLayout.setClickable(false);
			activity.daogaoLayout.setClickable(false);
		}
	}

	/**
	 * The null check covers calls made before the first sendJob, such as onDestroy. The isShowing
	 * check avoids dismissing a dialog that is already closed.
	 */
	static void dismissProgress(PressureCookerLingfengActivity activity) {
		if (activity.progressDialog != null
				&& activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
	}

	/**
	 * Holds the job most recently built in onActivityResult; it is written just before each
	 * sendJob call.
	 */
	private CookJob pendingJob;
	private final int modeIndex0 = 0;
	private final int modeIndex1 = 1;
	private final int modeIndex2 = 2;
	private final int modeIndex3 = 3;
	private final int modeIndex4 = 4;
	private final int modeIndex5 = 5;
	private final int modeIndex6 = 6;
	private final int modeIndex7 = 7;
	private final int modeIndex8 = 8;
	private final int modeIndex9 = 9;
	private final int modeIndex10 = 10;
	private final int modeIndex11 = 11;
	private final int modeIndex12 = 12;
	private final int modeIndex13 = 13;
	private final String unusedTag = "#AC0100x";

	/**
	 * requestWindowFeature has to run before setContentView, because Android rejects a window
	 * feature requested after content is added. The layout id is resolved by name through
	 * MResource.getIdByName.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(MResource.getIdByName(getApplication(), "layout",
				"activity_lingfeng_pressurecooker"));
		// The caller must put a Serializable Device under the "Device" extra; the static
		// currentDevice gets the same reference.
		device = (Device) getIntent().getSerializableExtra("Device");
		currentDevice = device;
		DevicePairing.initUlink(this);
		// The connection thread starts before the view fields are bound. Any work it posts with
		// runOnUiThread from another thread still runs only after onCreate returns, so it sees the
		// bound views.
		new PressureCookerLingfengConnectThread(this).start();

		titleLayout = (RelativeLayout) findViewById(MResource.getId("rltitleoven"));

		modeIcon = (ImageView) findViewById(MResource.getId("imageView11"));
		saveButton = (Button) findViewById(MResource.getId("btnSave"));
		saveButton.setOnClickListener(this);
		cookIcon = (ImageView) findViewById(MResource.getId("begin"));

		statusLabel = (TextView) findViewById(MResource.getId("textView2"));
		hourText = (TextView) findViewById(MResource
				.getId("textViewProgress_hour"));
		minuteText = (TextView) findViewById(MResource
				.getId("textViewProgress_minute"));


		zhufanLayout = (LinearLayout) findViewById(MResource
				.getId("healthpot_b_zhufan"));
		kuaizhuLayout = (LinearLayout) findViewById(MResource
				.getId("healthpot_b_kuaizhu"));
		zhuzhouLayout = (LinearLayout) findViewById(MResource
				.getId("healthpot_b_zhuzhou"));
		baotangLayout = (LinearLayout) findViewById(MResource
				.getId("healthpot_b_baotang"));
		zhenzhuLayout = (LinearLayout) findViewById(MResource
				.getId("healthpot_b_zhenzhu"));
		dangaoLayout = (LinearLayout) findViewById(MResource
				.getId("healthpot_b_dangao"));
		tijinLayout = (LinearLayout) findViewById(MResource
				.getId("healthpot_b_tijin"));
		zaijiaireiLayout = (LinearLayout) findViewById(MResource
				.getId("healthpot_b_zaijairei"));
		benseLayout = (LinearLayout) findViewById(MResource
				.getId("healthpot_b_bensezhen"));
		yaunweidunLayout = (LinearLayout) findViewById(MResource
				.getId("healthpot_b_yaunweidun"));
		shuangnaiLayout = (LinearLayout) findViewById(MResource
				.getId("healthpot_b_shuangnai"));
		daogaoLayout = (LinearLayout) findViewById(MResource
				.getId("healthpot_b_daogao1"));
		yuncaipuLayout = (LinearLayout) findViewById(MResource
				.getId("healthpot_b_yuncaipu"));
		zhufanLayout.setOnClickListener(this);
		kuaizhuLayout.setOnClickListener(this);
		zhuzhouLayout.setOnClickListener(this);
		baotangLayout.setOnClickListener(this);
		zhenzhuLayout.setOnClickListener(this);
		dangaoLayout.setOnClickListener(this);
		yuncaipuLayout.setOnClickListener(this);
		tijinLayout.setOnClickListener(this);
		zaijiaireiLayout.setOnClickListener(this);
		benseLayout.setOnClickListener(this);
		yaunweidunLayout.setOnClickListener(this);
		shuangnaiLayout.setOnClickListener(this);
		daogaoLayout.setOnClickListener(this);
		// setOnClickListener makes a view clickable, so the tiles are made unclickable only after
		// their listeners are registered. Otherwise the tiles would accept taps before the device
		// is known to be online.
		tijinLayout.setClickable(false);
		zaijiaireiLayout.setClickable(false);
		benseLayout.setClickable(false);
		yaunweidunLayout.setClickable(false);
		shuangnaiLayout.setClickable(false);
		daogaoLayout.setClickable(false);
		zhufanLayout.setClickable(false);
		kuaizhuLayout.setClickable(false);
		zhuzhouLayout.setClickable(false);
		baotangLayout.setClickable(false);
		zhenzhuLayout.setClickable(false);
		dangaoLayout.setClickable(false);
		yuncaipuLayout.setClickable(false);

		riceImage = (ImageView) findViewById(MResource.getId("riceimage"));
		riceImage1 = (ImageView) findViewById(MResource.getId("riceimage1"));
		riceImage2 = (ImageView) findViewById(MResource.getId("riceimage2"));
		riceImage3 = (ImageView) findViewById(MResource.getId("riceimage3"));
		riceImage4 = (ImageView) findViewById(MResource.getId("riceimage4"));
		riceImage6 = (ImageView) findViewById(MResource.getId("riceimage6"));
		riceImage7 = (ImageView) findViewById(MResource.getId("riceimage7"));
		riceImage9 = (ImageView) findViewById(MResource.getId("riceimage9"));
		riceImage10 = (ImageView) findViewById(MResource.getId("riceimage10"));
		riceImage11 = (ImageView) findViewById(MResource.getId("riceimage11"));
		riceImage12 = (ImageView) findViewById(MResource.getId("riceimage12"));
		riceImage13 = (ImageView) findViewById(MResource.getId("riceimage13"));
		riceImage14 = (ImageView) findViewById(MResource.getId("riceimage14"));

		riceName = (TextView) findViewById(MResource.getId("ricename"));
		riceName1 = (TextView) findViewById(MResource.getId("ricename1"));
		riceName2 = (TextView) findViewById(MResource.getId("ricename2"));
		riceName3 = (TextView) findViewById(MResource.getId("ricename3"));
		riceName4 = (TextView) findViewById(MResource.getId("ricename4"));
		riceName6 = (TextView) findViewById(MResource.getId("ricename6"));
		riceName7 = (TextView) findViewById(MResource.getId("ricename7"));
		riceName9 = (TextView) findViewById(MResource.getId("ricename9"));
		riceName10 = (TextView) findViewById(MResource.getId("ricename10"));
		riceName11 = (TextView) findViewById(MResource.getId("ricename11"));
		riceName12 = (TextView) findViewById(MResource.getId("ricename12"));
		riceName13 = (TextView) findViewById(MResource.getId("ricename13"));
		riceName14 = (TextView) findViewById(MResource.getId("ricename14"));

		mainLayout = (LinearLayout) findViewById(MResource.getId("llMain"));
		statusLayout = (LinearLayout) findViewById(MResource.getId("llStauts"));
		progressLayout = findViewById(MResource.getId("rlProgress"));
		onlineText = (TextView) findViewById(MResource.getId("tvDeviceOnline"));
		typeText = (TextView) findViewById(MResource.getId("textViewType"));
		tempText = (TextView) findViewById(MResource.getId("textViewwendu"));
		stateText = (TextView) findViewById(MResource.getId("textViewStauts"));
		progressTitleText = (TextView) findViewById(MResource
				.getId("textViewProgressTitle"));
		progressText = (TextView) findViewById(MResource
				.getId("textViewProgress"));

		deviceIcon = (ImageView) findViewById(MResource.getId("imageView1"));

		Display display = getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();

		// The animation resource "ani" is looked up by name, and a LinearInterpolator gives it a
		// constant rate over each cycle before it starts on cookIcon.
		Animation anim = AnimationUtils.loadAnimation(this,
				MResource.getIdByName(getApplication(), "anim", "ani"));
		LinearInterpolator lin = new LinearInterpolator();

		anim.setInterpolator(lin);
		if (anim != null) {
			cookIcon.startAnimation(anim);
		}

	}

	/**
	 * Clearing the static fields keeps a later screen from seeing this device or its cached id.
	 * Stopping the device runs on its own thread. The progress dialog is dismissed before
	 * super.onDestroy, because a dialog still showing when its activity is destroyed is reported
	 * as a leaked window.
	 */
	@Override
	protected void onDestroy() {
		currentDevice = null;
		lastDeviceId = 0;
		new StopDeviceThread(this).start();
		dismissProgress(this);
		super.onDestroy();
	}

	/**
	 * Set from the name lookup in onUlinkResult; if a lookup fails, it keeps its previous value.
	 */
	private String cookerName;

	/**
	 * obj is cast straight to byte[], so the link must deliver byte arrays or null; any other type
	 * throws ClassCastException. The HTTP lookup below runs on whichever thread calls this method,
	 * and it finishes before the UI update is posted.
	 */
	@Override
	public void onUlinkResult(Object obj) {
		final byte[] data = (byte[]) obj;
		// Only 42-byte arrays are decoded for the name lookup. Every result, including null or
		// other lengths, is still forwarded to UiUpdateTask below.
		if (data != null && data.length == 42) {
			final BinaryPayload payload = new BinaryPayload(data);

			// Look up the name only when the reported id changes.
			if (lastDeviceId != payload.deviceId) {
				// The id is recorded before the request. If the lookup throws, the same id is not
				// tried again until a different id arrives or onDestroy resets the field.
				lastDeviceId = payload.deviceId;
				try {
					List<BasicNameValuePair> pairList = ParamList.newList();
					pairList.add(new BasicNameValuePair("id", payload.deviceId + ""));
					String result = HttpPoster.post("/Home/Extra/getNameById",
							pairList);
					// The response is expected to be JSON whose "data" field is itself a JSON
					// string carrying "name". Any failure in the post or the parsing is caught and
					// printed, and cookerName is left unchanged.
					JsonObject json = new JsonObject(result);
					String dataString = json.getString("data");
					json = new JsonObject(dataString);
					this.cookerName = json.getString("name");
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}

		// UiUpdateTask receives the original obj rather than the decoded payload, and
		// runOnUiThread runs it on the main thread, where the views may be touched.
		runOnUiThread(new UiUpdateTask(this, obj));
	}
}
