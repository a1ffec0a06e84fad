/*
 * Stand-in for the LRecyclerView library's listener of the same name.
 */
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {
    void onRefresh();
}
