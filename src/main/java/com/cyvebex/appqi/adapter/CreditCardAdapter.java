/*
 * Binds each credit card's title and tip to the two text views of the shared list row.
 */
package com.cyvebex.appqi.adapter;

import android.content.Context;

import com.cyvebex.appqi.model.CreditCardInfo;

public class CreditCardAdapter extends ListBaseAdapter<CreditCardInfo> {

    public CreditCardAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBind(ViewHolder holder, CreditCardInfo item) {
        holder.title.setText(item.getTitle());
        holder.tip.setText(item.getTip());
    }
}
