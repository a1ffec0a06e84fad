/*
 * Shows the paged product list and opens a product on tap; LoanFragment reuses it by overriding
 * listUrl() and listParams(). Refresh resets pageNum to 1 and clears the rows when the reply
 * comes. Load-more increments pageNum and appends. Both go through doRequest(), which adds the
 * page number to the parameters. initList() ends with refresh(), so the first page loads once the
 * list is set up.
 */
package com.cyvebex.appqi.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvebex.appqi.MyApplication;
import com.cyvebex.appqi.ProductDetailActivity;
import com.cyvebex.appqi.R;
import com.cyvebex.appqi.adapter.ProductAdapter;
import com.cyvebex.appqi.model.ProductInfo;
import com.cyvebex.appqi.model.ProductList;
import com.cyvebex.appqi.okhttp.CallBackUtil;
import com.cyvebex.appqi.okhttp.OkhttpUtil;
import com.cyvebex.appqi.utils.Api;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 首页: the loan products, a page at a time, with pull-to-refresh and load-more. A tap opens the
 * product.
 */
public class HomeFragment extends Fragment {

    private LRecyclerView mListView;
    private ProductAdapter mProductAdapter;
    /**
     * The page last asked for: it starts at 1 and grows by one per load-more.
     */
    private int pageNum = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // The list screen has no back item and keeps an empty right slot.
        view.findViewById(R.id.layout_back).setVisibility(View.GONE);
        view.findViewById(R.id.layout_right).setVisibility(View.INVISIBLE);
        ((TextView) view.findViewById(R.id.title_tv)).setText(R.string.bottom_bar_text_home);
        initList((LRecyclerView) view.findViewById(R.id.home_list_recycler_view));
        return view;
    }

    protected void initList(LRecyclerView listView) {
        mListView = listView;
        mProductAdapter = new ProductAdapter(getActivity());
        // Wrapped so the library adds the refresh header, the load footer and item taps around the
        // product rows.
        LRecyclerViewAdapter adapter = new LRecyclerViewAdapter(mProductAdapter);
        mListView.setAdapter(adapter);
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Footer texts for loading, for no more data and for a failed load.
        mListView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        mListView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                doRequest(true);
            }
        });
        mListView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request is sent; if the request fails, the footer is set
                // to its no-more state.
                pageNum++;
                doRequest(false);
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ProductInfo product = mProductAdapter.getDataList().get(position);
                Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                // The detail screen loads the product by this id and shows the title in its bar.
                intent.putExtra("id", product.getId());
                intent.putExtra("title", product.getTitle());
                startActivity(intent);
            }
        });
        // Triggers onRefresh above, which loads page 1.
        mListView.refresh();
    }

    protected String listUrl() {
        return Api.listUrl;
    }

    protected Map<String, String> listParams() {
        // Returns a new map on each call, so the page number put in by doRequest() does not carry
        // over into later requests.
        return new HashMap<>();
    }

    private void doRequest(final boolean isRefresh) {
        Map<String, String> params = listParams();
        // Sent as text; for example, "3" for the third page.
        params.put("page", String.valueOf(pageNum));
        OkhttpUtil.okHttpGet(listUrl(), params, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                // A failed refresh ends the spinner; a failed load-more instead marks the list as
                // having no more.
                if (isRefresh) {
                    mListView.refreshComplete();
                } else {
                    mListView.setNoMore(true);
                }
                MyApplication.showResultToast(getActivity(), call, e);
            }

            @Override
            public void onResponse(String response) {
                ProductList list = new Gson().fromJson(response, ProductList.class);
                if (isRefresh) {
                    mListView.refreshComplete();
                    // Cleared only when the reply arrives, so the old rows stay on screen while a
                    // refresh loads.
                    mProductAdapter.clear();
                }
                // A page past the end comes back with another status: no more pages.
                if (list.getStatus() == Api.SUCCESS) {
                    // Reset to false so that load-more works again after an earlier end or
                    // failure.
                    mListView.setNoMore(false);
                    mProductAdapter.addAll(list.getData());
                } else {
                    mListView.setNoMore(true);
                }
            }
        });
    }
}
