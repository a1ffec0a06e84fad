/*
 * Hosts the main screen, where a bottom bar of four tabs switches one frame between fragments that
 * are created the first time they are needed. The badge on the fourth tab shows a message count
 * read from the "borrowdata" preferences. onCreate must set up the preferences, the fragment
 * manager, the login-state helper and the push service before initViews builds the bar, because
 * the bar setup, its tab listener and the broadcast receiver all read those fields. The badge is
 * refreshed from the stored count on tab selection, on login success and whenever a MY_BROADCAST
 * intent arrives. Startup also offers a notification-settings dialog while no answer is stored,
 * posts the push device ID to a backend, and ties Umeng session tracking to onResume and onPause.
 */
package com.cyvebex.appqi;

import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.ashokvarma.bottomnavigation.BadgeItem;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.cyvebex.appqi.fragment.CreditFragment;
import com.cyvebex.appqi.fragment.HomeFragment;
import com.cyvebex.appqi.fragment.LoanFragment;
import com.cyvebex.appqi.fragment.LoginFragment;
import com.cyvebex.appqi.fragment.SelfFragment;
import com.cyvebex.appqi.listener.LoginSuccessListener;
import com.cyvebex.appqi.model.ResponseList;
import com.cyvebex.appqi.okhttp.CallBackUtil;
import com.cyvebex.appqi.okhttp.OkhttpUtil;
import com.cyvebex.appqi.utils.Api;
import com.cyvebex.appqi.utils.NotificationsUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class MainActivity extends MainBaseActivity {

    /**
     * Tab that onCreate shows first. It must stay a tab other than 3, since setChioceItem runs
     * there before isLoginSet is created and case 3 reads isLoginSet.
     */
    private int CURTAB = 0;

    /**
     * Time in milliseconds of the last back press that showed the exit toast; 0 means no press has
     * been recorded yet.
     */
    private long time = 0;

    private HomeFragment homeFragment;
    private LoanFragment loanFragment;
    private SelfFragment selfFragment;
    private LoginFragment loginFragment;
    private CreditFragment creditFragment;
    @BindView(R.id.home_pager)
    FrameLayout homePager;
    @BindView(R.id.bottom_navigation_bar)
    BottomNavigationBar mBottomNavigationBar;

    private SharedPreferences mSharedPreferences;

    private FragmentManager fragmentManager;
    private boolean isLogin;
    private IsLoginSet isLoginSet;

    private String uID;
    private String mobile;
    private String deviceId;


    /**
     * Copy of the "msgCount" preference; each badge update reads the preference again first
     * instead of using the value already held here.
     */
    private int msgCount = 0;
    private BadgeItem badgeItem;
    private String mSwitchStatus;

    @BindView(R.id.tvConsoleText)
    TextView tvConsoleText;

    private CloudPushService mPushService;
    /**
     * Reply to the device-ID upload; a new object is assigned on every request.
     */
    private ResponseList mResponseList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tabs are kept in the fields below, so none is restored from a saved state; a
        // recreated activity builds them anew.
        super.onCreate(null);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        MyApplication.setMainActivity(this);

        // The stored keys used in this class ("switchStatus", "msgCount" and "isPermission") all
        // live in this one preferences file.
        mSharedPreferences = this.getSharedPreferences("borrowdata", Context.MODE_PRIVATE);
        mSwitchStatus = mSharedPreferences.getString("switchStatus", "defaultSwitchStatus");
        msgCount = mSharedPreferences.getInt("msgCount", 0);

        fragmentManager = this.getFragmentManager();
        // Runs before isLoginSet is built, which works because CURTAB is 0 and case 0 never
        // touches isLoginSet.
        setChioceItem(CURTAB);

        //设备唯一标识获取
        mPushService = PushServiceFactory.getCloudPushService();
        // This local hides the deviceId field and only feeds the log lines; the field itself is
        // filled later in initViews.
        String deviceId = mPushService.getDeviceId();
        TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        String regcode = tm.getDeviceId();
        Log.v("%%%", "deviceId = " + deviceId);
        Log.v("%%%", "regcode = " + regcode);

        isLoginSet = new IsLoginSet(MainActivity.this);
        // Has to be read before initViews, which uses isLogin to decide whether the badge starts
        // out visible.
        isLogin = isLoginSet.getState();

        // Has to come after mPushService is set above, because initViews ends by uploading the
        // push device ID.
        initViews(); //初始化底部导航栏

        /**动态注册广播*/
        badgeReceiver = new BadgeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.MY_BROADCAST");
        // Registered after initViews because onReceive writes to badgeItem, which initViews
        // creates; onDestroy unregisters it.
        registerReceiver(badgeReceiver, filter);
    }

    //控件初始化
    private void initViews() {
        mBottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED);
        mBottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        mBottomNavigationBar.setBarBackgroundColor(android.R.color.white);
        //小红点
        badgeItem = new BadgeItem()
                .setBackgroundColor(Color.RED)
                .show()
                .setGravity(Gravity.TOP | Gravity.RIGHT)//设置位置在右上角
                .setHideOnSelect(false)
                .hide();

        // The badge is built hidden, since its last call is hide(), and setHideOnSelect(false)
        // keeps it shown when its tab is selected. It is revealed here only when getState returns
        // false and the stored count is positive: 7 shows "7" and 150 shows "150", because both
        // numeric branches set the same text.
        if (!isLogin) {
            if (msgCount <= 0) {
                badgeItem.hide();
            } else if (msgCount <= 99) {
                badgeItem.setText("" + msgCount).show();
            } else if (msgCount > 99) {
                badgeItem.setText("" + msgCount).show();
            } else {
                badgeItem.hide();
            }
        }
        //设置文本的颜色
        mBottomNavigationBar.setActiveColor(R.color.bottom_bar_textcolor_selected)
                .setInActiveColor(R.color.bottom_bar_textcolor_normal);
        // The order of the items fixes the positions passed to setChioceItem: 0 home, 1 loan, 2
        // credit card, 3 personal. Only the last item carries the badge.
        mBottomNavigationBar.addItem(new BottomNavigationItem(R.drawable.bottom_home_icon_normal, R.string.bottom_bar_text_home))
                .addItem(new BottomNavigationItem(R.drawable.bottom_loan_icon_normal, R.string.bottom_bar_text_loan))
                .addItem(new BottomNavigationItem(R.drawable.bottom_credit_icon_normal, R.string.bottom_bar_text_credit_card))
                .addItem(new BottomNavigationItem(R.drawable.bottom_personal_icon_normal, R.string.bottom_bar_text_personal).setBadgeItem(badgeItem))

                .initialise();

        mBottomNavigationBar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                // Switches fragments first, then reads the login state and count again, so the
                // badge reflects anything stored while another tab was shown.
                setChioceItem(position);
                isLogin = isLoginSet.getState();
                if (!isLogin) {
                    msgCount = mSharedPreferences.getInt("msgCount", 0);
                    if (msgCount <= 0) {
                        badgeItem.hide();
                    } else if (msgCount <= 99) {
                        badgeItem.setText("" + msgCount).show();
                    } else if (msgCount > 99) {
                        badgeItem.setText("" + msgCount).show();
                    } else {
                        badgeItem.hide();
                    }
                }
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {

            }
        });
        //判断消息是否开启
        boolean isOpen = NotificationsUtils.isNotificationEnabled(this);
        // requestPermission skips the dialog on its own if an earlier answer is already stored.
        if (!isOpen) {
            requestPermission();
        }
        //设备唯一标识获取
        deviceId = mPushService.getDeviceId();
        // The upload is asynchronous; its reply is only logged, and nothing on screen waits for
        // it.
        deviceIdRequest(deviceId);  //把设备id上传至后台
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    /**
     * 选取一个fragment进行展示，隐藏其他的fragment
     */
    public void setChioceItem(int index) {
        // Hides every fragment created so far, then adds or shows the chosen one, so at most one
        // fragment in home_pager stays visible. Fragments are never removed, so each one keeps its
        // state between visits.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (index) {
            //首页
            case 0:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.home_pager, homeFragment);
                } else {
                    transaction.show(homeFragment);
                }
                break;
            //借款
            case 1:
                if (loanFragment == null) {
                    loanFragment = new LoanFragment();
                    transaction.add(R.id.home_pager, loanFragment);
                } else {
                    transaction.show(loanFragment);
                }
                break;
            //信用卡
            case 2:
                if (creditFragment == null) {
                    creditFragment = new CreditFragment();
                    transaction.add(R.id.home_pager, creditFragment);
                } else {
                    transaction.show(creditFragment);
                }
                break;
            //个人中心
            case 3:
                // When getState returns true, this tab shows the login fragment, whose success
                // listener later swaps in the self fragment. When it returns false, the code calls
                // setState and shows the self fragment directly.
                isLogin = isLoginSet.getState();
                if (isLogin) {
                    if (loginFragment == null) {
                        //初始化loginFragment,并给其添加登陆成功的接口监听并切换到SelfFragment
                        loginFragment = new LoginFragment();
                        loginFragment.setOnLoginSuccessListener(new LoginSuccessListener() {
                            @Override
                            public void successed() {
                                // Runs as its own transaction outside setChioceItem, so it touches
                                // only the self and login fragments.
                                FragmentManager fm1 = MainActivity.this.getFragmentManager();
                                FragmentTransaction transaction = fm1.beginTransaction();
                                if (selfFragment == null) {
                                    selfFragment = new SelfFragment();
                                    transaction.add(R.id.home_pager, selfFragment);
                                    transaction.hide(loginFragment);
                                } else {
                                    transaction.show(selfFragment);
                                    transaction.hide(loginFragment);
                                }
                                // commitAllowingStateLoss avoids the exception that commit throws
                                // when login finishes after the activity state has been saved.
                                transaction.commitAllowingStateLoss();
                                //小红点打开
                                msgCount = mSharedPreferences.getInt("msgCount", 0);
                                if (msgCount <= 0) {
                                    badgeItem.hide();
                                } else if (msgCount <= 99) {
                                    badgeItem.setText("" + msgCount).show();
                                } else if (msgCount > 99) {
                                    badgeItem.setText("" + msgCount).show();
                                } else {
                                    badgeItem.hide();
                                }
                            }
                        });
                        transaction.add(R.id.home_pager, loginFragment);
                    } else {
                        transaction.show(loginFragment);
                    }
                } else {
                    isLoginSet.setState();
                    if (selfFragment == null) {
                        selfFragment = new SelfFragment();
                        transaction.add(R.id.home_pager, selfFragment);
                    } else {
                        transaction.show(selfFragment);
                    }
                }

                break;

            default:
                break;
        }
        transaction.commit();
    }

    /**
     * Hides only fragments that already exist; null fields are skipped because those fragments
     * were never added.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (loanFragment != null) {
            transaction.hide(loanFragment);
        }
        if (selfFragment != null) {
            transaction.hide(selfFragment);
        }
        if (loginFragment != null) {
            transaction.hide(loginFragment);
        }
        if (creditFragment != null) {
            transaction.hide(creditFragment);
        }
    }

    /**
     * Shows the dialog only while "isPermission" is still empty. Either dialog button stores a
     * non-empty value, so a user who has answered is not asked again; closing the dialog any other
     * way leaves the value empty, and the dialog comes back the next time initViews runs.
     */
    protected void requestPermission() {
        SharedPreferences sharedpreferences = this.getSharedPreferences("borrowdata", Context.MODE_PRIVATE);
        String isPermission = sharedpreferences.getString("isPermission", "");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.BASE) {
            if ("".equals(isPermission) || isPermission == null) {
                showPermissionDialog();
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if ("".equals(isPermission) || isPermission == null) {
                showPermissionDialog();
            }
        }
    }

    /**
     * The negative button stores "NO". The positive button opens this app's system details page
     * and stores "YES", whether or not notifications are enabled there afterwards.
     */
    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("当前应用缺少必要权限。\n" + "请点击“通知管理”-“允许通知”打开所需权限。");
        builder.setNegativeButton("不设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SharedPreferences sharedpreferences = MainActivity.this.getSharedPreferences("borrowdata", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("isPermission", "NO");
                editor.commit();
            }
        });
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);

                SharedPreferences sharedpreferences = MainActivity.this.getSharedPreferences("borrowdata", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("isPermission", "YES");
                editor.commit();
            }
        });
        builder.show();
    }

    @Override
    public void onBackPressed() {
        long temp = System.currentTimeMillis();
        // Two presses within 2000 ms exit. Example: a first press at 10000 stores 10000 and shows
        // the toast; a press at 11500 gives a gap of 1500 and exits, while a press at 12500 gives
        // 2500, restarts the window and shows the toast again.
        if (time != 0 && temp - time <= 2000) {
            MyApplication.getInstance().exit();
        } else {
            time = temp;
            Toast.makeText(MainActivity.this, "再点击一次退出", Toast.LENGTH_LONG).show();
        }
    }

    //友盟统计数据计算
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate, so the receiver does not outlive the
        // activity.
        unregisterReceiver(badgeReceiver);

    }

    /**
     * Public entry for other code to add a line to the console view; each call appends a newline
     * after the text.
     */
    public void appendConsoleText(String text) {
        tvConsoleText.append(text + "\n");
    }


    /**
     * 把设备id上传至后台
     */
    private void deviceIdRequest(String deviceId) {
        // Reset before each request. If parsing throws, this new object stays in place and its
        // status is still checked below.
        mResponseList = new ResponseList();
        Map<String, String> params = new HashMap<>();
        params.put("devices", deviceId);
        params.put("form", "ymsj1");
        params.put("type", "android");
        // The callbacks only write to the log; neither a failure nor a status code changes the UI
        // or any stored value.
        OkhttpUtil.okHttpPost("https://backend.example/api/push/index", params, new CallBackUtil.CallBackString() {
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
                    // Status codes are only logged: 400 means the send failed, 401 invalid data,
                    // 402 the device already exists, 403 an illegal parameter. Other codes log
                    // nothing, and a null parse result skips the checks.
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
     * Asks for a single tag in a dialog and binds this device to it through the push service.
     * Empty input is ignored, and the result is appended to the console view.
     */
    private void bindTag() {
        final EditText etTag = new EditText(this);
        new AlertDialog.Builder(this)
                .setTitle("标签")
                .setView(etTag)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (etTag.getEditableText() != null) {
                            final String tag = etTag.getEditableText().toString();
                            if (tag.length() > 0) {
                                mPushService.bindTag(1, new String[]{tag}, null, new CommonCallback() {
                                    @Override
                                    public void onSuccess(String response) {
                                        tvConsoleText.append("bind tag " + tag + " success" + "\n");
                                    }

                                    @Override
                                    public void onFailed(String errorCode, String errorMsg) {
                                        tvConsoleText.append("bind tag " + tag + " failed." + "errorCode: " + errorCode + ", errorMsg:" + errorMsg + "\n");
                                    }
                                });
                            }
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }


    /**
     * Asks the push service to drop the phone number bound to this device and writes the outcome
     * to the console view.
     */
    private void unbindPhoneNumber() {
        mPushService.unbindPhoneNumber(new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                tvConsoleText.append("unbind phone number success" + "\n");
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
                tvConsoleText.append("bind phone number " + " failed." + "errorCode: " + errorCode + ", errorMsg:" + errorMsg + "\n");
            }
        });
    }


    /**
     * 动态接受广播
     */
    private BadgeReceiver badgeReceiver = null;

    /**
     * Reacts to MY_BROADCAST by rebuilding the badge from the stored count, without checking the
     * login state. The intent's contents are never read, so the sender must write the new
     * "msgCount" before broadcasting.
     */
    public class BadgeReceiver extends BroadcastReceiver {
        //重写onReceive方法
        @Override
        public void onReceive(Context context, Intent intent) {
            msgCount = mSharedPreferences.getInt("msgCount", 0);
            if (msgCount <= 0) {
                badgeItem.hide();
            } else if (msgCount <= 99) {
                badgeItem.setText("" + msgCount).show();
            } else if (msgCount > 99) {
                badgeItem.setText("" + msgCount).show();
            } else {
                badgeItem.hide();
            }
        }
    }
}
