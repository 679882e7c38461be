/*
 * Starts SearchActivity with the same extras as OpenRecipeClickListener, the string id "550" and
 * tag "电饭煲菜谱"; the clicked view itself is ignored.
 */
package com.evdalix.uskitchen;

import android.content.Intent;
import android.view.View;

final class OpenRecipeSearchClickListener implements View.OnClickListener {
	
    final RicecookerActivity activity;

    OpenRecipeSearchClickListener(RicecookerActivity ricecookerActivity) {
        this.activity = ricecookerActivity;
    }

    public final void onClick(View arg0) {
        Intent intent = new Intent();
    	intent.setClassName(activity,"com.evdalix.uskitchen.SearchActivity");
    	intent.putExtra("id",550+"");
    	intent.putExtra("tag", "电饭煲菜谱");   
    	activity.startActivity(intent); 
    }
}
