/*
 * Popup dialog for a quick cooking start: the user picks a mode in a radio group and then confirms
 * or cancels. createContentView binds the views and creates a fresh CookSettings for the mode
 * choice. Confirming fixes the end time at forty minutes and passes the settings to the registered
 * listener. Either button closes the dialog.
 */
package com.quabetix.deyi.controller;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quabetix.deyi.R;
import com.quabetix.ywmcooker.model.CookSettings;

public class CookerQuickView extends BasePopupDialog {
    private RadioGroup modeGroup;

    private TextView timeLabel;

    private Button cancelButton;

    private Button confirmButton;

    /**
     * Package-private, so classes in this package such as the RadioCheckListener that is given
     * this dialog can reach it; replaced with a new instance each time the content view is
     * created.
     */
    CookSettings setting;

    private OnConfigSelectedListener listener;

    public CookerQuickView(Activity activity) {
        super(activity);
    }

    private void bindViews(View view) {

        timeLabel = (TextView) view.findViewById(R.id.lbl_title);
        modeGroup = (RadioGroup) view.findViewById(R.id.mode_group);

        cancelButton = (Button) view.findViewById(R.id.cancel);
        confirmButton = (Button) view.findViewById(R.id.confirm);

        modeGroup.setOnCheckedChangeListener(new RadioCheckListener(this));

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    public void setListener(OnConfigSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.view_cooker_quick, null);
        bindViews(view);
        // A fresh settings object per created content view, so choices from an earlier content
        // view do not carry over.
        setting = new CookSettings();
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                // 40 * 60 * 1000 = 2,400,000 ms, which is forty minutes, computed as a long.
                setting.endTime = 40 * 60 * 1000L;
                if (listener != null)
                    listener.onConfigSelected(setting);
                break;
        }
        // Runs for both buttons, so cancel just closes the dialog without notifying the listener.
        dismiss();
    }

    public void setTitle(String text) {
        // timeLabel is bound in createContentView, so this must be called after the content view
        // exists.
        this.timeLabel.setText(text);
    }
}
