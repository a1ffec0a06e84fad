/*
 * Shows a credit-card page: a pull-to-refresh list of cards paged from a server, topped by a
 * header grid of up to eight category entries fetched by a separate request. Each refresh sets
 * pageNum back to 1 and reloads both the card list and the grid, while each load-more asks for the
 * next page and appends it. Tapping a card or a grid entry reads IsLoginSet, then either opens
 * LoginActivity or opens CompanyInfoActivity with the entry's title and tip and reports the tapped
 * id through sendCardInfo. Views are bound in onCreateView and released in onDestroyView, which
 * also cancels the card-list requests tagged with this fragment.
 */
package com.cyvebex.appqi.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.cyvebex.appqi.CompanyInfoActivity;
import com.cyvebex.appqi.IsLoginSet;
import com.cyvebex.appqi.LoginActivity;
import com.cyvebex.appqi.MyApplication;
import com.cyvebex.appqi.R;
import com.cyvebex.appqi.adapter.CreditCardAdapter;
import com.cyvebex.appqi.adapter.CreditClassifyAdapter;
import com.cyvebex.appqi.jsonparse.JSONObject;
import com.cyvebex.appqi.jsonparse.ReflectUtil;
import com.cyvebex.appqi.model.CreditCardInfo;
import com.cyvebex.appqi.model.CreditCardList;
import com.cyvebex.appqi.model.CreditClassifyInfo;
import com.cyvebex.appqi.model.CreditClassifyList;
import com.cyvebex.appqi.model.ResponseList;
import com.cyvebex.appqi.okhttp.CallBackUtil;
import com.cyvebex.appqi.okhttp.LoadingDialogCallback;
import com.cyvebex.appqi.okhttp.OkhttpUtil;
import com.cyvebex.appqi.utils.Api;
import com.cyvebex.appqi.view.GridViewForScrollView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * desc:信用卡pager
 */
public class CreditFragment extends Fragment {
    @BindView(R.id.back_iv)
    ImageView backIv;
    /**
     * Not bound by ButterKnife: it lives in the separately inflated list header, so initView looks
     * it up there.
     */
    private GridViewForScrollView classifyGridView;
    @BindView(R.id.common_title_layout_id)
    RelativeLayout commonTitleLayoutId;
    @BindView(R.id.credit_pager_recycler_view)
    LRecyclerView creditPagerRecyclerView;
    /**
     * Both are read again on every tap, so a change of the stored state after start-up is seen on
     * the next click.
     */
    private boolean isLogin;
    private IsLoginSet isLoginSet;
    @BindView(R.id.layout_back)
    LinearLayout layoutBack;
    @BindView(R.id.layout_right)
    LinearLayout layoutRight;
    private CreditClassifyAdapter mClassifyAdapter;
    private CreditCardAdapter mCreditCardAdapter;
    /**
     * Each holds only the latest parsed reply; it is written in a network callback and read later
     * in that same callback.
     */
    private CreditCardList mCreditCardList;
    private CreditClassifyList mCreditClassifyList;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Parsed reply of the last tap report, used only for logging.
     */
    private ResponseList mResponseList;
    private View mView;
    @BindView(R.id.right_tv)
    TextView rightTv;
    /**
     * Entries shown in the header grid; the grid click handlers index into it by position, so it
     * has to match what the grid adapter shows.
     */
    private List<CreditClassifyInfo> sList;
    @BindView(R.id.title_tv)
    TextView titleTv;
    /**
     * Filled from shared preferences each time sendCardInfo runs.
     */
    private String uID;
    Unbinder unbinder;
    /**
     * Page last requested: set to 1 on refresh and incremented before each load-more, so after a
     * refresh and two load-mores it is 3.
     */
    public int pageNum = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to container itself.
        mView = inflater.inflate(R.layout.fragment_credit, container, false);
        // Binding has to come before initView, which uses the bound views; the Unbinder is kept so
        // onDestroyView can release them.
        unbinder = ButterKnife.bind(this, mView);

        initView();
        return mView;
    }


    /**
     * Sets up the title bar, list, header grid and listeners, then starts the first load.
     */
    private void initView() {
        layoutBack.setVisibility(View.GONE);
        titleTv.setText(R.string.bottom_bar_text_credit_card);
        // INVISIBLE rather than GONE, so the right-hand slot still takes its space in the title
        // bar.
        layoutRight.setVisibility(View.INVISIBLE);

        mCreditCardAdapter = new CreditCardAdapter(getActivity());
        // The wrapper lets the list carry the header view and the refresh and load-more rows
        // around the card adapter's items.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mCreditCardAdapter);
        creditPagerRecyclerView.setAdapter(mLRecyclerViewAdapter);
        creditPagerRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        creditPagerRecyclerView.setRefreshProgressStyle(23);
        creditPagerRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        creditPagerRecyclerView.setLoadingMoreProgressStyle(22);

        // Inflated with attachToRoot false; it joins the list only through addHeaderView below.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.credit_page_header, (ViewGroup) mView.findViewById(android.R.id.content), false);
        classifyGridView = (GridViewForScrollView) header.findViewById(R.id.classify_grid_view);

        //设置GridView不能获取焦点，这样子就不会存在触摸的冲突
        classifyGridView.setFocusable(false);

        mLRecyclerViewAdapter.addHeaderView(header);

        // A pull resets paging and reloads both the cards and the category grid.
        creditPagerRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                doRequest(pageNum, true);
                getSortList();
            }
        });

        // Load-more only asks for the next card page; the grid is left as it is.
        creditPagerRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageNum++;
                doRequest(pageNum, false);
            }
        });

        creditPagerRecyclerView.setHeaderViewColor(R.color.dark, R.color.dark, android.R.color.white);
        creditPagerRecyclerView.setFooterViewColor(R.color.dark, R.color.dark, android.R.color.white);
        // Footer texts for the loading, everything-loaded and network-error states.
        creditPagerRecyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");

        // Runs the refresh listener above, which makes the first card and grid requests, so no
        // separate initial request is needed.
        creditPagerRecyclerView.refresh();

        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps after the fragment has left its activity are ignored, since the intent,
                // preferences and startActivity need it.
                if (getActivity() != null) {
                    // position indexes the card adapter's own data list.
                    CreditCardInfo info = mCreditCardAdapter.getDataList().get(position);
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("loanName", info.getTitle());
                    bundle.putString("url", info.getTip());

                    isLoginSet = new IsLoginSet(getActivity());
                    isLogin = isLoginSet.getState();
                    // When getState() returns true only LoginActivity opens, with no extras and no
                    // report; otherwise CompanyInfoActivity gets the title and tip and the card id
                    // is reported with type 2.
                    if (isLogin) {
                        intent.setClass(getActivity(), LoginActivity.class);
                    } else {
                        intent.setClass(getActivity(), CompanyInfoActivity.class);
                        intent.putExtras(bundle);
                        sendCardInfo(info.getId(), String.valueOf(2));
                    }

                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Fetches one card page; isRefresh chooses between ending the pull and replacing the list, or
     * ending load-more and appending to it.
     */
    private void doRequest(int page, final boolean isRefresh) {
        // Skipped while detached, because LoadingDialogCallback is built with the activity.
        if (getActivity() != null) {
            // The tag lets onDestroyView cancel this fragment's requests as a group.
            OkGo.get("https://www.lender.example/api/cardm/cardlimit").tag(this)
                    .params("page", String.valueOf(page))
                    .execute(new LoadingDialogCallback(getActivity()) {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // Ends whichever indicator started this request; setNoMore(false)
                            // closes the load-more state while leaving further pages allowed.
                            if (isRefresh) {
                                creditPagerRecyclerView.refreshComplete();
                            } else {
                                creditPagerRecyclerView.setNoMore(false);
                            }

                            // A reply that fails to parse leaves no list, so no earlier page is
                            // added again.
                            mCreditCardList = null;
                            try {
                                mCreditCardList = (CreditCardList) ReflectUtil.copy(CreditCardList.class, new JSONObject(s));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (mCreditCardList != null) {
                                int result = mCreditCardList.getStatus();
                                // Only a success status changes the list: a refresh clears it
                                // first so page 1 replaces the old rows, while a load-more appends
                                // to them.
                                if (Api.SUCCESS == result) {
                                    if (isRefresh) {
                                        mCreditCardAdapter.clear();
                                    }

                                    mCreditCardAdapter.addAll(mCreditCardList.getData());
                                } else {
                                    // Any other status is treated as the end of the data, so the
                                    // footer stops asking for more pages.
                                    creditPagerRecyclerView.setNoMore(true);
                                }
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            // A failed refresh just ends the pull; a failed load-more marks no
                            // more data, and the toast reports the failure either way.
                            if (isRefresh) {
                                creditPagerRecyclerView.refreshComplete();
                            } else {
                                creditPagerRecyclerView.setNoMore(true);
                            }
                            MyApplication.showResultToast(getActivity(), call, e);
                        }
                    });
        }

    }

    /**
     * Fetches the category list and rebuilds the header grid from it; a failed request, a parse
     * failure or one of the handled error statuses hides the grid.
     */
    private void getSortList() {
            // A fresh list on every call keeps entries from piling up on top of the ones from the
            // previous refresh.
            sList = new ArrayList<>();
        OkhttpUtil.okHttpGet("https://www.lender.example/api/cardm/index", new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                classifyGridView.setVisibility(View.GONE);
                Log.v("OkHttp请求失败=", "" + e);
            }

            @Override
            public void onResponse(String response) {
                // A reply that fails to parse hides the menu instead of building an earlier one.
                mCreditClassifyList = null;
                try {
                    Gson gson = new Gson();
                    mCreditClassifyList = gson.fromJson(response, CreditClassifyList.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The reply is parsed first, but the grid is only changed while the fragment is
                // attached, since the adapter and the later intents need the activity.
                if (getActivity() != null) {
                    if (mCreditClassifyList != null) {
                        if (mCreditClassifyList.getStatus() == Api.SUCCESS) {
                            classifyGridView.setVisibility(View.VISIBLE);

                            mClassifyAdapter = new CreditClassifyAdapter(getActivity());
                            List<CreditClassifyInfo> tList = new ArrayList<>();
                            List<CreditClassifyInfo> sInfo = mCreditClassifyList.getData();

                            // Columns follow the entry count: 1 to 4 entries get one column each,
                            // 5 or 6 get 3, 7 or more get 4, and 0 hides the grid; for example 10
                            // entries give 4 columns.
                            if (sInfo.size() > 0 && sInfo.size() <= 4) {
                                classifyGridView.setNumColumns(sInfo.size());
                            } else if (5 <= sInfo.size() && sInfo.size() <= 6) {
                                classifyGridView.setNumColumns(3);
                            } else if (7 <= sInfo.size() && sInfo.size() <= 8 || sInfo.size() > 8) {
                                classifyGridView.setNumColumns(4);
                            } else {
                                classifyGridView.setVisibility(View.GONE);
                            }

                            // At most eight entries are copied, each field by field from the
                            // reply, so 10 entries show the first 8 as two rows of 4.
                            if (sInfo.size() >= 1 && sInfo.size() <= 8) {
                                for (int i = 0; i < sInfo.size(); i++) {
                                    sList.add(new CreditClassifyInfo(sInfo.get(i).getId(), sInfo.get(i).getTitle(), sInfo.get(i).getUploads(),
                                            sInfo.get(i).getRec(), sInfo.get(i).getTip()));
                                }
                                classifyGridView.setAdapter(mClassifyAdapter);
                                mClassifyAdapter.setItems(sList);

                                // Same tap handling as the card list, but the id comes from sList
                                // at the grid position and is reported with type 1.
                                classifyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                                        if (getActivity() != null) {
                                            Intent intent = new Intent();
                                            Bundle bundle = new Bundle();
                                            bundle.putString("loanName", sList.get(position).getTitle());
                                            bundle.putString("url", sList.get(position).getTip());

                                            isLoginSet = new IsLoginSet(getActivity());
                                            isLogin = isLoginSet.getState();
                                            if (isLogin) {
                                                intent.setClass(getActivity(), LoginActivity.class);
                                            } else {
                                                intent.setClass(getActivity(), CompanyInfoActivity.class);
                                                intent.putExtras(bundle);

                                                sendCardInfo(sList.get(position).getId(),String.valueOf(1));
                                            }
                                            startActivity(intent);
                                        }
                                    }
                                });
                            } else if (sInfo.size() > 8) {
                                // Same as the branch above but stops after the first eight
                                // entries.
                                for (int i = 0; i < 8; i++) {
                                    sList.add(new CreditClassifyInfo(sInfo.get(i).getId(), sInfo.get(i).getTitle(), sInfo.get(i).getUploads(),
                                            sInfo.get(i).getRec(), sInfo.get(i).getTip()));
                                }
                                classifyGridView.setAdapter(mClassifyAdapter);
                                mClassifyAdapter.setItems(sList);

                                classifyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                                        if (getActivity() != null) {
                                            Intent intent = new Intent();
                                            Bundle bundle = new Bundle();
                                            bundle.putString("loanName", sList.get(position).getTitle());
                                            bundle.putString("url", sList.get(position).getTip());

                                            isLoginSet = new IsLoginSet(getActivity());
                                            isLogin = isLoginSet.getState();
                                            if (isLogin) {
                                                intent.setClass(getActivity(), LoginActivity.class);
                                            } else {
                                                intent.setClass(getActivity(), CompanyInfoActivity.class);
                                                intent.putExtras(bundle);
                                                sendCardInfo(sList.get(position).getId(),String.valueOf(1));
                                            }
                                            startActivity(intent);
                                        }
                                    }
                                });
                            } else {
                                // Reached only for an empty list, which the column step has
                                // already hidden.
                                classifyGridView.setVisibility(View.GONE);
                            }
                            Log.v("@@@", "abtainMenuList -----200");
                        } else if (mCreditClassifyList.getStatus() == 400) {
                            classifyGridView.setVisibility(View.GONE);
                            Log.v("@@@", "abtainMenuList -----400");
                            Log.v("******", "信用卡分类列表"+mCreditClassifyList.getMessage());
                        } else if(mCreditClassifyList.getStatus() == 403){
                            classifyGridView.setVisibility(View.GONE);
                            Log.v("******", "信用卡分类列表" + mCreditClassifyList.getMessage());
                        }else if (mCreditClassifyList.getStatus() == 401) {
                            classifyGridView.setVisibility(View.GONE);
                            Log.v("******", "信用卡分类列表"+mCreditClassifyList.getMessage());
                        }
                    } else {
                        // A reply that could not be parsed hides the grid.
                        classifyGridView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    //传id之后告诉服务器
    private void sendCardInfo(String pid,String type) {
        // Reports a tap only when a user id is stored: an empty or missing value, or the value
        // defaultuID, skips the request.
        SharedPreferences spName = getActivity().getSharedPreferences("borrowdata", Context.MODE_PRIVATE);
        uID = spName.getString("uID", "");

        // The empty-string check runs on the literal, so a null uID fails the null check without
        // throwing.
        if(!"".equals(uID) && uID != null && !"defaultuID".equals(uID)){
            mResponseList = new ResponseList();
            Map<String, String> params = new HashMap<String, String>();

            // form is a fixed value; type tells the server whether pid is a card (2) or a category
            // (1), as the two callers pass it.
            params.put("form", "ymsj1");
            params.put("uid", uID);
            params.put("pid", pid);              //信用卡或分类的id
            params.put("type", type);//信用卡和分类的区分

            // The reply is only logged; a failed or rejected report changes nothing the user sees.
            OkhttpUtil.okHttpPost("https://www.lender.example/api/cardm/statis", params, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    Log.v("OkHttp请求失败=", "" + e);
                }

                @Override
                public void onResponse(String response) {
                    try {
                        Gson gson = new Gson();
                        mResponseList = gson.fromJson(response, ResponseList.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Each known status only writes a log line; unknown statuses are ignored.
                    if (mResponseList != null) {
                        if(mResponseList.getStatus() == Api.SUCCESS){
                            Log.v("&&&", "发送成功");
                        }else if(mResponseList.getStatus() == 400){
                            Log.v("&&&", "发送失败" );
                        }else if(mResponseList.getStatus() == 401){
                            Log.v("&&&", "数据不合法" );
                        }else if(mResponseList.getStatus() == 403){
                            Log.v("&&&", "非法参数" );
                        }else if(mResponseList.getStatus() == 40001){
                            Log.v("&&&", "你已经申请过了" );
                        }
                    }
                }


            });

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the card-list requests tagged in doRequest before unbind sets the bound view
        // fields to null.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are paired in onResume and onPause under the class name, so the
        // analytics page span covers only the time the fragment is resumed.
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }

}
