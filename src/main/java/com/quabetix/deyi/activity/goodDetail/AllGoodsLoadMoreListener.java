package com.quabetix.deyi.activity.goodDetail;

import com.quabetix.pulltorefresh.OnRefreshListener2;
import com.quabetix.pulltorefresh.PullToRefreshBase;

/**
 * Only load more from the end does anything. Without a further page it calls refreshGrid.onRefreshComplete()
 * instead of sending a request.
 */
class AllGoodsLoadMoreListener implements OnRefreshListener2 {
    final AllGoodsActivity activity;

    AllGoodsLoadMoreListener(AllGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if (activity.goodsModel.hasNext) {
            activity.goodsModel.getMoreGoods(activity,
                    activity.goodsFilter.getGoodsOfParams());
        } else {
            activity.refreshGrid.onRefreshComplete();
        }
    }
}
