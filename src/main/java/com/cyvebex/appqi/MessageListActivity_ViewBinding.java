/*
 * Fills MessageListActivity's view fields by id and clears them again; ButterKnife.bind(this) in
 * onCreate hands this work to this class. The one-argument constructor searches the activity's
 * decor view, and the two-argument one searches any given view. Each lookup is required, so a
 * layout that lacks one of these ids fails at bind time instead of leaving a null field.
 */
package com.cyvebex.appqi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class MessageListActivity_ViewBinding implements Unbinder {
  private MessageListActivity target;

  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target, View source) {
    this.target = target;

    // The quoted field name goes into the error text when a view is missing or has another type.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.layoutBack = Utils.findRequiredViewAsType(source, R.id.layout_back, "field 'layoutBack'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.layoutRight = Utils.findRequiredViewAsType(source, R.id.layout_right, "field 'layoutRight'", LinearLayout.class);
    target.commonTitleLayoutId = Utils.findRequiredViewAsType(source, R.id.common_title_layout_id, "field 'commonTitleLayoutId'", RelativeLayout.class);
    target.mMessageListRecyclerView = Utils.findRequiredViewAsType(source, R.id.message_list_recycler_view, "field 'mMessageListRecyclerView'", LRecyclerView.class);
    target.noMessageIv = Utils.findRequiredViewAsType(source, R.id.no_message_iv, "field 'noMessageIv'", ImageView.class);
    target.noMessageTv = Utils.findRequiredViewAsType(source, R.id.no_message_tv, "field 'noMessageTv'", TextView.class);
    target.noMessageLl = Utils.findRequiredViewAsType(source, R.id.no_message_ll, "field 'noMessageLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at once; the fields are then nulled so the
    // activity no longer holds its views.
    this.target = null;

    target.backIv = null;
    target.layoutBack = null;
    target.titleTv = null;
    target.rightTv = null;
    target.layoutRight = null;
    target.commonTitleLayoutId = null;
    target.mMessageListRecyclerView = null;
    target.noMessageIv = null;
    target.noMessageTv = null;
    target.noMessageLl = null;
  }
}
