/*
 * Wires the views of a password-login screen into a LoginWithPasswordAct with the same ButterKnife
 * pattern as the code-login binding. Here the back image is clickable too, and the second input
 * field is psdEdt. Lookups fail with an exception if any required id is missing. Click, focus and
 * text events all route through three activity methods. unbind clears the activity's view fields
 * and then detaches every listener it added, using the private copies of the views and watchers.
 */
package com.renrora.checkdepot.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrora.checkdepot.R;

public final class LoginWithPasswordAct_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity; unbind sets it to null, and a null value means a later unbind
   * throws.
   */
  private LoginWithPasswordAct target;

  private View boundBackImg;

  private View boundRegisterTv;

  private View boundPhoneEdt;

  private TextWatcher boundPhoneEdtWatcher;

  private View boundPsdEdt;

  /**
   * Kept so unbind can remove this exact watcher from the password field.
   */
  private TextWatcher boundPsdEdtWatcher;

  private View boundLoginTv;

  private View boundLoginWithCodeTv;

  private View boundForgetPasswordTv;

  private View boundCheckImg;

  private View boundUserAgreementTv;

  @UiThread
  public LoginWithPasswordAct_ViewBinding(LoginWithPasswordAct target) {
    // Searches the whole window's decor view, so ids can live anywhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginWithPasswordAct_ViewBinding(final LoginWithPasswordAct target, View source) {
    this.target = target;

    View view;
    // Unlike the code-login screen, backImg gets a click listener, so it is also stored in
    // boundBackImg for later detaching.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'OnViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    boundBackImg = view;
    // The debouncing listener suppresses a second click that lands before its posted reset runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All click targets share OnViewClicked; the activity branches on v's id.
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_tv, "field 'registerTv' and method 'OnViewClicked'");
    target.registerTv = Utils.castView(view, R.id.register_tv, "field 'registerTv'", TextView.class);
    boundRegisterTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    // phoneLayout and codeLayout are only looked up and typed, with no listeners, so unbind only
    // nulls them.
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'phoneLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.phone_edt, "field 'phoneEdt', method 'onEditFocusChanged', and method 'onViewTextChanged'");
    target.phoneEdt = Utils.castView(view, R.id.phone_edt, "field 'phoneEdt'", EditText.class);
    boundPhoneEdt = view;
    // Both edit fields report focus through onEditFocusChanged, with v identifying which field it
    // was.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onEditFocusChanged(v, hasFocus);
      }
    });
    // Only onTextChanged forwards its arguments; beforeTextChanged and afterTextChanged do
    // nothing.
    boundPhoneEdtWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onViewTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(boundPhoneEdtWatcher);
    target.codeLayout = Utils.findRequiredViewAsType(source, R.id.code_layout, "field 'codeLayout'", LinearLayout.class);
    // The password field is found under psd_edt and bound with the same focus and text forwarding
    // as the phone field.
    view = Utils.findRequiredView(source, R.id.psd_edt, "field 'psdEdt', method 'onEditFocusChanged', and method 'onViewTextChanged'");
    target.psdEdt = Utils.castView(view, R.id.psd_edt, "field 'psdEdt'", EditText.class);
    boundPsdEdt = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onEditFocusChanged(v, hasFocus);
      }
    });
    // A separate watcher instance per field lets each one be removed independently in unbind.
    boundPsdEdtWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onViewTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(boundPsdEdtWatcher);
    view = Utils.findRequiredView(source, R.id.login_tv, "field 'loginTv' and method 'OnViewClicked'");
    target.loginTv = Utils.castView(view, R.id.login_tv, "field 'loginTv'", TextView.class);
    boundLoginTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_with_code_tv, "field 'loginWithCodeTv' and method 'OnViewClicked'");
    target.loginWithCodeTv = Utils.castView(view, R.id.login_with_code_tv, "field 'loginWithCodeTv'", TextView.class);
    boundLoginWithCodeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_password_tv, "field 'forgetPasswordTv' and method 'OnViewClicked'");
    target.forgetPasswordTv = Utils.castView(view, R.id.forget_password_tv, "field 'forgetPasswordTv'", TextView.class);
    boundForgetPasswordTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_img, "field 'checkImg' and method 'OnViewClicked'");
    target.checkImg = Utils.castView(view, R.id.check_img, "field 'checkImg'", ImageView.class);
    boundCheckImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_agreement_tv, "field 'userAgreementTv' and method 'OnViewClicked'");
    target.userAgreementTv = Utils.castView(view, R.id.user_agreement_tv, "field 'userAgreementTv'", TextView.class);
    boundUserAgreementTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginWithPasswordAct target = this.target;
    // Guards against a repeated unbind, which would otherwise fail on the nulled private fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call hits the guard above.
    this.target = null;

    // Clearing the fields leaves the activity holding no view references after unbind.
    target.backImg = null;
    target.registerTv = null;
    target.phoneLayout = null;
    target.phoneEdt = null;
    target.codeLayout = null;
    target.psdEdt = null;
    target.loginTv = null;
    target.loginWithCodeTv = null;
    target.forgetPasswordTv = null;
    target.checkImg = null;
    target.userAgreementTv = null;

    // Detaching each listener matters because the anonymous listeners capture target and would
    // keep the activity reachable from the views.
    boundBackImg.setOnClickListener(null);
    boundBackImg = null;
    boundRegisterTv.setOnClickListener(null);
    boundRegisterTv = null;
    // The phone field has both a focus listener and a watcher to remove.
    boundPhoneEdt.setOnFocusChangeListener(null);
    ((TextView) boundPhoneEdt).removeTextChangedListener(boundPhoneEdtWatcher);
    boundPhoneEdtWatcher = null;
    boundPhoneEdt = null;
    // The same two-step detach applies to the password field.
    boundPsdEdt.setOnFocusChangeListener(null);
    ((TextView) boundPsdEdt).removeTextChangedListener(boundPsdEdtWatcher);
    boundPsdEdtWatcher = null;
    boundPsdEdt = null;
    boundLoginTv.setOnClickListener(null);
    boundLoginTv = null;
    boundLoginWithCodeTv.setOnClickListener(null);
    boundLoginWithCodeTv = null;
    boundForgetPasswordTv.setOnClickListener(null);
    boundForgetPasswordTv = null;
    boundCheckImg.setOnClickListener(null);
    boundCheckImg = null;
    boundUserAgreementTv.setOnClickListener(null);
    boundUserAgreementTv = null;
  }
}
