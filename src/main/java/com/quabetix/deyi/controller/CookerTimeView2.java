/*
 * Popup dialog for choosing a cooking duration and warm mode. createContentView inflates the
 * layout, creates a new CookSettings and then binds the views, so the setting exists before
 * CookerTimeListener can write the warm flag into it. The time picker starts at (0, 45) with a max
 * range of 3. On confirm, its selected time becomes the setting's end time and the settings go to
 * the registered listener; either button dismisses the dialog.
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

public class CookerTimeView2 extends BasePopupDialog{

    private RadioGroup modeGroup;

    private TextView timeLabel;

    private CookerTimePicker timePicker;

    private Button cancelButton;

    private Button confirmButton;

    /**
     * Public and shared with CookerTimeListener, which writes warm into it; the end time is filled
     * in only on confirm.
     */
    public CookSettings setting;

    private CookerTimeSelectedListener listener;

    public CookerTimeView2(Activity activity) {
        super(activity);
    }


    private void bindViews(View view) {

        timeLabel = (TextView) view.findViewById(R.id.lbl_title);
        modeGroup = (RadioGroup) view.findViewById(R.id.mode_group);
        timePicker = (CookerTimePicker) view.findViewById(R.id.timepicker);

        timePicker.setMaxRange(3);
        timePicker.setCurrentTime(0, 45);

        cancelButton = (Button) view.findViewById(R.id.cancel);
        confirmButton = (Button) view.findViewById(R.id.confirm);

        modeGroup.setOnCheckedChangeListener(new CookerTimeListener(this));

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.view_cooker_time2, null);
        // Created before bindViews so the radio listener always finds a setting.
        setting = new CookSettings();

        bindViews(view);
        return view;
    }

    public void setListener(CookerTimeSelectedListener listener) {
        this.listener = listener;
    }

    public void setTitle(String text) {
        // Needs the content view to exist, since timeLabel is bound there.
        this.timeLabel.setText(text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                // Read at confirm, so whatever the picker shows at that moment becomes the end
                // time.
                setting.endTime = timePicker.getSelectedTime();
                if (listener != null)
                    listener.onSelected(setting);
                break;
        }
        // Reached for cancel too, which closes the dialog without calling the listener.
        dismiss();
    }
}
