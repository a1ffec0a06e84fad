/*
 * Assigns the five message-screen views to a MessageInfoActivity's fields when constructed and
 * sets those fields back to null in unbind. A second unbind throws, because target is already null
 * by then.
 */
package com.cyvebex.appqi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MessageInfoActivity_ViewBinding implements Unbinder {
  private MessageInfoActivity target;

  @UiThread
  public MessageInfoActivity_ViewBinding(MessageInfoActivity target) {
    // Uses the window's decor view as the root, so views anywhere in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageInfoActivity_ViewBinding(MessageInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when an ID has no view or the
    // view has another type.
    target.messageInfoBackBtn = Utils.findRequiredViewAsType(source, R.id.message_info_back_btn, "field 'messageInfoBackBtn'", ImageView.class);
    target.messageInfoClose = Utils.findRequiredViewAsType(source, R.id.message_info_close, "field 'messageInfoClose'", TextView.class);
    target.messageWebTitle = Utils.findRequiredViewAsType(source, R.id.message_web_title, "field 'messageWebTitle'", TextView.class);
    target.messageWebProgressBar = Utils.findRequiredViewAsType(source, R.id.message_web_progressBar, "field 'messageWebProgressBar'", ProgressBar.class);
    target.messageWebView = Utils.findRequiredViewAsType(source, R.id.message_web_view, "field 'messageWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call to unbind fails the check above.
    this.target = null;

    target.messageInfoBackBtn = null;
    target.messageInfoClose = null;
    target.messageWebTitle = null;
    target.messageWebProgressBar = null;
    target.messageWebView = null;
  }
}
