/*
 * Shows a retry button when the network is unavailable. Each tap asks the server for the channel
 * switch of this install's analytics channel and, one second later, opens the main screen that the
 * switch names. The request callback writes mChannelSwitchStatus and saves it to the "borrowdata"
 * preferences, while the delayed runnable only reads that field. A reply slower than one second is
 * therefore missed by that tap and picked up by a later one. Until some reply has set the field, a
 * tap only shows a toast asking to check the connection.
 */
package com.cyvebex.appqi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvebex.appqi.model.SwitchList;
import com.cyvebex.appqi.okhttp.CallBackUtil;
import com.cyvebex.appqi.okhttp.OkhttpUtil;
import com.cyvebex.appqi.plan.first.MainFirstActivity;
import com.cyvebex.appqi.plan.second.MainSecondActivity;
import com.cyvebex.appqi.shell.ShellMainActivity;
import com.cyvebex.appqi.utils.Api;
import com.google.gson.Gson;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class NoNetworkActivity extends BaseActivity {

    /**
     * 点击重新加载的LinearLayout
     */
    @BindView(R.id.no_network_retry)
    LinearLayout noNetworkRetry;
    /**
     * 渠道开关信息
     */
    private SwitchList mChannelSwitchList;
    /**
     * 渠道开关的状态
     */
    private String mChannelSwitchStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_network);
        ButterKnife.bind(this);

        initView();
    }


    private void initView() {

        noNetworkRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request and the delay start together; the runnable does not wait for the
                // reply.
                getChannelSwitchInfo();
                // Handler() binds to this thread's looper, so the runnable runs on the UI thread
                // after 1000 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // An earlier check has already opened the main screen, or the user left.
                        if (isFinishing()) {
                            return;
                        }
                        Intent intent = new Intent();
                        // A null or empty status means no successful reply has arrived yet, so the
                        // screen stays and only a toast appears.
                        if (("").equals(mChannelSwitchStatus) || mChannelSwitchStatus == null) {
                            Toast.makeText(NoNetworkActivity.this, "请检查网络连接", Toast.LENGTH_SHORT).show();
                        } else {
                            // Status mapping: "1" and any unknown value open the shell screen, "2"
                            // and "4" the first plan, "3" and "5" the second plan, and "6"
                            // MainActivity.
                            if ("1".equals(mChannelSwitchStatus)) {
                                intent.setClass(NoNetworkActivity.this, ShellMainActivity.class);
                            } else if ("2".equals(mChannelSwitchStatus)) {
                                intent.setClass(NoNetworkActivity.this, MainFirstActivity.class);
                            } else if ("3".equals(mChannelSwitchStatus)) {
                                intent.setClass(NoNetworkActivity.this, MainSecondActivity.class);
                            } else if ("4".equals(mChannelSwitchStatus)) {
                                intent.setClass(NoNetworkActivity.this, MainFirstActivity.class);
                            } else if ("5".equals(mChannelSwitchStatus)) {
                                intent.setClass(NoNetworkActivity.this, MainSecondActivity.class);
                            } else if ("6".equals(mChannelSwitchStatus)) {
                                intent.setClass(NoNetworkActivity.this, MainActivity.class);
                            } else {
                                intent.setClass(NoNetworkActivity.this, ShellMainActivity.class);
                            }
                            startActivity(intent);
                            // Closing this screen takes it off the back stack once a main screen
                            // has opened.
                            finish();
                        }
                    }
                }, 1000);
            }
        });
    }

    /**
     * Asks for the switch using the analytics channel and a fixed form value. A failure is only
     * logged, which leaves any status from an earlier reply in place.
     */
    private void getChannelSwitchInfo() {
        // Reset so that a parse failure leads the check below to read this fresh object rather
        // than an older reply.
        mChannelSwitchList = new SwitchList();
        String channel = getChannelName(this);
        Map<String, String> params = new HashMap<>();
        params.put("form", "ymsj1");
        params.put("channel", channel);
        OkhttpUtil.okHttpGet("https://www.lendhub.example/api/shuing/pformchannels", params,
            new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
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

                    if (mChannelSwitchList != null) {
                        int result = mChannelSwitchList.getStatus();
                        if (Api.SUCCESS == result) {
                            SharedPreferences sharedpreferences = getSharedPreferences("borrowdata", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            // Only a success status stores the value. commit writes the preference
                            // synchronously, so it is saved before the callback returns.
                            mChannelSwitchStatus = mChannelSwitchList.getData().getOnss();
                            editor.putString("channelSwitchStatus", mChannelSwitchStatus);
                            editor.commit(); // 提交保存
                        }
                    }
                }
            });
    }

    /**
     * Returns null for a null context, and otherwise the channel that the analytics config
     * reports.
     */
    public static String getChannelName(Context ctx) {
        if (ctx == null) {
            return null;
        }
        return AnalyticsConfig.getChannel(ctx);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with the call in onPause for this screen's analytics session.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
