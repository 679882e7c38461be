package com.evdalix.uskitchen;

import android.view.View;

/**
 * The turnover switch of the running screen: sends the running job again with turnover flipped.
 */
final class SwitchClickListener implements View.OnClickListener {
    final SauterActivity activity;
    private final CookStatus status;

    SwitchClickListener(SauterActivity sauterActivity, CookStatus cookStatus) {
        activity = sauterActivity;
        status = cookStatus;
    }

    @Override
    public final void onClick(View v) {
        int turnover = activity.switchOn ? 0 : 1;
        activity.sendRequest(new CookJob(3, status.function, status.hour, status.minute,
                status.temperature, 0, 0, turnover, 0, 0));
    }
}
