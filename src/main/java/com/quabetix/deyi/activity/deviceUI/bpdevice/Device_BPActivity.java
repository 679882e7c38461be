/*
 * Runs a Bluetooth blood-pressure measurement and hands finished results on to the result screen.
 * initBluetooth wires a ScaleGattDevice into the BluetoothController singleton, and this activity
 * listens to both. Connection callbacks update the measure button's text and the loading dialog,
 * while onResult receives measurements. Tapping the measure button sends the start command only
 * when already connected, then swaps in the progress button until a result or a disconnect
 * arrives. Finished results are saved through BpRecordModel and passed to BpResultActivity, and
 * the banner's auto-play follows onPause and onResume.
 */
package com.quabetix.deyi.activity.deviceUI.bpdevice;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.belraria.framework.util.DensityUtil;
import com.quabetix.BeeFramework.activity.BaseActivity;
import com.quabetix.ble.manager.BluetoothListener;
import com.quabetix.ble.manager.BluetoothController;
import com.quabetix.ble.error.BluetoothError;
import com.quabetix.ble.device.BaseBleDevice;
import com.quabetix.ble.util.ActivityLauncher;
import com.quabetix.scale.ble.ScaleGattDevice;
import com.quabetix.scale.ble.MeasureResult;
import com.quabetix.scale.ble.ResultListener;
import com.quabetix.deyi.R;
import com.quabetix.deyi.adapter.BannerAdapter;
import com.quabetix.deyi.component.AutoPlayCallback;
import com.quabetix.deyi.component.AutoPlayScrollView;
import com.quabetix.deyi.component.NavigationBar;
import com.quabetix.deyi.gallery.GuideImageAdapter;
import com.quabetix.deyi.model.BpRecordModel.BpRecordModel;
import com.quabetix.deyi.model.BpRecordModel.IBpRecordModelDelegate;
import com.quabetix.deyi.widget.ProgressButton;

import java.util.ArrayList;

public class Device_BPActivity extends BaseActivity implements View.OnClickListener, BluetoothListener, ResultListener, AutoPlayCallback, IBpRecordModelDelegate {
    private BannerAdapter bannerAdapter;
    private AutoPlayScrollView bannerScroll;
    private NavigationBar navigationBar;
    private Button measureButton;
    private ProgressButton progressButton;
    private BpRecordModel recordModel;
    private ScaleGattDevice bluetoothManager;
    private BluetoothController deviceController;

    /**
     * Exactly one of the two buttons is visible: the progress button while a measurement runs, the
     * measure button otherwise.
     */
    private void setMeasuring(boolean measuring) {
        if (measuring) {
            measureButton.setVisibility(View.GONE);
            progressButton.setVisibility(View.VISIBLE);
        } else {
            measureButton.setVisibility(View.VISIBLE);
            progressButton.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false without sending when not connected. The command is dropped, not queued, so the
     * user must tap again after onConnected. A true result only means the bytes were handed to
     * sendData.
     */
    private boolean sendMeasureCommand(byte[] paramArrayOfByte) {
        boolean bool = false;
        if (!ensureConnected()) {
        } else {
            this.bluetoothManager.sendData(this.deviceController, paramArrayOfByte);
            bool = true;
        }
        return bool;
    }

    private void initModel() {
        this.recordModel = new BpRecordModel();
    }

    private void initBluetooth() {
        this.bluetoothManager = new ScaleGattDevice();
        this.bluetoothManager.setListener(this);
        this.deviceController = BluetoothController.getInstance();
        // The controller gets the device and this activity as its listener; onDestroy later clears
        // the device's result listener and releases the controller.
        this.deviceController.setDevice(this.bluetoothManager);
        this.deviceController.setListener(this);
    }

    private void initViews() {
        this.measureButton = (Button) findViewById(R.id.measure_button);
        this.progressButton = (ProgressButton) findViewById(R.id.progress_button);
        this.measureButton.setOnClickListener(this);
        this.bannerScroll = (AutoPlayScrollView) findViewById(R.id.health_tips);
        // 120 dp is converted to pixels for the current screen density and used as the banner
        // indicator's bottom margin.
        int bottomMargin = DensityUtil.dpToPx(this, 120.0F);
        bannerScroll.setIndicatorMarginBottom(bottomMargin);
        initBanner();
    }

    private void initBanner() {
        GuideImageAdapter adapter = new GuideImageAdapter();
        bannerAdapter = new BannerAdapter();
        bannerAdapter.setData(adapter.createViews(), adapter.createFirstView(),
                adapter.createLastView(), R.drawable.banner_default);
        bannerScroll.setAdapter(bannerAdapter);
    }

    private void initNavigationBar() {
        navigationBar = (NavigationBar) findViewById(R.id.navigation_bar);
        navigationBar.setNavigationBarListener(this);
    }

    @Override
    public void onDisconnected() {
        // Resets the button to its connect label and leaves measuring mode, so a new tap can start
        // over.
        this.measureButton.setText("连接设备");
        showToast("设备已断开");
        setMeasuring(false);
    }

    @Override
    public void onConnectFailed(BluetoothError error) {
        // Hides the loading dialog shown by ensureConnected and shows the error's message.
        this.measureButton.setText("连接设备");
        hideLoading();
        showToast(error.getMessage());
    }

    @Override
    public void onResult(MeasureResult result) {
        // Measuring mode ends on any result. An unfinished result only shows its status message. A
        // finished one is saved through the record model and opened in BpResultActivity under the
        // "bpresult" key, which must match the key that activity reads.
        setMeasuring(false);
        if (!result.finished) {
            showToast(result.statusMessage);
        } else {
            this.recordModel.addRecord(result.toMap(), this);
            Intent localIntent = new Intent(this, BpResultActivity.class);
            localIntent.putExtra("bpresult", result);
            startActivity(localIntent);
        }
    }

    @Override
    public void onConnected(BaseBleDevice bl) {
        // The connection is complete: the loading dialog from ensureConnected is hidden and the
        // button now offers to start a measurement.
        hideLoading();
        this.measureButton.setText("开始测量");
        showToast("设备已连接");
    }

    @Override
    public void onTick() {
        finish();
    }

    @Override
    public void onRightClick() {
        startActivity(new Intent(this, BpResultRecordActivity.class));
    }

    public void requestBluetoothEnable() {
        ActivityLauncher.enableBluetooth(this, 1);
    }

    /**
     * When not connected, turns off auto connect and shows a loading message. onConnected or
     * onConnectFailed hides it.
     */
    public boolean ensureConnected() {
        boolean bool = false;
        if (!this.bluetoothManager.isConnected()) {
            this.deviceController.setAutoConnect(false);
            showLoading("正在连接蓝牙设备中...");
        } else
            bool = true;
        return bool;
    }

    @Override
    public void net4AddBpRecordSuccess() {

    }

    @Override
    public void net4AddBpRecordFail() {

    }

    @Override
    public void net4BpRecordSuccess(ArrayList records4List) {

    }

    @Override
    public void net4DelBpRecordSuccess() {

    }

    @Override
    public void onClick(View paramView) {
        switch (paramView.getId()) {
            case R.id.measure_button:
                // Progress mode is shown only when the command was actually sent.
                if (sendMeasureCommand(ScaleGattDevice.CMD_START_MEASURE)) {
                    setMeasuring(true);
                }
                break;
        }

    }


    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_main);
        initModel();
        requestBluetoothEnable();
        initNavigationBar();
        initViews();
        initBluetooth();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu paramMenu) {
        super.onCreateOptionsMenu(paramMenu);
        // Item ids 1 and 2 are the ones onOptionsItemSelected checks, so changing one requires
        // changing the other.
        paramMenu.add(1, 1, 1, "关闭语音");
        paramMenu.add(1, 2, 2, "开启语音");
        return true;
    }


    @Override
    protected void onDestroy() {
        try {
            // The result listener is cleared before the controller is released, and any exception
            // is caught so that super.onDestroy still runs.
            bluetoothManager.setListener((ResultListener) null);
            deviceController.release();
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem paramMenuItem) {
        if (paramMenuItem.getItemId() == 1) {
            // Voice commands go through the same connection check, so when disconnected they are
            // not sent and the connection loading dialog appears instead.
            sendMeasureCommand(ScaleGattDevice.CMD_VOICE_OFF);
        } else if (paramMenuItem.getItemId() == 2) {
            sendMeasureCommand(ScaleGattDevice.CMD_VOICE_ON);
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Auto-play is paused while the screen is not in the foreground and resumed in onResume.
        bannerScroll.pauseAutoPlay();
    }

    @Override
    protected void onResume() {
        super.onResume();
        bannerScroll.resumeAutoPlay();
    }

}
