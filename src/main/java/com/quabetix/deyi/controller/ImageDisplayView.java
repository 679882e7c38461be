/*
 * Popup that shows one bitmap with a close button.
 */
package com.quabetix.deyi.controller;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.quabetix.deyi.R;

public class ImageDisplayView extends BasePopupDialog {

	public ImageView closeView;
	public ImageView imageView;
	
	public ImageDisplayView(Activity activity) {
		super(activity);
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		View v = inflater.inflate(R.layout.popup_enlarge_img, null);
		
		this.closeView = (ImageView)v.findViewById(R.id.close_button);
		this.imageView = (ImageView)v.findViewById(R.id.img);
		this.closeView.setOnClickListener(this);
		
		return v;
	}
	
	/**
	 * Sets the bitmap and then calls show2, so the image is in place before that call. The view
	 * fields come from createContentView, which must have run first.
	 */
	public void setImage(Bitmap bitmap) {
		this.imageView.setImageBitmap(bitmap);
		this.show2();
	}

	@Override
	public void onClick(View v) {
		// Only the close button is wired to this handler; errors are printed and swallowed.
		try {
			switch(v.getId()) {
			case R.id.close_button:
				this.dismiss();
				break;
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	
}
