/*
 * Popup that collects a cooking time setting into one CookSettings object and hands it to a
 * CookerTimeConfirmListener. TimerModeListener writes the ready flag and shows or hides
 * timerLayout as the radio choice changes. The confirm button copies both pickers' times into the
 * same object before the callback. Every button press dismisses the popup.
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

public class CookerTimeView extends BasePopupDialog {

    public RadioGroup modeGroup;

    public CookerTimePicker firstTimePicker;
    public CookerTimePicker secondTimePicker;
    public TextView titleText;
    public Button cancelButton;
    public Button confirmButton;
    public View timerLayout;
    /**
     * Created fresh in createContentView and then reused. The listener receives this same instance
     * on each confirm, so a caller that keeps it will see its times overwritten by a later
     * confirm.
     */
    public CookSettings cookerSetting;

    private CookerTimeConfirmListener listener;

    public CookerTimeView(Activity activity) {
        super(activity);
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.popup_cooker_time, null);

        this.cookerSetting = new CookSettings();
        this.initViews(v);
        return v;
    }

    private void initViews(View v) {
        this.modeGroup = (RadioGroup) v.findViewById(R.id.now_later_group);

        this.firstTimePicker = (CookerTimePicker) v.findViewById(R.id.time_picker1);
        this.secondTimePicker = (CookerTimePicker) v.findViewById(R.id.time_picker2);

        // The second picker gets range 10 and starts at (0, 45); DualCookerTimeView uses range 3
        // for its counterpart.
        this.secondTimePicker.setMaxRange(10);

        this.secondTimePicker.setCurrentTime(0, 45);

        this.timerLayout = v.findViewById(R.id.timer_setting_layout);
        this.titleText = (TextView) v.findViewById(R.id.title_text);
        this.cancelButton = (Button) v.findViewById(R.id.cancel_button);
        this.confirmButton = (Button) v.findViewById(R.id.confirm_button);

        this.cancelButton.setOnClickListener(this);
        this.confirmButton.setOnClickListener(this);

        this.modeGroup.setOnCheckedChangeListener(new TimerModeListener(this));

    }

    public void setListener(CookerTimeConfirmListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        this.titleText.setText(title);
    }

    @Override
    public void onClick(View v) {

        // Only confirm reports to the listener, and only when one is set. Cancel falls through to
        // the dismiss below.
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
