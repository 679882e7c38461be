/*
 * Shows a recipe's cooking steps as swipeable pages, one inflated view per step with its image and
 * numbered text. It opens on the step given by the caller. When closed with back, it returns the
 * step being viewed so the caller can resume there. Step positions are 1-based in the intent
 * extras and 0-based in the ViewPager.
 */
package com.evdalix.uskitchen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class CookStepActivity extends Activity {
	private Recipe detail;
	private ImageView backButton;
	private ViewPager viewPager;
	List stepViews = new ArrayList(); 
	PagerAdapter adapter = new StepPagerAdapter(this); 
	private int currentPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(MResource.getIdByName(getApplication(),"layout", "activity_cook_step"));
		
		detail = (Recipe)getIntent().getSerializableExtra("detail");
		// A missing extra falls back to an empty Recipe, so the page loop below still runs.
		if (detail==null) {
			detail = new Recipe();
		}
		
		//获取当前的step
		currentPosition = getIntent().getIntExtra("currentPosition", 0);
		
		
		if (DeviceTypeChecker.isSpecialDevice()) {
			findViewById(MResource.getId("rl_head_lop")).setVisibility(View.GONE);
		}
		
		backButton = (ImageView)findViewById(MResource.getId("tv_back"));
		backButton.setOnClickListener(new CookStepBackClickListener(this));
		
		viewPager = (ViewPager)findViewById(MResource.getId("viewPager"));
		// Step labels start at 1, giving text such as "1、 " followed by the step's key.
		int i =1;
		for (KeyValuePair station : detail.steps) {			
			View stepView = getLayoutInflater().inflate( MResource.getIdByName(getApplication(),"layout", "item_cook_step"), null);
			ImageView imgStep = (ImageView)stepView.findViewById(MResource.getId("img_step"));
			TextView tvInfo = (TextView)stepView.findViewById(MResource.getId("tv_info"));
			
			// A cached thumbnail is shown at once; otherwise the image is loaded from the data
			// cache into the view.
			Bitmap bitmap = AppGlobals.getMemoryCache().loadThumbnail(station.value);
			if (bitmap == null) {
				AppGlobals.dataCache.loadImage(station.value, imgStep);
			} else {
				imgStep.setImageBitmap(bitmap);
			}		
			tvInfo.setText(i + "、 "+station.key);	
			stepViews.add(stepView);
			i++;
		}
		viewPager.setAdapter(adapter);
		
		
		// The caller passes 1-based steps. With the default of 0 this asks for page -1, which
		// ViewPager clamps to the first page.
		viewPager.setCurrentItem(currentPosition-1);
	}
	
	
	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		// The current page is reported as a 1-based position.
		intent.putExtra("currentPosition",viewPager.getCurrentItem()+1);
		this.setResult(RESULT_OK,intent);
		finish();
	}
}
