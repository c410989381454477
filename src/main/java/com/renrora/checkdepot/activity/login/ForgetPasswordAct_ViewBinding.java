/*
 * Binds a ForgetPasswordAct to its reset form. The back, get-code and submit views send clicks to
 * onViewClicked, while the phone, code and password fields each send focus changes to
 * onEditFocusChanged and text edits to onViewTextChanged. Three layouts are stored with no
 * listener. Each text watcher is kept in a field because removing it later needs the same
 * instance. unbind detaches every listener and watcher and clears the activity's fields, and a
 * second call throws.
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

public final class ForgetPasswordAct_ViewBinding implements Unbinder {
  private ForgetPasswordAct target;

  private View view7f080030;

  private View view7f080146;

  /**
   * The watcher attached to phone_num_tv; unbind can remove it only by passing this exact object
   * back to the view.
   */
  private TextWatcher view7f080146TextWatcher;

  private View view7f080051;

  private TextWatcher view7f080051TextWatcher;

  private View view7f080095;

  private View view7f08015c;

  private TextWatcher view7f08015cTextWatcher;

  private View view7f0801b9;

  @UiThread
  public ForgetPasswordAct_ViewBinding(ForgetPasswordAct target) {
    // Searches the decor view, so the form layout must already be set as the content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordAct_ViewBinding(final ForgetPasswordAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    view7f080030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'phoneLayout'", RelativeLayout.class);
    // The description lists both handler methods, so an error for a missing phone_num_tv names
    // everything that depended on it.
    view = Utils.findRequiredView(source, R.id.phone_num_tv, "field 'phoneNumeEdt', method 'onEditFocusChanged', and method 'onViewTextChanged'");
    target.phoneNumeEdt = Utils.castView(view, R.id.phone_num_tv, "field 'phoneNumeEdt'", EditText.class);
    view7f080146 = view;
    // Focus changes pass the view, so onEditFocusChanged can tell which of the three fields gained
    // or lost focus.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onEditFocusChanged(v, hasFocus);
      }
    });
    // Only onTextChanged is forwarded, and it carries no view, so onViewTextChanged is called the
    // same way for all three fields. For example, typing a fourth digit after 138 gives s 1381,
    // start 3, before 0, count 1.
    view7f080146TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view7f080146TextWatcher);
    target.codeLayout = Utils.findRequiredViewAsType(source, R.id.code_layout, "field 'codeLayout'", LinearLayout.class);
    // Same pattern as the phone field. The local view is overwritten here, which is why the phone
    // field and its watcher were saved first.
    view = Utils.findRequiredView(source, R.id.code_edt, "field 'codeEdt', method 'onEditFocusChanged', and method 'onViewTextChanged'");
    target.codeEdt = Utils.castView(view, R.id.code_edt, "field 'codeEdt'", EditText.class);
    view7f080051 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onEditFocusChanged(v, hasFocus);
      }
    });
    view7f080051TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view7f080051TextWatcher);
    // getCodeTv and submitTv share onViewClicked with the back image, so the activity must
    // distinguish them by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.get_code_tv, "field 'getCodeTv' and method 'onViewClicked'");
    target.getCodeTv = Utils.castView(view, R.id.get_code_tv, "field 'getCodeTv'", TextView.class);
    view7f080095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.psdLayout = Utils.findRequiredViewAsType(source, R.id.psd_layout, "field 'psdLayout'", LinearLayout.class);
    // The password field gets its own focus listener and watcher instance, both forwarding to the
    // same two handlers as the other fields.
    view = Utils.findRequiredView(source, R.id.psd_edt, "field 'psdEdt', method 'onEditFocusChanged', and method 'onViewTextChanged'");
    target.psdEdt = Utils.castView(view, R.id.psd_edt, "field 'psdEdt'", EditText.class);
    view7f08015c = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onEditFocusChanged(v, hasFocus);
      }
    });
    view7f08015cTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view7f08015cTextWatcher);
    view = Utils.findRequiredView(source, R.id.submit_tv, "field 'submitTv' and method 'onViewClicked'");
    target.submitTv = Utils.castView(view, R.id.submit_tv, "field 'submitTv'", TextView.class);
    view7f0801b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordAct target = this.target;
    // Throwing here keeps a second unbind from calling methods on the stored views, which are set
    // to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.phoneLayout = null;
    target.phoneNumeEdt = null;
    target.codeLayout = null;
    target.codeEdt = null;
    target.getCodeTv = null;
    target.psdLayout = null;
    target.psdEdt = null;
    target.submitTv = null;

    view7f080030.setOnClickListener(null);
    view7f080030 = null;
    // A focus listener is cleared by setting null, but a watcher must be removed by reference,
    // hence the cast and the saved instance. The watcher field is nulled only after removal.
    view7f080146.setOnFocusChangeListener(null);
    ((TextView) view7f080146).removeTextChangedListener(view7f080146TextWatcher);
    view7f080146TextWatcher = null;
    view7f080146 = null;
    view7f080051.setOnFocusChangeListener(null);
    ((TextView) view7f080051).removeTextChangedListener(view7f080051TextWatcher);
    view7f080051TextWatcher = null;
    view7f080051 = null;
    view7f080095.setOnClickListener(null);
    view7f080095 = null;
    view7f08015c.setOnFocusChangeListener(null);
    ((TextView) view7f08015c).removeTextChangedListener(view7f08015cTextWatcher);
    view7f08015cTextWatcher = null;
    view7f08015c = null;
    // The last click listener is detached; after this, nothing bound here refers to the activity.
    view7f0801b9.setOnClickListener(null);
    view7f0801b9 = null;
  }
}
