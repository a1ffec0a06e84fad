/*
 * Runs a phone-number sign-in screen: the user types a number, asks for a verification code, then
 * submits the number and code. onCreateView binds the views, sets up the title bar and attaches
 * two click listeners. The code button checks the number and posts it with the device id; a
 * successful reply starts a 60-second countdown on the button, driven by mCountHandler. The login
 * button checks the number again, saves it to the "borrowdata" preferences, and posts number,
 * device id and code. On success it stores the returned id, hides the keyboard, notifies the
 * listener and clears both inputs. Both requests share mResponseList and the mobile, regcode and
 * code fields, and two Runnables wrap blocking HttpClient versions of each request.
 */
package com.cyvebex.appqi.plan.second;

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

import com.cyvebex.appqi.IsLoginSet;
import com.cyvebex.appqi.MyApplication;
import com.cyvebex.appqi.R;
import com.cyvebex.appqi.listener.LoginSuccessListener;
import com.cyvebex.appqi.model.ResponseList;
import com.cyvebex.appqi.okhttp.CallBackUtil;
import com.cyvebex.appqi.okhttp.OkhttpUtil;
import com.cyvebex.appqi.utils.Api;
import com.cyvebex.appqi.utils.ToastUtil;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * @describe：登录  第二套
 */

public class LoginSecondFragment extends Fragment {


    /**
     * The views below are injected by ButterKnife.bind in onCreateView and set back to null by
     * unbind in onDestroyView, so they can be used only between those two calls.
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
    @BindView(R.id.et_phone_fm)
    EditText etPhoneFm;
    @BindView(R.id.et_verification_code_fm)
    EditText etVerificationCodeFm;
    @BindView(R.id.ver_btn_fm)
    TextView verBtnFm;
    @BindView(R.id.login_btn_fm)
    Button loginBtnFm;
    /**
     * Inflated root view; after a successful login its window token is used to hide the soft
     * keyboard.
     */
    private View mView;
    /**
     * Host activity, captured in onCreateView; startCountBack casts it to Activity, so it must
     * stay an Activity.
     */
    private Context mContext;
    private IsLoginSet isLoginSet;
    /**
     * Set only by the blocking login, from the parsed "data" field, just before it is written to
     * preferences.
     */
    private String uID;
    /**
     * Shared by both request callbacks; each request replaces it with a fresh object before
     * sending, so replies that overlap overwrite one another.
     */
    private ResponseList mResponseList;
    /**
     * Set through setOnLoginSuccessListener; it must be non-null before a login succeeds, because
     * the success branch calls it without a check.
     */
    private LoginSuccessListener listener;
    public static Map<String, Long> map;

    /**
     * Request inputs, read from the views and the telephony service on each tap, then read back by
     * the request methods and the runnables.
     */
    private String mobile;
    private String regcode;
    private String code;
    /**
     * Returned by bind in onCreateView; onDestroyView calls unbind on it once for each view that
     * was bound.
     */
    Unbinder unbinder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(R.layout.fragment_login_second, container, false);
        //绑定初始化
        unbinder = ButterKnife.bind(this, mView);
        //初始化上下文
        mContext = getActivity();
        //初始化
        initView();
        //事件
        onClickEven();
        return mView;
    }


    //初始化控件
    public void initView() {

        layoutBack.setVisibility(View.GONE);

        titleTv.setText(R.string.loading_title);
        titleTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        // INVISIBLE rather than GONE keeps the right slot's space in the title bar.
        layoutRight.setVisibility(View.INVISIBLE);
    }

    /**
     * @describe 事件
     */
    private void onClickEven() {
        //获取验证码按钮点击事件
        verBtnFm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mobile = etPhoneFm.getText().toString();
                Log.e("tag", "mobile==" + mobile);
                //设备id
                TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
                // The device id is sent as regcode; if it is null or empty, receiveVerCode sends
                // nothing and shows no message.
                regcode = tm.getDeviceId();
                Log.e("tag", "regcode==" + regcode);
                // Only the length check in getMobiile decides whether the request goes out;
                // isMobileNO is not used here.
                boolean isFlag = getMobiile(mobile);

                //获取验证码的请求
                if (isFlag) {
                    Log.e("tag", "进入请求");
                    receiveVerCode();

                }
            }
        });

        //登录按钮
        loginBtnFm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The device id and both inputs are read again on every tap, so any edits made
                // since the code request are used.
                TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
                regcode = tm.getDeviceId();
                mobile = etPhoneFm.getText().toString();
                code = etVerificationCodeFm.getText().toString();
                // A number that fails the check is neither saved nor sent; the check shows why.
                if (!getMobiile(mobile)) {
                    return;
                }
                //保存手机号码
                SharedPreferences sharedpreferences = mContext.getSharedPreferences("borrowdata",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                // The number is saved before the request, so it stays saved even if the login
                // fails or the code field is empty.
                editor.putString("mobile", mobile);
                editor.commit();

                // LoginRequest does nothing, without any message, when the code or the device id
                // is empty.
                LoginRequest();
            }
        });
    }

    //校验手机号码，不合格时提示
    private boolean getMobiile(String mobile) {
        // Only emptiness and length are checked. "" shows the enter-number toast, and "1381234567"
        // (10 characters) shows the invalid-number toast. Any 11-character text passes, even one
        // containing letters.
        boolean isValid = true;
        if ("".equals(mobile)) {
            isValid = false;
            Log.e("tag", "mobile=" + mobile);
            Toast.makeText(mContext, "请输入手机号", Toast.LENGTH_LONG).show();
        } else {
            if (mobile.length() == 11) {
                Log.e("tag", "输入了正确的手机号");
            } else {
                isValid = false;
                Toast.makeText(mContext, "请输入正确的手机号", Toast.LENGTH_LONG).show();
            }
        }
        return isValid;
    }

    //手机号验证
    public static boolean isMobileNO(String tel) {
        // The pattern is an optional 0, 86 or 17951 prefix, then a three-digit prefix from the
        // listed ranges, then eight digits. "8613812345678" matches as 86 + 138 + 12345678, while
        // "12345678901" fails because 12 is not a listed prefix.
        Pattern p = Pattern.compile("^(0|86|17951)?(13[0-9]|15[012356789]|17[0-9]|18[0-9]|14[0-9])[0-9]{8}$");
        Matcher m = p.matcher(tel);
        System.out.println(m.matches() + "---");
        // matches() runs a second time here; for the same input it returns the same result as the
        // printed call.
        return m.matches();
    }

    /**
     * Seconds left in the resend countdown. It is 60 when idle and is reset by the handler at 0
     * and by onDestroyView.
     */
    private int countSeconds = 60;
    /**
     * Built without a Looper argument, so it binds to the looper of the thread that constructs the
     * fragment; each message is one tick of the countdown.
     */
    private Handler mCountHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each tick decrements the count and schedules the next tick one second later. At 60
            // the first tick shows "59后重新获取". After 60 ticks the count is 0, so the next tick
            // resets it to 60, restores the button text and sends nothing, which ends the chain.
            if (countSeconds > 0) {
                --countSeconds;
                verBtnFm.setText(countSeconds + "后重新获取");
                mCountHandler.sendEmptyMessageDelayed(0, 1000);
            } else {
                countSeconds = 60;
                verBtnFm.setText("获取验证码");
            }
        }
    };


    private void startCountBack() {
        Log.e("tag", "进入计时？？？");
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the bare remaining count until the first tick replaces it.
                verBtnFm.setText(countSeconds + "");
                // Removing pending ticks first keeps a single chain running; otherwise a second
                // successful request would add a second chain and count down twice per second. The
                // chain resumes from the current countSeconds, not from 60.
                mCountHandler.removeMessages(0);
                mCountHandler.sendEmptyMessage(0);
            }
        });
    }

    /**
     * @describe 得到验证码的网络请求
     */
    Runnable reveiveVerCodeRun = new Runnable() {
        @Override
        public void run() {
            receiveVerCode(mobile, regcode, "https://www.loanapp.example/api/user/getcode");
        }
    };

    /**
     * @describe 获取验证码
     */
    private void receiveVerCode() {
        // Skips the request, without any message, when the number or the device id is null or
        // empty.
        if (mobile != null &&
                !"".equals(mobile) &&
                regcode != null &&
                !"".equals(regcode)) {
            // Reset before sending; if Gson throws below, this fresh object remains and its status
            // is what the branches then test.
            mResponseList = new ResponseList();
            Map<String, String> params = new HashMap<>();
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
                    // A status not listed below shows nothing. Only Api.SUCCESS starts the
                    // countdown; each listed error status shows the server's message.
                    if (mResponseList != null) {
                        if (mResponseList.getStatus() == Api.SUCCESS) {
                            Log.v("&&&", "申请成功");
                            startCountBack();
                        } else if (mResponseList.getStatus() == 400) {
                            ToastUtil.show(mContext, mResponseList.getMessage());
                        } else if (mResponseList.getStatus() == 40002) {
                            ToastUtil.show(mContext, mResponseList.getMessage());
                        } else if (mResponseList.getStatus() == 40001) {
                            ToastUtil.show(mContext, mResponseList.getMessage());
                        } else if (mResponseList.getStatus() == 40003) {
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

    /**
     * @describe 登录的网络请求
     */
    Runnable loginRun = new Runnable() {
        @Override
        public void run() {
            LoginRequest(mobile, regcode, code, "https://www.loanapp.example/api/user/register");
        }
    };
    /**
     * @describe 登录
     */
    private void LoginRequest() {
        // All three values must be non-empty, or nothing is sent and no message appears.
        if (mobile != null &&
                !"".equals(mobile) &&
                regcode != null &&
                !"".equals(regcode) &&
                code != null &&
                !"".equals(code)
                ) {
            mResponseList = new ResponseList();
            Map<String, String> params = new HashMap<>();
            params.put("mobile", mobile);
            params.put("regcode", regcode);
            params.put("code", code);
            // Both login versions send the same fixed form value.
            params.put("form", "ymsj1");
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

                            isLoginSet = new IsLoginSet(mContext);
                            isLoginSet.setState();

                            SharedPreferences sharedpreferences = mContext.getSharedPreferences("borrowdata",
                                    Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            // Here the raw "data" string is stored as uID, without the brace
                            // unwrapping that the blocking version applies.
                            editor.putString("uID", mResponseList.getData());
                            editor.commit();

                            //隐藏软键盘
                            InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
                            inputMethodManager.hideSoftInputFromWindow(mView.getWindowToken(), 0);

                            // The listener is notified before the inputs are cleared.
                            listener.successed();
                            //清空
                            etPhoneFm.setText("");
                            etVerificationCodeFm.setText("");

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

    /**
     * @describe 获取验证码
     */
    private boolean receiveVerCode(String mobile, String regcode, String connectUrl) {
        // Blocking version: posts a form body with HttpClient on the calling thread. It returns
        // true only when an HTTP 200 reply carries status Api.SUCCESS; other HTTP codes, parse
        // errors and I/O failures return false after logging.
        boolean isReceiveSucceed = false;
        System.out.println("mobile:" + mobile);
        if (mobile != null &&
                !"".equals(mobile) &&
                regcode != null &&
                !"".equals(regcode)) {
            Log.e("tag", "进入判断");
            HttpPost httpRequest = new HttpPost(connectUrl);
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("mobile", mobile));
            params.add(new BasicNameValuePair("regcode", regcode));
            try {
                httpRequest.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
                HttpResponse httpResponse = new DefaultHttpClient().execute(httpRequest);
                Log.e("tag", "网络状态码：" + httpResponse.getStatusLine().getStatusCode());
                if (httpResponse.getStatusLine().getStatusCode() == 200) {
                    String result = EntityUtils.toString(httpResponse.getEntity());
                    JSONObject json = new JSONObject(result);
                    int status = json.getInt("status");
                    Log.e("tag", "status==" + status);
                    if (status == Api.SUCCESS) {
                        Log.e("tag", "是否进入计时？？？");
                        startCountBack();
                        isReceiveSucceed = true;
                    } else if (status == 400) {
                        // Toast needs a Looper on the calling thread, so this thread gets one
                        // here. loop() then processes messages on this thread and does not return
                        // until the looper quits.
                        Looper.prepare();
                        Toast.makeText(mContext, json.getString("message"), Toast.LENGTH_SHORT).show();
                        Looper.loop();//执行
                    } else if (status == 40002) {
                        Looper.prepare();
                        Toast.makeText(mContext, json.getString("message"), Toast.LENGTH_SHORT).show();
                        Looper.loop();//执行    
                    } else if (status == 40001) {
                        Looper.prepare();
                        Toast.makeText(mContext, json.getString("message"), Toast.LENGTH_SHORT).show();
                        Looper.loop();//执行    
                    } else if (status == 40003) {
                        Looper.prepare();
                        Toast.makeText(mContext, json.getString("message"), Toast.LENGTH_SHORT).show();
                        Looper.loop();//执行    
                    } else if (status == 403) {
                        Looper.prepare();
                        Toast.makeText(mContext, json.getString("message"), Toast.LENGTH_SHORT).show();
                        Looper.loop();//执行    
                    } else if (status == 401) {
                        Looper.prepare();
                        Toast.makeText(mContext, json.getString("message"), Toast.LENGTH_SHORT).show();
                        Looper.loop();//执行
                    }

                }

            } catch (Exception e1) {
                Log.e("tag", "失败了？？？");
                e1.printStackTrace();
            }
        }
        return isReceiveSucceed;
    }

    //登录
    private boolean LoginRequest(String mobile, String regcode, String code, String connectUrl) {
        // Same pattern as the blocking code request, but it also requires a code, and on success
        // it repeats the steps of LoginRequest().
        boolean isReceiveSucceed = false;
        System.out.println("mobile:" + mobile);
        if (mobile != null &&
                !"".equals(mobile) &&
                regcode != null &&
                !"".equals(regcode) &&
                code != null &&
                !"".equals(code)
                ) {
            HttpPost httpRequest = new HttpPost(connectUrl);
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("mobile", mobile));
            params.add(new BasicNameValuePair("regcode", regcode));
            params.add(new BasicNameValuePair("code", code));
            params.add(new BasicNameValuePair("form", "ymsj1"));
            System.out.print(mobile);
            System.out.print(regcode);
            System.out.print(code);
            try {
                httpRequest.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
                HttpResponse httpResponse = new DefaultHttpClient().execute(httpRequest);
                if (httpResponse.getStatusLine().getStatusCode() == 200) {
                    String result = EntityUtils.toString(httpResponse.getEntity());
                    JSONObject json = new JSONObject(result);
                    // getString also returns an object value as its JSON text, which the check
                    // below unwraps.
                    String UID = json.getString("data");

                    // Trace: data {"uid":123} starts with "{", so the text between the first ':'
                    // and the last '}' is kept, giving 123. A quoted value keeps its quotes. An
                    // empty data string throws here and ends in the catch, which returns false.
                    if (UID.substring(0, 1).equals("{")) {
                        uID = UID.substring(UID.indexOf(":") + 1, UID.lastIndexOf("}"));
                    } else {
                        uID = UID;
                    }
                    // Status is read only after data, so a reply without "data" fails before any
                    // status toast is shown.
                    int status = json.getInt("status");
                    if (status == Api.SUCCESS) {

                        isLoginSet = new IsLoginSet(mContext);
                        isLoginSet.setState();

                        SharedPreferences sharedpreferences = mContext.getSharedPreferences("borrowdata",
                                Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        editor.putString("uID", uID);
                        editor.commit();

                        //隐藏软键盘
                        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(mView.getWindowToken(), 0);

                        listener.successed();
                        //清空
                        etPhoneFm.setText("");
                        etVerificationCodeFm.setText("");

                        isReceiveSucceed = true;


                    } else if (status == 400) {
                        // These toasts use fixed texts rather than the server's message.
                        Looper.prepare();
                        Toast.makeText(mContext, "登录失败", Toast.LENGTH_SHORT).show();
                        Looper.loop();//执行
                    } else if (status == 40001) {
                        Looper.prepare();
                        Toast.makeText(mContext, "验证码错误", Toast.LENGTH_SHORT).show();
                        Looper.loop();//执行
                    } else if (status == 40002) {
                        Looper.prepare();
                        Toast.makeText(mContext, "手机已经上线了", Toast.LENGTH_SHORT).show();
                        Looper.loop();//执行    
                    } else if (status == 403) {
                        Looper.prepare();
                        Toast.makeText(mContext, "非法参数", Toast.LENGTH_SHORT).show();
                        Looper.loop();//执行    
                    } else if (status == 401) {
                        Looper.prepare();
                        Toast.makeText(mContext, "数据不合法", Toast.LENGTH_SHORT).show();
                        Looper.loop();//执行
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isReceiveSucceed;
    }

    /**
     * Must be called before a login can succeed, since both success paths call
     * listener.successed().
     */
    public void setOnLoginSuccessListener(LoginSuccessListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops pending ticks before unbind sets to null the button the handler writes to, and
        // resets the count so a new view starts at 60.
        mCountHandler.removeCallbacksAndMessages(null);
        countSeconds = 60;
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same class name, so the analytics agent can
        // time this page.
        MobclickAgent.onPageStart(getClass().getName());

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }
}
