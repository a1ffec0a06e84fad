package com.cyvebex.appqi;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.cyvebex.appqi.jsonparse.JSONObject;
import com.cyvebex.appqi.jsonparse.ReflectUtil;
import com.cyvebex.appqi.model.MessageList;
import com.cyvebex.appqi.model.ResponseList;
import com.cyvebex.appqi.okhttp.CallBackUtil;
import com.cyvebex.appqi.okhttp.LoadingDialogCallback;
import com.cyvebex.appqi.okhttp.OkhttpUtil;
import com.cyvebex.appqi.utils.Api;
import com.cyvebex.appqi.utils.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

public class LoginActivity extends BaseActivity {

      /* 标题 */
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.et_phone_ac)
    EditText etPhoneAc;
    @BindView(R.id.ver_btn_ac)
    TextView verBtnAc;
    @BindView(R.id.et_verification_code_ac)
    EditText etVerificationCodeAc;
    @BindView(R.id.login_btn_ac)
    Button loginBtnAc;
    @BindView(R.id.common_title_layout_id)
    RelativeLayout commonTitleLayoutId;
    /* 返回(布局) */
    @BindView(R.id.layout_back)
    LinearLayout layoutBack;
    /* 返回图标 */
    @BindView(R.id.back_iv)
    ImageView backIv;
    /* 右侧(布局) */
    @BindView(R.id.layout_right)
    LinearLayout layoutRight;
    /* 右侧图标 */
    @BindView(R.id.right_tv)
    TextView rightTv;

    private Context mContext;

    /**
     * 阿里云推送SDK对象
     */
    private CloudPushService mPushService;
    private ResponseList mResponseList;
    /**
     * 记录倒计时
     */
    private int countSeconds = 60;
    /**
     * 手机号
     */
    private String mobile;
    /**
     * 设备码
     */
    private String regcode;
    /**
     * 验证码
     */
    private String code;
    private int msgCount = 0;
    private MessageList mMessageList;
    private String uID;

    private IsLoginSet isLoginSet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initView();
        onClickEven();
    }

    public void initView() {
        titleTv.setText(R.string.loading_title);
        layoutRight.setVisibility(View.INVISIBLE); //隐藏右侧布局
        mPushService = PushServiceFactory.getCloudPushService();
    }

    private void onClickEven() {
        // 获取验证码
        verBtnAc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A countdown is running whenever countSeconds is not 60, so a new code can only
                // be requested after the timer has wound back to 60. If the request fails, the
                // value stays at 60 and the user can retry at once.
                if (countSeconds == 60) {
                    mobile = etPhoneAc.getText().toString();
                    Log.e("tag", "mobile==" + mobile);
                    TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                    // regcode must be non-empty or receiveVerCode sends nothing and gives no
                    // message.
                    regcode = tm.getDeviceId();
                    // The code is requested only if the number passes the empty and length checks.
                    boolean isFlag = getMobiile(mobile);
                    if (isFlag == true) {
                        receiveVerCode();
                    }
                } else {
                    Toast.makeText(LoginActivity.this, "请1分钟之后再发送", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //登录
        loginBtnAc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                regcode = tm.getDeviceId();
                mobile = etPhoneAc.getText().toString();
                code = etVerificationCodeAc.getText().toString();
                // A number that fails the check is neither stored nor sent; the check shows why.
                if (!getMobiile(mobile)) {
                    return;
                }
                // The mobile number is saved before the request is sent, so it is stored whatever
                // the server answers.
                SharedPreferences sharedpreferences = getSharedPreferences("borrowdata", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("mobile", mobile);
                editor.commit();
                LoginRequest();
            }
        });
        layoutBack.setOnClickListener(mGoBack);
    }

    public View.OnClickListener mGoBack = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();   //返回上一界面
        }
    };

    /**
     * 验证手机号
     */
    private boolean getMobiile(String mobile) {
        // Only emptiness and a length of exactly 11 are checked. Any 11 characters pass, and a 10-
        // or 12-character entry is rejected with a toast.
        boolean flag = true;
        if ("".equals(mobile)) {
            Log.v("==", "mobile=" + mobile);
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_LONG).show();
            flag = false;
        } else if (mobile.length() != 11) {
            Toast.makeText(mContext, "请输入正确的手机号", Toast.LENGTH_LONG).show();
            flag = false;
        } else {
            Log.v("==", "输入了正确的手机号");
        }
        return flag;
    }

    public static boolean isMobileNO(String tel) {
        Pattern p = Pattern.compile("^(0|86|17951)?(13[0-9]|15[012356789]|17[0-9]|18[0-9]|14[0-9])[0-9]{8}$");
        Matcher m = p.matcher(tel);
        System.out.println(m.matches() + "---");
        return m.matches();
    }

    /**
     * 按钮倒计时
     */
    private void startCountBack() {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Views may only be touched on the UI thread. runOnUiThread makes this safe even
                // if the response callback arrives on another thread.
                verBtnAc.setText(countSeconds + "");
                // Kicks off the tick loop. With countSeconds at 60 the first tick shows "59后重新获取",
                // the count reaches 0 after 60 ticks, and one more tick resets the button, about
                // 61 seconds in all.
                mCountHandler.sendEmptyMessage(0);
            }
        });
    }

    /**
     * 倒计时Handler
     */
    private Handler mCountHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (countSeconds > 0) {
                --countSeconds;
                verBtnAc.setText(countSeconds + "后重新获取");
                // Each tick posts the next one a second later. The chain ends when countSeconds
                // reaches 0 and is reset, or when the screen is destroyed.
                mCountHandler.sendEmptyMessageDelayed(0, 1000);
            } else {
                // Resetting to exactly 60 is what re-enables the verification-code button.
                countSeconds = 60;
                verBtnAc.setText("获取验证码");
            }
        }
    };

    /**
     * 获取验证码
     */

    private void receiveVerCode() {
        if (mobile != null && !"".equals(mobile)) {
            if (regcode != null && !"".equals(regcode)) {
                // mResponseList is shared by all three requests and each reply overwrites it. If
                // parsing throws, it still holds this blank instance.
                mResponseList = new ResponseList();
                Map<String, String> params = new HashMap<String, String>();
                params.put("mobile", mobile);
                params.put("regcode", regcode);
                OkhttpUtil.okHttpPost("https://www.loanapp.example/api/user/getcode", params, new CallBackUtil.CallBackString() {
                    @Override
                    public void onFailure(Call call, Exception e) {
                        Log.v("OkHttp请求失败=", "" + e);
                        MyApplication.showResultToast(mContext, call, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            Gson gson = new Gson();
                            mResponseList = gson.fromJson(response, ResponseList.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            MyApplication.showResultToast(mContext, null, e);
                        }
                        // Status codes other than those listed below, and a null parse result, are
                        // ignored without feedback.
                        if (mResponseList != null) {
                            if (mResponseList.getStatus() == Api.SUCCESS) {
                                Log.v("&&&", "申请成功");
                                // The countdown starts only on success, so a rejected request does
                                // not lock the button.
                                startCountBack();
                            } else if (mResponseList.getStatus() == 400) {
                                ToastUtil.show(mContext,mResponseList.getMessage());
                            } else if (mResponseList.getStatus() == 40002) {
                                ToastUtil.show(mContext,mResponseList.getMessage());
                            } else if (mResponseList.getStatus() == 40001) {
                                ToastUtil.show(mContext,mResponseList.getMessage());
                            } else if (mResponseList.getStatus() == 40003) {
                                ToastUtil.show(mContext,mResponseList.getMessage());
                            } else if (mResponseList.getStatus() == 403) {
                                ToastUtil.show(mContext,mResponseList.getMessage());
                            } else if (mResponseList.getStatus() == 401) {
                                ToastUtil.show(mContext,mResponseList.getMessage());
                            }
                        }
                    }
                });
            }
        }

    }

    /**
     * 登录请求
     */
    private void LoginRequest() {
        // The push SDK device id is also required. Until it is non-empty, pressing login silently
        // does nothing.
        String deviceId = mPushService.getDeviceId();
        // Every field must be non-null and non-empty, otherwise no request is made and no message
        // is shown.
        if (mobile != null && !"".equals(mobile)) {
            if (regcode != null && !"".equals(regcode)) {
                if (code != null && !"".equals(code)) {
                    if (deviceId != null && !"".equals(deviceId)) {
                        mResponseList = new ResponseList();
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("mobile", mobile);
                        params.put("regcode", regcode);
                        params.put("code", code);
                        params.put("form", "ymsj1");
                        params.put("devices", deviceId);
                        OkhttpUtil.okHttpPost("https://www.loanapp.example/api/user/register", params, new CallBackUtil.CallBackString() {
                            @Override
                            public void onFailure(Call call, Exception e) {
                                Log.v("OkHttp请求失败=", "" + e);
                                MyApplication.showResultToast(mContext, call, e);
                            }

                            @Override
                            public void onResponse(String response) {
                                try {
                                    Gson gson = new Gson();
                                    mResponseList = gson.fromJson(response, ResponseList.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    MyApplication.showResultToast(mContext, null, e);
                                }
                                if (mResponseList != null) {
                                    if (mResponseList.getStatus() == Api.SUCCESS) {
                                        // Success steps run in this order: bind the push alias,
                                        // fetch the message count, mark the login state, store the
                                        // returned uid, then close the screen.
                                        uID = mResponseList.getData();
                                        bindAccount();
                                        getMsgCountRequest(1);
                                        isLoginSet = new IsLoginSet(LoginActivity.this);
                                        isLoginSet.setState();
                                        SharedPreferences sharedpreferences = getSharedPreferences("borrowdata", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = sharedpreferences.edit();
                                        editor.putString("uID", mResponseList.getData());
                                        editor.commit();
                                        // finish() runs right away, while bindAccount and
                                        // getMsgCountRequest are still in flight and will report
                                        // back to a finishing activity.
                                        finish();
                                    } else if (mResponseList.getStatus() == 400) {
                                        ToastUtil.show(mContext, mResponseList.getMessage());
                                    } else if (mResponseList.getStatus() == 40001) {
                                        ToastUtil.show(mContext, mResponseList.getMessage());
                                    } else if (mResponseList.getStatus() == 40002) {
                                        ToastUtil.show(mContext, mResponseList.getMessage());
                                    } else if (mResponseList.getStatus() == 403) {
                                        ToastUtil.show(mContext, mResponseList.getMessage());
                                    } else if (mResponseList.getStatus() == 401) {
                                        ToastUtil.show(mContext, mResponseList.getMessage());
                                    }
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * 绑定别名
     */

    private void bindAccount() {
        // mobile is non-empty here because LoginRequest checked it before sending.
        if (mobile.length() > 0) {
            mPushService.bindAccount(mobile, new CommonCallback() {
                @Override
                public void onSuccess(String s) {
                    //绑定别名成功后，发送给服务器存储
                    phoneNumRequest(mobile);
                }

                @Override
                public void onFailed(String errorCode, String errorMsg) {
                    Log.v("绑定账号Activity", errorMsg);
                }

            });
        }
    }

    /**
     * 服务器存储手机号
     */
    private void phoneNumRequest(String mobile) {
        mResponseList = new ResponseList();
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        params.put("form", "ymsj1");
        params.put("type", "android");
        // Its outcome is only logged, so nothing the user sees depends on this call.
        OkhttpUtil.okHttpPost("https://www.loanapp.example/api/push/index", params, new CallBackUtil.CallBackString() {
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
                if (mResponseList != null) {
                    if (mResponseList.getStatus() == Api.SUCCESS) {
                        Log.v("&&&", "发送成功");
                    } else if (mResponseList.getStatus() == 400) {
                        Log.v("&&&", "发送失败");
                    } else if (mResponseList.getStatus() == 401) {
                        Log.v("&&&", "数据不合法");
                    } else if (mResponseList.getStatus() == 402) {
                        Log.v("&&&", "该设备已存在");
                    } else if (mResponseList.getStatus() == 403) {
                        Log.v("&&&", "非法参数");
                    }
                }
            }
        });
    }

    /**
     * 获取消息数量
     */

    private void getMsgCountRequest(final int page) {
        // The request is sent only when uID is non-null and non-empty.
        if (!"".equals(uID) && uID != null) {
            // The tag ties this request to the activity so OkGo can cancel it by tag.
            // LoadingDialogCallback is built with this activity as its context.
            OkGo.get("https://www.loanapp.example/api/push/message").tag(this).params("page", String.valueOf(page)).params("uid", uID).params("form", "ymsj1").execute(new LoadingDialogCallback(this) {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        mMessageList = (MessageList) ReflectUtil.copy(MessageList.class, new JSONObject(s)); // 对通过接口返回的数据解析
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (mMessageList != null) {
                        int result = mMessageList.getStatus();
                        if (Api.SUCCESS == result) {
                            // Every entry carries the same unread total; the first is read. The
                            // count is stored under "msgCount" in the same "borrowdata"
                            // preferences as "mobile" and "uID".
                            msgCount = mMessageList.getData().get(0).getTotal_mes();
                            SharedPreferences sharedpreferences = getSharedPreferences("borrowdata", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putInt("msgCount", msgCount);
                            editor.commit();
                        } else {
                            Log.v("请求", "数量为空");
                        }

                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    MyApplication.showResultToast(LoginActivity.this, call, e);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCountHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause so the analytics SDK can measure each visible session of this page.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
