/*
 * Popup listing items through a UserAdapter with black text and no indicator, plus OK and cancel
 * buttons. Row taps go to ListSelectListener.onItemSelected via ListItemClickListener without
 * closing the popup. Cancel calls onCancel and closes; OK only closes.
 */
package com.quabetix.deyi.controller;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quabetix.deyi.R;
import com.quabetix.deyi.adapter.UserAdapter;

import java.util.ArrayList;

public class SelectableListView extends BasePopupDialog {

	ListSelectListener listener;

	private ListView listView;
	private TextView cancelButton;
	private TextView okButton;

	private ArrayList items;
	private UserAdapter adapter;

	public SelectableListView(Activity activity) {
		super(activity);
	}

	private void refreshAdapter() {
		if(adapter != null && listView.getAdapter() != null) {
			adapter.notifyDataSetChanged();
		} else {
			adapter = new UserAdapter(activity, items);
			adapter.setShowIndicator(false);
			adapter.setTextColor("#000000");
			listView.setAdapter(adapter);
		}
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		View v = inflater.inflate(R.layout.popup_select_dialog, null);

		this.cancelButton = (TextView) v.findViewById(R.id.list_cancel_button);
		this.okButton = (TextView) v.findViewById(R.id.list_ok_button);

		this.cancelButton.setOnClickListener(this);
		this.okButton.setOnClickListener(this);

		this.listView = (ListView) v.findViewById(R.id.devicelist);
		this.listView.setOnItemClickListener(new ListItemClickListener(this));

		return v;
	}

	public void setListener(ListSelectListener listener) {
		this.listener = listener;
	}

	/**
	 * Passing a different list object drops the adapter, so refreshAdapter builds a new one bound
	 * to that list. Passing the same object again only notifies, which picks up changes made to it
	 * in place.
	 */
	public void setItems(ArrayList items) {
		if(this.items != items) {
			adapter = null;
		}
		this.items = items;
		this.refreshAdapter();
	}

	@Override
	public void onClick(View v) {

		// The listener must be set before cancel is pressed. The OK button reports nothing.
		switch (v.getId()) {
		case R.id.list_cancel_button:
			listener.onCancel();
			break;
		}

		this.dismiss();
	}

}
