/*
 * Supplies the twelve cells of the rice cooker mode grid: each position gets an icon and a label
 * from parallel arrays, and view holders are reused across recycled cells. The variant chosen at
 * construction picks the normal or the highlighted icon set, and the highlighted set also darkens
 * the label. RicecookerStatusUpdateRunnable builds a new adapter with its yes_no value, so variant
 * 1 goes with the online state.
 */
package com.evdalix.uskitchen;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

final class RiceAdapter extends BaseAdapter {
	 private Context context;
	 
	 LayoutInflater inflater;
		  
	 /**
	  * Normal icon resource names; index matches names and HighIconNames, and this array's length
	  * sets getCount. Entries 9 and 11 are "nothing", paired with empty labels.
	  */
	 String[] iconNames = new String[]{
    		"kitchen_icon_01",
			"icon_02",
			"icon_03",  
			"kitchen_icon_07",
			"icon_155",
			"icon_23",
			"icon_17",
			"icon_12",
			"icon_18",
			"nothing",
			"icon_26",
			"nothing",
    };
	/**
	 * Resolved once per adapter, when the adapter is constructed.
	 */
	int[] iconIds = MResource.getImgsId(iconNames);
    
    /**
     * Labels shown under each icon, indexed like iconNames.
     */
    String[] names = new String[]{
    		"保温",
    		"煮饭",
    		"超快煮",
			"煮粥",
			"煨汤",
			"蒸",
			"蛋糕",
			"酸奶",
			"热饭",
			"",
    		"云菜谱",
    		""
    };
    
    String[] HighIconNames = new String[]{
    		"kitchen_icon_01_1",
			"icon_02_2",
			"icon_03_3",  
			"kitchen_icon_07_4",
			"icon_155_1",
			"icon_23_6",
			"icon_17_7",
			"icon_12_8",
			"icon_18_9",
			"nothing",
			"icon_26_10",
			"nothing",
    };
    /**
     * Highlighted icons, used for any variant other than 0.
     */
    int[] HighIconIds = MResource.getImgsId(HighIconNames);
    
    private int variant;
    
    RiceAdapter(Context context,int variant) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.variant=variant;
    }

    @Override
    public final int getCount() {
        // Twelve; names and HighIconIds must keep this length or getView would index past their
        // end.
        return iconIds.length;
    }

    @Override
    public final Object getItem(int i) {
        // Items carry no data object or id, so callers work from the position alone.
        return null;
    }

    @Override
    public final long getItemId(int i) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup viewGroup) {
    	RiceViewHolder viewHolder = null;
        
        // Only a new cell inflates the layout and looks up its two child views; a recycled cell
        // gets its holder back from the tag.
        if(convertView == null){
        	convertView = inflater.inflate(MResource.getIdByName(context, "layout", "ricecooker_item"), null);
    		viewHolder = new RiceViewHolder(this);
          	viewHolder.imageView=(ImageView)convertView.findViewById(MResource.getIdByName(context, "id", "riceimage"));
          	viewHolder.nameView=(TextView)convertView.findViewById(MResource.getIdByName(context, "id", "ricename"));
          	convertView.setTag(viewHolder);
        }else{
        	viewHolder=(RiceViewHolder)convertView.getTag();
        }
        
        // Any nonzero variant uses the highlighted icons and sets the label to dark gray RGB(51,
        // 51, 51); variant 0 keeps the layout's text color.
        if(variant==0)
			viewHolder.imageView.setImageResource(iconIds[position]); 
		else{
			viewHolder.imageView.setImageResource(HighIconIds[position]); 
			viewHolder.nameView.setTextColor(Color.rgb(51, 51, 51));
		}
		    
        
    	viewHolder.nameView.setText(names[position]);
        return convertView;
    }
}
