/*
 * Reacts to the reminder switch. Turning it on sends a get-cups request and turning it off sends a
 * clear-cups request, and the status label changes with it. Either way a loading indicator is
 * shown.
 */
package com.quabetix.deyi.activity.deviceUI.watercupdevice;

import android.widget.CompoundButton;

class RemindCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener{
    final WaterCup_RemindActivity activity;

    RemindCheckListener(WaterCup_RemindActivity remindActivity)
    {
        activity = remindActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked)
    {
        if(isChecked)
        {
            activity.statusText.setText("\u63D0\u9192\uFF08\u5F00\uFF09");
            activity.deviceController.sendGetCups(activity.bleManager);
        } else
        {
            activity.statusText.setText("\u63D0\u9192\uFF08\u5173\uFF09");
            activity.deviceController.sendClearCups(activity.bleManager);
        }
        // The loading indicator has no message; the activity's onCupUpdate dismisses it when the
        // cup answers.
        activity.showLoading(null);
    }
}
