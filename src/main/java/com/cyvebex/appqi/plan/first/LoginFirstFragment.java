/*
 * Drives a phone-number login screen. The code button checks the typed number and posts it with
 * the device identifier to ask for a verification code, and the login button posts number,
 * identifier and code to register the user. Both click handlers fill the shared fields mobile,
 * regcode and code before calling the no-argument request methods, which read those fields back. A
 * successful code request starts a Handler countdown on the code button. A successful login stores
 * the returned data under uID in the borrowdata preferences, hides the keyboard and calls the
 * listener given to setOnLoginSuccessListener. Blocking overloads built on Apache HttpClient and
 * JSONObject repeat both requests and are reached through the two Runnable fields.
 */
package com.cyvebex.appqi.plan.first;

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
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * 第一次登陆
 */
public class LoginFirstFragment extends Fragment {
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
     * These are the shared request inputs: the click handlers fill mobile, regcode and code from
     * the fields and the device, and every request path reads them here rather than taking them as
     * arguments.
     */
    private String mobile;
    private String regcode;
    private String code;
    /**
     * Written only by the blocking login overload, from the parsed data value; the async login
     * stores the data string directly instead.
     */
    private String uID;

    private Context mContext;
    private View mView;
    Unbinder unbinder;

    /**
     * A public static map that the shown code never reads or writes.
     */
    public static Map<String, Long> map;

    /**
     * This must be set through setOnLoginSuccessListener before a successful login reply arrives,
     * because both success branches call it with no null check.
     */
    private LoginSuccessListener listener;

    /**
     * Holds the parsed reply of whichever async request answered last, since the code and login
     * paths both overwrite it.
     */
    private ResponseList mResponseList;
    private IsLoginSet isLoginSet;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_login_first, container, false);
        // The host activity; startCountBack later casts this back to Activity to reach
        // runOnUiThread.
        mContext = getActivity();
        // Binding has to come before initView and onClickEven, because both dereference the bound
        // views; the returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, mView);

        initView();
        onClickEven();


        return mView;
    }

    public void initView() {
        layoutBack.setVisibility(View.GONE);
        titleTv.setText(R.string.loading_title);
        // INVISIBLE keeps the right area's space in the title bar, whereas GONE on the back layout
        // removes that space entirely.
        layoutRight.setVisibility(View.INVISIBLE);
    }

    private void onClickEven() {
        verBtnFm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mobile = etPhoneFm.getText().toString();
                Log.e("tag", "mobile==" + mobile);
                // regcode is the device identifier and is read again on every click; if it is null
                // or empty, receiveVerCode skips the request without showing any message.
                TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
                regcode = tm.getDeviceId();

                boolean isFlag = getMobiile(mobile);

                if (isFlag == true) {
                    receiveVerCode();
                }
            }
        });

        loginBtnFm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login click reads the identifier, the number and the code fresh from the
                // device and the fields, so earlier values from the code button are replaced.
                TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
                regcode = tm.getDeviceId();

                mobile = etPhoneFm.getText().toString();
                code = etVerificationCodeFm.getText().toString();
                // A number that fails the check is neither saved nor sent; the check shows why.
                if (!getMobiile(mobile)) {
                    return;
                }
                // The number is saved before the request is made, so it stays stored even when the
                // login later fails.
                SharedPreferences sharedpreferences = mContext.getSharedPreferences("borrowdata", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("mobile", mobile);
                editor.commit();

                LoginRequest();
            }
        });
    }


    //校验手机号
    private boolean getMobiile(String mobile) {
        // This check accepts any non-empty text of exactly 11 characters and does not check for
        // digits. For example, "12345" shows the second toast and returns false, while an empty
        // field shows the first toast.
        boolean flag = false;
        if ("".equals(mobile)) {
            Log.e("tag", "mobile=" + mobile);
            Toast.makeText(mContext, "请输入手机号", Toast.LENGTH_LONG).show();
        } else if (mobile.length() == 11) {
            Log.e("tag", "输入了正确的手机号");
            flag = true;
        } else {
            Toast.makeText(mContext, "请输入正确的手机号", Toast.LENGTH_LONG).show();
        }

        return flag;
    }

    /**
     * 验证是都为手机号
     */
    public static boolean isMobileNO(String tel) {
        // The pattern allows an optional 0, 86 or 17951 prefix, then one of the listed three-digit
        // starts, then exactly eight digits. For example, "15912345678" matches as 159 followed by
        // 12345678, and "8615912345678" also matches.
        Pattern p = Pattern.compile("^(0|86|17951)?(13[0-9]|15[012356789]|17[0-9]|18[0-9]|14[0-9])[0-9]{8}$");
        Matcher m = p.matcher(tel);
        System.out.println(m.matches() + "---");
        return m.matches();
    }

    Runnable reveiveVerCodeRun = new Runnable() {
        @Override
        public void run() {
            // Runs the blocking code-request overload with the current field values; that overload
            // does its network I/O on whatever thread runs it.
            receiveVerCode(mobile, regcode, "https://www.lender.example/api/user/getcode");
        }
    };

    Runnable loginRun = new Runnable() {
        @Override
        public void run() {
            // Runs the blocking login overload with the current mobile, regcode and code.
            LoginRequest(mobile, regcode, code, "https://www.lender.example/api/user/register");
        }
    };

    //倒计时
    private void startCountBack() {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the starting value, then clears any pending tick with what 0 before
                // sending a new one, so a repeated success restarts a single countdown instead of
                // running two at once.
                verBtnFm.setText("" + countSeconds);
                mCountHandler.removeMessages(0);
                mCountHandler.sendEmptyMessage(0);
            }
        });

    }

    /**
     * Seconds left in the countdown; it is reset to 60 when the countdown ends and in
     * onDestroyView.
     */
    private int countSeconds = 60;
    /**
     * Each message with what 0 takes one second off the count and posts itself again after 1000
     * ms. Starting at 60, the first tick shows 59 at once, the count reaches 0 at about 59 s, and
     * the tick at 60 s resets it to 60 and restores the button label. The handler is tied to the
     * looper of the thread that builds the fragment.
     */
    private Handler mCountHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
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

    //发送验证码
    private void receiveVerCode() {
        // If the number or identifier is null or empty, nothing is sent and no message is shown.
        if (mobile != null && !"".equals(mobile) && regcode != null && !"".equals(regcode)) {
            mResponseList = new ResponseList();

            Map<String,String> params = new HashMap<>();
            params.put("mobile",mobile);
            params.put("regcode",regcode);

            OkhttpUtil.okHttpPost("https://www.lender.example/api/user/getcode", params, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    Log.v("OkHttp请求失败=", "" + e);
                    MyApplication.showResultToast(mContext, call, e);
                }

                @Override
                public void onResponse(String response) {
                    try {
                        Gson gson = new Gson();
                        // If parsing throws, mResponseList keeps the empty ResponseList made
                        // above; the null check below covers a null parse result.
                        mResponseList = gson.fromJson(response, ResponseList.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        MyApplication.showResultToast(mContext, null, e);
                    }

                    if (mResponseList != null) {
                        // Api.SUCCESS starts the countdown, each listed status shows the server's
                        // message, and any other status is ignored without feedback.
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

    //登陆
    private void LoginRequest() {
        // Login also needs a non-empty code; if any of the three values is missing, the method
        // returns without sending.
        if (mobile != null && !"".equals(mobile) && regcode != null && !"".equals(regcode) && code != null && !"".equals(code)) {
            mResponseList = new ResponseList();

            Map<String,String> params = new HashMap<>();
            params.put("mobile",mobile);
            params.put("regcode",regcode);
            params.put("code",code);
            // The form field is always sent with this fixed value.
            params.put("form","ymsj1");

            OkhttpUtil.okHttpPost("https://www.lender.example/api/user/register", params, new CallBackUtil.CallBackString() {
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
                            // On success the steps run in this order: login state is set, the
                            // reply's data is saved as uID, the keyboard is hidden, the listener
                            // is notified, and then both input fields are cleared.
                            isLoginSet = new IsLoginSet(mContext);
                            isLoginSet.setState();
                            SharedPreferences sharedpreferences = mContext.getSharedPreferences("borrowdata", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString("uID", mResponseList.getData());
                            editor.commit();

                            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                            //隐藏输入法键盘
                            imm.hideSoftInputFromWindow(mView.getWindowToken(), 0);

                            listener.successed();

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
     * 发送验证码
     *
     * @param mobile
     * @param regcode
     * @param connectUrl
     */
    private boolean receiveVerCode(String mobile, String regcode, String connectUrl) {
        // This overload blocks on the HTTP call and returns true only when the reply status equals
        // Api.SUCCESS. Missing inputs, a non-200 HTTP code, a parse error or any other status
        // return false.
        boolean isReceiveSucceed = false;
        System.out.println("mobile:" + mobile);
        if (mobile != null &&
                !"".equals(mobile)
                && regcode != null
                && !"".equals(regcode)) {

            HttpPost httpRequest = new HttpPost(connectUrl);
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("mobile", mobile));
            params.add(new BasicNameValuePair("regcode", regcode));

            try {
                httpRequest.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
                HttpResponse httpResponse = new DefaultHttpClient().execute(httpRequest);

                // Only HTTP 200 replies are read; other codes fall through to return false.
                if (httpResponse.getStatusLine().getStatusCode() == 200) {
                    String result = EntityUtils.toString(httpResponse.getEntity());

                    JSONObject json = new JSONObject(result);
                    int status = json.getInt("status");
                    if (status == Api.SUCCESS) {
                        startCountBack();

                        isReceiveSucceed = true;

                    } else if (status == 400) {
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
        }
        return isReceiveSucceed;
    }

    /**
     * 登陆
     *
     * @param mobile
     * @param regcode
     * @param code
     * @param connectUrl
     */
    private boolean LoginRequest(String mobile, String regcode, String code, String connectUrl) {
        // This overload mirrors the async login but takes its values as arguments and returns
        // whether the reply status was Api.SUCCESS.
        boolean isReceiveSucceed = false;
        System.out.println("mobile:" + mobile);
        if (mobile != null &&
                !"".equals(mobile)
                && regcode != null
                && !"".equals(regcode)
                && code != null && !"".equals(code)) {
            HttpPost httpRequest = new HttpPost(connectUrl);
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("mobile", mobile));
            params.add(new BasicNameValuePair("regcode", regcode));
            params.add(new BasicNameValuePair("code", code));
            params.add(new BasicNameValuePair("form", "ymsj1"));

            System.out.print(mobile);
            System.out.print(regcode);

            try {
                httpRequest.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
                HttpResponse httpResponse = new DefaultHttpClient().execute(httpRequest);

                if (httpResponse.getStatusLine().getStatusCode() == 200) {
                    String result = EntityUtils.toString(httpResponse.getEntity());

                    JSONObject json = new JSONObject(result);
                    // If data starts with a brace, the text between the first colon and the last
                    // closing brace is taken. For example, {"id":42} has its colon at index 5 and
                    // its closing brace at index 8, so substring(6, 8) gives 42. A quoted value
                    // would keep its quotes. An empty data string makes substring throw, which the
                    // catch below absorbs.
                    String UID = json.getString("data");
                    if (UID.substring(0, 1).equals("{")) {
                        uID = UID.substring(UID.indexOf(":") + 1, UID.lastIndexOf("}"));
                    } else {
                        uID = UID;
                    }
                    // The status is read only after data is parsed, so a reply without a data key
                    // throws first and lands in the catch, showing no toast.
                    int status = json.getInt("status");
                    if (status == Api.SUCCESS) {
                        isLoginSet = new IsLoginSet(mContext);
                        isLoginSet.setState();
                        SharedPreferences sharedpreferences = mContext.getSharedPreferences("borrowdata", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        editor.putString("uID", uID);
                        editor.commit();

                        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        //隐藏输入法键盘
                        imm.hideSoftInputFromWindow(mView.getWindowToken(), 0);

                        listener.successed();

                        etPhoneFm.setText("");
                        etVerificationCodeFm.setText("");

                        isReceiveSucceed = true;
                    } else if (status == 400) {
                        // Unlike the async path, these branches show fixed local texts instead of
                        // the server's message.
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
        }
        return isReceiveSucceed;
    }

    /**
     * Replaces any earlier listener; only the latest one is called on a successful login.
     */
    public void setOnLoginSuccessListener(LoginSuccessListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending ticks are dropped before unbinding, because a tick that ran afterwards would
        // call setText on a verBtnFm that unbind has set to null.
        mCountHandler.removeCallbacksAndMessages(null);
        countSeconds = 60;
        unbinder.unbind();
    }

    //统计时长
    @Override
    public void onResume() {
        super.onResume();
        // onPageStart and onPageEnd use the same class-name key, so each resume is paired with the
        // next pause.
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }
}
