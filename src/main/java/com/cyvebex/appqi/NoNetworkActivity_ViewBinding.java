/*
 * Binds NoNetworkActivity's retry layout by id when ButterKnife.bind runs, failing if the layout
 * lacks it, and nulls the field on unbind. A second unbind throws because the first one cleared
 * target.
 */
package com.cyvebex.appqi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NoNetworkActivity_ViewBinding implements Unbinder {
  private NoNetworkActivity target;

  @UiThread
  public NoNetworkActivity_ViewBinding(NoNetworkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoNetworkActivity_ViewBinding(NoNetworkActivity target, View source) {
    this.target = target;

    target.noNetworkRetry = Utils.findRequiredViewAsType(source, R.id.no_network_retry, "field 'noNetworkRetry'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoNetworkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noNetworkRetry = null;
  }
}
