/*
 * Connects the views of LoginActivity's layout to its fields and clears them again. The
 * constructor looks up each field by its resource id under a root view, by default the window's
 * decor view. A missing view, or one of another type, makes the lookup fail with the quoted field
 * name. unbind() drops the target first and then nulls every field, so a second call throws.
 */
package com.cyvebex.appqi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the whole window as the search root, so the content view has to be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.layoutBack = Utils.findRequiredViewAsType(source, R.id.layout_back, "field 'layoutBack'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.layoutRight = Utils.findRequiredViewAsType(source, R.id.layout_right, "field 'layoutRight'", LinearLayout.class);
    target.commonTitleLayoutId = Utils.findRequiredViewAsType(source, R.id.common_title_layout_id, "field 'commonTitleLayoutId'", RelativeLayout.class);
    target.etPhoneAc = Utils.findRequiredViewAsType(source, R.id.et_phone_ac, "field 'etPhoneAc'", EditText.class);
    target.etVerificationCodeAc = Utils.findRequiredViewAsType(source, R.id.et_verification_code_ac, "field 'etVerificationCodeAc'", EditText.class);
    target.verBtnAc = Utils.findRequiredViewAsType(source, R.id.ver_btn_ac, "field 'verBtnAc'", TextView.class);
    target.loginBtnAc = Utils.findRequiredViewAsType(source, R.id.login_btn_ac, "field 'loginBtnAc'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against a double unbind, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer keeps the activity reachable.
    this.target = null;

    target.backIv = null;
    target.layoutBack = null;
    target.titleTv = null;
    target.rightTv = null;
    target.layoutRight = null;
    target.commonTitleLayoutId = null;
    target.etPhoneAc = null;
    target.etVerificationCodeAc = null;
    target.verBtnAc = null;
    target.loginBtnAc = null;
  }
}
