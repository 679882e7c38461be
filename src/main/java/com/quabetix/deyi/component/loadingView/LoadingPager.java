/*
 * Supplies the three concrete state views for LoadingPagerBase by inflating fixed layouts. The
 * base constructor calls these create methods during init, so each one must assign its inherited
 * layout field before returning it; hideAllViews and showState rely on those fields being set.
 * Clicking either the error view's retry button or the empty view's root shows the loading state
 * and then calls the retry listener.
 */
package com.quabetix.deyi.component.loadingView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.quabetix.deyi.R;

public class LoadingPager extends LoadingPagerBase{

    public Button retryButton;
    private View emptyView;

    public LoadingPager(Context paramContext)
    {
        super(paramContext);
    }

    public LoadingPager(Context paramContext, AttributeSet paramAttributeSet)
    {
        super(paramContext, paramAttributeSet);
    }

    public LoadingPager(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
    {
        super(paramContext, paramAttributeSet, paramInt);
    }

    protected View createLoadingView(LayoutInflater paramLayoutInflater)
    {
        // Inflated without a parent; the base class adds it to the frame with match-parent params.
        this.loadingLayout = paramLayoutInflater.inflate(R.layout.layout_loading_layout, null);
        return this.loadingLayout;
    }

    protected View createErrorView(LayoutInflater paramLayoutInflater)
    {
        this.errorLayout = paramLayoutInflater.inflate(R.layout.layout_error_layout, null);
        this.retryButton = ((Button)this.errorLayout.findViewById(R.id.btn_retry));
        this.retryButton.setOnClickListener(new RetryButtonListener(this));
        return this.errorLayout;
    }

    protected View createEmptyView(LayoutInflater paramLayoutInflater)
    {
        this.emptyLayout = paramLayoutInflater.inflate(R.layout.layout_empty_layout, null);
        this.emptyView = this.emptyLayout.findViewById(R.id.rl_root);
        this.emptyView.setOnClickListener(new EmptyViewListener(this));
        return this.emptyLayout;
    }
}
