/*
 * Opens CookStepActivity for a tapped step, passing the whole recipe and the tapped list position,
 * and waits for its result under request code 1.
 */
package com.evdalix.uskitchen;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

// 步骤图点击事件
final class DetailStepClickListener implements AdapterView.OnItemClickListener {
	final DetailActivity activity;

	DetailStepClickListener(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Intent intent = new Intent(activity, CookStepActivity.class);
		// Recipe goes into the Intent, so its class must be Serializable or Parcelable for this
		// putExtra call to compile.
		intent.putExtra("detail", this.activity.recipe);
		intent.putExtra("currentPosition", position);
		this.activity.startActivityForResult(intent, 1);
	}
}
