/*
 * Holds the rows for a RecyclerView and inflates item_list for each; subclasses only fill a row's
 * title and tip in onBind(). clear() and addAll() change the list and notify the view.
 * getDataList() returns the live list, so changes made through it are not announced to the view.
 */
package com.cyvebex.appqi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvebex.appqi.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list of rows with a title and a line under it.
 */
public abstract class ListBaseAdapter<T> extends RecyclerView.Adapter<ListBaseAdapter.ViewHolder> {

    protected final Context mContext;
    private final List<T> mDataList = new ArrayList<>();

    public ListBaseAdapter(Context context) {
        mContext = context;
    }

    public List<T> getDataList() {
        return mDataList;
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    public void addAll(Collection<T> list) {
        // The old size is where the new rows start; for example, 10 rows plus 10 more notifies
        // positions 10 to 19.
        int start = mDataList.size();
        mDataList.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the row's layout params without
        // attaching it; RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        onBind(holder, mDataList.get(position));
    }

    protected abstract void onBind(ViewHolder holder, T item);

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView tip;

        ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.item_title);
            tip = (TextView) itemView.findViewById(R.id.item_tip);
        }
    }
}
