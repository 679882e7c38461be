/*
 * Holds the root view and the title, value, date, status and note texts of one
 * BloodPressureRecordAdapter row, with a link back to that adapter.
 */
package com.quabetix.deyi.adapter;

import android.view.View;
import android.widget.TextView;

/**
 * 行视图持有者
 */
class RecordViewHolder {
    final BloodPressureRecordAdapter adapter;

    RecordViewHolder(BloodPressureRecordAdapter adapter) {
        this.adapter = adapter;
    }

    public View rootView;
    public TextView titleText;
    public TextView valueText;
    public TextView dateText;
    public TextView statusText;
    public TextView noteText;

}
