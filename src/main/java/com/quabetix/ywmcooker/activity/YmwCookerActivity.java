/*
 * Screen for one cooking mode that lets the user start or stop it and shows status pushed as
 * EventCookerConfig events. onCreate resolves the CookMode, creates the service intent, registers
 * on the EventBus, binds views, starts the spinner and chooses the idle or running layout from
 * cooker.selected. initCooker must run first, because navigation and refreshView read cooker. The
 * toggle button calls cooker.startCooking, or cooker.stopCooking once the user confirms a dialog.
 * The CookModeListener callbacks onSettingsApplied and onStopped then start or stop
 * YmwCookerService and flip cooker.selected.
 */
package com.quabetix.ywmcooker.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quabetix.BeeFramework.activity.BaseActivity;
import com.quabetix.deyi.R;
import com.quabetix.deyi.activity.EcmobileMainActivity;
import com.quabetix.deyi.broadcastEvent.EventCookerConfig;
import com.quabetix.deyi.component.AutoPlayCallback;
import com.quabetix.deyi.component.NavigationBar;
import com.quabetix.deyi.controller.ConfirmListener;
import com.quabetix.deyi.controller.TextConfirmDialog;
import com.quabetix.deyi.gallery.ModuleRegistry;
import com.quabetix.ywmcooker.mode.CookMode;
import com.quabetix.ywmcooker.mode.CookModeListener;
import com.quabetix.ywmcooker.model.CookSettings;
import com.quabetix.ywmcooker.services.YmwCookerService;
import com.quabetix.ywmcooker.util.TimeFormatter;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class YmwCookerActivity extends BaseActivity implements
        View.OnClickListener, ConfirmListener, AutoPlayCallback,
        CookModeListener {

    private NavigationBar navigationBar;
    private CookMode cooker;

    private View rootView;
    private View runningView;
    private ImageView spinnerIcon;
    private ObjectAnimator spinAnimator;
    private long spinDuration = 5000;
    private View idleView;
    private ImageView toggleButton;

    private TextView statusText;
    private TextView timeText;
    private TextView detailText;
    private TextView noteText;

    private Intent serviceIntent;
    private TextConfirmDialog confirmDialog;

    /**
     * Picks one of three displays. A pending start (startTime positive and ready) counts down
     * startTime. Otherwise a positive endTime counts down to the finish and shows whether
     * keep-warm follows. Otherwise, with warm set, it shows the elapsed keep-warm duration. Both
     * times go straight to TimeFormatter as millisecond amounts. A null config, or no end time
     * with warm off, leaves the texts unchanged.
     */
    private void updateStatus(CookSettings config) {
        if (config != null) {
            if (config.startTime > 0 && config.ready) {
                statusText.setText("预约中");
                timeText.setText(TimeFormatter.formatRemaining(config.startTime));
                detailText.setText("开始" + cooker.name);
                noteText.setText("");
            } else if (config.endTime > 0) {
                statusText.setText(cooker.name + "中");
                timeText.setText(TimeFormatter.formatRemaining(config.endTime));
                if (config.warm) {
                    detailText.setText("完成（保温开)");
                } else {
                    detailText.setText("完成（保温关)");
                }
                noteText.setText(config.note);
            } else if (config.endTime <= 0 && config.warm == true) {
                statusText.setText("保温中");
                timeText.setText(TimeFormatter.formatDuration(config.duration));
                detailText.setText("");
                noteText.setText("");
            }
        }

    }

    private void bindViews() {

        // The stop confirmation reports acceptance to onConfirm in this activity.
        confirmDialog = new TextConfirmDialog(this);
        confirmDialog.setListener(this);
        confirmDialog.setTitle("确定要停止吗？");

        rootView = findViewById(R.id.root);
        runningView = findViewById(R.id.running);
        spinnerIcon = (ImageView) findViewById(R.id.spinner);
        idleView = findViewById(R.id.idle);

        toggleButton = (ImageView) findViewById(R.id.start);
        statusText = (TextView) findViewById(R.id.status);
        timeText = (TextView) findViewById(R.id.time);
        detailText = (TextView) findViewById(R.id.details);
        noteText = (TextView) findViewById(R.id.note);

        toggleButton.setOnClickListener(this);
    }

    private void initCooker() {
        // Notification launch: the mode is looked up by the settings' modeIndex in the shared
        // ModuleRegistry list and marked selected, since it is already running. A "baseconfig"
        // extra is required whenever "isnotify" is true.
        if (getIntent().getBooleanExtra("isnotify", false)) {
            CookSettings config = (CookSettings) getIntent()
                    .getSerializableExtra("baseconfig");
            cooker = (CookMode) ModuleRegistry.getInstance().getModules().get(config.modeIndex);
            cooker.selected = true;
        } else {
            cooker = (CookMode) getIntent().getSerializableExtra("baseCooker");
        }
        // Set before any start or stop, so the mode's callbacks reach this activity.
        cooker.setListener((CookModeListener) this);
    }

    private void stopSpin() {
        if (spinAnimator != null) {
            spinAnimator.cancel();
        }
    }

    private void initNavigation() {
        navigationBar = (NavigationBar) findViewById(R.id.navigation);
        navigationBar.setNavigationBarListener(this);
        navigationBar.hideRightButton();
        navigationBar.setNaviTitle(cooker.name);
    }

    private void refreshView() {
        // selected means running: the background becomes the mode's image and the running panel
        // replaces the idle one.
        if (cooker.selected) {
            rootView.setBackgroundResource(cooker.imageRes);
            idleView.setVisibility(View.GONE);
            runningView.setVisibility(View.VISIBLE);
        } else {
            rootView.setBackgroundColor(getResources().getColor(
                    2131427460));
            idleView.setVisibility(View.VISIBLE);
            runningView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConfirm() {
        // Reached only from the stop dialog, which onClick shows while the mode is selected.
        cooker.stopCooking(this);
    }

    @Override
    public void onSettingsApplied(CookSettings config) {
        // Passes the applied settings to YmwCookerService under "baseconfig", the same key
        // initCooker reads from notification intents.
        cooker.selected = true;
        refreshView();
        serviceIntent.putExtra("baseconfig", config);
        startService(serviceIntent);
    }

    @Override
    public void onTick() {
        // Navigation-bar callback; it leaves the page the same way Back does.
        exitPage();
    }

    @Override
    public void onRightClick() {
    }

    public void exitPage() {
        // While a mode runs, this goes to the main activity with CLEAR_TOP, so activities above it
        // in the task are removed instead of returning to the grid.
        if (cooker.selected == true) {
            Intent intent = new Intent(this, EcmobileMainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }

    public void startSpin() {
        @SuppressWarnings("unused")
        ObjectAnimator animator = new ObjectAnimator();
        // Turns spinnerIcon 0 to 360 degrees every spinDuration (5000 ms), repeating forever.
        // bindViews must already have set spinnerIcon, and stopSpin in onDestroy cancels it.
        spinAnimator = ObjectAnimator.ofFloat(spinnerIcon, "rotation",
                new float[]{0, 360});
        spinAnimator.setDuration(spinDuration);
        spinAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        spinAnimator.start();
    }

    @Override
    public void onStopped() {
        // Stops the service that onSettingsApplied started and returns to the idle layout.
        stopService(serviceIntent);
        cooker.selected = false;
        refreshView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onBackPressed() {
        exitPage();
    }

    @Override
    public void onClick(View v) {
        // The toggle's role depends on state: while running it asks for stop confirmation, while
        // idle it starts cooking.
        switch (v.getId()) {
            case R.id.start:
                if (cooker.selected == true) {
                    confirmDialog.show2();
                } else {
                    cooker.startCooking(this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903219);
        initCooker();
        // Built before any listener callback can read it in onSettingsApplied or onStopped.
        serviceIntent = new Intent(this, YmwCookerService.class);
        EventBus.getDefault().register(this);
        initNavigation();
        bindViews();
        startSpin();
        refreshView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Resets the registry entry at cooker's index, not the cooker field itself. Any
            // exception during teardown is printed rather than thrown.
            EventBus.getDefault().unregister(this);
            ((CookMode) ModuleRegistry.getInstance().getModules().get(cooker.getIndex()))
                    .reset();
            stopSpin();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEventMainThread(EventCookerConfig mCookerUpdate) {
        // No end time with warm off means cooking is over, so the idle layout returns. No end time
        // with warm on means keep-warm. If the event's modeIndex differs from the shown mode, the
        // page switches modes: e.g. shown index 2 and event index 5 reset entry 2, then select and
        // display entry 5. updateStatus runs for every event.
        if (mCookerUpdate.mConfig.endTime <= 0) {
            if (mCookerUpdate.mConfig.endTime <= 0
                    && mCookerUpdate.mConfig.warm == false) {
                cooker.selected = false;
                refreshView();
            } else if (mCookerUpdate.mConfig.endTime <= 0
                    && mCookerUpdate.mConfig.warm == true) {
                if (cooker.getIndex() != mCookerUpdate.mConfig.modeIndex) {
                    ((CookMode) ModuleRegistry.getInstance().getModules().get(cooker.getIndex())).reset();
                    cooker = (CookMode) ModuleRegistry.getInstance().getModules()
                            .get(mCookerUpdate.mConfig.modeIndex);
                    cooker.selected = true;
                    cooker.setListener((CookModeListener) this);
                    rootView.setBackgroundResource(cooker.imageRes);
                    navigationBar.setNaviTitle(cooker.name);
                }
            }
        }
        updateStatus(mCookerUpdate.mConfig);
    }
}
