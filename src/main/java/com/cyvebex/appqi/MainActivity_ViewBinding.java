/*
 * Binds MainActivity's page container, bottom navigation bar and console text view by resource id,
 * looking them up under the window's decor view unless another root is given. unbind() later nulls
 * the three fields and the target, and a second unbind() throws because the target is already
 * null.
 */
package com.cyvebex.appqi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.homePager = Utils.findRequiredViewAsType(source, R.id.home_pager, "field 'homePager'", FrameLayout.class);
    // The expected type comes from the bottom navigation library, so the layout must use that view
    // class for this id.
    target.mBottomNavigationBar = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_bar, "field 'mBottomNavigationBar'", BottomNavigationBar.class);
    target.tvConsoleText = Utils.findRequiredViewAsType(source, R.id.tvConsoleText, "field 'tvConsoleText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homePager = null;
    target.mBottomNavigationBar = null;
    target.tvConsoleText = null;
  }
}
