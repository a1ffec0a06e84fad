/*
 * Runs a two-step phone login screen: one button asks the server to text a code to the typed
 * number, and the other submits the number, the code and device identifiers. Both steps post form
 * parameters through OkhttpUtil, parse the reply with Gson into the shared mResponseList field,
 * and branch on its status. Most failure statuses show the server message or a fixed text, and an
 * accepted code request starts a 60-second countdown on the button. On login success the code
 * stores the login state and user id, binds the number to the push service, which then posts it to
 * the push endpoint, fetches the unread-message count, hides the keyboard and calls the registered
 * LoginSuccessListener. The Runnable fields reach a second, blocking set of Apache HttpClient
 * methods that make the same two requests; the network call inside them needs a non-main thread.
 */
package com.cyvebex.appqi.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.cyvebex.appqi.IsLoginSet;
import com.cyvebex.appqi.MyApplication;
import com.cyvebex.appqi.R;
import com.cyvebex.appqi.jsonparse.JSONObject;
import com.cyvebex.appqi.jsonparse.ReflectUtil;
import com.cyvebex.appqi.listener.LoginSuccessListener;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * View fields are bound by ButterKnife in onCreateView and released in onDestroyView, so every
 * method that touches them relies on a live view; mobile, regcode, code, uID and mResponseList are
 * shared by all request paths and are overwritten by each click or reply.
 */
public class LoginFragment extends Fragment {

    /**
     * 当前手机验证码倒数秒数
     */
    private int countSeconds = 60;

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.common_title_layout_id)
    RelativeLayout commonTitleLayoutId;
    @BindView(R.id.et_phone_fm)
    EditText etPhoneFm;
    @BindView(R.id.et_verification_code_fm)
    EditText etVerificationCodeFm;
    @BindView(R.id.layout_back)
    LinearLayout layoutBack;
    @BindView(R.id.layout_right)
    LinearLayout layoutRight;
    @BindView(R.id.login_btn_fm)
    Button loginBtnFm;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.ver_btn_fm)
    TextView verBtnFm;

    /**
     * Kept from ButterKnife.bind so onDestroyView can release the bindings made for this view.
     */
    Unbinder unbinder;
    /**
     * 手机号码
     */
    private String mobile;
    /**
     * 设备号
     */
    private String regcode;

    /**
     * 短信后台验证码
     */
    private String code;
    /**阿里云推送服务*/
    private CloudPushService mPushService;
    /**声明登录状态的save对象*/
    private IsLoginSet isLoginSet;
    /**
     * 获取到后台数据
     */
    private ResponseList mResponseList;
    /** 未读消息数量*/
    private int msgCount=0;
    /** uID*/
    private String uID;
    /** 返回后台数据*/
    private MessageList mMessageList;
    /**
     * Root view inflated in onCreateView; its window token is what both login paths pass to hide
     * the soft keyboard after success.
     */
    private View mView;
    /**
     * The hosting Activity, taken from getActivity in onCreateView; startCountBack casts it back
     * to Activity to reach runOnUiThread.
     */
    private Context mContext;

    public static Map<String,Long> map;
    /**
     * 处理验证码倒数
     */
    private Handler mCountHandler = new Handler() {
        // Each message lowers countSeconds by one, shows it on the button and re-posts itself one
        // second later. Starting at 60, the first message shows 59 at once, and the 60th message
        // drops it to 0 about 59 seconds later. The next message finds 0, so it resets the count
        // to 60, restores the button text and stops posting. The reset back to 60 is what lets the
        // code button send again.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (countSeconds > 0) {
                countSeconds--;
                verBtnFm.setText(countSeconds + "后重新获取");
                mCountHandler.sendEmptyMessageDelayed(0, 1000);
            } else {
                countSeconds = 60;
                verBtnFm.setText("获取验证码");
            }
        }
    };

    /**
     * 使用HttpClient获取验证码的任务
     */
    Runnable reveiveVerCodeRun = new Runnable() {
        @Override
        public void run() {
            // Reads the current mobile and regcode fields when it runs, so they must be filled
            // before it is posted; the call blocks on the network.
            receiveVerCode(mobile, regcode, "https://api.lending-app.example/api/user/getcode");
        }
    };

    /**
     * 使用HttpClient登录的任务
     */
    Runnable loginRun = new Runnable() {
        @Override
        public void run() {
            // Uses mobile, regcode and code as they stand when run; like the code runnable it
            // blocks and needs a background thread.
            LoginRequest(mobile, regcode, code, "https://api.lending-app.example/api/user/register");
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_login, container, false);
        // Binding has to come before initView and onClickEven, because both dereference the bound
        // views.
        unbinder = ButterKnife.bind(this, mView);
        mContext = getActivity();
        initView();
        onClickEven();
        return mView;
    }

    /**
     * 初始化界面
     */
    public void initView() {
        layoutBack.setVisibility(View.GONE);
        titleTv.setText(R.string.loading_title);
        layoutRight.setVisibility(View.INVISIBLE);
        // The push service instance is kept for LoginRequest, which reads its device id, and for
        // the bind calls made after login.
        mPushService = PushServiceFactory.getCloudPushService();
    }

    private void onClickEven() {
        verBtnFm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // countSeconds equals 60 only while no countdown is running, since both the
                // handler and onDestroyView put it back to 60; any other value means a code was
                // sent within the last minute.
                if (countSeconds == 60) {
                    mobile = etPhoneFm.getText().toString();
                    Log.e("tag", "mobile==" + mobile);
                    TelephonyManager TelephonyMgr = (TelephonyManager) mContext.getSystemService(Activity.TELEPHONY_SERVICE);
                    // If getDeviceId gives null or an empty string, receiveVerCode sends nothing
                    // and shows no message.
                    regcode = TelephonyMgr.getDeviceId();
                    // getMobiile shows its own toast when it rejects the number, so this branch
                    // needs no else.
                    boolean isFlag = getMobiile(mobile);
                    if(isFlag){
                        receiveVerCode();
                    }

                } else {
                    Toast.makeText(mContext, "请1分钟之后再发送", Toast.LENGTH_SHORT).show();
                }
            }
        });
        loginBtnFm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The device id, number and code are read again on every tap, so edits made after
                // requesting the code are what get submitted.
                TelephonyManager TelephonyMgr = (TelephonyManager) mContext.getSystemService(Activity.TELEPHONY_SERVICE);
                regcode = TelephonyMgr.getDeviceId();
                mobile = etPhoneFm.getText().toString();
                code = etVerificationCodeFm.getText().toString();
                // A number that fails the check is neither saved nor sent; the check shows why.
                if (!getMobiile(mobile)) {
                    return;
                }
                // The number is stored under "mobile" in the "borrowdata" preferences before the
                // request is sent, so it stays saved even when login then fails; commit writes it
                // synchronously.
                SharedPreferences sharedpreferences = mContext.getSharedPreferences("borrowdata", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("mobile", mobile);
                editor.commit();
                // Calls the no-argument, OkHttp-based login, not the blocking overload.
                LoginRequest();
            }
        });
    }

    /**
     * 验证手机号码是否合法
     */
    private boolean getMobiile(String mobile) {
        // The three outcomes are an empty string, which gives a toast and false; any length other
        // than 11, which gives a toast and falls through to the final false; and exactly 11
        // characters, which gives true. Only the length is tested, so "12345678901" passes. The
        // text comes from EditText.toString, so it is not null here.
        if ("".equals(mobile)) {
            Log.e("tag", "mobile=" + mobile);
            Toast.makeText(mContext, "请输入手机号", Toast.LENGTH_LONG).show();
            return false;
        } else if (mobile.length() != 11) {
            Toast.makeText(mContext, "请输入正确的手机号", Toast.LENGTH_LONG).show();
        } else {
            Log.e("tag", "输入了正确的手机号");
            return true;
        }
        return false;
    }


    /**
     * 手机号码验证
     */
    public static boolean isMobileNO(String tel) {
        // Accepts an optional prefix of 0, 86 or 17951, then a listed three-digit start (13x, 14x,
        // 15x without 154, 17x, 18x) and exactly eight more digits. For example "8613812345678"
        // matches as 86, 138 and 12345678, while "12812345678" fails because 12 is not a listed
        // start. The pattern is compiled again on every call.
        Pattern p = Pattern.compile("^(0|86|17951)?(13[0-9]|15[012356789]|17[0-9]|18[0-9]|14[0-9])[0-9]{8}$");
        Matcher m = p.matcher(tel);
        // Each matches() call runs the whole match again against the same input, so the printed
        // and returned values agree.
        System.out.println(m.matches() + "---");
        return m.matches();
    }

    /**
     * 开始倒数
     */
    private void startCountBack() {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Posted to the UI thread because the blocking code request calls this from a
                // worker thread. The raw number shows only until the handler's first message
                // replaces it.
                verBtnFm.setText("" + countSeconds);
                // This message is not delayed, so the first decrement happens right away; later
                // ticks come from the handler re-posting itself.
                mCountHandler.sendEmptyMessage(0);
            }
        });
    }


    /**
     * 用户点击获取验证码按钮
     * 获取手机验证码
     */
    private void receiveVerCode() {
        // With an empty number or a missing device id, nothing is sent and no feedback is shown.
        if (mobile != null && !"".equals(mobile) && regcode != null && !"".equals(regcode)) {
            // A fresh placeholder is set before the request; onResponse overwrites it with the
            // parsed reply.
            mResponseList = new ResponseList();
            Map<String, String> params = new HashMap<>();
            params.put("mobile", mobile);
            params.put("regcode", regcode);
            OkhttpUtil.okHttpPost("https://api.lending-app.example/api/user/getcode", params, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    Log.v("OkHttp请求失败=" , "" + e);
                    MyApplication.showResultToast(mContext, call, e);

                }

                @Override
                public void onResponse(String response) {
                    try {
                        Gson gson = new Gson();
                        // If parsing throws, the field keeps its previous value, which is the
                        // placeholder from above unless another request has replaced it since.
                        // Gson returns null for an empty body, which the check below then skips.
                        mResponseList = gson.fromJson(response, ResponseList.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        MyApplication.showResultToast(mContext, null, e);
                    }
                    if (mResponseList != null) {
                        // Only Api.SUCCESS starts the countdown. The listed error codes each show
                        // the server message, and any other status shows nothing.
                        if (mResponseList.getStatus() == Api.SUCCESS) {
                            Log.v("&&&" , "申请成功");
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

    /**
     * 登录验证
     */
    private void LoginRequest() {
        // The push device id is read before the guard, so login is skipped without a message while
        // the push service has no id yet.
        String deviceId =  mPushService.getDeviceId();
        // All four values must be non-null and non-empty; one missing value drops the tap without
        // feedback.
        if (mobile!=null &&!"".equals(mobile)&&regcode!=null&&!"".equals(regcode) && code!=null && !"".equals(code)&& deviceId!=null&&!"".equals(deviceId)) {
            mResponseList = new ResponseList();
            Map<String, String> params = new HashMap<>();
            params.put("mobile",mobile);
            params.put("regcode",regcode);
            params.put("code", code);
            // The same fixed "form" value is sent with every request in this class.
            params.put("form", "ymsj1");
            params.put("devices", deviceId);
            OkhttpUtil.okHttpPost("https://api.lending-app.example/api/user/register", params, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    Log.v("OkHttp请求失败=" , "" + e);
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
                            isLoginSet = new IsLoginSet(mContext);
                            isLoginSet.setState();
                            SharedPreferences sharedpreferences = mContext.getSharedPreferences("borrowdata", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            // The data string from the reply becomes the user id, both in
                            // preferences here and in the uID field below. The field must be set
                            // before getMsgCountRequest, which reads it.
                            editor.putString("uID", mResponseList.getData());
                            editor.commit();
                            uID = mResponseList.getData();
                            //绑定阿里账号
                            bindAccount();
                            //获取未读消息数量
                            getMsgCountRequest(1);
                            //关闭键盘
                            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                            // Needs mView to still be attached; the token comes from the view
                            // inflated in onCreateView.
                            imm.hideSoftInputFromWindow(mView.getWindowToken(), 0);
                            // 登录成功回调
                            listener.successed();
                            // The inputs are cleared only after the listener has been called, and
                            // only on success.
                            etPhoneFm.setText("");
                            etVerificationCodeFm.setText("");
                        } else if (mResponseList.getStatus() == 400) {
                            ToastUtil.show(mContext,mResponseList.getMessage());
                        } else if (mResponseList.getStatus() == 40001) {
                            ToastUtil.show(mContext,mResponseList.getMessage());
                        } else if (mResponseList.getStatus() == 40002) {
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

    /**
     * 绑定阿里账号
     */
    private void bindAccount() {
        // bindAccount runs only after a successful login, when mobile holds the submitted number.
        // The push endpoint is posted only after the bind succeeds; a failed bind just logs
        // errorMsg.
        if (mobile.length() > 0) {
            mPushService.bindAccount(mobile, new CommonCallback() {
                @Override
                public void onSuccess(String s) {
                    phoneNumRequest(mobile);
                }

                @Override
                public void onFailed(String errorCode, String errorMsg) {
                    Log.v( "绑定账号fragment" , errorMsg);
                }
            });

        }

    }

    /**
     * 发送手机号码
     */
    private void phoneNumRequest(String mobile) {
        // Results here only go to the log; no status reaches the user, and a parse failure is only
        // printed.
        mResponseList = new ResponseList();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("form", "ymsj1");
        params.put("type", "android");
        OkhttpUtil.okHttpPost("https://api.lending-app.example/api/push/index", params, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                Log.v("OkHttp请求失败=" , "" + e);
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
                        Log.v("&&&" , "发送成功");
                    } else if (mResponseList.getStatus() == 400) {
                        Log.v("&&&" , "发送失败");
                    } else if (mResponseList.getStatus() == 401) {
                        Log.v("&&&" , "数据不合法");
                    } else if (mResponseList.getStatus() == 402) {
                        Log.v("&&&" , "该设备已存在");
                    } else if (mResponseList.getStatus() == 403) {
                        Log.v("&&&" , "非法参数");
                    }
                }
            }
        });

    }

    /**
     * 上传短信并且是否获取成功
     *
     * @param mobile
     * @param regcode
     * @param connectUrl
     */
    private boolean receiveVerCode(String mobile, String regcode, String connectUrl) {
        // Returns true only when the HTTP status is 200 and the JSON status equals Api.SUCCESS. A
        // non-200 reply, a listed error status or any exception gives false, and exceptions are
        // printed, not rethrown.
        boolean isReceiveSucceed = false;
        System.out.println("mobile:" + mobile);
        if (mobile==null || "".equals(mobile) || regcode ==null || "".equals(regcode)) {
            return isReceiveSucceed;
        }
        HttpPost httpRequest = new HttpPost(connectUrl);
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("mobile", mobile));
        params.add(new BasicNameValuePair("regcode", regcode));
        try {
            httpRequest.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
            HttpResponse httpResponse = new DefaultHttpClient().execute(httpRequest);
            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                String result = EntityUtils.toString(httpResponse.getEntity());
                // This JSONObject is the app's own jsonparse class, not org.json.
                JSONObject json = new JSONObject(result);
                int status = json.getInt("status");
                if (status == Api.SUCCESS) {

                    //发送成功，开始倒数
                    startCountBack();
                    isReceiveSucceed = true;
                } else if (status == 400) {

                    // Toast needs a Looper on the calling thread, and this method runs on a worker
                    // thread, so one is prepared before each toast.
                    Looper.prepare();
                    Toast.makeText(mContext, json.getString("message"), Toast.LENGTH_SHORT).show();
                    Looper.loop();

                } else if (status == 40002) {

                    Looper.prepare();
                    Toast.makeText(mContext, json.getString("message"), Toast.LENGTH_SHORT).show();
                    Looper.loop();
                } else if (status == 40001) {

                    Looper.prepare();
                    Toast.makeText(mContext, json.getString("message"), Toast.LENGTH_SHORT).show();
                    Looper.loop();

                } else if (status == 40003) {

                    Looper.prepare();
                    Toast.makeText(mContext, json.getString("message"), Toast.LENGTH_SHORT).show();
                    Looper.loop();

                } else if (status == 403) {
                    Looper.prepare();
                    Toast.makeText(mContext, json.getString("message"), Toast.LENGTH_SHORT).show();
                    Looper.loop();

                } else if (status == 401) {

                    Looper.prepare();
                    Toast.makeText(mContext, json.getString("message"), Toast.LENGTH_SHORT).show();
                    Looper.loop();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isReceiveSucceed;
    }


    /**
     * 上传短信并且是否登录成功
     *
     * @param connectUrl
     */
    private boolean LoginRequest(String mobile, String regcode, String code, String connectUrl) {
        // Unlike the no-argument login, deviceId is not part of the guard below and is sent as
        // read.
        boolean isReceiveSucceed = false;
        //获取deviceId
        String deviceId = mPushService.getDeviceId();
        System.out.println("mobile:" + mobile);
        if (mobile==null || "".equals(mobile) || regcode ==null || "".equals(regcode) || code ==null || "".equals(code)) {
            return isReceiveSucceed;
        }
        HttpPost httpRequest = new HttpPost(connectUrl);
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("mobile", mobile));
        params.add(new BasicNameValuePair("regcode", regcode));
        params.add(new BasicNameValuePair("code", code));
        params.add(new BasicNameValuePair("form", "ymsj1"));
        params.add(new BasicNameValuePair("devices", deviceId));

        System.out.print(mobile);
        System.out.print(regcode);

        try {
            httpRequest.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
            HttpResponse httpResponse = new DefaultHttpClient().execute(httpRequest);
            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                String result = EntityUtils.toString(httpResponse.getEntity());
                JSONObject json = new JSONObject(result);
                // When data starts with "{", the id is the text between the first ":" and the last
                // "}", so "{id:42}" gives "42"; otherwise the whole string is used. An empty data
                // string throws in substring, which the outer catch turns into a false return. uID
                // is set before status is checked, so it changes even when login fails.
                String UID = json.getString("data");
                if(UID.substring(0,1).equals("{")){
                    uID = UID.substring(UID.indexOf(":")+1, UID.lastIndexOf("}"));
                }else {
                    uID = UID;
                }
                int status = json.getInt("status");
                // The success steps mirror the no-argument login, but push binding goes through
                // bindPhoneNumber, and this method returns true.
                if (status == Api.SUCCESS) {
                    isLoginSet = new IsLoginSet(mContext);
                    isLoginSet.setState();
                    SharedPreferences sharedpreferences = mContext.getSharedPreferences("borrowdata", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("uID", uID);
                    editor.commit();
                    //绑定手机号
                    bindPhoneNumber();
                    //未读消息数量
                    getMsgCountRequest(1);
                    //关闭键盘
                    InputMethodManager imm = (InputMethodManager)
                            mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mView.getWindowToken(), 0);
                    // 登录成功回调
                    listener.successed();
                    etPhoneFm.setText("");
                    etVerificationCodeFm.setText("");
                    isReceiveSucceed = true;

                } else if (status == 400) {
                    Looper.prepare();
                    Toast.makeText(mContext, "登录失败", Toast.LENGTH_SHORT).show();
                    Looper.loop();

                } else if (status == 40001) {
                    Looper.prepare();
                    Toast.makeText(mContext, "验证码错误", Toast.LENGTH_SHORT).show();
                    Looper.loop();

                } else if (status == 40002) {
                    Looper.prepare();
                    Toast.makeText(mContext, "手机已经上线了", Toast.LENGTH_SHORT).show();
                    Looper.loop();

                } else if (status == 403) {
                    Looper.prepare();
                    Toast.makeText(mContext, "非法参数", Toast.LENGTH_SHORT).show();
                    Looper.loop();

                } else if (status == 401) {
                    Looper.prepare();
                    Toast.makeText(mContext, "数据不合法", Toast.LENGTH_SHORT).show();
                    Looper.loop();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isReceiveSucceed;
    }

    /**
     * 阿里绑定手机号
     */
    private void bindPhoneNumber() {
        // Only a successful bind posts the number through phoneRequest; a failure is ignored.
        mPushService.bindPhoneNumber(mobile, new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                phoneRequest();
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {

            }
        });
    }

    /**
     * post手机阿里账号
     */
    private void phoneRequest() {
        // When the fragment is detached, getActivity is null and nothing is sent.
        if (getActivity() == null) {

        } else {
            SharedPreferences sharedpreferences =
                    getActivity().getSharedPreferences("borrowdata", Context.MODE_PRIVATE);
            //读取登录保存的uID
            uID = sharedpreferences.getString("uID", "");
            // An empty id, null, or the "defaultuID" value all count as not logged in, and the
            // post is skipped. "".equals is null-safe, so the order of these tests cannot throw.
            if ("".equals(uID) || uID == null || "defaultuID".equals(uID)) {
                return;
            } else {
                mResponseList = new ResponseList();
                Map<String, String> params = new HashMap<>();
                params.put("mobile", mobile);
                params.put("form", "ymsj1");
                params.put("type", "android");
                // Same request and logging as phoneNumRequest, but here it depends on a stored
                // user id.
                OkhttpUtil.okHttpPost("https://api.lending-app.example/api/push/index", params, new CallBackUtil.CallBackString() {
                    @Override
                    public void onFailure(Call call, Exception e) {
                        Log.v("OkHttp请求失败=" , "" + e);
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
                                Log.v("&&&" , "发送成功");
                            } else if (mResponseList.getStatus() == 400) {
                                Log.v("&&&" , "发送失败");
                            } else if (mResponseList.getStatus() == 401) {
                                Log.v("&&&" , "数据不合法");
                            } else if (mResponseList.getStatus() == 402) {
                                Log.v("&&&" , "该设备已存在");
                            } else if (mResponseList.getStatus() == 403) {
                                Log.v("&&&" , "非法参数");
                            }
                        }
                    }
                });
            }
        }
    }


    /**
     * 定义接口对象
     */

    private LoginSuccessListener listener;

    /**
     * 登录成功回调初始化
     */

    public void setOnLoginSuccessListener(LoginSuccessListener listener) {
        // The login success paths call successed without a null check, so this must be set before
        // a login can succeed.
        this.listener = listener;
        Log.v("#$%" , "listener2的值:" + this.listener);
    }

    /**
     * 获取消息未读数
     */
    private void getMsgCountRequest(int page) {
        // Skipped when no user id is known or the fragment is detached, because the callback needs
        // getActivity for its dialog and for preferences.
        if ("".equals(uID) || uID == null || getActivity() == null) {
            return;
        } else {
            // The request is tagged with this fragment, so all requests with that tag can be
            // cancelled together through OkGo.
            OkGo.get("https://api.lending-app.example/api/push/message")
                    .tag(this)
                    .params("page", String.valueOf(page))
                    .params("uid", uID)
                    .params("form", "ymsj1")
                    .execute(new LoadingDialogCallback(getActivity()) {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                // A parse failure leaves mMessageList at its previous value, which
                                // is null before any successful parse, so the check below skips
                                // it.
                                mMessageList = (MessageList) ReflectUtil.copy(MessageList.class, new JSONObject(s));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (mMessageList != null) {
                                int result = mMessageList.getStatus();
                                //获取数据成功
                                if (Api.SUCCESS == result) {
                                    // Reads the total from the first element only, so a success
                                    // reply must carry at least one data element; the count is
                                    // stored as "msgCount" in the same "borrowdata" preferences.
                                    msgCount = mMessageList.getData().get(0).getTotal_mes();
                                    SharedPreferences sharedpreferences = getActivity().getSharedPreferences("borrowdata", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedpreferences.edit();
                                    editor.putInt("msgCount", msgCount);
                                    editor.commit();
                                } else {
                                    Log.v("请求" , "数量为空");
                                }
                            }
                        }
                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            // Errors are shown through MyApplication.showResultToast after OkGo's
                            // own error handling in super.
                            MyApplication.showResultToast(getActivity(), call, e);
                        }
                    });

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending countdown messages are removed before unbinding, so no queued tick writes to
        // verBtnFm after the view is gone. The count is reset so a recreated view starts idle.
        mCountHandler.removeCallbacksAndMessages(null);
        countSeconds = 60;
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        /**友盟统计*/
        MobclickAgent.onPageStart(LoginFragment.this.getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same class name as onResume, so the MobclickAgent start and end calls pair up
        // for this page.
        MobclickAgent.onPageEnd(getClass().getName());
    }

}
