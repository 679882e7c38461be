/*
 * Runnable that adds the BlurUtils blur view into the first child of the BlurUtils content view.
 */
package com.talvatro.blur;

import android.view.ViewGroup;

class AddViewRunnable implements Runnable{
	
	final BlurUtils owner;

	AddViewRunnable(BlurUtils owner) {
		this.owner = owner;
	}
	
	 @Override
	 public void run(){
		 ((ViewGroup) owner.contentView.getChildAt(0)).addView(owner.blurView, owner.contentView.getChildCount());
    }
}
