/*
 * Callback that runs after a click has switched the pager to loading.
 */
package com.quabetix.deyi.component.loadingView;

public abstract interface NetworkRetryListener
{
    public abstract void onRetry();
}
