/*
 * Base for full-screen popup dialogs. The constructor asks the subclass for its content view and
 * wraps it in a focusable PopupWindow over a translucent black backdrop. show2 and dismiss toggle
 * that window over the activity's decor view, and each subclass handles clicks on its own buttons.
 */
package com.quabetix.deyi.controller;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public abstract class BasePopupDialog implements View.OnClickListener{

	protected Activity activity;
	public PopupWindow popupWindow;
	public View contentView;
	
	protected LayoutInflater inflater;
	
	protected abstract View createContentView(LayoutInflater inflater);
	
	public BasePopupDialog(Activity context){
		activity = context;
		inflater = LayoutInflater.from(context);
		// createContentView runs inside this constructor, before the subclass's field initializers
		// and constructor body, so it must set up everything it needs itself.
		contentView = createContentView(inflater);
		
		popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// ARGB colour: black with a partial alpha, which dims the screen behind the content.
		ColorDrawable color = new ColorDrawable(0xb0000000);
		popupWindow.setBackgroundDrawable(color);
	}
	
	public void show2(){
		if(popupWindow!=null && !popupWindow.isShowing()){
			// show2 does nothing while the window is already showing, and dismiss does nothing
			// while it is hidden.
			popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.RIGHT | Gravity.BOTTOM, 0, 0);
		}
	}
	
	public void dismiss(){
		if(popupWindow!=null && popupWindow.isShowing()){
			popupWindow.dismiss();
		}
	}
}
