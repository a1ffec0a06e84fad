package com.cyvebex.appqi.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvebex.appqi.R;

/**
 * Binds SelfFragment's view fields from the fragment_personal tree and clears them again. One
 * instance covers one bind and unbind cycle.
 */
public class SelfFragment_ViewBinding implements Unbinder {
  private SelfFragment target;

  /**
   * Every lookup is required. A missing id or a view of another class makes findRequiredViewAsType
   * throw, naming the field from the description string. Ids and field types must match the
   * layout.
   */
  @UiThread
  public SelfFragment_ViewBinding(SelfFragment target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.layoutBack = Utils.findRequiredViewAsType(source, R.id.layout_back, "field 'layoutBack'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.layoutRight = Utils.findRequiredViewAsType(source, R.id.layout_right, "field 'layoutRight'", LinearLayout.class);
    target.commonTitleLayoutId = Utils.findRequiredViewAsType(source, R.id.common_title_layout_id, "field 'commonTitleLayoutId'", RelativeLayout.class);
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'imgUser'", ImageView.class);
    target.rPersonal = Utils.findRequiredViewAsType(source, R.id.r_personal, "field 'rPersonal'", LinearLayout.class);
    target.cooperationIv = Utils.findRequiredViewAsType(source, R.id.cooperation_iv, "field 'cooperationIv'", ImageView.class);
    target.cooperationUpdate = Utils.findRequiredViewAsType(source, R.id.cooperation_update, "field 'cooperationUpdate'", TextView.class);
    target.questionIv = Utils.findRequiredViewAsType(source, R.id.question_iv, "field 'questionIv'", ImageView.class);
    target.questionUpdate = Utils.findRequiredViewAsType(source, R.id.question_update, "field 'questionUpdate'", TextView.class);
    target.settingIv = Utils.findRequiredViewAsType(source, R.id.setting_iv, "field 'settingIv'", ImageView.class);
    target.setUpdate = Utils.findRequiredViewAsType(source, R.id.set_update, "field 'setUpdate'", TextView.class);
    target.messageIv = Utils.findRequiredViewAsType(source, R.id.message_iv, "field 'messageIv'", ImageView.class);
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.message_tv, "field 'messageTv'", TextView.class);
    target.messageBadgeTv = Utils.findRequiredViewAsType(source, R.id.message_badge_tv, "field 'messageBadgeTv'", TextView.class);
    target.messageFl = Utils.findRequiredViewAsType(source, R.id.message_fl, "field 'messageFl'", FrameLayout.class);
    // messageLl is the anchor SelfFragment hands to BadgeView, so it must exist in the layout.
    target.messageLl = Utils.findRequiredViewAsType(source, R.id.message_ll, "field 'messageLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfFragment target = this.target;
    // Clearing this.target before nulling the fields makes a second unbind() throw instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling releases the fragment's references to the destroyed view. SelfFragment calls this
    // from onDestroyView, so bound views are unusable afterwards.
    target.backIv = null;
    target.layoutBack = null;
    target.titleTv = null;
    target.rightTv = null;
    target.layoutRight = null;
    target.commonTitleLayoutId = null;
    target.imgUser = null;
    target.rPersonal = null;
    target.cooperationIv = null;
    target.cooperationUpdate = null;
    target.questionIv = null;
    target.questionUpdate = null;
    target.settingIv = null;
    target.setUpdate = null;
    target.messageIv = null;
    target.messageTv = null;
    target.messageBadgeTv = null;
    target.messageFl = null;
    target.messageLl = null;
  }
}
