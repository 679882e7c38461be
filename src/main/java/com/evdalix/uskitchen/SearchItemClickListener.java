/*
 * Opens the detail screen for a tapped search result, passing along the recipe id from that
 * result's struct.
 */
package com.evdalix.uskitchen;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/**
 * 点击搜索结果，打开菜谱详情（结果码 1 时 SearchActivity 把菜名传回）
 */
final class SearchItemClickListener implements AdapterView.OnItemClickListener
{
    final SearchActivity activity;

    SearchItemClickListener(SearchActivity searchActivity)
    {
        activity = searchActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // 页脚没有数据
        Object item = parent.getItemAtPosition(position);
        if (!(item instanceof Map))
            return;
        Intent intent = new Intent(activity, DetailActivity.class);
        // The id is parsed from its string form, so an Integer or a numeric String both work; a
        // missing id key throws NullPointerException.
        intent.putExtra("id", Integer.parseInt(((Map) item).get("id").toString()));
        activity.startActivityForResult(intent, 0);
    }
}
