/*
 * Flips the selection flag of the tapped brand and redraws the brand grid. No request is sent, so
 * the change lives only on that BRAND object.
 */
package com.quabetix.deyi.activity.goodDetail;

import android.view.View;
import android.widget.AdapterView;

import com.quabetix.deyi.protocol.BRAND;

class BrandItemClickListener implements AdapterView.OnItemClickListener {
    final AllGoodsActivity activity;

    BrandItemClickListener(AllGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position,
            long id) {
        // Position indexes brandsList directly, so the adapter must show that list in the same
        // order.
        BRAND brand = (BRAND) activity.goodsModel.brandsList.get(position);
        if (brand.isBrandSelect) {
            brand.isBrandSelect = false;
        } else {
            brand.isBrandSelect = true;
        }
        activity.brandAdapter.notifyDataSetChanged();
    }
}
