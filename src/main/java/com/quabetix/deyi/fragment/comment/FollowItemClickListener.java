/*
 * Row-click listener for FollowListFragment that keeps a reference to the fragment; clicking a row
 * has no effect.
 */
package com.quabetix.deyi.fragment.comment;

import android.view.View;
import android.widget.AdapterView;

class FollowItemClickListener implements AdapterView.OnItemClickListener{
	
	FollowListFragment fragment;
	
	 FollowItemClickListener(FollowListFragment followlistfragment){
		this.fragment=followlistfragment;
	   }
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}

}
