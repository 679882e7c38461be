/*
 * Passes the phone's current Wi-Fi name and a typed password to DeviceModel.configDevice for the
 * device given in the intent. onCreate reads the DEVICE extra, fills the name from WifiHelper and
 * registers itself as DeviceModel's connect delegate. The config button shows a progress dialog
 * and starts configuration. On success it asks ThirdDeviceModel to add credit for the device's
 * household type, posts an EventAddDevicesToHome on EventBus and closes; on failure it only hides
 * the progress and shows a message.
 */
package com.quabetix.deyi.activity.wifi;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.quabetix.BeeFramework.activity.BaseActivity;
import com.quabetix.deyi.R;
import com.quabetix.deyi.broadcastEvent.EventAddDevicesToHome;
import com.quabetix.deyi.component.AutoPlayCallback;
import com.quabetix.deyi.component.Custom_ProfileClickBtn;
import com.quabetix.deyi.component.NavigationBar;
import com.quabetix.deyi.model.DeviceModel.DeviceModel;
import com.quabetix.deyi.model.DeviceModel.IDeviceConnectDelegate;
import com.quabetix.deyi.model.TirdDeviceCreaditModel.IThirdCreditModelDelegate;
import com.quabetix.deyi.model.TirdDeviceCreaditModel.ThirdDeviceModel;
import com.quabetix.deyi.protocol.DEVICE;
import com.quabetix.deyi.util.WifiHelper;
import com.quabetix.deyi.widget.ClearEditText;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class Wifi_ConnectActivity extends BaseActivity implements View.OnClickListener,AutoPlayCallback,IDeviceConnectDelegate,IThirdCreditModelDelegate{

    private NavigationBar navigationBar;
    private Custom_ProfileClickBtn wifiNameButton;
    private ClearEditText passwordInput;
    private Button configButton;
    /**
     * The current network name with its double quotes removed; it stays null if reading it threw,
     * and is then passed to configDevice as is.
     */
    private String wifiName;
    private DEVICE device;
    private ThirdDeviceModel thirdDeviceModel;
    private DeviceModel deviceModel;
    private void initViews(){
        passwordInput=(ClearEditText)findViewById(R.id.wifi_connect_passwordInput);
        passwordInput.setPasswordToggleEnabled(true);
        wifiNameButton=(Custom_ProfileClickBtn)findViewById(R.id.wifi_connect_nameBtn);
        configButton=(Button)findViewById(R.id.wifi_connect_configBtn);
        configButton.setOnClickListener(this);

        try {
            // Every double quote character is removed from the returned name, so a name read as
            // "Home" with quotes becomes Home.
            wifiName=WifiHelper.getInstance().getSsid().replace("\"","");
            wifiNameButton.setCustomText(wifiName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initNavigation(){
        navigationBar = (NavigationBar)findViewById(R.id.navigationBar);
        navigationBar.setNavigationBarListener(this);
    }

    @Override
    public void onTick() {
       hideKeyboard();
       finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onClick(View v) {
       // The password is read before the switch and may be empty; nothing here checks it.
       String password=passwordInput.getText().toString();
        switch (v.getId()){
            case R.id.wifi_connect_configBtn:
                hideKeyboard();
                // The progress dialog stays up until deviceConnectSuccess or deviceConnectFail
                // dismisses it.
                showProgressDialog("配置中...");
                deviceModel.configDevice(wifiName,password);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wifi_connect_activity);

        device=(DEVICE)getIntent().getSerializableExtra("device");
        thirdDeviceModel = new ThirdDeviceModel();
        initNavigation();
        initViews();

        // The delegate is set in onCreate, before any click can start configuration, so the
        // connect callbacks reach this activity.
        deviceModel=new DeviceModel();
        deviceModel.setIDeviceConnectDelegate(this);
    }

    /**
     * 配置成功时，发一个状态变化的广播,首页进行更新
     * 并向第三方平台发送积分请求
     *
     */
    @Override
    public void deviceConnectSuccess() {
        dismissProgressDialog();
        // device comes from the intent extra and must be non-null here, since its
        // household_type_id is read.
        thirdDeviceModel.addCredit(device.household_type_id,this);
        showToast("配置成功");
        EventAddDevicesToHome devicesToHomeEvent = new EventAddDevicesToHome();
        devicesToHomeEvent.thirdSdk_shishen=true;
        EventBus.getDefault().post(devicesToHomeEvent);
        this.finish();
    }

    @Override
    public void deviceConnectFail() {
        dismissProgressDialog();
        showToast("配置失败");
    }

    @Override
    public void addDeviceToSvrSuccess() {

    }

    @Override
    public void getDeviceListSuccess(ArrayList list) {

    }

    @Override
    public void getDeviceListFail() {

    }

    @Override
    public void getUsefulDeviceListSuccess(ArrayList list) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void net4AddCreditSuccess() {

    }
}
