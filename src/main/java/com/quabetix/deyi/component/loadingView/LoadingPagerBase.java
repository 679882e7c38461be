/*
 * A FrameLayout that stacks an empty, an error and a loading view, each filling the frame, and
 * shows one of them at a time by a state code. Every constructor chains into init, which calls the
 * subclass's create methods in that order, so they run before any subclass constructor body.
 * showState hides all views and then reveals the chosen one. Subclass click handlers read
 * retryListener.
 */
package com.quabetix.deyi.component.loadingView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public abstract class LoadingPagerBase extends FrameLayout{
    private LayoutInflater inflater;

    private Context context;
    protected View emptyLayout;

    protected View errorLayout;

    protected View currentLayout;

    protected View loadingLayout;

    public NetworkRetryListener retryListener;

    public LoadingPagerBase(Context paramContext)
    {
        this(paramContext, null);
    }

    public LoadingPagerBase(Context paramContext, AttributeSet paramAttributeSet)
    {
        this(paramContext, paramAttributeSet, 0);
    }

    public LoadingPagerBase(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
    {
        super(paramContext, paramAttributeSet, paramInt);
        init(paramContext);
    }

    protected abstract View createLoadingView(LayoutInflater paramLayoutInflater);

    /**
     * All four fields must be non-null; showState sets currentLayout just before it calls this.
     */
    protected void hideAllViews()
    {
        this.loadingLayout.setVisibility(GONE);
        this.errorLayout.setVisibility(GONE);
        this.emptyLayout.setVisibility(GONE);
        this.currentLayout.setVisibility(GONE);
    }

    // 2 = loading, 3 = error, 4 = empty, 5 = topmost child
    public void showState(int paramInt)
    {
        // The last added child. With only the three views from init this is the loading layout, so
        // state 5 shows whatever a caller has added on top.
        this.currentLayout = getChildAt(-1 + getChildCount());

        if (this.currentLayout == null)
            return;

        hideAllViews();
        // Any code outside 2 to 5 leaves every view hidden.
        switch (paramInt)
        {
            default:
                return;
            case 5:
                this.currentLayout.setVisibility(VISIBLE);
                return;
            case 4:
                this.emptyLayout.setVisibility(VISIBLE);
                return;
            case 3:
                this.errorLayout.setVisibility(VISIBLE);
                return;
            case 2:
        }
        this.loadingLayout.setVisibility(VISIBLE);
    }

    /**
     * The order of adding sets the z-order: empty is at the bottom and loading is on top.
     */
    protected void init(Context paramContext)
    {
        this.context = paramContext;
        this.inflater = LayoutInflater.from(this.context);

        addView(createEmptyView(this.inflater), new LayoutParams(-1,-1));

        addView(createErrorView(this.inflater), new LayoutParams(-1,-1));

        addView(createLoadingView(this.inflater), new LayoutParams(-1,-1));
    }

    protected abstract View createErrorView(LayoutInflater paramLayoutInflater);

    protected abstract View createEmptyView(LayoutInflater paramLayoutInflater);

    public void setNetworkRetryListenner(NetworkRetryListener paramNetworkRetryListener)
    {
        this.retryListener = paramNetworkRetryListener;
    }
}
