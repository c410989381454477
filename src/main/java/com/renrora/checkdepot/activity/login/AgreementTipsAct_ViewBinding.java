/*
 * Binds an AgreementTipsAct to its back image and web view container. Back clicks are forwarded to
 * the activity's onClick rather than an onViewClicked method, and unbind clears both fields and
 * that listener.
 */
package com.renrora.checkdepot.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrora.checkdepot.R;

public final class AgreementTipsAct_ViewBinding implements Unbinder {
  private AgreementTipsAct target;

  private View view7f080030;

  @UiThread
  public AgreementTipsAct_ViewBinding(AgreementTipsAct target) {
    // Looks up views from the window's decor view, which works only once the content view has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreementTipsAct_ViewBinding(final AgreementTipsAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    view7f080030 = view;
    // DebouncingOnClickListener ignores a second click delivered before the main thread runs its
    // posted re-enable step, so a burst of clicks in that window calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.webViewLayout = Utils.findRequiredViewAsType(source, R.id.web_view_layout, "field 'webViewLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AgreementTipsAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.webViewLayout = null;

    view7f080030.setOnClickListener(null);
    view7f080030 = null;
  }
}
