/*
 * Binds the views of a SelfSecondFragment layout to the fragment's twelve fields and later clears
 * them. The fields cover the common title bar, the user image and personal row, and the
 * cooperation and setting icons with their texts. The constructor fetches each view by id from the
 * given root and casts it to the field's type. unbind nulls every field and the target.
 */
package com.cyvebex.appqi.plan.second;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvebex.appqi.R;

public class SelfSecondFragment_ViewBinding implements Unbinder {
  private SelfSecondFragment target;

  @UiThread
  public SelfSecondFragment_ViewBinding(SelfSecondFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the field in its error, if an id is missing or its view
    // has the wrong type.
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
    target.settingIv = Utils.findRequiredViewAsType(source, R.id.setting_iv, "field 'settingIv'", ImageView.class);
    target.setUpdate = Utils.findRequiredViewAsType(source, R.id.set_update, "field 'setUpdate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfSecondFragment target = this.target;
    // A cleared target means unbind was already called, and throwing stops a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding keeps no reference to the fragment
    // once unbind returns.
    this.target = null;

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
    target.settingIv = null;
    target.setUpdate = null;
  }
}
