/*
 * Binds a LoginOutDialog's cancel and commit text views into its fields and sends clicks on either
 * to the dialog's onViewClick; unbind clears both fields and both listeners and may run only once.
 */
package com.renrora.checkdepot.activity.userCenter.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrora.checkdepot.R;

public final class LoginOutDialog_ViewBinding implements Unbinder {
  private LoginOutDialog target;

  private View viewCancelTv;

  private View viewCommitTv;

  @UiThread
  public LoginOutDialog_ViewBinding(LoginOutDialog target) {
    // Uses the dialog window's decor view, so the dialog's content view must be set before this
    // binding is made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginOutDialog_ViewBinding(final LoginOutDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancleTv' and method 'onViewClick'");
    target.cancleTv = Utils.castView(view, R.id.cancel_tv, "field 'cancleTv'", TextView.class);
    viewCancelTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both buttons share this handler, so the dialog must check which view was clicked.
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_tv, "field 'commitTv' and method 'onViewClick'");
    target.commitTv = Utils.castView(view, R.id.commit_tv, "field 'commitTv'", TextView.class);
    viewCommitTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginOutDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancleTv = null;
    target.commitTv = null;

    // The saved view references are still usable here even though cancleTv and commitTv on the
    // dialog are already null.
    viewCancelTv.setOnClickListener(null);
    viewCancelTv = null;
    viewCommitTv.setOnClickListener(null);
    viewCommitTv = null;
  }
}
