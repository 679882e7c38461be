/*
 * ListView that measures its full content height, for placing inside a scrolling parent.
 */
package com.evdalix.uskitchen;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ConstantHeightListView extends ListView {

	public ConstantHeightListView(Context context) {
		super(context);
	}
	
	public ConstantHeightListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ConstantHeightListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// AT_MOST with a huge limit lets the list size itself to all of its rows. The >> 2 keeps
		// the size clear of the two top bits that a MeasureSpec reserves for its mode.
		super.onMeasure(widthMeasureSpec,  MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}

}
