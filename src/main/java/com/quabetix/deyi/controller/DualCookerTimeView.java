/*
 * Variant of the cooker time popup with a second radio group. modeGroup drives ready and the
 * visibility of timerLayout through TimerVisibilityListener, and timerGroup drives warm through
 * FlagModeListener. Both listeners and the confirm button write into the single CookSettings held
 * in cookerSetting, which is passed to a CookerConfirmListener on confirm. Any button press
 * dismisses the popup.
 */
package com.quabetix.deyi.controller;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quabetix.deyi.R;
import com.quabetix.deyi.component.CookerTimePicker;
import com.quabetix.ywmcooker.model.CookSettings;

public class DualCookerTimeView extends BasePopupDialog {

    public RadioGroup modeGroup;
    public RadioGroup timerGroup;
    public CookerTimePicker firstTimePicker;
    public CookerTimePicker secondTimePicker;
    public TextView titleText;
    public Button cancelButton;
    public Button confirmButton;
    public View timerLayout;
    /**
     * This result object is shared and mutable: radio listeners set ready and warm as the user
     * changes choices, and confirm adds startTime and endTime. Fields that no radio change touches
     * keep whatever CookSettings starts with.
     */
    public CookSettings cookerSetting;
    private CookerConfirmListener listener;

    public DualCookerTimeView(Activity activity) {
        super(activity);
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.popup_dual_cooker_time, null);
        this.cookerSetting = new CookSettings();
        this.initViews(v);
        return v;
    }

    private void initViews(View v) {
        this.modeGroup = (RadioGroup) v.findViewById(R.id.now_later_group);
        this.timerGroup = (RadioGroup) v.findViewById(R.id.timer_mode_group);
        this.firstTimePicker = (CookerTimePicker) v.findViewById(R.id.time_picker1);
        this.secondTimePicker = (CookerTimePicker) v.findViewById(R.id.time_picker2);
        // Range 3 here versus 10 in CookerTimeView; the start time (0, 45) is the same.
        this.secondTimePicker.setMaxRange(3);
        this.secondTimePicker.setCurrentTime(0, 45);
        this.timerLayout = v.findViewById(R.id.timer_setting_layout);
        this.titleText = (TextView) v.findViewById(R.id.title_text);
        this.cancelButton = (Button) v.findViewById(R.id.cancel_button);
        this.confirmButton = (Button) v.findViewById(R.id.confirm_button);

        this.cancelButton.setOnClickListener(this);
        this.confirmButton.setOnClickListener(this);

        this.modeGroup.setOnCheckedChangeListener(new TimerVisibilityListener(this));
        this.timerGroup.setOnCheckedChangeListener(new FlagModeListener(this));
    }

    public void setListener(CookerConfirmListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        this.titleText.setText(title);
    }

    @Override
    public void onClick(View v) {
        // Cancel has no case, so it only dismisses. Confirm skips the callback when no listener is
        // set.
        switch (v.getId()) {
            case R.id.confirm_button:
                this.cookerSetting.startTime = this.firstTimePicker.getSelectedTime();
                this.cookerSetting.endTime = this.secondTimePicker.getSelectedTime();
                if (listener != null) {
                    listener.onConfirmed(this.cookerSetting);
                }
                break;
        }
        this.dismiss();
    }

}
