/*
 * Links MainSecondActivity's annotated fields to views found under a root view, and routes clicks
 * on the two bottom-bar containers to its onClick. The one-argument constructor uses the window's
 * decor view as that root. Each lookup throws if the view is absent or has the wrong type, naming
 * the field in the message. unbind undoes this by clearing the fields and click listeners; calling
 * it a second time throws.
 */
package com.cyvebex.appqi.plan.second;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvebex.appqi.R;

public class MainSecondActivity_ViewBinding implements Unbinder {
  private MainSecondActivity target;

  /**
   * Kept so unbind can detach the listener from the home container; the next field does the same
   * for the personal container.
   */
  private View view2131558859;

  private View view2131558862;

  @UiThread
  public MainSecondActivity_ViewBinding(MainSecondActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainSecondActivity_ViewBinding(final MainSecondActivity target, View source) {
    this.target = target;

    View view;
    target.homePagerSecond = Utils.findRequiredViewAsType(source, R.id.home_pager_second, "field 'homePagerSecond'", FrameLayout.class);
    target.bottomHomeSecondImv = Utils.findRequiredViewAsType(source, R.id.bottom_home_second_imv, "field 'bottomHomeSecondImv'", ImageView.class);
    target.bottomHomeSecondTv = Utils.findRequiredViewAsType(source, R.id.bottom_home_second_tv, "field 'bottomHomeSecondTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bottom_home_second_ll, "field 'bottomHomeSecondLl' and method 'onClick'");
    target.bottomHomeSecondLl = Utils.castView(view, R.id.bottom_home_second_ll, "field 'bottomHomeSecondLl'", LinearLayout.class);
    view2131558859 = view;
    // ButterKnife's debouncing listener drops further clicks arriving in quick succession, so a
    // rapid double tap triggers one tab switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bottomPersonalSecondImv = Utils.findRequiredViewAsType(source, R.id.bottom_personal_second_imv, "field 'bottomPersonalSecondImv'", ImageView.class);
    target.bottomPersonalSecondTv = Utils.findRequiredViewAsType(source, R.id.bottom_personal_second_tv, "field 'bottomPersonalSecondTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bottom_personal_second_ll, "field 'bottomPersonalSecondLl' and method 'onClick'");
    target.bottomPersonalSecondLl = Utils.castView(view, R.id.bottom_personal_second_ll, "field 'bottomPersonalSecondLl'", LinearLayout.class);
    view2131558862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainSecondActivity target = this.target;
    // target is nulled on the first call, so this guard makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homePagerSecond = null;
    target.bottomHomeSecondImv = null;
    target.bottomHomeSecondTv = null;
    target.bottomHomeSecondLl = null;
    target.bottomPersonalSecondImv = null;
    target.bottomPersonalSecondTv = null;
    target.bottomPersonalSecondLl = null;

    // Removing the listeners stops the views from holding the activity through their click
    // callbacks.
    view2131558859.setOnClickListener(null);
    view2131558859 = null;
    view2131558862.setOnClickListener(null);
    view2131558862 = null;
  }
}
