/*
 * Row-click listener for NiceListFragment that keeps a reference to the fragment and does nothing
 * when a row is clicked.
 */
package com.quabetix.deyi.fragment.comment;

import android.view.View;
import android.widget.AdapterView;

class NiceItemClickListener implements AdapterView.OnItemClickListener{

	NiceListFragment fragment;
	
	NiceItemClickListener(NiceListFragment niceListFragment){
		this.fragment=niceListFragment;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}
	

}
