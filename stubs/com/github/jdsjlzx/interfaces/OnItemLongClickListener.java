/*
 * Stand-in for the LRecyclerView library's listener of the same name; the position is the one in
 * the wrapped adapter's data.
 */
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface OnItemLongClickListener {
    void onItemLongClick(View view, int position);
}
