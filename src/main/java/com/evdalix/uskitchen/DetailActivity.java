/*
 * Shows one recipe's detail screen. onCreate builds a ListView with an inflated header (name,
 * rank, time, description, cover, ingredients, favourite checkbox) and a footer, then starts
 * DetailLoadTask behind a progress dialog. Product data goes from readStream to parseProductMap,
 * which keeps a hex string per product key and collects the matching local devices. hexToBytes
 * turns such a string into the bytes that sendPayload hands to a worker thread. The static getters
 * pick the active id and device from other activities' static fields, and showDetailDialog
 * switches back-press handling over to returnResult.
 */
package com.evdalix.uskitchen;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DetailActivity extends Activity {
	
	// 列表控件
	ListView listView = null;
	// ListView的Header Footer
	private View footerView;
	View headerView;
	// adapter
	DetailItemAdapter adapter = null;
	// 收藏控件
	private CheckBox collectCheckBox;
	// 回调监听
	private CallbackHolder callbackHolder = null;
	// 描述
	TextView descriptionView = null;
	// 烹饪名称，评分、次数
	TextView cookNameView, rankView, timeView;
	// 菜谱大图
	ImageView coverImage = null;
	String defaultUrl = "http://www.taobao.com";
	int recipeId;
	private DetailDialog detailDialog;
	// 配料容器
	private LinearLayout ingredientLayout;
	// 菜谱项的列表
	private List items = new ArrayList<>();
	// 按钮
	TextView footerText, menuSyncText;
	private TextView backView;
	Recipe recipe;
	// 产品列表
	HashMap productMap = new HashMap();
	// 加载提示
	ProgressDialog progressDialog;
	// 是否在弹出的界面？
	protected boolean dialogShowing = false;
	boolean enabled = true;
	byte[] payload;
	/**
	 * Receives the what = 3 text messages posted by sendTextMessage.
	 */
	Handler handler = new DetailHandler(this);

	public Device device;

	/**
	 * Replaced by a fresh list on every parseProductMap call, so it only holds matches from the
	 * latest data.
	 */
	ArrayList devices;

	/**
	 * Maps one hex digit, in either case, to 0–15 ('c' gives 12); any other character throws,
	 * which aborts the whole hexToBytes conversion.
	 */
	private static int hexValue(char ch) {
		int value;
		if ((ch >= '0') && (ch <= '9'))
			value = ch - '0';
		else if ((ch >= 'A') && (ch <= 'F'))
			value = ch - 'A' + 10;
		else if ((ch >= 'a') && (ch <= 'f'))
			value = ch - 'a' + 10;
		else
			throw new RuntimeException("invalid hex char '" + ch + "'");
		return value;
	}

	/**
	 * 读取流方法
	 */
	public static String readStream(InputStream inStream) {
		InputStreamReader isr = null;
		try {
			// Bytes are decoded as GBK, so input in another charset gives wrong characters rather
			// than an error.
			isr = new InputStreamReader(inStream, "gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		BufferedReader br = new BufferedReader(isr);
		StringBuffer response = new StringBuffer("");
		String line;
		try {
			while ((line = br.readLine()) != null) {
				// Every line, the last included, is followed by "\n", and "\r\n" endings come out
				// as "\n"; an IOException mid-read returns the text gathered so far.
				response.append(line).append("\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return response.toString();
	}

	/**
	 * 解析产品数据（每行“产品信息:十六进制数据”），并记录本地匹配的设备
	 */
	HashMap parseProductMap(String data) {
		devices = new ArrayList<>();
		List allDevices = KitchenUtil.getDevices();
		String text = new String(data);
		HashMap map = new HashMap<>();
		// split drops trailing empty strings, so the final newline added by readStream yields no
		// empty line.
		String[] lines = text.split("\n");
		for (String line : lines) {
			String[] parts = line.split(":");
			// Each line needs a ':' or parts[1] throws; "0x12,0x34" is stored as "1234", and a
			// repeated key keeps the later line's value.
			map.put(parts[0], parts[1].replace("0x", "").replace(",", ""));
			for (Device item : (List<Device>) allDevices) {
				// Compares against the concatenated factory, product, model and version codes; a
				// device matching several lines is added once per line.
				if (item.getProductInfo().equals(parts[0])) {
					devices.add(item);
				}
			}
		}
		return map;
	}

	/**
	 * 十六进制字符串转字节数组
	 */
	static byte[] hexToBytes(String hex) {
		byte[] bytes;
		if (hex == null) {
			bytes = null;
		} else {
			int length = hex.length();
			bytes = new byte[length / 2];
			for (int i = 0; i < length; i += 2) {
				bytes[i / 2] = (byte) (hexValue(hex.charAt(i)) << 4 | hexValue(hex.charAt(i + 1)));
			}
		}
		return bytes;
	}

	/**
	 * 获取当前产品ID
	 */
	protected static int getCurrentId() {
		// Checks the sources in a fixed priority and returns the first non-zero id; 0 means none
		// is set.
		if (RicecookerActivity.tempid != 0) {
			return RicecookerActivity.tempid;
		} else if (HealthPotActivity.lastResultId != 0) {
			return HealthPotActivity.lastResultId;
		} else if (OvenFunctionActivity.currentDeviceId != 0) {
			return OvenFunctionActivity.currentDeviceId;
		} else if (PressureCookerLingfengActivity.lastDeviceId != 0) {
			return PressureCookerLingfengActivity.lastDeviceId;
		} else if (SauterActivity.deviceId != 0) {
			return SauterActivity.deviceId;
		}
		return 0;
	}

	/**
	 * 发送数据，内容为空时提示
	 */
	void sendPayload(byte[] data) {
		// A null payload only raises an alert, on the UI thread (DeviceWaitThread calls this).
		// Otherwise the send runs on a new thread, off the UI thread.
		if (data == null) {
			runOnUiThread(new Runnable() {
				public void run() {
					DialogHelper.showMessage(DetailActivity.this, "发送失败", "发送内容不能为空");
				}
			});
		} else {
			// Each call starts its own thread, so two quick sends have no guaranteed order;
			// Device.sendCmd's lock only keeps the native calls from overlapping.
			new Thread(new SendCommandRunnable(this, data)).start();
		}
	}

	/**
	 * 获取当前设备
	 */
	protected static Device getCurrentDevice() {
		// Uses the same priority as getCurrentId but different fields, so the id and device can
		// come from different activities, e.g. a RicecookerActivity id with a HealthPotActivity
		// device.
		if (RicecookerActivity.mdevice != null) {
			return RicecookerActivity.mdevice;
		} else if (HealthPotActivity.currentDevice != null) {
			return HealthPotActivity.currentDevice;
		} else if (OvenFunctionActivity.currentDevice != null) {
			return OvenFunctionActivity.currentDevice;
		} else if (PressureCookerLingfengActivity.currentDevice != null) {
			return PressureCookerLingfengActivity.currentDevice;
		} else if (SauterActivity.sharedDevice != null) {
			return SauterActivity.sharedDevice;
		}
		return null;
	}

	/**
	 * 显示加载提示
	 */
	void showProgress(String message) {
		// Reuses the dialog that onCreate created, and setCancelable(false) replaces the
		// cancelable setting onCreate gave it.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setCancelable(false);
		progressDialog.setMessage(message);
		progressDialog.show();
	}

	/**
	 * 通过Handler发送文本消息
	 */
	void sendTextMessage(String text) {
		Message message = new Message();
		message.what = 3;
		message.obj = text;
		handler.sendMessage(message);
	}

	/**
	 * 关闭加载提示
	 */
	void dismissProgress() {
		// Can be called when the dialog was never created or is already closed.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * 统一的返回方法
	 */
	public final void returnResult() {
		// Expects showDetailDialog to have run and recipe to be loaded; result code 1 is not
		// RESULT_OK (-1), so the caller has to check for 1.
		detailDialog.dismiss();
		Intent intent = new Intent();
		intent.putExtra("menuname", recipe.name);
		setResult(1, intent);
		finish();
	}

	public final void showDetailDialog(Context context, String cookUuid) {
		// From now on, back press calls returnResult instead of the default handling.
		dialogShowing = true;
		detailDialog = new DetailDialog(DetailActivity.this, context, cookUuid,
				cookUuid);
		detailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		detailDialog.setCancelable(true);
		detailDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			final Intent data) {
		// Only request code 1 is handled. The default index is the last row of the wrapped
		// adapter, which counts the header and footer: 5 steps give 7 rows and index 6, the
		// footer.
		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK) {
				int position = data.getIntExtra("currentPosition", listView
						.getAdapter().getCount() - 1);
				listView.setSelection(position);
			}
		}

	}

	@Override
	public void onBackPressed() {
		// While the detail dialog is flagged, back closes it and returns the recipe name to the
		// caller rather than just finishing.
		if (dialogShowing) {
			returnResult();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView, otherwise Android
		// throws.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
		// Layout and view ids are resolved by name at runtime through MResource, not through R
		// constants.
		setContentView(MResource.getIdByName(getApplication(), "layout", "activity_detail"));

		ImmersiveHelper.apply(this);

		// 返回按钮
		backView = (TextView) findViewById(MResource.getId("tv_back"));
		backView.setOnClickListener(new DetailCloseListener(this));
		if(DeviceTypeChecker.shouldHideHeader()){
			findViewById(MResource.getId("rl_head_lop")).setVisibility(View.GONE);
		}
		// listview
		listView = (ListView) findViewById(MResource.getId("detail_list_view"));
		// ListView头部及各个控件
		headerView = LayoutInflater.from(DetailActivity.this).inflate(
				MResource.getIdByName(getApplication(), "layout", "detail_header"), null);
		collectCheckBox = (CheckBox) headerView.findViewById(MResource.getId("tv_collect"));
		collectCheckBox.setOnCheckedChangeListener(new DetailCheckListener(
				this));
		cookNameView = (TextView) headerView.findViewById(MResource.getId("tv_cookName"));
		rankView = (TextView) headerView.findViewById(MResource.getId("tv_rank"));
		timeView = (TextView) headerView.findViewById(MResource.getId("tv_time"));
		descriptionView = (TextView) headerView
				.findViewById(MResource.getId("detail_description"));
		coverImage = (ImageView) headerView.findViewById(MResource.getId("detail_cover"));
		ingredientLayout = (LinearLayout) headerView
				.findViewById(MResource.getId("detail_header_ingredient"));
		// The header is added before setAdapter, which older ListView versions require.
		listView.addHeaderView(headerView);
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			// recipeId stays 0 when the intent has no extras.
			recipeId = bundle.getInt("id");
		}

		// ListView底部及其设置
		footerView = LayoutInflater.from(DetailActivity.this).inflate(
				MResource.getIdByName(getApplication(), "layout", "detail_footer"), null);
		footerText = (TextView) footerView.findViewById(MResource.getId("footer_text"));
		footerText.setText("淘宝选购");
		listView.addFooterView(footerView);
		// The footer stays in the list, but its shop link is hidden; only the cloud-recipe button
		// below is visible.
		footerText.setVisibility(View.GONE);
		footerText.setOnClickListener(new OpenUrlListener(this));
		menuSyncText = (TextView) footerView.findViewById(MResource.getId("footer_menu_sync"));

		menuSyncText.setVisibility(View.VISIBLE);
		menuSyncText.setText("选择云菜谱");
		menuSyncText.setOnClickListener(new DownloadClickListener(this));
		adapter = new DetailItemAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new DetailStepClickListener(this));
		//加载数据
		new DetailLoadTask(this).execute();
		progressDialog = ProgressDialog.show(DetailActivity.this, "",
				"正在获取数据...", true, true);
		progressDialog.setCanceledOnTouchOutside(false);

		DevicePairing.initUlink(this);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
