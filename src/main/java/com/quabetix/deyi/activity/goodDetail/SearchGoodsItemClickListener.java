package com.quabetix.deyi.activity.goodDetail;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quabetix.deyi.protocol.GOODS;

/**
 * position indexes goodsModel.goodsList directly, so the grid must show those goods in the same
 * order. The id is passed under the key goods_id.
 */
class SearchGoodsItemClickListener implements AdapterView.OnItemClickListener {
    final SearchGoodsActivity activity;

    SearchGoodsItemClickListener(SearchGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position,
            long id) {
        Intent intent = new Intent(activity, GoodsDetail_Activity.class);
        // 将商品Id放到Intent里面传到GoodsDetail_Activity
        GOODS goods = (GOODS) activity.goodsModel.goodsList.get(position);
        intent.putExtra("goods_id", goods.goods_id);
        activity.startActivity(intent);
    }
}
