package com.evdalix.uskitchen;

import android.view.View;
import android.widget.RadioGroup;

/**
 * Reserve yes/no of the stir-fry job screen: records the choice and shows the reserve time row.
 */
final class ReserveCheckListener implements RadioGroup.OnCheckedChangeListener {
    final SauterJobActivity activity;

    ReserveCheckListener(SauterJobActivity sauterJobActivity) {
        activity = sauterJobActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.isReserve = checkedId == MResource.getId("rbReserveYes");
        activity.reserveTimeLayout.setVisibility(activity.isReserve ? View.VISIBLE : View.GONE);
    }
}
