/*
 * Reuses HomeFragment's paging and item taps for a filtered product list. Two filter requests fill
 * the amount and category grids. Tapping a header toggles its grid in an overlay. Choosing an item
 * records its id in mFilters under "amount" or "category", sets the header text and refreshes the
 * list. listUrl() and listParams() send every page request to the filter URL with the current
 * choices.
 */
package com.cyvebex.appqi.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyvebex.appqi.MyApplication;
import com.cyvebex.appqi.R;
import com.cyvebex.appqi.model.FilterInfo;
import com.cyvebex.appqi.model.FilterList;
import com.cyvebex.appqi.okhttp.CallBackUtil;
import com.cyvebex.appqi.okhttp.OkhttpUtil;
import com.cyvebex.appqi.utils.Api;
import com.cyvebex.appqi.utils.ToastUtil;
import com.cyvebex.appqi.view.GridViewForScrollView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 借款: the loan products filtered by amount and by category. Each filter header opens its grid
 * over a transparent layer; a choice closes it and reloads the list.
 */
public class LoanFragment extends HomeFragment {
    /**
     * The title bar views, bound here so the back item can be hidden, the right item made
     * invisible and the title set.
     */
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.layout_back)
    LinearLayout layoutBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.layout_right)
    LinearLayout layoutRight;
    @BindView(R.id.common_title_layout_id)
    RelativeLayout commonTitleLayoutId;
    @BindView(R.id.filter_amount_tv)
    TextView filterAmountTv;
    @BindView(R.id.filter_amount_ll)
    LinearLayout filterAmountLl;
    @BindView(R.id.filter_sort_tv)
    TextView filterSortTv;
    @BindView(R.id.filter_sort_ll)
    LinearLayout filterSortLl;
    @BindView(R.id.filter_ll)
    LinearLayout filterLl;
    @BindView(R.id.filter_amount_gridview)
    GridViewForScrollView filterAmountGridview;
    @BindView(R.id.filter_sort_gridview)
    GridViewForScrollView filterSortGridview;
    @BindView(R.id.fragment_loan_list_recyclerview)
    LRecyclerView fragmentLoanListRecyclerview;
    @BindView(R.id.transparent_ll)
    LinearLayout transparentLl;
    @BindView(R.id.fragment_loan_transparent_iv)
    ImageView fragmentLoanTransparentIv;

    /**
     * Kept from bind() so that onDestroyView can release the views; it is replaced each time the
     * view is created.
     */
    Unbinder unbinder;
    /**
     * The chosen filters, by request parameter.
     */
    private final Map<String, String> mFilters = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loan, container, false);
        // Binding comes first because it fills every view field used below.
        unbinder = ButterKnife.bind(this, view);
        layoutBack.setVisibility(View.GONE);
        layoutRight.setVisibility(View.INVISIBLE);
        titleTv.setText(R.string.bottom_bar_text_loan);

        filterAmountLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilter(filterAmountGridview);
            }
        });
        filterSortLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilter(filterSortGridview);
            }
        });
        fragmentLoanTransparentIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the layer closes the overlay and leaves the chosen filters as they are.
                transparentLl.setVisibility(View.GONE);
            }
        });
        // Both filter lists are requested alongside the first list page; a choice is only possible
        // once its grid has items.
        getFilter(Api.sumFilterUrl, filterAmountGridview, filterAmountTv, "amount");
        getFilter(Api.sortFilterUrl, filterSortGridview, filterSortTv, "category");
        // initList() starts the first refresh, which sends no filter because none has been chosen
        // yet.
        initList(fragmentLoanListRecyclerview);
        return view;
    }

    /**
     * Opens the layer with the given grid, or closes it when that grid is already open.
     */
    private void showFilter(GridViewForScrollView grid) {
        // True only when the overlay is up and this grid is the one in it. Tapping amount twice
        // closes it. Tapping category while amount is open switches grids and keeps the overlay.
        boolean open = transparentLl.getVisibility() == View.VISIBLE && grid.getVisibility() == View.VISIBLE;
        // Exactly one grid, the requested one, is left visible, whether the overlay opens or
        // closes.
        filterAmountGridview.setVisibility(grid == filterAmountGridview ? View.VISIBLE : View.GONE);
        filterSortGridview.setVisibility(grid == filterSortGridview ? View.VISIBLE : View.GONE);
        transparentLl.setVisibility(open ? View.GONE : View.VISIBLE);
    }

    private void getFilter(String url, final GridViewForScrollView grid, final TextView label, final String param) {
        // This call passes no parameters map, and the reply fills one grid.
        OkhttpUtil.okHttpGet(url, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                MyApplication.showResultToast(getActivity(), call, e);
            }

            @Override
            public void onResponse(String response) {
                final FilterList filters = new Gson().fromJson(response, FilterList.class);
                // The fragment may be detached when the reply comes; without an activity there is
                // no context for the adapter or the toast.
                if (getActivity() == null) {
                    return;
                }
                if (filters.getStatus() != Api.SUCCESS) {
                    ToastUtil.show(getActivity(), filters.getMessage());
                    return;
                }
                // The grid shows titles only; the ids stay in filters.getData() and are looked up
                // by the same position on tap.
                List<String> titles = new ArrayList<>();
                for (FilterInfo filter : filters.getData()) {
                    titles.add(filter.getTitle());
                }
                grid.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.item_grid, titles));
                grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        FilterInfo choice = filters.getData().get(position);
                        label.setText(choice.getTitle());
                        // Replaces any earlier choice for the same parameter, so at most one
                        // amount and one category are sent.
                        mFilters.put(param, choice.getId());
                        transparentLl.setVisibility(View.GONE);
                        // The refresh goes back to page 1 and clears the rows, so the list
                        // restarts under the new filter.
                        fragmentLoanListRecyclerview.refresh();
                    }
                });
            }
        });
    }

    @Override
    protected String listUrl() {
        return Api.filterUrl;
    }

    @Override
    protected Map<String, String> listParams() {
        // A copy, so the page number that doRequest() adds never lands in mFilters.
        return new HashMap<>(mFilters);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; each new view gets its own binder from onCreateView.
        unbinder.unbind();
    }
}
