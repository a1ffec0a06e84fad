/*
 * Runs a screen with a bottom bar of two tabs: a home page and a personal page, which shows either
 * the self fragment or the login fragment depending on IsLoginSet's state. Every tab switch goes
 * through setChooseItem. It recolors the bar via show and hides each fragment already created. It
 * then adds the chosen fragment on its first visit or shows the existing one, and commits.
 * Fragments are created lazily and kept in fields, so later switches only toggle visibility.
 * Pressing back twice within 2000 ms sends the task to the background instead of finishing the
 * activity.
 */
package com.cyvebex.appqi.plan.second;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvebex.appqi.IsLoginSet;
import com.cyvebex.appqi.R;
import com.cyvebex.appqi.listener.LoginSuccessListener;
import com.cyvebex.appqi.shell.ShellBaseActivity;
import com.umeng.analytics.MobclickAgent;

public class MainSecondActivity extends ShellBaseActivity {


    @BindView(R.id.home_pager_second)
    FrameLayout homePagerSecond;
    @BindView(R.id.bottom_home_second_imv)
    ImageView bottomHomeSecondImv;
    @BindView(R.id.bottom_home_second_tv)
    TextView bottomHomeSecondTv;
    @BindView(R.id.bottom_home_second_ll)
    LinearLayout bottomHomeSecondLl;
    @BindView(R.id.bottom_personal_second_imv)
    ImageView bottomPersonalSecondImv;
    @BindView(R.id.bottom_personal_second_tv)
    TextView bottomPersonalSecondTv;
    @BindView(R.id.bottom_personal_second_ll)
    LinearLayout bottomPersonalSecondLl;
    //判断是否登录
    private IsLoginSet isLoginSet;
    /**
     * Holds the value read from isLoginSet the last time tab 1 was chosen; it is re-read on every
     * such choice.
     */
    private boolean isLogin;

    /**
     * Set in onCreate before the first setChooseItem call, which needs it to begin a transaction.
     */
    private FragmentManager fragmentManager;
    /**
     * Each page field stays null until its tab is first opened; hideFragments and setChooseItem
     * rely on null meaning "not yet added to the container".
     */
    private HomeSecondFragment homeSecondFragment;
    private SelfSecondFragment selfSecondFragment;
    private LoginSecondFragment loginSecondFragment;

    /**
     * Only read in onCreate, so the screen always opens on the home tab.
     */
    private int CURTAB = 0;     //当前的标签

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The pages are kept in the fields below, so none is restored from a saved state; a
        // recreated activity builds them anew.
        super.onCreate(null);
        setContentView(R.layout.activity_main_second);
        ButterKnife.bind(this);
        fragmentManager = getFragmentManager();
        // Views must already be bound here, because show writes to the bar's image and text views.
        setChooseItem(CURTAB);

        // A missing extra yields 0; with id 1 the home tab is chosen again, which only hides
        // everything and re-shows the existing home fragment.
        int id = getIntent().getIntExtra("id", 0);
        if (id == 1) {
            setChooseItem(0);
        }

    }

    /**
     * 页脚变色
     * @param clickedIndex
     */
    private void show(int clickedIndex){
        // Index 0 highlights home and index 1 highlights personal; any other index leaves both in
        // their normal look.
        bottomHomeSecondImv.setImageResource(clickedIndex == 0
                ? R.drawable.shell_bottom_home_select_icon : R.drawable.shell_bottom_home_icon_normal);

        bottomHomeSecondTv.setTextColor(getResources().getColor(clickedIndex == 0
                ? R.color.shell_bottom_bar_textcolor_selected : R.color.bottom_bar_textcolor_normal));


        bottomPersonalSecondImv.setImageResource(clickedIndex == 1 ? R.drawable.shell_bottom_self_selected_icon
                : R.drawable.shell_bottom_personal_icon_normal);

        bottomPersonalSecondTv.setTextColor(getResources().getColor(clickedIndex == 1
                ? R.color.shell_bottom_bar_textcolor_selected : R.color.bottom_bar_textcolor_normal));

    }


    public void setChooseItem(int clickedIndex) {
        show(clickedIndex);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hiding every created fragment first keeps at most the chosen one visible; an index other
        // than 0 or 1 leaves the container with nothing shown.
        hideFragments(transaction);
        switch (clickedIndex) {
            //首页
            case 0:
                if (homeSecondFragment == null) {
                    homeSecondFragment = new HomeSecondFragment();
                    transaction.add(R.id.home_pager_second, homeSecondFragment);
                } else {
                    transaction.show(homeSecondFragment);
                }
                break;
            //个人
            case 1:
                // A fresh IsLoginSet is built on each switch to this tab, so the state is read
                // anew every time.
                isLoginSet = new IsLoginSet(this);
                isLogin = isLoginSet.getState();
                // When getState returns false, setState is called and the self page is shown; when
                // it returns true, the login page is shown.
                if (!isLogin) {
                    isLoginSet.setState();
                    if (selfSecondFragment == null) {
                        selfSecondFragment = new SelfSecondFragment();
                        transaction.add(R.id.home_pager_second, selfSecondFragment);
                    } else {
                        transaction.show(selfSecondFragment);
                    }
                } else {
                    if (loginSecondFragment == null) {
                        loginSecondFragment = new LoginSecondFragment();
                        // The listener is attached only once, when the login fragment is first
                        // created. Later visits reuse the same fragment and listener.
                        loginSecondFragment.setOnLoginSuccessListener(new LoginSuccessListener() {
                            @Override
                            public void successed() {
                                //登录后页面跳转
                                FragmentManager fm = getFragmentManager();
                                // Runs in its own transaction, separate from any tab switch. It
                                // swaps the login page for the self page but leaves the bar colors
                                // and the home fragment untouched.
                                FragmentTransaction tran = fm.beginTransaction();
                                if (selfSecondFragment == null) {
                                    selfSecondFragment = new SelfSecondFragment();
                                    tran.add(R.id.home_pager_second, selfSecondFragment);
                                    tran.hide(loginSecondFragment);
                                } else {
                                    tran.show(selfSecondFragment);
                                    tran.hide(loginSecondFragment);
                                }
                                // Allowing state loss lets this commit run even after the
                                // activity's state is saved, when a plain commit would throw.
                                tran.commitAllowingStateLoss();
                            }
                        });
                        transaction.add(R.id.home_pager_second, loginSecondFragment);

                    } else {
                        transaction.show(loginSecondFragment);
                    }
                }
                break;
        }

        // A plain commit throws IllegalStateException if called after the activity has saved its
        // state.
        transaction.commit();
    }


    private void hideFragments(FragmentTransaction transaction) {
        if (homeSecondFragment != null) {
            transaction.hide(homeSecondFragment);
        }
        if (selfSecondFragment != null) {
            transaction.hide(selfSecondFragment);
        }
        if (loginSecondFragment != null) {
            transaction.hide(loginSecondFragment);
        }
    }


    @OnClick({R.id.bottom_home_second_ll, R.id.bottom_personal_second_ll})
    public void onClick(View view) {
        // Both containers are wired to this method by the view binding; the id picks the tab
        // index.
        switch (view.getId()) {
            case R.id.bottom_home_second_ll:
                setChooseItem(0);
                break;
            case R.id.bottom_personal_second_ll:
                setChooseItem(1);
                break;
        }
    }

    /**@function 双击检测
     */
    private long time = 0;
    @Override
    public void onBackPressed() {
        long temp = System.currentTimeMillis();
        // A time of 0 means no earlier press. For example, a press at 10000 ms stores the time and
        // shows the toast; a press at 11500 ms (gap 1500) goes home; a press at 13000 ms instead
        // (gap 3000) restarts the count.
        if (time == 0 || temp - time > 2000) {
            time = temp;
            Toast.makeText(this, "再点击一次退出", Toast.LENGTH_LONG).show();
        } else {
            // Launching the home screen and moving the task back keeps this activity alive rather
            // than destroying it.
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
            moveTaskToBack(true);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }


    @Override
    public void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
    }



}
