/*
 * Opens the comments of a tapped row by storing the row as DynamicCommentFragment's selected
 * dynamic and calling openComments.
 */
package com.quabetix.deyi.fragment.comment;

import android.view.View;
import android.widget.AdapterView;

import com.quabetix.deyi.protocol.DYNAMIC;

class DynamicItemClickListener implements AdapterView.OnItemClickListener
{
	DynamicCommentFragment fragment;
	
	DynamicItemClickListener(DynamicCommentFragment dynamicCommentFragment){
		this.fragment=dynamicCommentFragment;
	}
	
    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
    {
    	// List positions are one ahead of the dynamics indexes, so row position 1 maps to index 0.
    	this.fragment.selected=((DYNAMIC)this.fragment.dynamics.get(paramInt-1));
    	this.fragment.openComments();
    }
}
