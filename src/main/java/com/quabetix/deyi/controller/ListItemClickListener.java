/*
 * Forwards a tapped row's position from SelectableListView's list to the owner's
 * ListSelectListener without dismissing. The listener must be set before a tap.
 */
package com.quabetix.deyi.controller;

import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener implements AdapterView.OnItemClickListener {

    final SelectableListView owner;

    ListItemClickListener(SelectableListView owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        owner.listener.onItemSelected(position);

    }

}
