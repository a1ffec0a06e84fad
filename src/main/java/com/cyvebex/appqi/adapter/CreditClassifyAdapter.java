/*
 * Feeds a grid of single-title cells from a list of classify items. setItems() swaps the list and
 * asks the grid to redraw.
 */
package com.cyvebex.appqi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvebex.appqi.R;
import com.cyvebex.appqi.model.CreditClassifyInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The cells of the credit card classify menu, one title each.
 */
public class CreditClassifyAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * Starts empty, so getCount() returns 0 before setItems(). The list passed to setItems() is
     * then kept as given.
     */
    private List<CreditClassifyInfo> mItems = new ArrayList<>();

    public CreditClassifyAdapter(Context context) {
        mContext = context;
    }

    public void setItems(List<CreditClassifyInfo> items) {
        mItems = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when a new list is set.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as is; otherwise item_grid is inflated, and its root must be a
        // TextView for the cast.
        TextView cell = (TextView) (convertView != null ? convertView
                : View.inflate(mContext, R.layout.item_grid, null));
        cell.setText(mItems.get(position).getTitle());
        return cell;
    }
}
