/*
 * Drives the smart water cup screen. It registers a SmartCupDevice with the shared
 * BluetoothController, connects to a device picked on another screen or found by scanning, and
 * turns cup callbacks into the wave, progress and text views. Button taps send sync, time or
 * version commands through the controller, and the side drawer opens the plan, history and remind
 * screens. The connected flag and the button visibility change only in the Bluetooth callbacks.
 * Other screens replace the cup's listener, so onResume registers this activity again.
 */
package com.quabetix.deyi.activity.deviceUI.watercupdevice;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belraria.framework.injection.LogicManagerFactory;
import com.quabetix.BeeFramework.activity.BaseActivity;
import com.quabetix.ble.util.ActivityLauncher;
import com.quabetix.ble.manager.BluetoothController;
import com.quabetix.ble.manager.BluetoothListener;
import com.quabetix.ble.error.BluetoothError;
import com.quabetix.ble.device.BaseBleDevice;
import com.quabetix.ble.smartcup.CupData;
import com.quabetix.ble.smartcup.SmartCupCallback;
import com.quabetix.ble.smartcup.SmartCupDevice;
import com.quabetix.deyi.R;
import com.quabetix.deyi.component.AutoPlayCallback;
import com.quabetix.deyi.component.NavigationBar;
import com.quabetix.deyi.controller.ChartView;
import com.quabetix.deyi.model.UserModel.IUserModelDelegate;
import com.quabetix.deyi.model.UserModel.UserModel;
import com.quabetix.deyi.protocol.USER;
import com.quabetix.deyi.widget.RoundProgressBar;
import com.quabetix.deyi.widget.waveView.CircleWaveView.CircleWaveView;
import com.quabetix.deyi.widget.waveView.CircleWaveView.WaveHelper;

import java.util.ArrayList;

public class Device_WaterCupActivity extends BaseActivity implements
        View.OnClickListener, BluetoothListener, SmartCupCallback,
        AutoPlayCallback, IUserModelDelegate {

    /**
     * Shared singleton controller. initBluetooth makes this activity its listener and adds
     * cupDevice to it, and the cup commands below take it as the channel to send through.
     */
    BluetoothController deviceManager;
    SmartCupDevice cupDevice;

    private NavigationBar navigationBar;

    private CircleWaveView waveView;

    private RoundProgressBar progressBar;
    private int maxProgress; // 进度网的最大值

    private TextView temperatureView;

    private TextView planView;

    private TextView statusView;

    private Button temperatureButton;

    private Button searchButton;

    private TextView amountView;

    private DrawerLayout drawerLayout;
    private LinearLayout drawerContent;
    private View remindButton; // 提醒按钮
    private View planButton; // 计划按钮
    private View historyButton; // 历史按钮
    private Button drinkButton; // 喝完按钮

    private View loadingView;
    private ImageView animationImage;
    private AnimationDrawable loadingAnimation;
    private UserModel userModel;

    private WaveHelper waveAnimator;

    private boolean remindOpen; // 水杯提醒是否打开
    /**
     * Set true only in onConnected, and false on disconnect or a failed connect. The search button
     * starts a scan only while it is false.
     */
    private boolean connected; // 是否已连接设备

    private ChartView dataHelper;

    private int dailyStep = SmartCupDevice.maxDrinkMl / 7;
    /**
     * The two most recent drink-button tap times in uptime milliseconds, oldest first, used by the
     * 500 ms guard in onClick.
     */
    long[] clickTimes = new long[2]; // 防止重复点击的点击时间

    ArrayList dataList = new ArrayList();

    // 连接水杯设备
    void connectDevice(BluetoothDevice device) {
        // The device is stored on the cup object first, so the cup holds the same device the
        // controller is asked to connect to.
        cupDevice.device = device;
        deviceManager.connect(device, false);
    }

    // 根据是否连接了设备来设置相关控件
    private void setControlsConnected(boolean connected) {
        // Every successful connection saves the cup's address again. The search and drink buttons
        // swap visibility, so only one of them shows at a time.
        if (connected) {
            this.cupDevice.saveAddress();
            searchButton.setVisibility(View.GONE);
            drinkButton.setVisibility(View.VISIBLE);
        } else {
            searchButton.setVisibility(View.VISIBLE);
            drinkButton.setVisibility(View.GONE);
        }
    }

    // 加载用户
    private void loadUser() {
        // This activity is the delegate for the user model, and net4userInfo fills the plan text
        // from the user it receives.
        userModel = LogicManagerFactory.getLogicManager(UserModel.class);
        userModel.getLocalUser(this);
    }

    private void initHelper() {
        dataHelper = new ChartView(this);
    }

    // 初始化蓝牙
    private void initBluetooth() {
        // The controller's listener receives connect, disconnect and failure callbacks. The cup's
        // own listener delivers onCupUpdate.
        deviceManager = BluetoothController.getInstance();
        deviceManager.setListener(this);

        cupDevice = new SmartCupDevice();
        cupDevice.setListener(this);
        deviceManager.addDevice(cupDevice);
    }

    // 初始化界面组件
    private void initViews() {
        waveView = (CircleWaveView) findViewById(R.id.progress_wave);
        waveView.setShowWave(true);
        waveAnimator = new WaveHelper(waveView);

        progressBar = (RoundProgressBar) findViewById(R.id.progress_bar);
        progressBar.setOnClickListener(this);
        progressBar.setMax(SmartCupDevice.maxDrinkMl);
        maxProgress = progressBar.getMax();

        temperatureView = (TextView) findViewById(R.id.textview_temperature);
        planView = (TextView) findViewById(R.id.textview_plan);
        statusView = (TextView) findViewById(R.id.status);
        temperatureButton = (Button) findViewById(R.id.button_temperature);
        searchButton = (Button) findViewById(R.id.button_search);
        amountView = (TextView) findViewById(R.id.textview_amount);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerContent = (LinearLayout) findViewById(R.id.drawer_content);

        remindButton = findViewById(R.id.drawer_remind);
        planButton = findViewById(R.id.drawer_plan);
        historyButton = findViewById(R.id.drawer_history);

        loadingView = findViewById(R.id.loading);
        animationImage = (ImageView) findViewById(R.id.animation_image);
        // The image is set here so that getDrawable returns the AnimationDrawable that syncs start
        // and the dataType 1 update stops.
        animationImage.setImageResource(R.drawable.battery);
        loadingAnimation = (AnimationDrawable) animationImage.getDrawable();

        remindButton.setOnClickListener(this);
        planButton.setOnClickListener(this);
        historyButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        temperatureButton.setOnClickListener(this);

        drinkButton = (Button) findViewById(R.id.button_drink);
        drinkButton.setOnClickListener(this);
    }

    // 初始化导航条控件
    private void initNavigation() {
        navigationBar = (NavigationBar) findViewById(R.id.navigationBar);
        navigationBar.setNavigationBarListener(this);
        navigationBar.showRightButton();
    }

    // 开始饮水同步
    private void startWaterCupSync() {
        // The loading animation starts before the sync prefix goes out. It is hidden again only
        // when a dataType 1 update reaches onCupUpdate.
        if (cupDevice.isConnected()) {
            loadingView.setVisibility(View.VISIBLE);
            loadingAnimation.start();

            startCupConnection();
        } else {
            this.showToast("设备未连接");
        }
    }

    // 向水杯发送同步指令
    private void startCupConnection() {
        // Checked again here so the prefix is sent only to a connected cup.
        if (cupDevice.isConnected()) {
            cupDevice.sendSyncPrefix(deviceManager);
        }
    }

    /* ***************************
     Bluetooth callbacks
    *************************** */

    @Override
    public void onDisconnected() {
        setControlsConnected(false);
        connected = false;
        this.statusView.setText("设备已断开");
        this.showToast("设备已断开");
    }

    @Override
    public void onConnectFailed(BluetoothError error) {
        // Unlike onDisconnected, this also hides the loading dialog shown while connecting or
        // searching.
        setControlsConnected(false);
        connected = false;
        this.statusView.setText("设备连接失败");

        hideLoading();
        this.showToast(error.getMessage());
    }

    @Override
    public void onConnected(BaseBleDevice device) {
        setControlsConnected(true);
        connected = true;
        this.statusView.setText("设备已连接");

        hideLoading();

        handler.postDelayed(new ReconnectRunnable(this), 1000L);
    }

    // 接收到杯子数据以及杯子推送的历史数据
    @Override
    public void onCupUpdate(CupData cupData) {
        // dataType 2 carries history: the chart is filled from the static CupData.dailyIntakes,
        // not from cupData itself. dataType 1 is a live status update, and any other type is
        // ignored.
        if (cupData.dataType == 2) {
            dataHelper.setChartData(CupData.dailyIntakes);
            dataHelper.show2();
        } else if (cupData.dataType == 1) {
            loadingAnimation.stop();
            loadingView.setVisibility(View.GONE);

            // Kept for the remind screen, which receives it as remindIsOpen.
            remindOpen = cupData.active;
            temperatureButton.setText("" + cupData.batteryLevel + "℃");
            amountView.setText("" + cupData.capacity + "ml");
            temperatureView.setText(cupData.currentVolume + "");
            progressBar.setProgress(cupData.capacity);

            // 水波纹动画
            float curProgress = Float.valueOf("" + cupData.capacity
                    / Float.parseFloat(SmartCupDevice.maxDrinkMl + "")); // 进度
            // The ratio comes from float division, then is turned into a String and parsed back.
            // For example, a capacity of 250 with a maximum of 1000 gives 0.25. The animation runs
            // from the view's current level to this ratio, so each update continues from the last
            // one.
            waveAnimator.setWaterLevel(waveView.getWaterLevelRatio(),
                    curProgress);
            waveAnimator.startAnimation();
        }
    }

    /* ***************************
     NavigationBar callbacks
    *************************** */

    @Override
    public void onTick() {
        // The navigation bar's tick closes an open drawer first, and finishes the screen only when
        // the drawer is already shut.
        if (drawerLayout.isDrawerOpen(drawerContent)) {
            closeDrawer();
        } else {
            finish();
        }
    }

    @Override
    public void onRightClick() {
        openDrawer();
    }

    // 启动蓝牙
    public void enableBluetooth() {
        ActivityLauncher.enableBluetooth(this, 1);
    }

    // 关闭滑出侧边栏
    public void closeDrawer() {
        drawerLayout.closeDrawers();
    }

    // 打开滑入侧边栏
    public void openDrawer() {
        // Any open popup is dismissed before the drawer slides in from the right.
        dismissPopup();

        drawerLayout.openDrawer(Gravity.RIGHT);
    }

    /* ***************************
     UserModelDelegate implementation
    *************************** */

    @Override
    public void net4userInfo(USER user) {
        planView.setText(user.getWater_plan() + "");
    }

    @Override
    public void net4userUpadteSuccess(USER user) {
    }

    /* ***************************
     Activity lifecycle callbacks
    *************************** */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1025 matches the plan screen started from the drawer, and the user is reloaded
        // whatever the result code. Request 1026 needs RESULT_OK and a BluetoothDevice under
        // watercup, and connects only when the cup's Bluetooth state is ready.
        if (requestCode == 1025) {
            // 计划设置界面返回后重新加载用户
            userModel.getLocalUser(this);
        } else if (requestCode == 1026) {
            if (RESULT_OK == resultCode) {
                BluetoothDevice device = data
                        .getParcelableExtra("watercup");
                if (device != null && cupDevice.bluetoothState.isReady()) {
                    showLoading("连接中...");
                    connectDevice(device);
                }
            }
        }
    }

    // 按钮点击处理
    @Override
    public void onClick(View view) {
        // Tapping the progress bar and tapping the temperature button both start the same sync.
        switch (view.getId()) {
            case R.id.progress_bar:
                startWaterCupSync();
                break;
            case R.id.button_temperature:
                startWaterCupSync();
                break;
            case R.id.drawer_plan: // 跳转计划设置界面
                closeDrawer();
                Intent planIntent = new Intent(this,
                        WaterCup_PlanActivity.class);
                startActivityForResult(planIntent,
                        1025);
                break;
            case R.id.drawer_history:
                closeDrawer();
                Intent historyIntent = new Intent(this,
                        WaterCup_HistoryActivity.class);
                startActivity(historyIntent);
                break;
            case R.id.drawer_remind:
                closeDrawer();

                // 跳转提醒设置界面
                Intent remindIntent = new Intent(this,
                        WaterCup_RemindActivity.class);
                // remindOpen stays false until the first dataType 1 update sets it.
                remindIntent.putExtra("remindIsOpen",
                        this.remindOpen);
                this.startActivity(remindIntent);

                // The version command is sent right after the remind screen is launched.
                cupDevice.sendBytes(deviceManager, SmartCupDevice.cmdGetVersion);
                break;
            case R.id.button_drink:
                // 500毫秒内的重复点击不处理
                System.arraycopy(clickTimes, 1, clickTimes, 0,
                        clickTimes.length - 1);
                clickTimes[clickTimes.length - 1] = SystemClock
                        .uptimeMillis();
                // The command goes out only if the previous tap is more than 500 ms old and the
                // cup is connected. For taps at 10000 and 10300 ms, clickTimes[0] is 10000, which
                // is not below 9800, so the second tap is dropped. The array starts at zero, so
                // the first tap passes.
                if ((clickTimes[0] < SystemClock.uptimeMillis() - 500)
                        && cupDevice.isConnected()) {
                    cupDevice.sendSetTimeMillis(deviceManager);
                }
                break;
            case R.id.button_search:
                // A scan starts only while no cup is connected. The ScanTimeoutTask receives this
                // activity and 10000 ms.
                if (!this.connected) {
                    deviceManager.startScan(new ScanTimeoutTask(this, 10000L));
                    showLoading("搜索中...");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_watercup);

        enableBluetooth();
        initBluetooth();
        initNavigation();
        initViews();
        // loadUser runs after initViews, so planView exists when net4userInfo writes to it.
        loadUser();
        initHelper();
    }

    @Override
    protected void onDestroy() {
        waveAnimator.cancel();
        // The release is wrapped so that an exception from the controller is only printed and
        // super.onDestroy still runs.
        try {
            deviceManager.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Screens such as WaterCup_HistoryActivity set themselves as the cup's listener. Setting
        // it again here takes the cup callbacks back when this screen returns.
        if (cupDevice != null) {
            cupDevice.setListener(this);
        }
    }
}
