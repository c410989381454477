/*
 * Binds RegisterAct's registration screen by finding fourteen views in the given root, storing
 * them on the activity and attaching handlers to some of them. Six clickable views all call
 * target.onClicked. The four EditTexts forward focus changes to onEditFocusChanged and text
 * changes to onViewTextChanged, and the four layouts are only stored. Each view that carries a
 * listener, and each TextWatcher, is also kept in a field of this binding, so unbind can detach
 * exactly those listeners after it has cleared the activity's fields.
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

public final class RegisterAct_ViewBinding implements Unbinder {
  /**
   * target is non-null from construction until unbind, which nulls it and relies on that to reject
   * a second call.
   */
  private RegisterAct target;

  /**
   * This is kept apart from target.backImg so the click listener can still be removed after the
   * activity's fields have been nulled.
   */
  private View boundBackImg;

  private View boundPhoneEdt;

  /**
   * The watcher instance is stored because removeTextChangedListener only removes the same object
   * that was added.
   */
  private TextWatcher boundPhoneEdtWatcher;

  private View boundCheckImg;

  private View boundCodeEdt;

  private TextWatcher boundCodeEdtWatcher;

  private View boundGetCodeTv;

  private View boundPsdEdt;

  private TextWatcher boundPsdEdtWatcher;

  private View boundNameEdt;

  private TextWatcher boundNameEdtWatcher;

  private View boundRegisterTv;

  private View boundUserAgreementTv;

  private View boundSeePsdImg;

  @UiThread
  public RegisterAct_ViewBinding(RegisterAct target) {
    // This constructor uses the window's decor view as root, so it finds the views only once
    // setContentView has installed the layout. Called earlier, the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterAct_ViewBinding(final RegisterAct target, View source) {
    this.target = target;

    View view;
    // The view is found once and then cast, so the same instance is both stored on the activity
    // and given the listener. castView throws if back_img is not an ImageView.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    boundBackImg = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until it re-enables
    // itself on the main thread, so a quick double tap calls onClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'phoneLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.phone_edt, "field 'phoneEdt', method 'onEditFocusChanged', and method 'onViewTextChanged'");
    target.phoneEdt = Utils.castView(view, R.id.phone_edt, "field 'phoneEdt'", EditText.class);
    boundPhoneEdt = view;
    // The focus handler receives the view, which lets onEditFocusChanged tell the four edit fields
    // apart.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onEditFocusChanged(v, hasFocus);
      }
    });
    boundPhoneEdtWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only onTextChanged is forwarded, and without the view, so onViewTextChanged gets the
        // same argument shape whichever of the four EditTexts changed.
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
    // view is reused for each lookup, because its previous value is already held in boundPhoneEdt.
    view = Utils.findRequiredView(source, R.id.check_img, "field 'checkImg' and method 'onClicked'");
    target.checkImg = Utils.castView(view, R.id.check_img, "field 'checkImg'", ImageView.class);
    boundCheckImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.get_code_tv, "field 'getCodeTv' and method 'onClicked'");
    target.getCodeTv = Utils.castView(view, R.id.get_code_tv, "field 'getCodeTv'", TextView.class);
    boundGetCodeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.psd_edt, "field 'psdEdt', method 'onEditFocusChanged', and method 'onViewTextChanged'");
    target.psdEdt = Utils.castView(view, R.id.psd_edt, "field 'psdEdt'", EditText.class);
    boundPsdEdt = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onEditFocusChanged(v, hasFocus);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.name_edt, "field 'nameEdt', method 'onEditFocusChanged', and method 'onViewTextChanged'");
    target.nameEdt = Utils.castView(view, R.id.name_edt, "field 'nameEdt'", EditText.class);
    boundNameEdt = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onEditFocusChanged(v, hasFocus);
      }
    });
    boundNameEdtWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(boundNameEdtWatcher);
    view = Utils.findRequiredView(source, R.id.register_tv, "field 'registerTv' and method 'onClicked'");
    target.registerTv = Utils.castView(view, R.id.register_tv, "field 'registerTv'", TextView.class);
    boundRegisterTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_agreement_tv, "field 'userAgreementTv' and method 'onClicked'");
    target.userAgreementTv = Utils.castView(view, R.id.user_agreement_tv, "field 'userAgreementTv'", TextView.class);
    boundUserAgreementTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    // These three layouts, like phoneLayout, get no listeners and so need no bound field for
    // unbind.
    target.nameLayout = Utils.findRequiredViewAsType(source, R.id.name_layout, "field 'nameLayout'", LinearLayout.class);
    target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.password_layout, "field 'passwordLayout'", LinearLayout.class);
    target.codeLayout = Utils.findRequiredViewAsType(source, R.id.code_layout, "field 'codeLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.see_psd_img, "field 'seePsdImg' and method 'onClicked'");
    target.seePsdImg = Utils.castView(view, R.id.see_psd_img, "field 'seePsdImg'", ImageView.class);
    boundSeePsdImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterAct target = this.target;
    // A second call throws IllegalStateException because the first one nulled target before
    // anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields first does not affect the removals below, which go through the
    // binding's own bound references rather than the activity's fields.
    target.backImg = null;
    target.phoneLayout = null;
    target.phoneEdt = null;
    target.checkImg = null;
    target.codeEdt = null;
    target.getCodeTv = null;
    target.psdEdt = null;
    target.nameEdt = null;
    target.registerTv = null;
    target.userAgreementTv = null;
    target.nameLayout = null;
    target.passwordLayout = null;
    target.codeLayout = null;
    target.seePsdImg = null;

    // Each click listener is set to null before its view reference is dropped, so the views no
    // longer hold the handlers that point back to the activity.
    boundBackImg.setOnClickListener(null);
    boundBackImg = null;
    // The focus listener and the text watcher are both detached before the watcher and view
    // references are dropped, since removal needs the original watcher object.
    boundPhoneEdt.setOnFocusChangeListener(null);
    ((TextView) boundPhoneEdt).removeTextChangedListener(boundPhoneEdtWatcher);
    boundPhoneEdtWatcher = null;
    boundPhoneEdt = null;
    boundCheckImg.setOnClickListener(null);
    boundCheckImg = null;
    boundCodeEdt.setOnFocusChangeListener(null);
    ((TextView) boundCodeEdt).removeTextChangedListener(boundCodeEdtWatcher);
    boundCodeEdtWatcher = null;
    boundCodeEdt = null;
    boundGetCodeTv.setOnClickListener(null);
    boundGetCodeTv = null;
    boundPsdEdt.setOnFocusChangeListener(null);
    ((TextView) boundPsdEdt).removeTextChangedListener(boundPsdEdtWatcher);
    boundPsdEdtWatcher = null;
    boundPsdEdt = null;
    boundNameEdt.setOnFocusChangeListener(null);
    ((TextView) boundNameEdt).removeTextChangedListener(boundNameEdtWatcher);
    boundNameEdtWatcher = null;
    boundNameEdt = null;
    boundRegisterTv.setOnClickListener(null);
    boundRegisterTv = null;
    boundUserAgreementTv.setOnClickListener(null);
    boundUserAgreementTv = null;
    boundSeePsdImg.setOnClickListener(null);
    boundSeePsdImg = null;
  }
}
