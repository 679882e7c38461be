/*
 * Shows the signed-in user's avatar, nickname and device list, and lets the user open, add or
 * delete devices. onCreateView builds the views, then loadData starts a DeviceModel request for
 * the user's devices and a UserModel request for server user info. Their callbacks,
 * getDeviceListSuccess and net4userInfo, fill the devices list and the header, and showUser in
 * turn asks DeviceModel for smart devices by mobile number. The item listeners in this package
 * write selectedDevice and selectedIndex, and onConfirm reads them when the delete dialog is
 * confirmed. EventBus events can add a device or redraw the header while the fragment is
 * registered.
 */
package com.quabetix.deyi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdalix.uskitchen.KitchenUtil;
import com.belraria.framework.ApplicationHolder;
import com.belraria.framework.injection.LogicManagerFactory;
import com.belraria.framework.ui.view.image.CircleImageView;
import com.belraria.framework.ui.view.listview.IXListViewListener;
import com.tencent.android.tpush.XGPushConfig;
import com.umeng.analytics.MobclickAgent;
import com.quabetix.BeeFramework.fragment.BaseFragment;
import com.belraria.framework.ui.view.listview.XListView;
import com.quabetix.deyi.R;
import com.quabetix.deyi.adapter.DeviceQrAdapter;
import com.quabetix.deyi.component.AutoPlayCallback;
import com.quabetix.deyi.controller.OptionMenuView;
import com.quabetix.deyi.controller.TextConfirmDialog;
import com.quabetix.deyi.controller.ConfirmListener;
import com.quabetix.deyi.activity.deviceUI.SelectDeviceActivity;
import com.quabetix.deyi.broadcastEvent.EventAddDevicesToHome;
import com.quabetix.deyi.broadcastEvent.EventUserInfo;
import com.quabetix.deyi.device.DeviceBase;
import com.quabetix.deyi.device.KitchenDevice;
import com.quabetix.deyi.model.DeviceModel.DeviceModel;
import com.quabetix.deyi.model.DeviceModel.IDeviceConnectDelegate;
import com.quabetix.deyi.model.UserModel.IUserModelDelegate;
import com.quabetix.deyi.model.UserModel.UserModel;
import com.quabetix.deyi.protocol.USER;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;

// 我的设备列表
public class DeviceListFragment extends BaseFragment
		implements View.OnClickListener,
		           IXListViewListener,
				   ConfirmListener,
				   AutoPlayCallback,
				   IDeviceConnectDelegate,
				   IUserModelDelegate {
	
	private OptionMenuView deviceAdapter;
	
	private ImageView emptyImage;
	
	private DeviceModel deviceModel;
	
	/**
	 * This list is given to DeviceQrAdapter when the adapter is first built, and each later change
	 * to it is followed by refreshDeviceList.
	 */
	private ArrayList devices = new ArrayList();
	/**
	 * Package-private because the item listeners in this package read the adapter and user model
	 * and write the selection fields.
	 */
	DeviceQrAdapter deviceListAdapter;
	DeviceBase selectedDevice;
	/**
	 * Adapter index of the last long-pressed row; onConfirm removes the devices entry at this
	 * index.
	 */
	int selectedIndex;
	public UserModel userModel;
	/**
	 * Created in initViews with this fragment as its listener, so confirming it calls onConfirm.
	 */
	TextConfirmDialog deleteDialog;
	
    private CircleImageView   userAvatarView;
    public Button addDeviceButton;
	private  XListView deviceListView;
	private CircleImageView avatarView;
    private TextView nicknameView;
	
	
	/**
	 * Gives the header avatar a default image and makes it tappable; onClick reloads user info
	 * when it is tapped. initViews later finds the same view id for userAvatarView.
	 */
	private void initHeader(View view){
		 avatarView = (CircleImageView) view
					.findViewById(R.id.iv_start_avatar_main);
         avatarView.loadImage(getActivity(), "", R.drawable.iconfont_default_avatar);
		 avatarView.setOnClickListener(this);
	}
	
	/**
	 * A null user resets the header to the default avatar and an empty nickname. For a real user
	 * it also asks DeviceModel for smart devices; the string concatenation turns the mobile into
	 * text, and a null mobile becomes the text "null".
	 */
	private void showUser(USER user){
		if(user!=null){
			userAvatarView.loadImage(getActivity(), user.getAvatar(), R.drawable.iconfont_default_avatar);
			nicknameView.setText(user.getNickname());
			deviceModel.getSmartDevice(""+user.getMobile());
		}else{
			userAvatarView.loadImage(getActivity(), "", R.drawable.iconfont_default_avatar);
			nicknameView.setText("");
		}
	}
	
	private void initViews(View view){
		deleteDialog=new TextConfirmDialog(getActivity());
		deleteDialog.setListener(this);
		deleteDialog.setTitle("确认删除该设备吗？");
		
		userAvatarView=(CircleImageView ) view.findViewById(R.id.iv_start_avatar_main);
		nicknameView=(TextView ) view.findViewById(R.id.start_title_txt);
		emptyImage=(ImageView) view.findViewById(R.id.empty_image);
		emptyImage.setOnClickListener(this);
		addDeviceButton=(Button ) view.findViewById(R.id.device_add_bt);
		deviceListView = (XListView) view.findViewById(R.id.goods_listview);
		
		addDeviceButton.setOnClickListener(this);
		deviceListView.setOnItemClickListener(new DeviceItemClickListener(this));
		deviceListView.setOnItemLongClickListener(new DeviceItemLongClickListener(this));
		deviceListView.setXListViewListener(this, 0);
		// Pull-to-load-more and pull-to-refresh are both switched off on this list.
		deviceListView.setPullLoadEnable(false);
		deviceListView.setPullRefreshEnable(false);
	}
	
	private void loadData(){
		
	    // DeviceModel and its delegate are set up before the user info request, because that reply
	    // reaches showUser, which calls deviceModel.
	    deviceModel=new DeviceModel();
	    deviceModel.setIDeviceConnectDelegate(this);
	    deviceModel.getOwnDevices();
	    
	    userModel = LogicManagerFactory
                .getLogicManager(UserModel.class);
        userModel.getSvrUserInfo(this);
        
        uploadPushToken();
	}
	
	/**
	 * Sends the push token to the app server through UserModel.updateUser with os set to 0;
	 * without a token nothing is sent.
	 */
	private void uploadPushToken() {
        String token = XGPushConfig.getToken(ApplicationHolder.getApplication());
		
		if (token == null) {
			return;
		}

	    //上传上app 服务器
		HashMap params = new HashMap();
		params.put("devicetoken", token);
		params.put("os", 0);
		userModel = LogicManagerFactory
				.getLogicManager(UserModel.class);
		userModel.updateUser(params, this);
	}
	
	/**
	 * With at least one device the list is shown and the empty image is hidden; otherwise the
	 * empty image is shown, and tapping it reloads. An adapter that exists and is attached is only
	 * told to redraw; otherwise a new DeviceQrAdapter over devices is built and set.
	 */
	private void refreshDeviceList(){
		if (devices.size() > 0) {
			emptyImage.setVisibility(View.GONE);
			deviceListView.setVisibility(View.VISIBLE);
			deviceListView.stopLoadMore();
			emptyImage.setVisibility(View.GONE);
			deviceListView.setVisibility(View.VISIBLE);
			
			if (null != deviceListAdapter && deviceListView.getAdapter() != null) {
				deviceListAdapter.notifyDataSetChanged();
			} else {
				deviceListAdapter = new DeviceQrAdapter(getActivity(),
						devices);;
						deviceListView.setAdapter(deviceListAdapter);
			}
		} else {
			emptyImage.setVisibility(View.VISIBLE);
			deviceListView.setVisibility(View.GONE);
		}
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Unregistered again in onDestroy, so the @Subscribe methods receive events for the
		// fragment's whole lifetime.
		EventBus.getDefault().register(this);
	}
	@Override
    public void onDestroy() { 
    	super.onDestroy();
    	EventBus.getDefault().unregister(this);
    	// Clears the delegate so later DeviceModel callbacks no longer reach this destroyed
    	// fragment.
    	deviceModel.setIDeviceConnectDelegate(null);
	}

	@Override
	public View onCreateView( LayoutInflater inflater,
			 ViewGroup container,  Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.fragment_my_device, null);
		// initHeader and initViews must run before loadData, because its callbacks write into the
		// views they find.
		initHeader(view);
	    initViews(view);
	    loadData();
		return view;
	}

	
	/**
	 * Kitchen devices are deleted through KitchenUtil and removed by index: a long press on list
	 * position 3 leads to devices.remove(2). Other devices go to DeviceModel.deleteOwnDevice by
	 * type, and since getItem returns an Object, remove drops the first equal element.
	 */
	@Override
	public void onConfirm() {
		if (selectedDevice instanceof KitchenDevice) {
			KitchenUtil.deleteDevice(((KitchenDevice) selectedDevice).device);
			devices.remove(selectedIndex);
			refreshDeviceList();
		} else {
			deviceModel.deleteOwnDevice(((DeviceBase)deviceListAdapter.getItem(selectedIndex)).type);
			devices.remove((deviceListAdapter.getItem(selectedIndex)));
			refreshDeviceList();
		}
	}

	@Override
	public void onClick(View v) {
		 switch (v.getId()) {
		case R.id.empty_image:
			showLoading(null);
			deviceModel.getOwnDevices();
			break;
			
		case R.id.device_add_bt:
			Intent intent = new Intent(getActivity(), SelectDeviceActivity.class);
		    // Request code 1022; onActivityResult below does nothing with the result.
		    startActivityForResult(intent, 1022);
			break;
			
		case R.id.iv_start_avatar_main:
			// Shows loading before re-requesting user info, which comes back through net4userInfo.
			showLoading(null);
			userModel.getSvrUserInfo(this);
			break;	
		default:
			break;
		 }
      }
	
	

	@Override
	public void getDeviceListSuccess(ArrayList array) {
		// The old list is always cleared first, so an empty reply leaves devices empty and
		// refreshDeviceList shows the empty image.
		devices.clear();
		if (array.size()>0) {
			devices.addAll(array);
		}
		refreshDeviceList();
	}

	@Override
	public void addDeviceToSvrSuccess() {}

	@Override
	public void getDeviceListFail() {}

	@Override
	public void getUsefulDeviceListSuccess(ArrayList array) {}

	@Override
	public void onTick() {
	}

	@Override
	public void onRightClick() {
	}
	
	/**
	 * Shows the same dialog a long press does but leaves the selection as it is, so a confirm acts
	 * on the last selected device.
	 */
	public void showDeleteDialog(){
		deleteDialog.show2();
	}

    @Subscribe
    public void onEventMainThread(EventAddDevicesToHome event){
        // With the flag set, devices are reloaded by asking for smart devices by the user's
        // mobile. Otherwise the event's device is added both to this list and to
        // deviceModel.blueToothdevices before the list is redrawn.
        if (event.thirdSdk_shishen) {
            deviceModel.getSmartDevice(""+userModel.user.getMobile());
        }else {
            devices.add(event.mDevice);
            deviceModel.blueToothdevices.add(event.mDevice);
            refreshDeviceList();
        }
	}
	
    @Subscribe
    public void onEventMainThread(EventUserInfo event) {
        // A null user inside the event resets the header through showUser.
        if (event != null) {
            showUser(event.user);
        }
    }

	@Override
	public void net4userInfo(USER user) {
		showUser(user);
	}

	@Override
	public void net4userUpadteSuccess(USER user) {
		
	}

	@Override
	public void onLoadMore(int id) {
		
		
	}

	@Override
	public void onRefresh(int id) {
		// Re-requests the user's devices, and the reply arrives through getDeviceListSuccess.
		deviceModel.getOwnDevices();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}

	@Override
	public void deviceConnectFail() {
		
	}

	@Override
	public void deviceConnectSuccess() {
		
	}
	
	@Override
    public void onResume() {
        super.onResume();
        // Reports the page's resume and pause to Umeng analytics for session tracking.
        MobclickAgent.onResume(getActivity());
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
    }
}
