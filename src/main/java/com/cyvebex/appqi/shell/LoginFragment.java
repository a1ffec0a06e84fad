/*
 * Runs a phone-number login screen. The user types an 11-character number and asks for a
 * verification code, then submits the number, the code and the device ID to log in. Both click
 * handlers write the shared fields mobile, regcode and code, and the request methods read them
 * afterwards. A code request that succeeds starts a 60-second countdown on the code button, driven
 * by a main-thread Handler. A login that succeeds marks the login state, stores the returned user
 * ID in the "borrowdata" preferences and calls the LoginSuccessListener. Each request comes in an
 * asynchronous OkHttp form and in a blocking HttpClient form wrapped in a Runnable.
 */
package com.cyvebex.appqi.shell;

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
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class LoginFragment extends Fragment {

    /**
     * Root of the inflated layout, kept so a successful login can take its window token to hide
     * the soft keyboard.
     */
    private View mView;
    private Context mContext;
    private IsLoginSet isLoginSet;
    /**
     * Set through setOnLoginSuccessListener; both success paths call it without a null check, so
     * it must be set before any login can succeed.
     */
    private LoginSuccessListener listener;
    /**
     * mobile, regcode and code are written by the click handlers and read later by the request
     * methods, so a request sees whatever the last click stored.
     */
    private String mobile;
    private String regcode;
    private String code;
    /**
     * Written only by the blocking login, after it strips any braces from the reply's data field.
     */
    private String uID;
    /**
     * Each asynchronous request replaces this with a fresh object first, so a failed parse never
     * leaves the previous reply to be acted on again.
     */
    private ResponseList mResponseList;
    //声明控件
    @BindView(R.id.et_phone_fm)
    EditText etPhoneFm;
    @BindView(R.id.et_verification_code_fm)
    EditText etVerificationCodeFm;
    @BindView(R.id.ver_btn_fm)
    TextView verBtnFm;
    @BindView(R.id.login_btn_fm)
    Button loginBtnFm;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.layout_back)
    LinearLayout layoutBack;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.layout_right)
    LinearLayout layoutRight;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.common_title_layout_id)
    RelativeLayout commonTitleLayoutId;
    /**
     * Holds the ButterKnife bindings until onDestroyView releases them.
     */
    Unbinder unbinder;

    public LoginFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(R.layout.fragment_shell_login, container,
                false);
        // Binding must come before initView, which dereferences the bound title-bar views.
        unbinder = ButterKnife.bind(this, mView);
        // The host activity; startCountBack casts it to Activity, so the fragment must be hosted
        // by one.
        mContext = getActivity();
        initView();
        onClickEven();
        return mView;
    }
    /**
     * Reuses the shared title bar: the back area is removed entirely, the right area is INVISIBLE
     * so it keeps its space and the title stays in place, and the title drawables are cleared.
     */
    public void initView(){
        layoutBack.setVisibility(View.GONE);
        titleTv.setText(R.string.loading_title);
        titleTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        layoutRight.setVisibility(View.INVISIBLE);
    }

    private void onClickEven() {
        verBtnFm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Read on every tap so that edits made since the last request are picked up.
                mobile = etPhoneFm.getText().toString();
                Log.e("tag", "mobile==" + mobile);
                TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
                // getDeviceId needs the phone-state permission and can return null; in that case
                // receiveVerCode returns before sending anything.
                regcode = tm.getDeviceId();
                // On failure getMobiile has already shown the reason as a toast, so nothing more
                // is done here.
                boolean isFlag = getMobiile(mobile);
                if(isFlag){
                    receiveVerCode();
                }

            }
        });

        loginBtnFm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);

                regcode = tm.getDeviceId();//手机唯一识别码
                mobile = etPhoneFm.getText()
                        .toString();//电话号码
                code = etVerificationCodeFm.getText()
                        .toString();//验证码
                // A number that fails the check is neither saved nor sent; the check shows why.
                if (!getMobiile(mobile)) {
                    return;
                }
                // The number is saved before the server answers, so it stays stored even when the
                // login is rejected.
                SharedPreferences sharedpreferences = mContext.getSharedPreferences("borrowdata", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("mobile", mobile);
                editor.commit();
                // If the code field is empty, this returns silently without a request or a toast.
                LoginRequest();
            }
        });
    }
    //判断手机号
    private boolean getMobiile(String str) {
        // Checks only the length: an empty string shows a prompt toast and returns false, and
        // exactly 11 characters returns true. Any other length shows an invalid-number toast and
        // returns false. For example, a 10-digit entry is rejected, while an 11-character entry
        // passes whatever its characters are.
        boolean b = true;
        if("".equals(str)){
            Log.e("tag", "mobile="+str);
            Toast.makeText(mContext, "请输入手机号", Toast.LENGTH_LONG).show();
        }else{
            if(str.length() == 11){
                Log.e("tag", "输入了正确的手机号");
                return b;
            }else{
                Toast.makeText(mContext, "请输入正确的手机号", Toast.LENGTH_LONG).show();
                return false;
            }
        }
        // Reached only for empty input, after its toast.
        return false;
    }
    /**
     * Accepts an optional prefix 0, 86 or 17951, then one of the listed three-digit mobile
     * prefixes, then exactly 8 digits. For example, "8613800138000" splits into "86", "138" and
     * "00138000" and matches, while "12800138000" fails on the prefix.
     */
    public static boolean isMobileNO(String tel){
        Pattern p = Pattern.compile("^(0|86|17951)?(13[0-9]|15[012356789]|17[0-9]|18[0-9]|14[0-9])[0-9]{8}$");
        Matcher m = p.matcher(tel);
        System.out.println(   m.matches()+"---" );
        return m.matches();
    }


    /**
     * Shared between the Handler and startCountBack; 60 is both the starting value and the value
     * restored once the countdown ends.
     */
    private int countSeconds = 60;
    /**
     * Created with the fragment on the main thread, so ticks run there and may touch views. Each
     * tick decrements the count, shows it and re-posts itself one second later. Tracing from 1:
     * the tick shows 0 and re-posts, and the next tick finds 0, resets to 60 and restores the
     * button label.
     */
    private Handler mCountHandler = new Handler() {

        @Override

        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            if (countSeconds > 0) {

                --countSeconds;

                verBtnFm.setText(countSeconds + "后重新获取");

                // Uses what = 0, the same id that startCountBack and onDestroyView remove.
                mCountHandler.sendEmptyMessageDelayed(0, 1000);

            } else {

                countSeconds = 60;

                verBtnFm.setText("获取验证码");
            }
        }
    };

    public static Map<String, Long> map;

    /**
     * Posted to the UI thread because the blocking code request calls it from a worker thread.
     * Pending ticks are removed before a new one is sent, so a repeated request keeps one chain
     * instead of two that would count down twice as fast. countSeconds is not reset here: a
     * restart at 42 shows 42, then 41.
     */
    private void startCountBack() {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                verBtnFm.setText(countSeconds + "");
                mCountHandler.removeMessages(0);
                mCountHandler.sendEmptyMessage(0);
            }
        });

    }

    /**
     * Wraps the blocking code request; the fields are read when run() executes, not when the
     * Runnable is created.
     */
    Runnable reveiveVerCodeRun = new Runnable() {

        @Override
        public void run() {
            receiveVerCode(mobile, regcode,
                    "https://www.app.example/api/user/getcode");
        }
    };

    /**
     * Sends only when both the number and the device ID are non-empty; otherwise it returns
     * without feedback.
     */
    private void receiveVerCode() {

        // 发送获取验证码视图给手机
        if (mobile == null || "".equals(mobile) || regcode == null
                || "".equals(regcode))
        {
            return;
        }
        mResponseList = new ResponseList();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("regcode", regcode);
        OkhttpUtil.okHttpPost("https://www.app.example/api/user/getcode", params, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                Log.v("OkHttp请求失败=", ""+e);
                MyApplication.showResultToast(mContext, call, e);
            }

            @Override
            public void onResponse(String response) {
                try {
                    Gson gson = new Gson();
                    // If parsing throws, mResponseList keeps the fresh object from above; Gson
                    // also returns null for an empty body, which the null check below covers.
                    mResponseList = gson.fromJson(response , ResponseList.class );
                } catch (Exception e) {
                    e.printStackTrace();
                    MyApplication.showResultToast(mContext, null, e);
                }
                if(mResponseList != null){
                    // Only success starts the countdown. The listed error statuses show the
                    // server's own message, and any other status is ignored without feedback.
                    if (mResponseList.getStatus() == Api.SUCCESS) {
                        Log.v("&&&", "申请成功");
                        startCountBack();
                    } else if (mResponseList.getStatus() == 400) {
                        ToastUtil.show(mContext, mResponseList.getMessage());
                    } else if (mResponseList.getStatus() == 40002){
                        ToastUtil.show(mContext, mResponseList.getMessage());
                    } else if (mResponseList.getStatus() == 40001) {
                        ToastUtil.show(mContext, mResponseList.getMessage());
                    } else if (mResponseList.getStatus() == 40003){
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

    /**
     * Wraps the blocking login; like the code Runnable, it reads the fields at run time.
     */
    Runnable loginRun = new Runnable() {

        @Override
        public void run() {
            LoginRequest(mobile, regcode, code,
                    "https://www.app.example/api/user/register");

        }
    };

    /**
     * Returns true only when the HTTP status is 200 and the JSON status equals Api.SUCCESS. Every
     * other outcome, including a non-200 reply, returns false.
     */
    private boolean receiveVerCode(String mobile, String regcode,
                                   String connectUrl) {
        boolean isReceiveSucceed = false;

        System.out.println("mobile:" + mobile);
        // 发送获取验证码视图给手机
        if (mobile == null || "".equals(mobile) || regcode == null
                || "".equals(regcode)) {
            return isReceiveSucceed;
        }

        // 用post方式提交
        HttpPost httpRequest = new HttpPost(connectUrl);
        // Post参数
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

        params.add(new BasicNameValuePair("mobile", mobile));
        params.add(new BasicNameValuePair("regcode", regcode));

        try {
            // 发出HTTP请求
            httpRequest.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
            // 取得HTTP响应
            HttpResponse httpResponse = new DefaultHttpClient()
                    .execute(httpRequest);
            // 得到应答的字符串，这也是一个JSON格式保存的数据
            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                // Reached only for HTTP 200; the body must be a JSON object with an integer
                // "status".
                String result = EntityUtils.toString(httpResponse.getEntity());
                JSONObject json = new JSONObject(result);
                int status = json.getInt("status");
                if (Api.SUCCESS == status) {
                    startCountBack();
                    isReceiveSucceed = true;
                } else if (400 == status) {
                    // Showing a Toast from a worker thread needs a Looper on that thread, which is
                    // why prepare() comes before makeText().
                    Looper.prepare();
                    Toast.makeText(mContext, json.getString("message"),
                            Toast.LENGTH_SHORT).show();
                    Looper.loop();
                }else if (40002 == status){
                    Looper.prepare();
                    Toast.makeText(mContext, json.getString("message"),
                            Toast.LENGTH_SHORT).show();
                    Looper.loop();
                } else if (40001 == status) {
                    Looper.prepare();
                    Toast.makeText(mContext, json.getString("message"),
                            Toast.LENGTH_SHORT).show();
                    Looper.loop();
                }else if (40003 == status){
                    Looper.prepare();
                    Toast.makeText(mContext, json.getString("message"),
                            Toast.LENGTH_SHORT).show();
                    Looper.loop();
                } else if (403 == status) {
                    Looper.prepare();
                    Toast.makeText(mContext, json.getString("message"),
                            Toast.LENGTH_SHORT).show();
                    Looper.loop();
                } else if (401 == status) {
                    Looper.prepare();
                    Toast.makeText(mContext, json.getString("message"),
                            Toast.LENGTH_SHORT).show();
                    Looper.loop();
                }
            }
        } catch (Exception e) {
            // Network, encoding and JSON errors, such as a missing "status" key, are only printed,
            // and the method returns false.
            e.printStackTrace();
        }
        return isReceiveSucceed;
    }

    /**
     * All three of number, device ID and code must be non-empty. The fixed "form" value is sent
     * with every login, as it is in the blocking version.
     */
    private void LoginRequest() {
        if (mobile == null || "".equals(mobile) || regcode == null
                || "".equals(regcode)|| code == null
                || "".equals(code))
        {
            return;
        }
        mResponseList = new ResponseList();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("regcode", regcode);
        params.put("code", code);
        params.put("form", "ymsj1");
        OkhttpUtil.okHttpPost("https://www.app.example/api/user/register", params, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                Log.v("OkHttp请求失败=", ""+e);
                MyApplication.showResultToast(mContext, call, e);
            }

            @Override
            public void onResponse(String response) {
                try {
                    Gson gson = new Gson();
                    mResponseList = gson.fromJson(response , ResponseList.class );
                } catch (Exception e) {
                    e.printStackTrace();
                    MyApplication.showResultToast(mContext, null, e);
                }
                if(mResponseList != null){
                    if (mResponseList.getStatus() == Api.SUCCESS) {
                        // On success the login state is recorded first, and the user ID is
                        // persisted next, before the listener runs.
                        isLoginSet = new IsLoginSet(mContext);
                        isLoginSet.setState();
                        SharedPreferences sharedpreferences = mContext.getSharedPreferences("borrowdata", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        // Stores getData() as it is, unlike the blocking login, which strips an
                        // enclosing brace object first.
                        editor.putString("uID", mResponseList.getData());
                        editor.commit();
                        //隐藏软键盘
                        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Uses the root view's token, so the keyboard is hidden whichever field
                        // has focus.
                        imm.hideSoftInputFromWindow(mView.getWindowToken(), 0);
                        // Called before the fields are cleared; listener must be non-null by now.
                        listener.successed();
                        etPhoneFm.setText("");
                        etVerificationCodeFm.setText("");
                    } else if (mResponseList.getStatus() == 400) {
                        ToastUtil.show(mContext, mResponseList.getMessage());
                    }  else if (mResponseList.getStatus() == 40001){
                        ToastUtil.show(mContext, mResponseList.getMessage());
                    } else if (mResponseList.getStatus() == 40002){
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

    /**
     * Same result rule as the blocking code request: true only for HTTP 200 with a success status.
     */
    private boolean LoginRequest(String mobile, String regcode, String code,
                                 String connectUrl) {
        boolean isReceiveSucceed = false;

        System.out.println("mobile:" + mobile);
        if (mobile == null || "".equals(mobile) || regcode == null
                || "".equals(regcode)|| code == null
                || "".equals(code)) {
            return isReceiveSucceed;
        }

        // 用post方式提交
        HttpPost httpRequest = new HttpPost(connectUrl);
        // Post参数
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

        params.add(new BasicNameValuePair("mobile", mobile));
        params.add(new BasicNameValuePair("regcode", regcode));
        params.add(new BasicNameValuePair("code", code));
        params.add(new BasicNameValuePair("form", "ymsj1"));
        System.out.print(mobile);
        System.out.print(regcode);
        System.out.print(code);

        try {
            // 发出HTTP请求
            httpRequest.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
            // 取得HTTP响应
            HttpResponse httpResponse = new DefaultHttpClient()
                    .execute(httpRequest);
            // 得到应答的字符串，这也是一个JSON格式保存的数据
            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                String result = EntityUtils.toString(httpResponse.getEntity());
                JSONObject json = new JSONObject(result);

                // The data field is read before status is checked, so a reply without "data"
                // throws and lands in the catch, returning false with no toast.
                String UID = json.getString("data");
                // If data starts with "{", the text between the first ":" and the last "}" is
                // kept; for example, {"uid":123} yields 123. An empty data string makes
                // substring(0,1) throw, which the catch handles.
                if(UID.substring(0,1).equals("{")){
                    uID = UID.substring(UID.indexOf(":")+1, UID.lastIndexOf("}"));
                }
                else {
                    uID = UID;
                }
                int status = json.getInt("status");
                if (Api.SUCCESS == status) {

                    isLoginSet = new IsLoginSet(mContext);
                    isLoginSet.setState();
                    // 登陆后保存uid
                    SharedPreferences sharedpreferences = mContext.getSharedPreferences("borrowdata", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("uID", uID);
                    editor.commit();

                    // 隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) mContext
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mView.getWindowToken(), 0);
                    listener.successed();
                    etPhoneFm.setText("");
                    etVerificationCodeFm.setText("");
                    isReceiveSucceed = true;
                } else if (400 == status) {
                    // Unlike the asynchronous login, these branches show fixed local messages
                    // rather than the server's message.
                    Looper.prepare();
                    Toast.makeText(mContext, "登录失败",
                            Toast.LENGTH_SHORT).show();
                    Looper.loop();
                }  else if (40001 == status){
                    Looper.prepare();
                    Toast.makeText(mContext,"验证码错误",
                            Toast.LENGTH_SHORT).show();
                    Looper.loop();
                } else if (40002 == status) {
                    Looper.prepare();
                    Toast.makeText(mContext, "手机已经上线了",
                            Toast.LENGTH_SHORT).show();
                    Looper.loop();
                } else if (403 == status) {
                    Looper.prepare();
                    Toast.makeText(mContext, "非法参数", Toast.LENGTH_SHORT)
                            .show();
                    Looper.loop();
                } else if (401 == status) {
                    Looper.prepare();
                    Toast.makeText(mContext, "数据不合法", Toast.LENGTH_SHORT)
                            .show();
                    Looper.loop();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isReceiveSucceed;
    }

    /**
     * Must be called before a login can succeed, since both success paths call the listener.
     */
    public void setOnLoginSuccessListener(LoginSuccessListener l) {
        listener = l;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any pending countdown ticks so that none reaches the views after unbinding, and
        // resets the count so a recreated view starts from 60.
        mCountHandler.removeCallbacksAndMessages(null);
        countSeconds = 60;
        // Done last, after the handler can no longer touch the bound views.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page timing uses the class name as the page name, paired with onPageEnd in
        // onPause.
        MobclickAgent.onPageStart(this.getClass().getName());
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }
}
