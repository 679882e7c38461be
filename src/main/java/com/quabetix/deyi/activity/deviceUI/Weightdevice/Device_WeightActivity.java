/*
 * Drives a Bluetooth body-scale screen with two modes: a normal body measurement, and a hug mode
 * that derives a baby's weight from two readings in a row. onCreate binds the views and the fade
 * animator, registers a ChipseaDevice with the shared BluetoothController, and asks the models for
 * the local user and the sub-user list. A weight-only reading sends the user profile to the scale
 * once per cycle, guarded by the measuring flag. The full reading that follows either fills the
 * dials or feeds a two-slot sample buffer. finishMeasurement uploads the result directly or first
 * asks for confirmation, and model callbacks and onActivityResult keep currentUser, zUserList and
 * the adapter in step.
 */
package com.quabetix.deyi.activity.deviceUI.Weightdevice;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belraria.framework.injection.LogicManagerFactory;
import com.belraria.framework.ui.view.image.CircleImageView;
import com.quabetix.BeeFramework.activity.BaseActivity;
import com.quabetix.ble.util.ActivityLauncher;
import com.quabetix.ble.manager.BluetoothController;
import com.quabetix.ble.manager.BluetoothListener;
import com.quabetix.ble.error.BluetoothError;
import com.quabetix.ble.device.BaseBleDevice;
import com.quabetix.ble.chipsea.ChipseaCallback;
import com.quabetix.ble.chipsea.ChipseaDevice;
import com.quabetix.ble.chipsea.ChipseaReading;
import com.quabetix.deyi.R;
import com.quabetix.deyi.adapter.UserAdapter;
import com.quabetix.deyi.component.NavigationBar;
import com.quabetix.deyi.component.NavigationBarListener;
import com.quabetix.deyi.component.Weight_Progress;
import com.quabetix.deyi.controller.ListSelectListener;
import com.quabetix.deyi.controller.MeasureConfirmListener;
import com.quabetix.deyi.controller.MeasureConfirmView;
import com.quabetix.deyi.controller.SelectableListView;
import com.quabetix.deyi.util.UserPrefs;
import com.quabetix.deyi.model.UserModel.IUserModelDelegate;
import com.quabetix.deyi.model.UserModel.UserModel;
import com.quabetix.deyi.model.WeightModel.IWeightModelDelegate;
import com.quabetix.deyi.model.WeightModel.WeightModel;
import com.quabetix.deyi.model.ZUserModel.IZUserModelDelegate;
import com.quabetix.deyi.model.ZUserModel.ZUserModel;
import com.quabetix.deyi.protocol.BODY_PARAM;
import com.quabetix.deyi.protocol.USER;
import com.quabetix.deyi.widget.ProgressButton;

import java.util.ArrayList;

/**
 * One activity object is the listener for clicks, the Bluetooth controller, the device readings,
 * both dialogs, the navigation bar and all three model delegates, so every callback shares the
 * fields below.
 */
public class Device_WeightActivity extends BaseActivity implements View.OnClickListener, BluetoothListener,
        ChipseaCallback, MeasureConfirmListener, ListSelectListener, NavigationBarListener, IUserModelDelegate, IWeightModelDelegate, IZUserModelDelegate {
    private DrawerLayout drawerLayout;
    private CircleImageView avatarView;
    private View hugModeToggleView;
    private View historyView;
    private ImageButton addUserButton;
    private ListView userListView;
    private UserAdapter userAdapter;
    /**
     * Changed only through toggleHugMode, and read when choosing the upload map, when deciding
     * whether to refresh the cached weight, and when handling back presses.
     */
    private boolean hugMode;
    private ObjectAnimator alphaAnimator;
    /**
     * Confirmation dialog shown when a reading differs from the cached weight by more than 1 kg;
     * its answers come back through onAccept, onReject and onCancel.
     */
    private MeasureConfirmView syncPresenter;
    /**
     * Picker over zUserList, shown after a rejected confirmation; the chosen position comes back
     * through onItemSelected.
     */
    private SelectableListView zUserLoader;
    private ChipseaDevice deviceManager;
    private BluetoothController scaleService;
    private Weight_Progress weightProgress;
    private Weight_Progress bmiProgress;
    private Weight_Progress fatProgress;
    private NavigationBar navigationBar;
    private Button connectButton;
    private ProgressButton syncButton;
    /**
     * Set once sendMeasurement returns and cleared at the end of onFullMeasure, so weight-only
     * updates in between do not resend the profile.
     */
    private boolean measuring;
    /**
     * Replaced by every full reading, then given the uid and, in hug mode, the derived weight
     * before it is uploaded or passed to the edit screen.
     */
    private ChipseaReading weightResult;

    private UserModel userModel;
    private USER currentUser;
    private WeightModel weightModel;
    ZUserModel zUserModel;

    private boolean connected;
    private View normalModeView;

    private View hugModeView;
    private TextView stepTitleView;
    private TextView stepDescView;
    private ImageView stepArrowView;
    private ImageView stepImageView;
    private Button nextStepButton;
    private TextView modeTextView;
    private TextView weightValueView;
    private View bottomBarView;
    /**
     * Two-slot buffer: index 0 holds the older hug-mode reading and the last index the newest,
     * with 0 meaning the slot has not been filled since the last reset.
     */
    private Float[] weightSamples = new Float[]{0.f, 0.f};

    /**
     * Called after onFullMeasure shifts the buffer, so startWeight is the older reading; a first
     * reading after a reset leaves {0, a} and only advances the prompt to step two.
     */
    private void onWeightSampled(float startWeight, float endWeight) {
        if (startWeight == 0) {
            showStep(2);
        } else if (endWeight > 0 && startWeight > 0) {
            // Example: readings of 60.0 and then 64.2 leave {60.0, 64.2}, so step three shows
            // 4.2kg and 4.2 replaces the reading's weight before it is checked.
            showStep(3);
            // Baby weight is the difference between the two samples
            weightResult.weight = Math.abs(weightSamples[weightSamples.length - 1] - weightSamples[0]);
            finishMeasurement();
        }
    }

    /**
     * Each element is cast to BODY_PARAM; body_type 1 goes to the BMI dial, 2 to the fat dial and
     * 8 to the weight dial, and any other type is skipped.
     */
    private void showBodyResults(ArrayList weightList) {
        for (int i = 0; i < weightList.size(); i++) {
            BODY_PARAM bodyParam = (BODY_PARAM) weightList.get(i);
            switch (bodyParam.body_type) {
                case 1:
                    bmiProgress.setResult(bodyParam.result_desc);
                    break;
                case 2:
                    fatProgress.setResult(bodyParam.result_desc);
                    break;
                case 8:
                    weightProgress.setResult(bodyParam.result_desc);
                    break;
            }
        }
    }

    /**
     * Dials stay disabled from the profile send until a normal-mode full reading, so their clicks
     * only open the detail screen once values are shown.
     */
    private void setProgressEnabled(boolean enabled) {
        if (enabled) {
            bmiProgress.setEnabled(true);
            fatProgress.setEnabled(true);
            weightProgress.setEnabled(true);
        } else {
            bmiProgress.setEnabled(false);
            fatProgress.setEnabled(false);
            weightProgress.setEnabled(false);
        }
    }

    /**
     * The mode label always names the other mode, the one the toggle leads to, while the title
     * names the current mode; the drawer closes because the toggle sits inside it.
     */
    private void switchMode(boolean hugMode) {
        if (hugMode) {
            normalModeView.setVisibility(View.GONE);
            hugModeView.setVisibility(View.VISIBLE);
            modeTextView.setText("常规模式");
            navigationBar.setNaviTitle("抱婴模式");
            startAnimation();
            // Step one also zeroes the sample buffer, so entering hug mode always starts a fresh
            // pair.
            showStep(1);
        } else {
            normalModeView.setVisibility(View.VISIBLE);
            hugModeView.setVisibility(View.GONE);
            modeTextView.setText("抱婴模式");
            navigationBar.setNaviTitle("常规模式");
            stopAnimation();
        }
        setBottomBarVisible(!hugMode);
        drawerLayout.closeDrawer(Gravity.RIGHT);
    }

    private void setBottomBarVisible(boolean visible) {
        if (visible) {
            bottomBarView.setVisibility(View.VISIBLE);
        } else {
            bottomBarView.setVisibility(View.GONE);
        }
    }

    /**
     * The uid is written onto the reading before sending; the reply arrives in net4WeightSuccess,
     * which closes the picker and resets the mode.
     */
    private void uploadWeight(int uid) {
        weightResult.uid = uid;
        showProgressDialog("正在同步数据中...");
        // Hug mode sends the basic map built from the derived weight, while normal mode sends the
        // full map with the body values.
        if (hugMode) {
            weightModel.addWeightInfo(weightResult.toBasicMap(), Device_WeightActivity.this);
        } else {
            weightModel.addWeightInfo(weightResult.toMap(), Device_WeightActivity.this);
        }
    }

    /**
     * Both dialogs report to this activity; they must exist before a reading can reach
     * finishMeasurement or onReject.
     */
    private void initPresenters() {
        syncPresenter = new MeasureConfirmView(this);
        syncPresenter.setListener(this);
        zUserLoader = new SelectableListView(this);
        zUserLoader.setListener(this);
    }

    private void bindDrawerViews() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        // Locked closed so the drawer cannot be swiped open; onRightClick still opens it in code.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        avatarView = (CircleImageView) findViewById(R.id.avatarView);
        avatarView.setScaleType(ImageView.ScaleType.FIT_XY);
        hugModeToggleView = findViewById(R.id.hugModeToggleView);
        historyView = findViewById(R.id.historyView);
        addUserButton = (ImageButton) findViewById(R.id.addUserButton);
        userListView = (ListView) findViewById(R.id.userListView);
        userListView.setOnItemClickListener(new DeviceWeightItemClickListener(this));
        avatarView.setOnClickListener(this);
        hugModeToggleView.setOnClickListener(this);
        historyView.setOnClickListener(this);
        addUserButton.setOnClickListener(this);
    }

    /**
     * The adapter wraps zUserList itself, so after the first call, edits to that list only need a
     * notify.
     */
    private void refreshUserList() {
        if (userAdapter == null || userListView.getAdapter() == null) {
            userAdapter = new UserAdapter(this, zUserModel.zUserList);
            userListView.setAdapter(userAdapter);
        } else {
            userAdapter.notifyDataSetChanged();
        }
    }

    /**
     * getLocalUser answers through net4userInfo, which sets currentUser; getZUserList answers
     * through net4getZUserListSuccess, which fills the drawer list.
     */
    private void loadUserData() {
        userModel = LogicManagerFactory.getLogicManager(UserModel.class);
        userModel.getLocalUser(this);
        weightModel = new WeightModel();
        zUserModel = new ZUserModel();
        zUserModel.getZUserList(this);
    }

    private void bindWeightViews() {
        normalModeView = findViewById(R.id.normalModeView);
        hugModeView = findViewById(R.id.hugModeView);
        stepTitleView = (TextView) findViewById(R.id.stepTitleView);
        stepDescView = (TextView) findViewById(R.id.stepDescView);
        stepImageView = (ImageView) findViewById(R.id.stepImageView);
        stepArrowView = (ImageView) findViewById(R.id.arrowImageView);
        nextStepButton = (Button) findViewById(R.id.nextStepButton);
        modeTextView = (TextView) findViewById(R.id.modeTextView);
        weightValueView = (TextView) findViewById(R.id.weightValueView);
        bottomBarView = findViewById(R.id.bottomBarView);
        weightProgress = (Weight_Progress) findViewById(R.id.weightProgress);
        fatProgress = (Weight_Progress) findViewById(R.id.fatProgress);
        bmiProgress = (Weight_Progress) findViewById(R.id.bmiProgress);
        connectButton = (Button) findViewById(R.id.connectButton);
        syncButton = (ProgressButton) findViewById(R.id.syncButton);
        // The progress button shows a connecting label and stays hidden until connectDevice swaps
        // it in for the connect button.
        syncButton.setBtnText("连接中...");
        syncButton.setColorStyle(R.color.vivi_green);
        fatProgress.setSmallStyle("体脂率");
        bmiProgress.setSmallStyle("BMI");
        weightProgress.setBigStyle("体重");
        // The weight dial keeps rotating until onDestroy stops it.
        weightProgress.startRotation();
        weightProgress.setOnClickListener(this);
        bmiProgress.setOnClickListener(this);
        fatProgress.setOnClickListener(this);
        connectButton.setOnClickListener(this);
    }

    /**
     * The device is attached to the controller singleton before any connect, and this activity
     * listens to both the connection events and the readings.
     */
    private void initDevice() {
        deviceManager = new ChipseaDevice();
        deviceManager.setListener(this);
        scaleService = BluetoothController.getInstance();
        scaleService.setDevice(deviceManager);
        scaleService.setListener(this);
    }

    /**
     * Does nothing once connected; otherwise the progress button replaces the connect button until
     * onConnected or onConnectFailed swaps them back.
     */
    private void connectDevice() {
        if (!connected) {
            connectButton.setVisibility(View.GONE);
            syncButton.setVisibility(View.VISIBLE);
            scaleService.connect(false);
        }
    }

    private void initNavigationBar() {
        navigationBar = (NavigationBar) findViewById(R.id.navigationBar);
        navigationBar.setNavigationBarListener(this);
        navigationBar.init();
    }

    /**
     * With a buffer of length two, clearing the first and last slots clears all of it.
     */
    private void resetWeightHistory() {
        weightSamples[0] = 0.0f;
        weightSamples[weightSamples.length - 1] = 0.0f;
    }

    /**
     * Reapplies the current mode without toggling it: in hug mode this returns the prompt to step
     * one, and the samples are cleared either way.
     */
    private void resetState() {
        switchMode(hugMode);
        resetWeightHistory();
    }

    private void toggleHugMode() {
        if (hugMode) {
            hugMode = false;
        } else {
            hugMode = true;
        }
        switchMode(hugMode);
    }

    /**
     * The weight dial's value is left alone because onWeightOnly has just written the live weight
     * into it.
     */
    private void resetProgressValues() {
        bmiProgress.setResult("----");
        bmiProgress.setValue("----");
        fatProgress.setResult("----");
        fatProgress.setValue("----");
        weightProgress.setResult("----");
    }

    /**
     * Example: cached 70.0 kg and reading 71.5 kg differ by 1.5, so the dialog asks about the
     * nickname; a reading of 70.6 kg uploads directly. In hug mode the compared weight is the
     * derived difference.
     */
    private void finishMeasurement() {
        if (Math.abs(weightResult.weight - currentUser.getWeight()) > 1.0f) {
            syncPresenter.showResult(currentUser.getNickname());
            syncPresenter.show2();
        } else {
            uploadWeight(currentUser.getUid());
        }
    }

    /**
     * Clears the device state and connected flag, and shows the bottom bar whatever the mode, so
     * the connect button can be reached again.
     */
    @Override
    public void onDisconnected() {
        connectButton.setText("设备已断开连接");
        deviceManager.reset();
        connected = false;
        setBottomBarVisible(true);
    }

    @Override
    public void onItemSelected(int position) {
        // Positions index zUserList, whose first entry is the current user inserted in
        // net4getZUserListSuccess.
        uploadWeight(((USER) zUserModel.zUserList.get(position)).getUid());
    }

    @Override
    public void onConnectFailed(BluetoothError error) {
        connectButton.setVisibility(View.VISIBLE);
        syncButton.setVisibility(View.GONE);
        connectButton.setText("连接失败");
        connected = false;
    }

    /**
     * onWeightOnly also calls this with null, and the parameter is not read here.
     */
    @Override
    public void onConnected(BaseBleDevice scale) {
        connectButton.setVisibility(View.VISIBLE);
        syncButton.setVisibility(View.GONE);
        connectButton.setText("连接成功");
        connected = true;
        setBottomBarVisible(!hugMode);
    }

    /**
     * A reading proves a live link, so the screen is switched to connected if that callback was
     * not seen.
     */
    @Override
    public void onWeightOnly(ChipseaReading result) {
        if (!connected) {
            onConnected(null);
        }
        // One decimal place is kept, so 63.27 shows as 63.3kg.
        weightProgress.setValue(String.format("%.1f%s", result.weight, "kg"));
        weightValueView.setText(String.format("%.1f%s", result.weight, "kg"));

        if (!measuring) {
            try {
                setProgressEnabled(false);
                resetProgressValues();
                // Sends the current user's uid, gender, age and height so the scale can compute
                // body values; if it throws, measuring stays false and the next weight-only
                // reading tries again.
                deviceManager.sendMeasurement(scaleService, currentUser.getIntUid(), currentUser.getIntGender(), currentUser.getIntAge(), currentUser.getIntHeight(), 0);
                measuring = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reached from the confirmation dialog; it opens the edit screen with the reading and the mode
     * flag under request 1024, handled in onActivityResult.
     */
    @Override
    public void onCancel() {
        Intent itemView = new Intent(this, Weight_EditUserActivity.class);
        itemView.putExtra("weightResult", weightResult);
        itemView.putExtra("change2Normal", hugMode);
        startActivityForResult(itemView, 1024);
    }

    public void showStep(int step) {
        switch (step) {
            case 1:
                resetWeightHistory();
                stepTitleView.setText("第一步");
                stepDescView.setText("测量您的体重");
                stepImageView.setBackgroundResource(R.drawable.weight_ping);
                stepArrowView.setVisibility(View.VISIBLE);
                stepImageView.setVisibility(View.VISIBLE);
                break;
            case 2:
                stepTitleView.setText("第二步");
                stepDescView.setText("测量您和宝宝的体重");
                stepImageView.setBackgroundResource(R.drawable.weight_hug);
                stepArrowView.setVisibility(View.VISIBLE);
                stepImageView.setVisibility(View.VISIBLE);
                break;
            case 3:
                stepTitleView.setText("宝宝体重");
                // Shows the same difference that onWeightSampled stores, formatted to one decimal.
                String cw = String.format("%.1f", Math.abs(weightSamples[weightSamples.length - 1] - weightSamples[0])) + "kg";
                stepDescView.setText(cw);
                stepArrowView.setVisibility(View.GONE);
                stepImageView.setVisibility(View.GONE);
                weightValueView.setText("");
                break;
        }
    }

    @Override
    public void onFullMeasure(ChipseaReading result) {
        weightResult = result;
        // BMI is computed from the current user's height before either branch, so it is set even
        // in hug mode.
        weightResult.calculateBmi(currentUser.getIntHeight());
        if (hugMode) {
            // Shifts the newest slot into slot 0 and appends the new weight, e.g. {0, 60.0} plus
            // 64.2 becomes {60.0, 64.2}.
            System.arraycopy(weightSamples, 1, weightSamples, 0, weightSamples.length - 1);
            weightSamples[weightSamples.length - 1] = weightResult.weight;
            onWeightSampled(weightSamples[0], weightSamples[weightSamples.length - 1]);
        } else {
            weightProgress.setValue(String.format("%.1f%s", weightResult.weight, "kg"));
            fatProgress.setValue(String.format("%.1f%s", weightResult.fat, "%"));
            bmiProgress.setValue(String.format("%.1f", weightResult.bmi));
            setProgressEnabled(true);
            // An invalid normal-mode reading still fills the dials but is neither checked nor
            // uploaded; only the toast appears.
            if (result.isValid()) {
                finishMeasurement();
            } else {
                showToast("测量无效，常规模式下请赤脚测量");
            }
        }
        // Cleared in both branches so the next weight-only reading sends the profile again.
        measuring = false;
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onStatusReady(ChipseaReading result) {
        showToast(result.metabolic + "");
    }

    @Override
    public void onRightClick() {
        drawerLayout.openDrawer(Gravity.RIGHT);
    }

    /**
     * The user picker lets a reading that differs from the cached weight be assigned to another
     * user instead.
     */
    @Override
    public void onReject() {
        zUserLoader.setItems(zUserModel.zUserList);
        zUserLoader.show2();
    }

    /**
     * Uploads under the current user even though the difference was over 1 kg.
     */
    @Override
    public void onAccept() {
        uploadWeight(currentUser.getUid());
    }

    /**
     * Needs stepImageView, so onCreate runs it after bindWeightViews; it fades from transparent to
     * opaque each second and repeats until ended or cancelled.
     */
    public void initAnimator() {
        alphaAnimator = ObjectAnimator
                .ofFloat(stepImageView, "alpha", 0.0f, 1.0f);
        alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnimator.setInterpolator(new LinearInterpolator());
        alphaAnimator.setDuration(1000);
    }

    public void startAnimation() {
        alphaAnimator.start();
    }

    /**
     * end() jumps to the final alpha of 1, so the step image stays fully visible in normal mode.
     */
    public void stopAnimation() {
        alphaAnimator.end();
    }

    /**
     * Request code 1 is not handled in onActivityResult, so only the system prompt to turn
     * Bluetooth on has an effect.
     */
    public void startSetup() {
        ActivityLauncher.enableBluetooth(this, 1);
    }

    @Override
    public void net4WeightSuccess(ArrayList arrayList) {
        zUserLoader.dismiss();
        // The cached weight is updated only when the record belongs to the current user in normal
        // mode, so the next 1 kg check compares against it.
        if (!hugMode && weightResult.uid == currentUser.getUid()) {
            currentUser.setWeight(weightResult.weight);
        }
        showBodyResults(arrayList);
        // In hug mode this sends the prompt back to step one with empty samples, ready for the
        // next baby.
        resetState();
        // The detail screen opens only for a normal-mode record whose uid matches the account
        // stored in UserPrefs.
        if (!hugMode && weightResult.uid == Integer.parseInt(UserPrefs.getUid())) {
            Intent intent = new Intent(Device_WeightActivity.this, Weight_BodyParamActivity.class);
            intent.putExtra("weight", arrayList);
            startActivity(intent);
        }
    }

    @Override
    public void net4addZUsserSuccess(USER add_zUser) {

    }

    @Override
    public void net4deleteZUserSuccess(USER del_zUser) {

    }

    @Override
    public void net4getOneUZserSuccess(USER user) {

    }

    @Override
    public void net4getZUserListSuccess(ArrayList data) {
        // The list is read from zUserModel rather than the callback argument, and the current user
        // is put at its head so the drawer and picker list them first.
        zUserModel.zUserList.add(0, currentUser);
        refreshUserList();
    }

    @Override
    public void net4userInfo(final USER user) {
        currentUser = user;
        avatarView.loadImage(Device_WeightActivity.this, currentUser.getAvatar(), R.drawable.avatar_default);
    }

    @Override
    public void net4userUpadteSuccess(USER updated_user) {

    }

    /**
     * Only request 1024 is handled, from both the add-user button and the confirmation dialog's
     * cancel path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Type 0 adds a user, type 1 replaces the current user, and type 2 removes a user.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 1024) {
                int type = data.getIntExtra("type", 0);
                USER user = (USER) data.getSerializableExtra("user");

                switch (type) {
                    case 0:
                        if (hugMode) {
                            resetState();
                        }
                        zUserLoader.dismiss();
                        // A new user is appended to the shared list, and the notify after the
                        // switch shows it.
                        zUserModel.zUserList.add(user);
                        break;
                    case 1:
                        currentUser = user;
                        avatarView.loadImage(Device_WeightActivity.this, currentUser.getAvatar(), R.drawable.avatar_male);
                        break;
                    case 2:
                        for (int i = 0; i < zUserModel.zUserList.size(); i++) {
                            USER uItem = (USER) zUserModel.zUserList.get(i);
                            if (uItem.getUid() == user.getUid()) {
                              // When the deleted user is the current one, the current user falls
                              // back to the list's first entry before the match is removed.
                              if (user.getUid()==currentUser.getUid()) {
                                  currentUser=(USER)zUserModel.zUserList.get(0);
                                  avatarView.loadImage(Device_WeightActivity.this, currentUser.getAvatar(), R.drawable.avatar_male);
                              }
                                zUserModel.zUserList.remove(zUserModel.zUserList.get(i));
                            }
                        }
                        break;
                }
                // Runs for every type, so the drawer list reflects any change to zUserList or the
                // current user.
                userAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // In hug mode, back restarts the hug steps instead of leaving the screen.
        if (hugMode) {
            resetState();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.connectButton:
                connectDevice();
                break;
            case R.id.bmiProgress:
            case R.id.fatProgress:
            case R.id.weightProgress:
                Intent intent = new Intent(Device_WeightActivity.this, Weight_BodyParamActivity.class);
                // All three dials open the detail screen with the records held by weightModel.
                intent.putExtra("weight", weightModel.recordList);
                startActivity(intent);
                break;
            case R.id.avatarView:
                Intent uInfo = new Intent(Device_WeightActivity.this, Weight_EditUserActivity.class);
                uInfo.putExtra("user", currentUser);
                startActivity(uInfo);
                break;
            // Leaving hug mode is always allowed; entering it requires a connected scale.
            case R.id.hugModeToggleView:
                if (hugMode) {
                    toggleHugMode();
                } else {
                    if (!connected) {
                        showToast("请先连接好设备");
                    } else {
                        toggleHugMode();
                    }
                }
                break;
            case R.id.historyView:
                Intent intenth = new Intent(Device_WeightActivity.this, Weight_HistoryActivity.class);
                intenth.putExtra("user", currentUser);
                startActivity(intenth);
                break;
            case R.id.addUserButton:
                Intent iAdd = new Intent(this, Weight_EditUserActivity.class);
                startActivityForResult(iAdd, 1024);
                break;
            default:
                break;
        }
    }

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the navigation bar and views are bound before the animator and dials are
        // used, the device is set up before any connect, and the models are asked for data before
        // the dialogs are built.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_weight);
        startSetup();
        initNavigationBar();
        bindWeightViews();
        bindDrawerViews();
        initAnimator();
        initDevice();
        loadUserData();
        initPresenters();
        setProgressEnabled(false);
    }

    /**
     * Teardown is in one try so a failing step is logged and super.onDestroy still runs; the
     * device listener is cleared before the controller is released.
     */
    @Override
    protected void onDestroy() {
        try {
            deviceManager.setListener((ChipseaCallback) null);
            scaleService.release();
            weightProgress.stopRotation();
            alphaAnimator.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
