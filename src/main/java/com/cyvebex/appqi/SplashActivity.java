/*
 * Shows a splash screen for three seconds while asking a server for a channel switch value, then
 * opens an activity chosen by that value and finishes. The switch request starts before the delay
 * is posted. Its callback writes the value to mChannelSwitchStatus and to shared preferences, and
 * the delayed runnable reads that field. A reply that lands after the runnable has run therefore
 * changes the stored preference but not the route. When a uID is saved and the login state is
 * false, an unread message count is also fetched and saved. Analytics session calls follow resume
 * and pause.
 */
package com.cyvebex.appqi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;

import com.cyvebex.appqi.jsonparse.JSONObject;
import com.cyvebex.appqi.jsonparse.ReflectUtil;
import com.cyvebex.appqi.model.MessageList;
import com.cyvebex.appqi.model.SwitchList;
import com.cyvebex.appqi.okhttp.CallBackUtil;
import com.cyvebex.appqi.okhttp.LoadingDialogCallback;
import com.cyvebex.appqi.okhttp.OkhttpUtil;
import com.cyvebex.appqi.plan.first.MainFirstActivity;
import com.cyvebex.appqi.plan.second.MainSecondActivity;
import com.cyvebex.appqi.shell.ShellMainActivity;
import com.cyvebex.appqi.utils.Api;
import com.cyvebex.appqi.utils.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SplashActivity extends Activity {
    private SharedPreferences mSharedPreferences;

    private IsLoginSet isLoginSet;
    /**
     * Read once in initView; it only gates the message count request.
     */
    private boolean isLogin;
    /**
     * Defaults to an empty string when no uID is saved.
     */
    private String uID;

    /**
     * Starts as an empty SwitchList and is replaced by the parsed reply. If parsing throws, the
     * empty instance stays.
     */
    private SwitchList mChannelSwitchList;
    /**
     * Null until a successful reply arrives; the delayed runnable branches on it.
     */
    private String mChannelSwitchStatus;

    private int msgCount = 0;
    private MessageList mMessageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Sent before the delay is posted to give the reply as much of the three seconds as
        // possible.
        getChannelSwitchInfo();

        //友盟日志加密
        MobclickAgent.enableEncrypt(true);
        //延迟跳转
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                // Covers every case with no usable reply: a failure, a non-success status, or no
                // answer within three seconds.
                if("".equals(mChannelSwitchStatus) || mChannelSwitchStatus == null){
                    intent.setClass(SplashActivity.this, NoNetworkActivity.class);
                }else {
                    // Routing by value: "1" and any unlisted value go to ShellMainActivity, "2"
                    // and "4" to MainFirstActivity, "3" and "5" to MainSecondActivity, and "6" to
                    // MainActivity. For example, "7" falls to the final else and opens
                    // ShellMainActivity.
                    if("1".equals(mChannelSwitchStatus)){
                        intent.setClass(SplashActivity.this, ShellMainActivity.class);
                    }else if("2".equals(mChannelSwitchStatus)){
                        intent.setClass(SplashActivity.this, MainFirstActivity.class);
                    }else if("3".equals(mChannelSwitchStatus)){
                        intent.setClass(SplashActivity.this, MainSecondActivity.class);
                    }else if("4".equals(mChannelSwitchStatus)){
                        intent.setClass(SplashActivity.this, MainFirstActivity.class);
                    }else if("5".equals(mChannelSwitchStatus)){
                        intent.setClass(SplashActivity.this, MainSecondActivity.class);
                    }else if("6".equals(mChannelSwitchStatus)){
                        intent.setClass(SplashActivity.this, MainActivity.class);
                    }else {
                        intent.setClass(SplashActivity.this, ShellMainActivity.class);
                    }
                }
                startActivity(intent);
                // Finishing removes the splash from the back stack, so Back in the next screen
                // does not return here.
                finish();
            }
        }, 3000);    //3s过后执行Runnable中的run方法

        // Runs after the delay is posted, so preferences are read while the timer is already
        // counting.
        initView();
    }

    private void initView() {
        mSharedPreferences = getSharedPreferences("borrowdata", Context.MODE_PRIVATE);
        isLoginSet = new IsLoginSet(this);
        isLogin = isLoginSet.getState();
        uID = mSharedPreferences.getString("uID", "");
        // Needs both a logged-out state and a saved uID; a logged-in user skips the count request.
        if (!isLogin && !"".equals(uID) && uID != null) {
            // Always asks for page 1; only the total count is kept.
            getMsgCountRequest(1);
        }
    }

    /**
     * * 获取审核开关
     */
    private void getChannelSwitchInfo() {
        // Reset before each request so a stale parsed result is never reused.
        mChannelSwitchList = new SwitchList();
        String channel = getChannelName(this);
        Map<String, String> params = new HashMap<String, String>();
        params.put("form", "ymsj1");
        params.put("channel", channel);

        OkhttpUtil.okHttpGet("https://api.example/api/shuing/pformchannels", params, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                // Failure is only logged; the status stays null, and the runnable sends the user
                // to NoNetworkActivity.
                Log.v("OkHttp请求失败=", "" + e);
            }

            @Override
            public void onResponse(String response) {
                try {
                    Gson gson = new Gson();
                    mChannelSwitchList = gson.fromJson(response, SwitchList.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //获取信息成功
                if(mChannelSwitchList != null && mChannelSwitchList.getStatus() == Api.SUCCESS){
                    SharedPreferences sharedpreferences = getSharedPreferences("borrowdata", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    // Kept in the field for routing and persisted under channelSwitchStatus in the
                    // same preferences file.
                    mChannelSwitchStatus = mChannelSwitchList.getData().getOnss();
                    editor.putString("channelSwitchStatus", mChannelSwitchStatus);
                    // commit writes synchronously, so the value is on disk before the callback
                    // returns.
                    editor.commit();
                }
            }
        });
    }

    /**
     * * 读取渠道名称
     *
     * @param ctx
     * @return 如果没有获取成功(没有配置)，则返回null。
     */
    public static String getChannelName(Context ctx) {
        // A null context yields null rather than a call into the analytics config.
        if (ctx == null) {
            return null;
        }
        return AnalyticsConfig.getChannel(ctx);
    }

    /**
     * 获取消息数量
     */
    private void getMsgCountRequest(int page) {
        // Repeats the uID check, so any caller with an empty or null uID sends nothing.
        if (!"".equals(uID) && uID != null) {
            OkGo.get("https://api.example/api/push/message")//
                    .tag(this)//
                    .params("page", String.valueOf(page))
                    .params("uid", uID)
                    .params("form", "ymsj1")
                    .execute(new LoadingDialogCallback(this) {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                // ReflectUtil.copy fills a MessageList from the parsed JSON. On an
                                // exception, mMessageList keeps its previous value, which is null
                                // on the first call.
                                mMessageList = (MessageList) ReflectUtil.copy(MessageList.class, new JSONObject(s));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if(mMessageList != null){
                                int result = mMessageList.getStatus();
                                // A non-success status shows the server's message as a toast, and
                                // the stored count is left unchanged.
                                if (Api.SUCCESS == result) {
                                    // Every entry carries the same unread total; the first is read.
                                    msgCount =  mMessageList.getData().get(0).getTotal_mes();
                                    SharedPreferences sharedpreferences = getSharedPreferences("borrowdata", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedpreferences.edit();
                                    editor.putInt("msgCount", msgCount);
                                    editor.commit();
                                } else {
                                    ToastUtil.show(SplashActivity.this, mMessageList.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            // Runs the base callback's error handling first, then shows a result
                            // toast built from the call and the exception.
                            super.onError(call, response, e);
                            MyApplication.showResultToast(SplashActivity.this, call, e);
                        }


                    });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press is swallowed. Auto-repeat events, with a repeat count above 0, fall
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return false;// 返回false忽略返回键
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause so the analytics session tracks this screen's visible time.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
