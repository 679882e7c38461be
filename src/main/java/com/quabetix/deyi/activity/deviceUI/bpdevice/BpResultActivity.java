/*
 * Shows one blood-pressure measurement received through the launching Intent and lets the user
 * share it. onCreate reads the MeasureResult extra, binds the views, and then showResult fills
 * them. The share area opens a ConfirmPopup, and confirming sends the share text built by
 * ShareMessages through InteractModel, whose success callback shows a toast. The close button only
 * finishes the activity.
 */
package com.quabetix.deyi.activity.deviceUI.bpdevice;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quabetix.BeeFramework.utils.DateUtils;
import com.quabetix.BeeFramework.activity.BaseActivity;
import com.quabetix.scale.ble.MeasureResult;
import com.quabetix.deyi.R;
import com.quabetix.deyi.controller.ConfirmPopup;
import com.quabetix.deyi.controller.OnConfirmListener;
import com.quabetix.deyi.util.ShareMessages;
import com.quabetix.deyi.model.InteractModel.IInteractModelDelegate;
import com.quabetix.deyi.model.InteractModel.InteractModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class BpResultActivity extends BaseActivity implements View.OnClickListener, OnConfirmListener, IInteractModelDelegate {
    private InteractModel interactModel;

    private Button closeButton;
    private ConfirmPopup presenter;

    private TextView systolicText;

    private TextView diastolicText;

    private TextView heartRateText;

    /**
     * Deserialized from the "bpresult" extra and may be null when the extra is missing; in that
     * case showResult leaves every view at its layout default and sharing is skipped.
     */
    private MeasureResult result;

    /**
     * Suffix appended directly to the systolic and diastolic numbers, so 120 shows as "120mmHg"
     * with no space.
     */
    private String unit;


    private View shareButton;

    private ImageView statusIcon;

    private View statusBackground;

    private TextView timeText;

    private TextView resultText;

    public BpResultActivity() {
        unit = "mmHg";
    }

    private void showResult() {
        if (result != null) {
            // Levels 1, 2 and 3 each set the note stored on the result and pick a matching icon
            // and background; any other level leaves the note and the status views unchanged.
            switch (result.pressureLevel) {
                case 1:// 正常
                {
                    this.result.note = "正常";
                    statusIcon.setImageResource(R.drawable.share_normal);
                    statusBackground.setBackgroundResource(R.color.share_normal_bg);
                }
                break;
                case 2:// 偏高
                {
                    result.note = "偏高";
                    statusIcon.setImageResource(R.drawable.share_high);
                    statusBackground.setBackgroundResource(R.color.share_high_bg);
                }
                break;
                case 3: // 偏低
                {
                    result.note = "偏低";
                    statusIcon.setImageResource(R.drawable.share_low);
                    statusBackground.setBackgroundResource(R.color.share_low_bg);
                }
                break;
                default:
                    break;
            }
            this.systolicText.setText(result.systolic + unit);
            this.diastolicText.setText(result.diastolic + unit);
            // Concatenating with an empty string turns the number into text; heart rate gets no
            // unit.
            this.heartRateText.setText(result.heartRate + "");
            // The time shown is the clock time when this screen is built, not a timestamp read
            // from the result.
            Date date = Calendar.getInstance().getTime();
            String dateStr = DateUtils.formatDateTime(date.getTime());
            this.timeText.setText(dateStr);
        }
    }

    private void initPresenterAndButtons() {
        presenter = new ConfirmPopup(this);
        presenter.setOnConfirmListener(this);
        closeButton = (Button) findViewById(R.id.bloodpressure);
        systolicText = (TextView) findViewById(R.id.height_value);
        diastolicText = (TextView) findViewById(R.id.low_voltage);
        heartRateText = (TextView) findViewById(R.id.heartrate);
        closeButton.setOnClickListener(this);
    }

    private void initShareViews() {
        this.shareButton = findViewById(R.id.result_share_layout);
        statusIcon = (ImageView) findViewById(R.id.share_status_icon);
        statusBackground = findViewById(R.id.share_status_func);
        this.timeText = (TextView) findViewById(R.id.create_time);
        this.resultText = (TextView) findViewById(R.id.share_status_func_text);
        shareButton.setOnClickListener(this);
    }

    @Override
    public void onConfirm() {
        // Rebuilds the share text from the current result and posts it, with this activity as
        // delegate so that net4SendInteractSuccess is called on success. The popup is only opened
        // from onClick when result is non-null.
        this.interactModel.sendInteract(ShareMessages.bloodPressureMessage(this.result), this);
    }

    @Override
    public void net4InterctListSuccess(ArrayList attentionList) {
    }

    @Override
    public void net4DelInterctSuccess() {
    }

    @Override
    public void net4SendInteractSuccess() {
        showToast("发布动态成功");
    }

    @Override
    public void onClick(View paramView) {
        switch (paramView.getId()) {
            case R.id.bloodpressure:
                finish();
                break;
            case R.id.result_share_layout: {
                // Without a result there is nothing to share, so the tap is ignored.
                if (result != null)
                    presenter.showMessage(ShareMessages.bloodPressureMessage(this.result));
            }
            break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_result);
        // The result must be read before showResult below, and both init methods must run first
        // because showResult writes into the views they look up.
        this.result = (MeasureResult) getIntent().getSerializableExtra("bpresult");
        interactModel = new InteractModel();
        initShareViews();
        initPresenterAndButtons();
        showResult();

    }


}
