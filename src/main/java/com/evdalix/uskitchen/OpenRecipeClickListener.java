/*
 * Click handler that opens SearchActivity by class name, passing the string id "550" (550+"" turns
 * the number into text) and the tag "电饭煲菜谱" as extras.
 */
package com.evdalix.uskitchen;

import android.content.Intent;
import android.view.View;

final class OpenRecipeClickListener implements View.OnClickListener {
	
    final RicecookerActivity activity;
    
    OpenRecipeClickListener(RicecookerActivity mactivity) {
        this.activity = mactivity;
    }

    public final void onClick(View arg0) {
    	Intent intent = new Intent();
    	intent.setClassName(activity,"com.evdalix.uskitchen.SearchActivity");
    	intent.putExtra("id",550+"");
    	intent.putExtra("tag", "电饭煲菜谱");   
    	activity.startActivity(intent); 
    }
}
