/*
 * Row-click listener for MyDynamicFragment that keeps a reference to the fragment and does nothing
 * when a row is clicked.
 */
package com.quabetix.deyi.fragment.comment;

import android.view.View;
import android.widget.AdapterView;

class MyDynamicItemClickListener implements AdapterView.OnItemClickListener{
	
	MyDynamicFragment fragment;
	
	MyDynamicItemClickListener(MyDynamicFragment myDynamicFragment){
		this.fragment=myDynamicFragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}

}
