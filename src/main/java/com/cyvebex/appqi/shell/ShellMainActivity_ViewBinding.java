/*
 * Wires ShellMainActivity's view fields and tab click handler to the inflated layout. The
 * constructor looks up each view by id under a root view and fails if a view is missing or of the
 * wrong type. It attaches debounced listeners that forward clicks on both tab rows to the
 * activity's onClick, and unbind reverses this.
 */
package com.cyvebex.appqi.shell;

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

public class ShellMainActivity_ViewBinding implements Unbinder {
  private ShellMainActivity target;

  private View view2131558853;
  private View view2131558856;

  @UiThread
  public ShellMainActivity_ViewBinding(ShellMainActivity target) {
    // Uses the window's decor view as root, so the layout must already be set, as onCreate does by
    // calling setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShellMainActivity_ViewBinding(final ShellMainActivity target, View source) {
    this.target = target;

    View view;
    target.shellHomePager = Utils.findRequiredViewAsType(source, R.id.shell_home_pager, "field 'shellHomePager'",
        FrameLayout.class);
    target.shellBottomHomeImv = Utils.findRequiredViewAsType(source, R.id.shell_bottom_home_imv,
        "field 'shellBottomHomeImv'", ImageView.class);
    target.shellBottomHomeTv = Utils.findRequiredViewAsType(source, R.id.shell_bottom_home_tv, "field 'shellBottomHomeTv'",
        TextView.class);
    view = Utils.findRequiredView(source, R.id.shell_bottom_home, "field 'shellBottomHome' and method 'onClick'");
    target.shellBottomHome = Utils.castView(view, R.id.shell_bottom_home, "field 'shellBottomHome'", LinearLayout.class);
    // Kept so unbind can detach the listener; the same is done for the personal row below.
    view2131558853 = view;
    // Butter Knife's debouncing listener drops a click that arrives before the previous one has
    // been handled, so a double tap does not switch tabs twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shellBottomPersonalImv = Utils.findRequiredViewAsType(source, R.id.shell_bottom_personal_imv,
        "field 'shellBottomPersonalImv'", ImageView.class);
    target.shellBottomPersonalTv = Utils.findRequiredViewAsType(source, R.id.shell_bottom_personal_tv,
        "field 'shellBottomPersonalTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shell_bottom_personal, "field 'shellBottomPersonal' and method 'onClick'");
    target.shellBottomPersonal = Utils.castView(view, R.id.shell_bottom_personal, "field 'shellBottomPersonal'",
        LinearLayout.class);
    view2131558856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override @CallSuper public void unbind() {
    ShellMainActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shellHomePager = null;
    target.shellBottomHomeImv = null;
    target.shellBottomHomeTv = null;
    target.shellBottomHome = null;
    target.shellBottomPersonalImv = null;
    target.shellBottomPersonalTv = null;
    target.shellBottomPersonal = null;

    // Removing the listeners drops their reference to the activity, held through target.
    view2131558853.setOnClickListener(null);
    view2131558853 = null;
    view2131558856.setOnClickListener(null);
    view2131558856 = null;
  }
}
