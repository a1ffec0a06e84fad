/*
 * Fills the shared row with the product title and one line holding the amount, the rate and the
 * tip.
 */
package com.cyvebex.appqi.adapter;

import android.content.Context;

import com.cyvebex.appqi.model.ProductInfo;

/**
 * Loan products with their amount and rate.
 */
public class ProductAdapter extends ListBaseAdapter<ProductInfo> {

    public ProductAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBind(ViewHolder holder, ProductInfo item) {
        holder.title.setText(item.getTitle());
        // Joined with two spaces between the amount, the rate and the tip.
        holder.tip.setText(item.getAmount() + "  " + item.getRate() + "  " + item.getTip());
    }
}
