/*
 * Drives a skin-moisture measurement screen. It plugs a DeiDevice into the shared
 * BluetoothController and turns each reading into a progress ring, a wave animation and a
 * percentage. The final value is saved through SkinwaterModel, and the model's success callback
 * opens the result screen. Tapping the status text starts a scan when the device is not connected,
 * and the connection callbacks write their outcome into that same text. The skin-type label is
 * first filled from the launching intent, then replaced by whatever the skin-type picker returns.
 */
package com.quabetix.deyi.activity.deviceUI.skinwaterdevice;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.belraria.framework.injection.LogicManagerFactory;
import com.quabetix.BeeFramework.activity.BaseActivity;
import com.quabetix.ble.device.BaseBleDevice;
import com.quabetix.ble.dei.DeiDevice;
import com.quabetix.ble.dei.DeiReading;
import com.quabetix.ble.dei.WeightCallback;
import com.quabetix.ble.error.BluetoothError;
import com.quabetix.ble.manager.BluetoothController;
import com.quabetix.ble.manager.BluetoothListener;
import com.quabetix.ble.util.ActivityLauncher;
import com.quabetix.deyi.R;
import com.quabetix.deyi.component.NavigationBar;
import com.quabetix.deyi.component.NavigationBarListener;
import com.quabetix.deyi.model.SkinwaterModel.IWaterRecordModelDelegate;
import com.quabetix.deyi.model.SkinwaterModel.SkinwaterModel;
import com.quabetix.deyi.protocol.SKINWATER;
import com.quabetix.deyi.protocol.SKINWATERRECORD;
import com.quabetix.deyi.widget.RoundProgressBar;
import com.quabetix.deyi.widget.switchBuuton.SwitchButton;
import com.quabetix.deyi.widget.waveView.CircleWaveView.CircleWaveHelper;
import com.quabetix.deyi.widget.waveView.CircleWaveView.CircleWaveView;

import java.util.ArrayList;

public class Device_SkinWaterActivity extends BaseActivity implements View.OnClickListener,BluetoothListener, WeightCallback, NavigationBarListener, IWaterRecordModelDelegate{

    private NavigationBar navigationBar;

    private RoundProgressBar progressBar;

    private DeiDevice waterDevice;
    private BluetoothController deviceManager;

    private TextView statusText;

    private CircleWaveView waveView;
    private CircleWaveHelper waveHelper;

    private TextView percentText;
    /**
     * Phase of the reading cycle: 0 idle or disconnected, 1 just started, 2 reading, 3 cut short,
     * 4 finished. Only onReading and onDisconnected change it.
     */
    public int state;
    /**
     * Counts readings in steps of progressStep, and a run completes when it reaches 100. With a
     * step of 2 that takes 50 non-zero readings, counting the first one.
     */
    private int progress;
    /**
     * Read from the progress bar. It is used only to decide whether a zero reading cuts a run
     * short; completion is checked against 100.
     */
    private int maxProgress;
    private int progressStep=2;

    private SwitchButton skinCareSwitch;
    private RadioGroup toggleGroup; //切换按钮

    /**
     * The measurement being built up: the skin-care switch sets its before/after flag, and
     * onReading sets the water value just before it is posted.
     */
    public SKINWATER skinWater;
    private TextView skinTypeText;
    public SkinwaterModel skinwaterModel;
    private String skinType;
    TextView skinCareLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_skinwater);

        requestDevicePermission();
        skinWater = new SKINWATER();
        skinwaterModel = LogicManagerFactory.getLogicManager(SkinwaterModel.class);

        skinType = getIntent().getStringExtra("skintype");

        initNavigation();
        initViews();
        // The device listener is registered last, after the views that its callbacks update have
        // been looked up.
        initWaterDevice();
    }

    private void initWaterDevice() {
        waterDevice = new DeiDevice();
        waterDevice.setListener(this);
        //初始化
        deviceManager = BluetoothController.getInstance();
        // The controller is a shared instance, so this screen installs its own device and listener
        // on it and releases it in onDestroy.
        deviceManager.setDevice(waterDevice);
        deviceManager.setListener(this);
    }

    private void initViews() {
        progressBar = (RoundProgressBar) findViewById(R.id.device_skinwater_progressbar);
        maxProgress = progressBar.getMax();

        waveView = (CircleWaveView) findViewById(R.id.device_skinwater_wavebg);
        waveView.setShowWave(true);
        waveHelper = new CircleWaveHelper(waveView);

        statusText = (TextView) findViewById(R.id.device_skinwater_waterTip);
        percentText = (TextView) findViewById(R.id.device_skinwater_waterValue);

        skinCareLabel = (TextView) findViewById(R.id.device_skinwater_switchText);

        skinTypeText = (TextView) findViewById(R.id.device_skinwater_skintype);
        // Adds the underline flag to the existing paint flags.
        skinTypeText.getPaint().setFlags(skinTypeText.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); //下划线

        skinCareSwitch = (SwitchButton) findViewById(R.id.device_skinwater_switchButton);

        toggleGroup = (RadioGroup) findViewById(R.id.device_skinwater_toggle);
        // The left button is checked before the listener is attached, so this initial check is not
        // reported to BodyPartCheckListener.
        toggleGroup.check(R.id.device_skinwater_leftBtn);

        // SkinCareCheckListener writes into skinWater and skinCareLabel through this activity's
        // package-visible fields.
        skinCareSwitch.setOnCheckedChangeListener(new SkinCareCheckListener(this));
        toggleGroup.setOnCheckedChangeListener(new BodyPartCheckListener(this));

        statusText.setOnClickListener(this);
        skinTypeText.setOnClickListener(this);

        updateSkinTypeText();
    }

    private void updateSkinTypeText() {
        // When the extra is the empty string, the layout's own text is kept.
        if(!"".equals(skinType))
            skinTypeText.setText("肤质(" + skinType + ")");
    }

    private void initNavigation() {
        navigationBar = (NavigationBar) findViewById(R.id.navigation);
        navigationBar.setNavigationBarListener(this);
        navigationBar.showBackButton();
    }

    @Override
    public void onDisconnected() {
        // Stops the wave and zeroes state and progress, so the first non-zero reading after
        // reconnecting starts a fresh run.
        waveHelper.stop();
        state = 0;
        progress = 0;
        progressBar.setProgress(0);
        statusText.setText("连接水分设备");
    }

    @Override
    public void onConnectFailed(BluetoothError err) {
        // Closes the progress dialog that onClick opened when it started the scan.
        dismissProgress();
        statusText.setText("连接失败");
    }

    @Override
    public void onConnected(BaseBleDevice device) {
        dismissProgress();
        statusText.setText("连接成功");
    }

    /**
     * 读取rd信息
     */
    @Override
    public void onReading(DeiReading rd) {
        // 开始显示
        if( rd.weight!=0f && progress==0 ) {
            // A non-zero reading while progress is 0 starts a run from any state. This includes 3
            // and 4, once a zero reading has reset progress.
            state = 1;
            waveHelper.start();
            percentText.setText("00.0%");
        }
        // 正在读取
        if( state==1 || state==2) {
            if( rd.weight != 0f) {
                // State 1 lasts only for this call: the same non-zero reading moves it to 2 and
                // adds the first step, so progress is 2 after the first reading.
                state=2;
                progress += progressStep;
                progressBar.setProgress( progress );
                percentText.setText(String.format("%.1f%s",rd.weight,"%"));
                statusText.setText("正在检测");
            }
            // 断续了
            if( state==2 && rd.weight==0f && progress < this.maxProgress) {
                // A zero reading during state 2 with progress below maxProgress abandons the run.
                // Progress goes back to 0 so the next non-zero reading restarts at state 1; while
                // in state 3 nothing advances.
                state = 3;
                progress =0;
                progressBar.setProgress( progress );
                // 停止波动
                waveHelper.stop();
                percentText.setText(String.format("%.1f%s",rd.weight,"%"));
                statusText.setText("检测时间过短");
            }
        }
        // 读取完毕
        if( (state==2 || state==4) && progress>=100) {
            // Entered on the call that reaches 100 and on every reading after it. With a step of
            // 2, 98 plus 2 gives 100: the value is shown and saved, then progress moves to 102, so
            // later calls skip the save. A zero reading then puts progress back to 0 while state
            // stays 4, so the next non-zero reading begins a new run.
            state=4;
            progressBar.setProgress( 100 );
            // 停止波动
            waveHelper.stop();
            // 最后一次显示最后的结果
            if(progress==100){
                percentText.setText(String.format("%.1f%s",rd.weight,"%"));
                statusText.setText("检测完成");
                // The stored value is the reading that completed the run.
                skinWater.setWater(rd.weight);
                saveWaterRecord();
            }
            // 避免重复写入
            progress+=progressStep;
            // 如果显示完了
            if( rd.weight==0f )
                progress =0;
        }
    }

    private void saveWaterRecord() {
        // A record is posted only while this window has focus; otherwise the value stays in
        // skinWater without being sent.
        if (this.hasWindowFocus()) {
            skinwaterModel.addWaterRecord(skinWater.getRecordParams(), this);
        }
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
        Intent intent = new Intent(this, SkinWater_RecordActivity.class);
        startActivity(intent);
    }

    @Override
    public void net4WaterRecordSuccess(ArrayList arrayList) {

    }

    @Override
    public void net4WaterDetail(SKINWATERRECORD skinWaterRecord, int avgType) {

    }

    @Override
    public void net4AddWaterRecordSuccess(SKINWATER skinWater) {
        // A null record from the model opens nothing.
        if (skinWater != null) {
            Intent intent = new Intent(this, SkinWater_ResultActivity.class);
            intent.putExtra("skinwater", skinWater);
            startActivity(intent);
        }
    }

    @Override
    public void net4AddWaterRecordFail() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1013 matches the skin-type picker launched from onClick. Only the label
        // changes; the skinType field keeps the value from the launching intent.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 1013:
                    String skintype = data.getStringExtra("skintype");
                    skinTypeText.setText("肤质(" + skintype + ")");
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.device_skinwater_skintype:
                startActivityForResult(new Intent(this, SkinWater_SkinTypeActivity.class), 1013);
                break;
            case R.id.device_skinwater_waterTip:
                // A scan starts only when the device is not connected. The progress dialog shown
                // here is closed by onConnected or onConnectFailed.
                if(!waterDevice.isConnected()){
                    deviceManager.scan(false);
                    showProgress(null);
                }
                break;
            default:
                break;
        }
    }

    public void requestDevicePermission() {
        ActivityLauncher.enableBluetooth(this, 1);
    }

    @Override
    protected void onDestroy() {
        // All teardown steps share one try block. If release throws, the listener reset and wave
        // stop are skipped, but super.onDestroy still runs.
        try {
            this.deviceManager.release();
            // The cast selects the WeightCallback overload of setListener for the null argument.
            waterDevice.setListener((WeightCallback) null);
            waveHelper.stop();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        super.onDestroy();
    }
}
