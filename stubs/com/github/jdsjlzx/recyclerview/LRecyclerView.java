/*
 * Stand-in for the LRecyclerView library (com.github.jdsjlzx), which no registry serves: a
 * RecyclerView with a refresh listener and a load-more listener that fires when the last row shows
 * while more may come. Its footer shows the loading or the "no more" hint.
 */
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

public class LRecyclerView extends RecyclerView {

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean loading;
    private boolean noMore;
    private String loadingHint = "";
    private String noMoreHint = "";
    private final TextView footer;

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, 24, 0, 24);
        footer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LayoutManager manager = getLayoutManager();
                if (loading || noMore || loadMoreListener == null || !(manager instanceof LinearLayoutManager)) {
                    return;
                }
                int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
                if (last >= 0 && last == getAdapter().getItemCount() - 1) {
                    setLoading(true, loadingHint);
                    loadMoreListener.onLoadMore();
                }
            }
        });
    }

    @Override
    public void setAdapter(Adapter adapter) {
        ((LRecyclerViewAdapter) adapter).setFooterView(footer);
        super.setAdapter(adapter);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** Starts a refresh as a pull would. */
    public void refresh() {
        if (refreshListener != null) {
            setLoading(true, "");
            noMore = false;
            refreshListener.onRefresh();
        }
    }

    public void refreshComplete() {
        setLoading(false, "");
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        setLoading(false, noMore ? noMoreHint : "");
    }

    private void setLoading(boolean loading, String hint) {
        this.loading = loading;
        footer.setText(hint);
    }

    /**
     * The noNetwork hint is ignored in this stub, unlike the library, which shows it in the footer
     * when loading more fails for lack of network.
     */
    public void setFooterViewHint(String loading, String noMore, String noNetwork) {
        loadingHint = loading;
        noMoreHint = noMore;
    }

    public void setFooterViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        footer.setTextColor(getResources().getColor(hintColor));
        footer.setBackgroundColor(getResources().getColor(backgroundColor));
    }

    /**
     * This method and the three below do nothing in this stub, whereas the library uses them to
     * style its pull-down header, its progress indicators and its arrow.
     */
    public void setHeaderViewColor(int indicatorColor, int hintColor, int backgroundColor) {
    }

    public void setRefreshProgressStyle(int style) {
    }

    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setArrowImageView(int resId) {
    }
}
