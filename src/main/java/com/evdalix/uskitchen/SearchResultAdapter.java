/*
 * Turns the list of recipe maps from the search into rows with title, description and thumbnail.
 * SearchTask appends to items and then calls notifyDataSetChanged, so items may only change on the
 * UI thread and must be followed by that call.
 */
package com.evdalix.uskitchen;

import android.graphics.Bitmap;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 搜索结果列表：每项是服务端返回的菜谱 struct（id, cook_name, description, thumbUrl）
 */
final class SearchResultAdapter extends BaseAdapter
{
    final SearchActivity activity;
    public List<Object> items = new ArrayList<Object>();

    SearchResultAdapter(SearchActivity searchActivity)
    {
        activity = searchActivity;
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Row ids are positions, not recipe ids; the click listener reads the id from the item map
        // instead.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Recycled rows are reused, but their views are looked up again on every call because no
        // holder is kept.
        if (convertView == null)
            convertView = View.inflate(activity, MResource.getIdByName(activity.getApplication(), "layout", "search_list_item"), null);
        Map item = (Map) items.get(position);
        TextView title = (TextView) convertView.findViewById(MResource.getId("search_list_item_title"));
        TextView describe = (TextView) convertView.findViewById(MResource.getId("search_list_item_describe"));
        ImageView image = (ImageView) convertView.findViewById(MResource.getId("search_list_item_img"));
        // Html.fromHtml decodes entities and drops tags, and toString keeps only the plain text; a
        // missing key shows as the text null.
        title.setText(Html.fromHtml(String.valueOf(item.get("cook_name"))).toString());
        describe.setText(Html.fromHtml(String.valueOf(item.get("description"))).toString());
        String url = String.valueOf(item.get("thumbUrl"));
        // The memory cache is checked first; on a miss the URL and the view are handed to
        // dataCache to load.
        Bitmap bitmap = AppGlobals.getMemoryCache().getBitmap(url);
        if (bitmap == null)
            AppGlobals.dataCache.loadImage(url, image);
        else
            image.setImageBitmap(bitmap);
        return convertView;
    }
}
