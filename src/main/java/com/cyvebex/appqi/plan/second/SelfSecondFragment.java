/*
 * Shows the personal center page. onCreateView inflates the layout, binds its views, hides the
 * back and right items of the title bar, sets the header container to 30% of the screen height,
 * and wires two click handlers. Tapping the cooperation text builds a new dialog and requests
 * contact data. Only a reply that parses and carries the success status fills the dialog, shows it
 * and dims the host window to alpha 0.5; closing the dialog restores alpha 1. The settings text
 * opens SettingActivity. Pending requests are cancelled by tag in onDestroyView before the views
 * are unbound.
 */
package com.cyvebex.appqi.plan.second;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyvebex.appqi.MyApplication;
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
import com.umeng.analytics.MobclickAgent;

import okhttp3.Call;
import okhttp3.Response;

/**
 * A simple {@link Fragment} subclass.
 */
public class SelfSecondFragment extends Fragment {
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
    /**
     * The inflated root, created once per onCreateView and returned to the framework.
     */
    private View mView;
    private Context mContext;
    /**
     * Assigned in onCreateView and released in onDestroyView, so it must not be used outside that
     * span.
     */
    Unbinder unbinder;
    /**
     * The dialog and its child views are rebuilt on every cooperation tap. The request callback
     * always fills and shows whichever dialog was created most recently.
     */
    private Dialog dialog;
    private TextView dialogTitle;
    private TextView dialogMail;
    private TextView dialogQQ;

    private ConnectionList mConnectionList;
    @BindView(R.id.img_user)
    ImageView imgUser;
    @BindView(R.id.cooperation_iv)
    ImageView cooperationIv;
    @BindView(R.id.cooperation_update)
    TextView cooperationUpdate;
    @BindView(R.id.setting_iv)
    ImageView settingIv;
    @BindView(R.id.set_update)
    TextView setUpdate;
    @BindView(R.id.r_personal)
    LinearLayout rPersonal;
    private ImageView dialogCloseBtn;

    public SelfSecondFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_self_second, container, false);
        // Binding has to happen before initView and onClickEven, because both read the @BindView
        // fields.
        unbinder = ButterKnife.bind(this, mView);
        // The host activity. It is used as the context for the dialog and the settings intent.
        mContext = getActivity();
        initView();
        onClickEven();
        return mView;
    }

    private void initView() {
        // The back button is removed entirely, while the right area is made INVISIBLE so it keeps
        // its space and the title stays where it is.
        layoutBack.setVisibility(View.GONE);
        titleTv.setText(R.string.personal_center_title);
        titleTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        layoutRight.setVisibility(View.INVISIBLE);
        // 0.3 of the screen height: for example, a 1920 px screen gives the container 576 px.
        setImageView(rPersonal, 0.3);
    }

    private void onClickEven() {

        cooperationUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is created here but not shown. It appears only from onSuccess, after
                // contact data has arrived.
                dialog = new Dialog(mContext, R.style.myNewsDialogStyle);
                View view = View.inflate(mContext, R.layout.common_dialog, null);

                dialog.setContentView(view);
                dialogTitle = (TextView) view.findViewById(R.id.common_dialog_title);
                dialogMail = (TextView) view.findViewById(R.id.common_dialog_mail);
                dialogQQ = (TextView) view.findViewById(R.id.common_dialog_qq);
                dialogCloseBtn = (ImageView) view.findViewById(R.id.common_dialog_close_btn);
                dialogTitle.setText(R.string.personal_cooperation_business_title);
                getConnectionUs();
                // The dismiss listener restores full window alpha however the dialog closes,
                // including the back key, not just the close button.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        setBackgrroud(1f);
                    }
                });
                dialogCloseBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        setBackgrroud(1f);
                    }
                });
            }
        });
        setUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent  = new Intent();
                intent.setClass(mContext, SettingActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 联系我们
     */
    private void getConnectionUs() {
        // Tagged with this fragment so that onDestroyView can cancel a pending call by tag.
        OkGo.get("https://app.example/api/app/contactus")
                .tag(this)
                .execute(new LoadingDialogCallback(getActivity()) {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        // A reply that fails to parse shows the failure, not an earlier contact.
                        mConnectionList = null;
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // ReflectUtil.copy fills a ConnectionList from the parsed JSON. If
                            // parsing or copying throws, the toast is shown and mConnectionList
                            // stays null.
                            mConnectionList = (ConnectionList) ReflectUtil.copy(ConnectionList.class, jsonObject);
                        } catch (Exception e) {
                            e.printStackTrace();
                            MyApplication.showResultToast(getActivity(), call, e);
                        }
                        // When mConnectionList is null, the failure has already been reported, so
                        // nothing else happens and the dialog stays hidden.
                        if (mConnectionList != null) {
                            int result = mConnectionList.getStatus();
                            // Any status other than Api.SUCCESS shows the server's message as a
                            // toast and leaves the dialog unshown.
                            if (Api.SUCCESS == result) {
                                dialogMail.setText("邮箱：" + mConnectionList.getData().getEmail());
                                dialogQQ.setText("QQ：" + mConnectionList.getData().getQQ());
                                // The dialog is shown first and the window is dimmed afterwards.
                                // The two dismissal paths above undo the dimming.
                                dialog.show();
                                setBackgrroud(0.5f);
                            } else {
                                ToastUtil.show(getActivity(), mConnectionList.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The parent callback's error handling runs before the failure toast.
                        super.onError(call, response, e);
                        MyApplication.showResultToast(getActivity(), call, e);
                    }
                });
    }

    /**
     * 背景透明度
     *
     * @param bg
     */
    public void setBackgrroud(float bg) {
        // Changes the alpha of the host activity's window, not the dialog's. The code passes 0.5
        // when showing the dialog and 1 when closing it. FLAG_DIM_BEHIND is added on every call
        // and is never cleared here.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bg;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * 设置图片高度
     *
     * @param view
     * @param percentage
     */
    private void setImageView(final LinearLayout view, double percentage) {
        // With no attached activity the screen height can't be read, so the container keeps its
        // layout-defined height.
        if (getActivity() != null) {
            int screenHeight = Utils.getScreenH(getActivity());
            final ViewGroup.LayoutParams lp = view.getLayoutParams();
            // The cast truncates the result: a 2340 px screen gives 702 px, and 1000 px gives 300
            // px.
            lp.height = (int) (screenHeight * percentage);
            // The new height is applied at the first global layout pass. The listener then removes
            // itself so it runs only once.
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    view.setLayoutParams(lp);
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling requests tagged with this fragment stops a late reply from updating the
        // dialog or showing toasts after the view is gone.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports page start to analytics, using the class name as the page name. It is paired
        // with onPageEnd in onPause.
        MobclickAgent.onPageStart(getClass().getName()); //手动统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }
}
