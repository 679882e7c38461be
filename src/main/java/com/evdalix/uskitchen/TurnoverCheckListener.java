package com.evdalix.uskitchen;

import android.widget.RadioGroup;

/**
 * Turnover yes/no of the stir-fry job screen: 1 when "yes" is checked, else 0.
 */
final class TurnoverCheckListener implements RadioGroup.OnCheckedChangeListener {
    final SauterJobActivity activity;

    TurnoverCheckListener(SauterJobActivity sauterJobActivity) {
        activity = sauterJobActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.turnoverOn = checkedId == MResource.getId("rb_turnover_yes") ? 1 : 0;
    }
}
