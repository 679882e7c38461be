/*
 * Records the tapped province on ProvinceActivity's user, subtracting one from the position
 * because of the header row. A province with cities opens CityActivity with request 1004. One with
 * no cities returns right away, leaving the city as it was.
 */
package com.quabetix.deyi.activity.area;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quabetix.deyi.protocol.AREA;

/**
 * 如果县级市没有的话 city后面的空, 没有所以选择那个不用处理.
 */
class ProvinceItemClickListener implements AdapterView.OnItemClickListener {
	final ProvinceActivity activity;

	ProvinceItemClickListener(ProvinceActivity provinceActivity) {
		this.activity = provinceActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		AREA province = (AREA) activity.adapter.getItem(position - 1);
		activity.user.setProvince(province.name);
		if (province.citys.size() > 0) {
			Intent it = new Intent(activity, CityActivity.class);
			it.putExtra("citylist", province.citys);
			activity.startActivityForResult(it, 1004);
		} else {
			activity.returnResult();
		}
	}
}
