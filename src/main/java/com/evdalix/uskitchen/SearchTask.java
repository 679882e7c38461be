/*
 * Runs one page of the cloud recipe search off the UI thread and appends the results to the search
 * adapter. It reads keyword, mode and page from the activity at run time and ignores its execute
 * parameters. It then sets the list footer from how many results came back.
 */
package com.evdalix.uskitchen;

import android.os.AsyncTask;
import android.util.Log;

/**
 * 云菜谱搜索（XML-RPC joy.search）：按标签（searchMode 0）或内容（1）取第 pageNumber 页，每页 20 个
 */
final class SearchTask extends AsyncTask<Object, Object, Object[]>
{
    static final int PAGE_SIZE = 20;
    final SearchActivity activity;

    SearchTask(SearchActivity searchActivity)
    {
        activity = searchActivity;
    }

    @Override
    protected final Object[] doInBackground(Object... params)
    {
        RemoteCallClient client = new RemoteCallClient("http://api.example/uskitchen/Home/Xmlrpc/doRequest", "", "");
        try
        {
            // The page requested is pageNumber plus pageOffset, so 2 and 1 ask for page 3.
            Object result = client.execute("joy.search", new Object[] { "", activity.keyword,
                    activity.searchMode, activity.pageNumber + activity.pageOffset, PAGE_SIZE });
            return result instanceof Object[] ? (Object[]) result : new Object[0];
        }
        catch (RemoteCallException e)
        {
            Log.e("SearchTask", "search failed", e);
            // null marks a failed call: onPostExecute then adds nothing but still sets the footer.
            return null;
        }
    }

    @Override
    protected final void onPostExecute(Object[] result)
    {
        if (activity.isFinishing())
            return;
        if (result != null)
        {
            for (Object item : result)
                activity.resultAdapter.items.add(item);
        }
        activity.resultAdapter.notifyDataSetChanged();
        // 满页时还有下一页；一个也没有时显示“无结果”
        if (result != null && result.length >= PAGE_SIZE)
            activity.setFooterState(1);
        else if (activity.resultAdapter.items.isEmpty())
            activity.setFooterState(0);
        else
            activity.setFooterState(-1);
    }
}
