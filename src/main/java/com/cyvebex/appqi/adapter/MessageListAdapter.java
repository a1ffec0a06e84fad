/*
 * Binds each message's title and content to the shared row and marks unread ones bold.
 */
package com.cyvebex.appqi.adapter;

import android.content.Context;
import android.graphics.Typeface;

import com.cyvebex.appqi.model.MessageInfo;

/**
 * The user's messages; unread ones (status 0) are shown in bold.
 */
public class MessageListAdapter extends ListBaseAdapter<MessageInfo> {

    public MessageListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBind(ViewHolder holder, MessageInfo item) {
        holder.title.setText(item.getTitle());
        // Set in both cases because rows are reused; a row that showed an unread message must turn
        // normal again.
        holder.title.setTypeface(null, item.getStatus() == 0 ? Typeface.BOLD : Typeface.NORMAL);
        holder.tip.setText(item.getContent());
    }
}
