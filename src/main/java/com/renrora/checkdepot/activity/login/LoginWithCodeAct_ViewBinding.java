/*
 * Wires the views of a code-login screen into a LoginWithCodeAct using ButterKnife helpers. The
 * constructor looks up each required view by resource id under the source view and stores it in
 * the activity's fields. It also attaches listeners that forward clicks, focus changes and text
 * edits to the activity's OnViewClicked, onEditFocusChanged and onViewTextChanged. Each view that
 * gets a listener, and each text watcher, is also kept privately so unbind can detach exactly what
 * was attached. Construct on the UI thread once the activity's layout exists, and call unbind at
 * most once.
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

public final class LoginWithCodeAct_ViewBinding implements Unbinder {
  /**
   * The activity being bound; non-null from construction until unbind, where null then marks the
   * bindings as cleared.
   */
  private LoginWithCodeAct target;

  private View boundRegisterTv;

  private View boundPhoneEdt;

  /**
   * Kept because removeTextChangedListener needs this same watcher instance; a newly built watcher
   * would not match the one added.
   */
  private TextWatcher boundPhoneEdtWatcher;

  private View boundCodeEdt;

  private TextWatcher boundCodeEdtWatcher;

  private View boundGetCodeTv;

  private View boundLoginTv;

  private View boundLoginWithPassTv;

  private View boundCheckImg;

  private View boundUserAgreementTv;

  @UiThread
  public LoginWithCodeAct_ViewBinding(LoginWithCodeAct target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginWithCodeAct_ViewBinding(final LoginWithCodeAct target, View source) {
    this.target = target;

    View view;
    // Only looked up and cast; no listener is attached, so backImg needs no private copy for
    // unbind.
    target.backImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", ImageView.class);
    // The description text only feeds the exception message that findRequiredView raises when the
    // id is absent from the source view.
    view = Utils.findRequiredView(source, R.id.register_tv, "field 'registerTv' and method 'OnViewClicked'");
    target.registerTv = Utils.castView(view, R.id.register_tv, "field 'registerTv'", TextView.class);
    boundRegisterTv = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so a
    // fast double tap dispatches one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view funnels into the same OnViewClicked, so the activity must tell them
        // apart by the id of v.
        target.OnViewClicked(v);
      }
    });
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'phoneLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.phone_edt, "field 'phoneEdt', method 'onEditFocusChanged', and method 'onViewTextChanged'");
    target.phoneEdt = Utils.castView(view, R.id.phone_edt, "field 'phoneEdt'", EditText.class);
    boundPhoneEdt = view;
    // The phone and code fields share onEditFocusChanged; v is the field whose focus changed.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onEditFocusChanged(v, hasFocus);
      }
    });
    // Only onTextChanged is forwarded; the before and after callbacks are left empty.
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
    view = Utils.findRequiredView(source, R.id.code_edt, "field 'codeEdt', method 'onEditFocusChanged', and method 'onViewTextChanged'");
    target.codeEdt = Utils.castView(view, R.id.code_edt, "field 'codeEdt'", EditText.class);
    boundCodeEdt = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onEditFocusChanged(v, hasFocus);
      }
    });
    boundCodeEdtWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(boundCodeEdtWatcher);
    view = Utils.findRequiredView(source, R.id.get_code_tv, "field 'getCodeTv' and method 'OnViewClicked'");
    target.getCodeTv = Utils.castView(view, R.id.get_code_tv, "field 'getCodeTv'", TextView.class);
    boundGetCodeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv, "field 'loginTv' and method 'OnViewClicked'");
    target.loginTv = Utils.castView(view, R.id.login_tv, "field 'loginTv'", TextView.class);
    boundLoginTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_with_pass_tv, "field 'loginTvWithPassTv' and method 'OnViewClicked'");
    target.loginTvWithPassTv = Utils.castView(view, R.id.login_with_pass_tv, "field 'loginTvWithPassTv'", TextView.class);
    boundLoginWithPassTv = view;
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
    LoginWithCodeAct target = this.target;
    // A second unbind fails fast here instead of dereferencing the already cleared fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views; code reading them after
    // unbind sees null.
    target.backImg = null;
    target.registerTv = null;
    target.phoneLayout = null;
    target.phoneEdt = null;
    target.codeLayout = null;
    target.codeEdt = null;
    target.getCodeTv = null;
    target.loginTv = null;
    target.loginTvWithPassTv = null;
    target.checkImg = null;
    target.userAgreementTv = null;

    // The anonymous listeners capture target, so detaching them removes each view's path back to
    // the activity.
    boundRegisterTv.setOnClickListener(null);
    boundRegisterTv = null;
    // The phone field carries two listeners, a focus listener and a text watcher, and both have to
    // be removed.
    boundPhoneEdt.setOnFocusChangeListener(null);
    ((TextView) boundPhoneEdt).removeTextChangedListener(boundPhoneEdtWatcher);
    boundPhoneEdtWatcher = null;
    boundPhoneEdt = null;
    boundCodeEdt.setOnFocusChangeListener(null);
    ((TextView) boundCodeEdt).removeTextChangedListener(boundCodeEdtWatcher);
    boundCodeEdtWatcher = null;
    boundCodeEdt = null;
    boundGetCodeTv.setOnClickListener(null);
    boundGetCodeTv = null;
    boundLoginTv.setOnClickListener(null);
    boundLoginTv = null;
    boundLoginWithPassTv.setOnClickListener(null);
    boundLoginWithPassTv = null;
    boundCheckImg.setOnClickListener(null);
    boundCheckImg = null;
    boundUserAgreementTv.setOnClickListener(null);
    boundUserAgreementTv = null;
  }
}
