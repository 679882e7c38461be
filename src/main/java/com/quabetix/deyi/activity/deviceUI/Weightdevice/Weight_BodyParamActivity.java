/*
 * Shows the body parameters passed in the "weight" extra and lets the user share a text summary of
 * them. onCreate reads the list and either binds it or shows the empty view. The right navigation
 * button builds the summary with buildBodyParamText and shows it in a confirm popup, and
 * confirming posts the same text through InteractModel, whose success callback shows a toast.
 */
package com.quabetix.deyi.activity.deviceUI.Weightdevice;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quabetix.BeeFramework.activity.BaseActivity;
import com.quabetix.deyi.R;
import com.quabetix.deyi.adapter.BodyParamAdapter;
import com.quabetix.deyi.component.AutoPlayCallback;
import com.quabetix.deyi.component.NavigationBar;
import com.quabetix.deyi.controller.ConfirmPopup;
import com.quabetix.deyi.controller.OnConfirmListener;
import com.quabetix.deyi.model.InteractModel.IInteractModelDelegate;
import com.quabetix.deyi.model.InteractModel.InteractModel;
import com.quabetix.deyi.protocol.BODY_PARAM;
import com.quabetix.deyi.util.ShareMessages;

import java.util.ArrayList;
import java.util.Iterator;

public class Weight_BodyParamActivity extends BaseActivity implements View.OnClickListener, OnConfirmListener, 
			AutoPlayCallback, IInteractModelDelegate{
	private NavigationBar navigationBar;
	private ConfirmPopup bodyParamSharer;
	//暂无数据
	private TextView emptyView;
	private BodyParamAdapter bodyParamAdapter;
	private ListView bodyParamList;
	//获取的数据
	ArrayList bodyParams;
	private InteractModel interactModel;

	
	/**
	 * Builds a BodyParamAdapter over the list and attaches it when the ListView has no adapter
	 * yet; onCreate calls it once, and only for a non-empty list.
	 */
	private void showBodyParamList(ArrayList bodyParamList2) {
		bodyParamAdapter = new BodyParamAdapter(this, bodyParamList2);
		if(bodyParamAdapter == null || bodyParamList.getAdapter() == null) {
			bodyParamAdapter = new BodyParamAdapter(this, bodyParamList2);
			bodyParamList.setAdapter(bodyParamAdapter);
		} else {
			bodyParamAdapter.notifyDataSetChanged();
		}
		
	}
	
	// 生成分享的体重/体脂文字
	private String buildBodyParamText() {
		String message;
		// Eight or more entries are treated as a full analysis: weight (type 8, with its
		// description) and body fat (type 2) are picked out, the last match wins, and a missing
		// type stays 0.0. A shorter list uses only the value at index 1, which onRightClick's size
		// check guarantees exists.
		if(bodyParams.size() >= 8) {
			double weight = 0.0;
			double bodyFat = 0.0;
			String weightDesc = "";
			Iterator iterator = bodyParams.iterator();
			
			while(iterator.hasNext()) {
				BODY_PARAM param = (BODY_PARAM)iterator.next();
				if(param.body_type == 8) {
					 weight = param.value;
					 weightDesc = param.result_desc;
				}
				
				if(param.body_type == 2) {
					bodyFat = param.value;
				}
			}
			
			message = ShareMessages.fatMessage(weight, bodyFat, weightDesc);
		} else {
			message = ShareMessages.weightMessage(((BODY_PARAM)bodyParams.get(1)).value);
		}

		return message;
	}


	private void initBodyParamList() {
		bodyParamSharer = new ConfirmPopup(this);
		bodyParamSharer.setOnConfirmListener(this);
		emptyView = (TextView)findViewById(R.id.bodyparam_empty_view);
		bodyParamList = (ListView)findViewById(R.id.bodyparam_list);
		bodyParamList.setOnItemClickListener(new BodyParamItemClickListener(this));
	}


	private void initNavigation() {
		navigationBar = (NavigationBar)findViewById(R.id.navigationbar);
		navigationBar.setNavigationBarListener(this);
		
	}

	@Override
	public void onConfirm() {
		// Posts the same text the popup showed; net4SendInteractSuccess reports success with a
		// toast.
		interactModel.sendInteract(buildBodyParamText(), this);
	}
	
	@Override
	public void onLeftClick() {
		finish();
	}

	@Override
	public void onRightClick() {
		// Fewer than two entries means there is nothing to share, and buildBodyParamText needs
		// index 1.
		if(bodyParams.size() < 2) {
			return;
		}
		bodyParamSharer.showMessage(buildBodyParamText());
		
	}

	@Override
	public void net4DelInterctSuccess() {
	
	}

	@Override
	public void net4InterctListSuccess(ArrayList list) {
		
	}

	@Override
	public void net4SendInteractSuccess() {
		showToast("发布动态成功");
	}

	@Override
	public void onClick(View view) {
		
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_bodyparam_layout);
		// Expects the serializable ArrayList put by the scale screen, either an upload result or
		// its record list.
		bodyParams = (ArrayList)getIntent().getSerializableExtra("weight");
		initNavigation();
		initBodyParamList();
		if(bodyParams.size() > 0) {
			showBodyParamList(bodyParams);
			emptyView.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.VISIBLE);
		}
		// Created after the list is shown; only onConfirm uses it.
		interactModel = new InteractModel();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
