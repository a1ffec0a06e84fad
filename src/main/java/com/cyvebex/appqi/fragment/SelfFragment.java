package com.cyvebex.appqi.fragment;

import android.app.Dialog;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyvebex.appqi.MessageListActivity;
import com.cyvebex.appqi.MyApplication;
import com.cyvebex.appqi.QuestionActivity;
import com.cyvebex.appqi.R;
import com.cyvebex.appqi.SettingActivity;
import com.cyvebex.appqi.jsonparse.JSONObject;
import com.cyvebex.appqi.jsonparse.ReflectUtil;
import com.cyvebex.appqi.model.ConnectionList;
import com.cyvebex.appqi.okhttp.LoadingDialogCallback;
import com.cyvebex.appqi.utils.Api;
import com.cyvebex.appqi.utils.ToastUtil;
import com.cyvebex.appqi.utils.Utils;
import com.lzy.okgo.OkGo;
import com.readystatesoftware.viewbadger.BadgeView;
import com.umeng.analytics.MobclickAgent;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 个人
 */
public class SelfFragment extends Fragment {
    /**
     * Each bound field needs a view of the same id and class in fragment_personal.
     * SelfFragment_ViewBinding sets them in ButterKnife.bind and nulls them in unbind.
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
    @BindView(R.id.img_user)
    ImageView imgUser;
    @BindView(R.id.r_personal)
    LinearLayout rPersonal;
    @BindView(R.id.cooperation_iv)
    ImageView cooperationIv;
    @BindView(R.id.cooperation_update)
    TextView cooperationUpdate;
    @BindView(R.id.question_iv)
    ImageView questionIv;
    @BindView(R.id.question_update)
    TextView questionUpdate;
    @BindView(R.id.setting_iv)
    ImageView settingIv;
    @BindView(R.id.set_update)
    TextView setUpdate;
    @BindView(R.id.message_iv)
    ImageView messageIv;
    @BindView(R.id.message_tv)
    TextView messageTv;
    @BindView(R.id.message_badge_tv)
    TextView messageBadgeTv;
    @BindView(R.id.message_fl)
    FrameLayout messageFl;
    @BindView(R.id.message_ll)
    LinearLayout messageLl;

    private Dialog dialog;
    private TextView dialogTitle;
    private TextView dialogMail;
    private TextView dialogQQ;
    private ImageView dialogCloseBtn;
    Unbinder unbinder;
    private Context mContext;

    private ConnectionList mConnectionList;
    private View mView;
    private BadgeReceiver badgeReceiver;
    /**
     * Mirrors the "msgCount" int in the "borrowdata" preferences. It is read once in initView and
     * again on every receiver broadcast.
     */
    private int msgCount = 0;
    private SharedPreferences mSharedPreferences;
    private BadgeView mBadgeView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_personal, container, false);
        // Binding must happen before initView and onClickEven, which use the bound views. mContext
        // must be set before initView, because BadgeView is built from it.
        unbinder = ButterKnife.bind(this, mView);
        mContext = getActivity();
        initView();
        onClickEven();
        // Registered only after initView, since the receiver uses mSharedPreferences and
        // mBadgeView, which initView creates. A view made again registers anew, so the receiver
        // of the earlier view goes first.
        if (badgeReceiver != null) {
            getActivity().unregisterReceiver(badgeReceiver);
        }
        badgeReceiver = new BadgeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.MY_BROADCAST");
        getActivity().registerReceiver(badgeReceiver, filter);
        return mView;
    }

    private void initView() {
        layoutBack.setVisibility(View.GONE);
        titleTv.setText(R.string.personal_center_title);
        layoutRight.setVisibility(View.INVISIBLE);

        // Sets rPersonal to 30% of screen height, e.g. a 1920 px screen gives 576 px.
        setImageView(rPersonal, 0.3);

        // 实例化消息数目
        mSharedPreferences = getActivity().getSharedPreferences("borrowdata", Context.MODE_PRIVATE);
        msgCount = mSharedPreferences.getInt("msgCount", 0);
        mBadgeView = new BadgeView(mContext, messageLl);
        // Zero or negative counts hide the badge. Any positive count, including one above 99, gets
        // the same white text, margin and right-centred gravity. A count of 150 shows as "150".
        if (msgCount <= 0) { // 不显示
            mBadgeView.hide();
        } else if (msgCount > 0 && msgCount <= 99) { // 数目不超过99
            mBadgeView.setText(msgCount + "");
            mBadgeView.setTextColor(Color.WHITE);
            mBadgeView.setBadgeMargin(120, 25);
            mBadgeView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            mBadgeView.show();
        } else if (msgCount > 99) { // 数目大于99
            mBadgeView.setText(msgCount + "");
            mBadgeView.setTextColor(Color.WHITE);
            mBadgeView.setBadgeMargin(120, 25);
            mBadgeView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            mBadgeView.show();
        } else {
            mBadgeView.hide();
        }
    }

    private void onClickEven() {
        // 商务合作
        cooperationUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a fresh Dialog and rebinds the dialog fields. The dialog is
                // shown only from getConnectionUs on a successful reply, so a failed request
                // leaves it unshown.
                dialog = new Dialog(mContext, R.style.myNewsDialogStyle);
                View contentView = View.inflate(mContext, R.layout.common_dialog, null);
                dialog.setContentView(contentView);
                dialogTitle = (TextView) contentView.findViewById(R.id.common_dialog_title);
                dialogMail = (TextView) contentView.findViewById(R.id.common_dialog_mail);
                dialogQQ = (TextView) contentView.findViewById(R.id.common_dialog_qq);
                dialogCloseBtn = (ImageView) contentView.findViewById(R.id.common_dialog_close_btn);
                dialogTitle.setText(R.string.personal_cooperation_business_title);
                getConnectionUs();
                // Any dismissal restores full window opacity. The close button also sets opacity 1
                // after dismissing.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        setBackground(1);
                    }
                });
                dialogCloseBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        setBackground(1);
                    }
                });
            }
        });

        // 常见问题
        questionUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, QuestionActivity.class);
                startActivity(intent);
            }
        });

        // 设置
        setUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, SettingActivity.class);
                startActivity(intent);
            }
        });

        // 消息
        messageTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, MessageListActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 联系我们
     */
    private void getConnectionUs() {
        // Does nothing while the fragment is detached. The request is tagged with this fragment so
        // that onDestroyView can cancel it by tag.
        if (getActivity() != null) {
            OkGo.get("https://www.app-service.example/api/shuing/contactus").tag(this).execute(new LoadingDialogCallback(getActivity()) {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    // A reply that fails to parse shows the failure, not an earlier contact.
                    mConnectionList = null;
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        mConnectionList = (ConnectionList) ReflectUtil.copy(ConnectionList.class, jsonObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                        MyApplication.showResultToast(getActivity(), call, e);
                    }
                    if (mConnectionList != null) {
                        int result = mConnectionList.getStatus();
                        // Only Api.SUCCESS fills the mail and QQ lines, shows the dialog and dims
                        // the window to 0.5. Any other status shows the server's message as a
                        // toast.
                        if (Api.SUCCESS == result) {
                            dialogMail.setText("邮箱：" + mConnectionList.getData().getEmail());
                            dialogQQ.setText("QQ：" + mConnectionList.getData().getQQ());
                            dialog.show();
                            setBackground(0.5F);
                        } else {
                            ToastUtil.show(getActivity(), mConnectionList.getMessage());
                        }
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    // LoadingDialogCallback's own error handling runs first, then a result toast
                    // is built from the call and the exception.
                    super.onError(call, response, e);
                    MyApplication.showResultToast(getActivity(), call, e);
                }
            });
        }
    }

    /**
     * 设置背景透明度
     */
    public void setBackground(float opacity) {
        // Changes the alpha of the whole activity window, from 0.0 for transparent to 1.0 for
        // opaque. The edited params take effect only through setAttributes. FLAG_DIM_BEHIND is
        // added on every call and never cleared here.
        if (getActivity() != null) {
            WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
            params.alpha = opacity;  // 0.0-1.0
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getActivity().getWindow().setAttributes(params);
        }
    }

    private void setImageView(final LinearLayout imageViewId, double count) {
        if (getActivity() != null) {
            int screenHeight = Utils.getScreenH(getActivity());
            ViewGroup.LayoutParams p = imageViewId.getLayoutParams();
            // The new height is written into the params at once, but it is applied through
            // setLayoutParams on the first global layout pass, which triggers a re-layout.
            p.height = (int) (screenHeight * count);   // 高度按屏幕高度的比例设置
            imageViewId.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    imageViewId.setLayoutParams(p);
                    // The listener removes itself, so the height is applied only once per call.
                    imageViewId.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the onPageEnd call in onPause to time this page for MobclickAgent.
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver last registered in onCreateView. Android throws
        // IllegalArgumentException when unregistering a receiver that is not registered.
        getActivity().unregisterReceiver(badgeReceiver);
    }

    /**
     * Reacts to "android.intent.action.MY_BROADCAST" by rereading the count from preferences.
     * Intent extras are ignored, so the sender must write "msgCount" before broadcasting.
     */
    public class BadgeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            msgCount = mSharedPreferences.getInt("msgCount", 0);

            if (msgCount <= 0) { // 不显示
                mBadgeView.hide();
            } else if (msgCount > 0 && msgCount <= 99) { // 数目不超过99
                mBadgeView.setText(msgCount + "");
                mBadgeView.setTextColor(Color.WHITE);
                mBadgeView.setBadgeMargin(120, 25);
                mBadgeView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                mBadgeView.show();
            } else if (msgCount > 99) { // 数目大于99
                mBadgeView.setText(msgCount + "");
                mBadgeView.setTextColor(Color.WHITE);
                mBadgeView.setBadgeMargin(120, 25);
                mBadgeView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                mBadgeView.show();
            } else {
                mBadgeView.hide();
            }
        }
    }
}
