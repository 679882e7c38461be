package com.quabetix.deyi.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class RegularListView extends ListView {
	
	public RegularListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public RegularListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RegularListView(Context context) {
		super(context);
	}

	// Measure with an unbounded height so every item is laid out (for use inside scroll views)
	@Override  
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){  
  
        // The top two bits of a measure spec hold the mode, so the size is shifted down by two to
        // fit the remaining bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2,MeasureSpec.AT_MOST);  
  
        super.onMeasure(widthMeasureSpec, expandSpec);  
    }  

}
