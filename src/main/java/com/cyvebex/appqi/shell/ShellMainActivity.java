/*
 * Runs a two-tab shell screen whose bottom bar picks which page fills one shared frame. Taps go
 * through onClick to setChooseItem, which restyles the bar via show. In one fragment transaction
 * it then hides every page created so far and adds or re-shows the chosen one, so each page is
 * built once and keeps its state. The personal tab chooses a login or self page from IsLoginSet,
 * and the login page's success callback swaps itself for the self page. Back needs two quick
 * presses to leave.
 */
package com.cyvebex.appqi.shell;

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
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

public class ShellMainActivity extends ShellBaseActivity {

  @BindView(R.id.shell_home_pager) FrameLayout shellHomePager;

  @BindView(R.id.shell_bottom_home_imv) ImageView shellBottomHomeImv;
  @BindView(R.id.shell_bottom_home_tv) TextView shellBottomHomeTv;
  @BindView(R.id.shell_bottom_home) LinearLayout shellBottomHome;
  @BindView(R.id.shell_bottom_personal_imv) ImageView shellBottomPersonalImv;
  @BindView(R.id.shell_bottom_personal_tv) TextView shellBottomPersonalTv;
  @BindView(R.id.shell_bottom_personal) LinearLayout shellBottomPersonal;

  private FragmentManager fragmentManager;

  private int CURTAB = 0;
  private ImmersionBar mImmersionBar;

  /**
   * Time in milliseconds of the last back press that showed the exit prompt; 0 means none yet.
   */
  private long time = 0;
  private CalculatorFragment calculatorFragment;
  private SelfFragment selfFragment;
  private LoginFragment loginFragment;

  /**
   * Set from IsLoginSet each time the personal tab is chosen; when true the login page is shown,
   * otherwise the self page.
   */
  private boolean isLogin ;
  private IsLoginSet isLoginSet;

  @Override protected void onCreate(Bundle savedInstanceState) {
    // The pages are kept in the fields below, so none is restored from a saved state; a recreated
    // activity builds them anew.
    super.onCreate(null);
    setContentView(R.layout.activity_shell_home);
    ButterKnife.bind(this);
    fragmentManager = getFragmentManager();
    setChooseItem(CURTAB);
  }

  /**
   * Highlights the tab at position, 0 for home and 1 for personal, and resets the other; any other
   * value leaves both tabs in normal style.
   */
  private void show(int position) {
    shellBottomHomeImv.setImageResource(
        position == 0 ? R.drawable.shell_bottom_home_select_icon : R.drawable.shell_bottom_home_icon_normal);
    shellBottomHomeTv.setTextColor(getResources().getColor(
        position == 0 ? R.color.shell_bottom_bar_textcolor_selected : R.color.bottom_bar_textcolor_normal));
    shellBottomPersonalImv.setImageResource(
        position == 1 ? R.drawable.shell_bottom_self_selected_icon : R.drawable.shell_bottom_personal_icon_normal);
    shellBottomPersonalTv.setTextColor(getResources().getColor(
        position == 1 ? R.color.shell_bottom_bar_textcolor_selected : R.color.bottom_bar_textcolor_normal));
  }

  /**
   * Needs fragmentManager, so it only works after onCreate; index 0 and 1 pick a page, while any
   * other index just hides all pages and commits.
   */
  public void setChooseItem(int index) {
    show(index);

    FragmentTransaction fTransaction = fragmentManager.beginTransaction();
    hideFragments(fTransaction);
    switch (index) {
      case 0:
        if (calculatorFragment == null) {
          calculatorFragment = new CalculatorFragment();
          fTransaction.add(R.id.shell_home_pager, calculatorFragment);
        } else {
          fTransaction.show(calculatorFragment);
        }
        break;

      case 1:
        isLoginSet = new IsLoginSet(this);
        isLogin = isLoginSet.getState();
        if(isLogin){
          if (loginFragment == null) {
            loginFragment = new LoginFragment();
            // On success a separate transaction adds or re-shows the self page and hides the login
            // page. It is committed allowing state loss, so it does not throw if it runs after the
            // activity state has been saved.
            loginFragment.setOnLoginSuccessListener(new LoginSuccessListener() {
              @Override public void successed() {
                FragmentManager fm1 = getFragmentManager();
                FragmentTransaction transaction = fm1.beginTransaction();
                if(selfFragment==null){
                  selfFragment = new SelfFragment();
                  transaction.add(R.id.shell_home_pager,selfFragment);
                  transaction.hide(loginFragment);
                }else {
                  transaction.show(selfFragment);
                  transaction.hide(loginFragment);
                }
                transaction.commitAllowingStateLoss();
              }
            });
            fTransaction.add(R.id.shell_home_pager, loginFragment);
          } else {
            fTransaction.show(loginFragment);
          }
        }else {
          isLoginSet.setState();
          if(selfFragment==null){
            selfFragment = new SelfFragment();
            fTransaction.add(R.id.shell_home_pager,selfFragment);
          }else {
            fTransaction.show(selfFragment);
          }
        }
        break;
    }
    fTransaction.commit();
  }

  private void hideFragments(FragmentTransaction fragmentTransaction) {
    if (calculatorFragment != null) fragmentTransaction.hide(calculatorFragment);
    if (selfFragment != null) fragmentTransaction.hide(selfFragment);
    if (loginFragment != null) fragmentTransaction.hide(loginFragment);
  }

  @OnClick({ R.id.shell_bottom_home, R.id.shell_bottom_personal })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.shell_bottom_home:
        setChooseItem(0);
        break;
      case R.id.shell_bottom_personal:
        setChooseItem(1);
        break;
    }
  }

  @Override public void onBackPressed() {
    long temp = System.currentTimeMillis();
    // Example: a press at 10000 ms stores 10000 and shows the prompt; a press at 11500 ms is 1500
    // ms later, within 2000, so it exits; a press at 12500 ms would instead show the prompt again
    // and store 12500.
    if (time == 0 || (temp - time) > 2000) {
      time = temp;
      Toast.makeText(this, "再点击一次退出", Toast.LENGTH_LONG).show();
    } else {
      // Launches the home screen and moves the task to the back instead of finishing, so the
      // activity and its pages stay alive.
      Intent intent = new Intent(Intent.ACTION_MAIN);

      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.addCategory(Intent.CATEGORY_HOME);
      startActivity(intent);
      moveTaskToBack(true);
    }
  }

  @Override public void onResume() {
    super.onResume();
    // Umeng analytics needs these calls paired with the activity's resume and pause to time
    // sessions.
    MobclickAgent.onResume(this);
  }

  @Override public void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
  }
}
