/*
 * Shows the stored user's pushed messages as a paged list with pull-to-refresh and load-more,
 * opens a screen for a tapped message, and deletes a message after a long press. Every list load
 * goes through doRequest, which fetches one page for the stored uid. A refresh replaces the
 * adapter data with that page, and a load-more appends it. A tap first reports the message id to
 * the server and then routes by the message's push type. A long press opens a popup whose delete
 * option calls one of two server deletions, chosen by the message status, and drops the row
 * locally; the long-press handler and the popup listener share itemPosition, so the popup must be
 * opened by a long press before its buttons act.
 */
package com.cyvebex.appqi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnItemLongClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.cyvebex.appqi.adapter.MessageListAdapter;
import com.cyvebex.appqi.dialog.Notification_dialog;
import com.cyvebex.appqi.jsonparse.JSONObject;
import com.cyvebex.appqi.jsonparse.ReflectUtil;
import com.cyvebex.appqi.model.MessageInfo;
import com.cyvebex.appqi.model.MessageList;
import com.cyvebex.appqi.model.MessageStatusList;
import com.cyvebex.appqi.okhttp.CallBackUtil;
import com.cyvebex.appqi.okhttp.LoadingDialogCallback;
import com.cyvebex.appqi.okhttp.OkhttpUtil;
import com.cyvebex.appqi.utils.Api;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MessageListActivity extends BaseActivity {

    /**
     * 返回按钮
     */
    @BindView(R.id.back_iv)
    ImageView backIv;
    /**
     * Tapping this layout finishes the screen through mGoBack.
     */
    @BindView(R.id.layout_back)
    LinearLayout layoutBack;
    /**
     * 中间的标题
     */
    @BindView(R.id.title_tv)
    TextView titleTv;
    /**
     * 右侧的文字
     */
    @BindView(R.id.right_tv)
    TextView rightTv;
    /**
     * 右侧view
     */
    @BindView(R.id.layout_right)
    LinearLayout layoutRight;
    @BindView(R.id.common_title_layout_id)
    RelativeLayout commonTitleLayoutId;

    /**
     * 消息列表的listview
     */
    @BindView(R.id.message_list_recycler_view)
    LRecyclerView mMessageListRecyclerView;
    @BindView(R.id.no_message_iv)
    ImageView noMessageIv;
    @BindView(R.id.no_message_tv)
    TextView noMessageTv;
    /**
     * Shown in place of the list when a page reply cannot be parsed.
     */
    @BindView(R.id.no_message_ll)
    LinearLayout noMessageLl;

    /**
     * 消息列表的bean
     */
    private MessageList mMessageList;
    /**
     * Holds the message rows; the click, long-click and delete handlers read its data list by
     * position.
     */
    private MessageListAdapter mMessageListAdapter;
    /**
     * header和footer的adapter
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Shared by setMessageStatus, deleteMessage and removeMessage. Each call overwrites it with
     * its own parsed reply, so it holds whichever reply arrived last.
     */
    private MessageStatusList mMessageStatusList;
    /**
     * 当前分页的页数
     */
    public int pageNum = 1;
    /**
     * 长按选项弹框
     */
    private Notification_dialog mNotDialog;
    /**
     * Adapter position of the last long-pressed row. onItemLongClick writes it, and the popup's
     * delete branch reads it later.
     */
    private int itemPosition = 0;
    /**
     * Message of the last tapped row, set before the tap is routed.
     */
    private MessageInfo messageInfo;
    /**
     * 存储用户id
     */
    private String uID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        // Binding must come before initView, which uses the bound views at once.
        ButterKnife.bind(this);

        initView();
    }


    /**
     * Sets up the title bar, reads the uid, wires the adapters and listeners, then triggers the
     * first load.
     */
    private void initView() {
        titleTv.setText(R.string.message_page_title);
        layoutRight.setVisibility(View.INVISIBLE);
        layoutBack.setOnClickListener(mGoBack);

        SharedPreferences sharedpreferences = getSharedPreferences("borrowdata", Context.MODE_PRIVATE);
        // Falls back to "defaultuID" when no uid is saved; the request methods treat that value as
        // no user.
        uID = sharedpreferences.getString("uID", "defaultuID");

        //初始化消息列表的adapter
        mMessageListAdapter = new MessageListAdapter(this);
        //为listview添加header和footer
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mMessageListAdapter);
        // The recycler gets the wrapping adapter rather than MessageListAdapter, so the header and
        // the load footers are drawn around the rows.
        mMessageListRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mMessageListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //设置头部加载样式
        mMessageListRecyclerView.setRefreshProgressStyle(23);
        //设置头部加载箭头
        mMessageListRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        //设置底部加载样式
        mMessageListRecyclerView.setLoadingMoreProgressStyle(22);
        //添加一个空的header布局
        View header = LayoutInflater.from(this).inflate(R.layout.list_empty_header, (ViewGroup) findViewById(android.R.id.content), false);
        mLRecyclerViewAdapter.addHeaderView(header);
        //下拉刷新
        mMessageListRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from page 1, and the success handler then clears the
                // old rows before adding the new ones.
                pageNum = 1;
                doRequest(pageNum, true);
            }
        });
        //底部加载更多
        mMessageListRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances the page before requesting. For example, after a refresh of page 1, the
                // first load-more asks for page 2.
                pageNum++;
                doRequest(pageNum, false);
            }
        });
        //设置头部加载颜色
        mMessageListRecyclerView.setHeaderViewColor(R.color.dark, R.color.dark, android.R.color.white);
        //设置底部加载颜色
        mMessageListRecyclerView.setFooterViewColor(R.color.dark, R.color.dark, android.R.color.white);
        //设置底部加载文字提示
        mMessageListRecyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        // Fires the refresh listener above, so page 1 loads as soon as the screen opens.
        mMessageListRecyclerView.refresh();

        //消息列表的点击事件
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                messageInfo = mMessageListAdapter.getDataList().get(position);

                // Reports the message id to the status endpoint before navigating. Its outcome is
                // only logged, so navigation does not wait for it.
                setMessageStatus(messageInfo.getId());

                String messageType = messageInfo.getPush_t();
                // Routes by push type: empty or null opens nothing, "1" shows title and content,
                // "2" opens the product page by id, and "3" opens the message's url. Any other
                // value also opens nothing.
                if (("").equals(messageType) || messageType == null){

                }else if ("1".equals(messageType)){
                    Intent mIntent = new Intent(MessageListActivity.this, MessageDetailActivity.class);
                    mIntent.putExtra("title" , messageInfo.getTitle());
                    mIntent.putExtra("content" , messageInfo.getContent());
                    startActivity(mIntent);
                }else if ("2".equals(messageType)){
                    // The product screen receives id and title inside a Bundle rather than as
                    // single extras.
                    Bundle bundle = new Bundle();
                    bundle.putString("id",messageInfo.getId());
                    bundle.putString("title",messageInfo.getTitle());
                    Intent mIntent = new Intent(MessageListActivity.this , ProductDetailActivity.class);
                    mIntent.putExtras(bundle);
                    startActivity(mIntent);
                }else if ("3".equals(messageType)){
                    Intent mIntent = new Intent(MessageListActivity.this, MessageInfoActivity.class);
                    mIntent.putExtra("url", messageInfo.getUrl());
                    startActivity(mIntent);
                }
            }
        });

        /**
         * 长按弹出可以删除消息的选择框
         */
        mLRecyclerViewAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(final View view, int position) {

                // A new popup is built on each long press and bound to itemsOnClick, which
                // dismisses it through mNotDialog.
                mNotDialog = new Notification_dialog(MessageListActivity.this, itemsOnClick);
                view.getHeight();
                int[] location = new int[2];
                view.getLocationInWindow(location);
                // Saved for itemsOnClick, which runs later when a popup button is tapped.
                itemPosition = position;

                mNotDialog.showAtLocation(findViewById(R.id.message_list_ll), Gravity.CENTER, 0, 0);
                // Dims the window to half opacity while the popup is up. The dismiss listener
                // below restores full opacity however the popup closes.
                setBackground(0.5f);
                mNotDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setBackground(1f);
                    }
                });
            }
        });
    }

    /**
     * 选择框的点击事件监听
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            // Dismissing fires the dismiss listener, which already restores the window alpha; each
            // branch below sets it to 1 as well.
            mNotDialog.dismiss();
            switch (v.getId()) {

                case R.id.popup_delete:
                    setBackground(1f);
                    mMessageListAdapter.notifyItemRemoved(itemPosition);   //通知相应位置已经删除数据

                    // The status picks the server call: 0 deletes by id and 1 deletes by mid. Any
                    // other status only removes the row locally.
                    int msgStatus = mMessageListAdapter.getDataList().get(itemPosition).getStatus();
                    if (msgStatus == 0) {
                        removeMessage(mMessageListAdapter.getDataList().get(itemPosition).getId());
                    } else if (msgStatus == 1) {
                        deleteMessage(mMessageListAdapter.getDataList().get(itemPosition).getMid());
                    }
                    // Removal comes last because the reads above index the list by itemPosition;
                    // removing first would make them read the following row.
                    mMessageListAdapter.getDataList().remove(itemPosition);
                    break;

                case R.id.popup_cancel:
                    setBackground(1f);
                    break;

                default:
                    setBackground(1f);
                    break;
            }
        }
    };

    /**
     * 设置窗口背景透明度
     */
    public void setBackground(float bg_alpha) {
        // An alpha of 1 is fully opaque and 0.5 is half. FLAG_DIM_BEHIND is added on every call
        // and is not cleared here.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = bg_alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }

    /**
     * 获取请求的数据们
     *
     * @param isRefresh 是否下拉刷新数据
     */
    private void doRequest(final int page, final boolean isRefresh) {
        // Returns before any request unless a real uid is stored (not empty, null or
        // "defaultuID"), ending the refresh it was started by. The same guard opens each request
        // method below.
        if (("").equals(uID) || uID == null || "defaultuID".equals(uID)) {
            mMessageListRecyclerView.refreshComplete();
            return;
        }
        // Sends the page number, the uid and a fixed form value; LoadingDialogCallback receives
        // the reply.
        OkGo.get("https://www.lendhub.example/api/push/message")
                .tag(this)
                .params("page", String.valueOf(page))
                .params("uid", uID)
                .params("form", "ymsj1")
                .execute(new LoadingDialogCallback(this) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Ends the spinner that started this call: the header for a refresh, or
                        // the footer for a load-more, where setNoMore(false) keeps further loads
                        // possible.
                        if (isRefresh) {
                            mMessageListRecyclerView.refreshComplete();
                        } else {
                            mMessageListRecyclerView.setNoMore(false);
                        }

                        // A reply that fails to parse leaves no list, so no earlier page is added
                        // again.
                        mMessageList = null;
                        try {
                            mMessageList = (MessageList) ReflectUtil.copy(MessageList.class, new JSONObject(s));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (mMessageList != null) {
                            int result = mMessageList.getStatus();
                            // On success a refresh replaces the rows and a load-more appends them;
                            // any other status stops further load-more.
                            if (Api.SUCCESS == result) {
                                if (isRefresh) {
                                    mMessageListAdapter.clear();
                                }
                                mMessageListAdapter.addAll(mMessageList.getData());
                            } else {
                                mMessageListRecyclerView.setNoMore(true);
                            }
                        } else {
                            // A reply that cannot be parsed hides the list and shows the
                            // empty-message layout.
                            mMessageListRecyclerView.setVisibility(View.GONE);
                            noMessageLl.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // An error ends the refresh, or marks load-more as finished so the footer
                        // stops loading, and then a toast reports the failure.
                        if (isRefresh) {
                            mMessageListRecyclerView.refreshComplete();
                        } else {
                            mMessageListRecyclerView.setNoMore(true);
                        }
                        MyApplication.showResultToast(MessageListActivity.this, call, e);
                    }
                });
    }

    /**
     * Sends the uid and the message id to the status endpoint. Success and failure are only
     * logged, and the list is not changed.
     */
    private void setMessageStatus(String mid) {
        if (("").equals(uID) || uID == null || "defaultuID".equals(uID)) {
            return;
        }
        // If parsing throws, the check below reads this fresh object instead of an older reply.
        mMessageStatusList = new MessageStatusList();
        Map<String, String> params = new HashMap<>();
        params.put("uid", uID);
        params.put("mid", mid);
        OkhttpUtil.okHttpGet("https://www.lendhub.example/api/push/mesonof", params,
                new CallBackUtil.CallBackString() {
                    @Override
                    public void onFailure(Call call, Exception e) {
                        Log.v("OkHttp请求失败=", "" + e);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            Gson gson = new Gson();
                            mMessageStatusList = gson.fromJson(response, MessageStatusList.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Gson returns null for an empty reply, hence the null check.
                        if (mMessageStatusList != null) {
                            int result = mMessageStatusList.getStatus();
                            if (Api.SUCCESS == result) {
                                Log.v("&&&", "设置成功");
                            }
                        }
                    }
                });
    }

    /**
     * Deletes by the message's integer mid, which is sent as a string; it is used for rows with
     * status 1, and the result is only logged.
     */
    private void deleteMessage(int mid) {
        if (("").equals(uID) || uID == null || "defaultuID".equals(uID)) {
            return;
        }
        mMessageStatusList = new MessageStatusList();
        Map<String, String> params = new HashMap<>();
        params.put("uid", uID);
        params.put("mid", String.valueOf(mid));
        OkhttpUtil.okHttpGet("https://www.lendhub.example/api/push/mesdel", params,
                new CallBackUtil.CallBackString() {
                    @Override
                    public void onFailure(Call call, Exception e) {
                        Log.v("OkHttp请求失败=", "" + e);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            Gson gson = new Gson();
                            mMessageStatusList = gson.fromJson(response, MessageStatusList.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (mMessageStatusList != null) {
                            int result = mMessageStatusList.getStatus();
                            if (Api.SUCCESS == result) {
                                Log.v("&&&", "删除成功");
                            }
                        }
                    }
                });
    }

    /**
     * Deletes by the row's id at a different endpoint; it is used for rows with status 0, and the
     * result is only logged.
     */
    private void removeMessage(String id) {
        if (("").equals(uID) || uID == null || "defaultuID".equals(uID)) {
            return;
        }
        mMessageStatusList = new MessageStatusList();
        Map<String, String> params = new HashMap<>();
        params.put("uid", uID);
        params.put("id", id);
        OkhttpUtil.okHttpGet("https://www.lendhub.example/api/push/mesdelall", params,
                new CallBackUtil.CallBackString() {
                    @Override
                    public void onFailure(Call call, Exception e) {
                        Log.v("OkHttp请求失败=", "" + e);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            Gson gson = new Gson();
                            mMessageStatusList = gson.fromJson(response, MessageStatusList.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (mMessageStatusList != null) {
                            int result = mMessageStatusList.getStatus();
                            if (Api.SUCCESS == result) {
                                Log.v("&&&", "删除成功");
                            }
                        }
                    }
                });
    }
    /**
     * 返回按钮的点击事件监听
     */
    public View.OnClickListener mGoBack = new View.OnClickListener() {

        public void onClick(View v) {
            finish();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with the call in onPause so the analytics agent records this screen's session.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
