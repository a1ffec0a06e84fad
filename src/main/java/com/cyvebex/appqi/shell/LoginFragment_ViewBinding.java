/*
 * Binds the views of the shell's LoginFragment layout to the fragment's fields and later clears
 * them. The constructor resolves the title bar, the phone and verification code inputs, the code
 * button and the login button by id within the given root, casting each to its field's type.
 * unbind then nulls all ten fields and forgets the target.
 */
package com.cyvebex.appqi.shell;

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

import com.cyvebex.appqi.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  @UiThread
  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    // If any id is absent or its view is not of the expected type, findRequiredViewAsType fails
    // with an error naming the field.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.layoutBack = Utils.findRequiredViewAsType(source, R.id.layout_back, "field 'layoutBack'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.layoutRight = Utils.findRequiredViewAsType(source, R.id.layout_right, "field 'layoutRight'", LinearLayout.class);
    target.commonTitleLayoutId = Utils.findRequiredViewAsType(source, R.id.common_title_layout_id, "field 'commonTitleLayoutId'", RelativeLayout.class);
    target.etPhoneFm = Utils.findRequiredViewAsType(source, R.id.et_phone_fm, "field 'etPhoneFm'", EditText.class);
    target.etVerificationCodeFm = Utils.findRequiredViewAsType(source, R.id.et_verification_code_fm, "field 'etVerificationCodeFm'", EditText.class);
    target.verBtnFm = Utils.findRequiredViewAsType(source, R.id.ver_btn_fm, "field 'verBtnFm'", TextView.class);
    target.loginBtnFm = Utils.findRequiredViewAsType(source, R.id.login_btn_fm, "field 'loginBtnFm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // Once unbind has run, the target is null, so a repeated call throws rather than doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is dropped first, and the fields are then cleared through the local copy.
    this.target = null;

    target.backIv = null;
    target.layoutBack = null;
    target.titleTv = null;
    target.rightTv = null;
    target.layoutRight = null;
    target.commonTitleLayoutId = null;
    target.etPhoneFm = null;
    target.etVerificationCodeFm = null;
    target.verBtnFm = null;
    target.loginBtnFm = null;
  }
}
