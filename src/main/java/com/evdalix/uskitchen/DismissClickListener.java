/*
 * Closes the activity's dialog without copying any picker values, unlike ConfirmClickListener, so
 * the reserve views keep their earlier text.
 */
package com.evdalix.uskitchen;

import android.view.View;
import android.view.View.OnClickListener;

final class DismissClickListener implements OnClickListener {
    final HealthPotDialogActivity activity;

    DismissClickListener(
            HealthPotDialogActivity healthPotDialogActivity) {
        super();
        activity = healthPotDialogActivity;
    }

    @Override
    public final void onClick(View arg0) {
        activity.dialog.dismiss();
    }
}
