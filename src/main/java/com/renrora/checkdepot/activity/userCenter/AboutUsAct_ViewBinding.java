/*
 * Binds the about-us screen's views into fields of an AboutUsAct, sends clicks on the back image
 * and the agreement row to its onViewClicked, and undoes this in unbind. Each view is looked up by
 * id under a source view, cast, and stored in the target. Each clickable view is also kept here,
 * so unbind can still detach its listener after the target's fields are cleared.
 */
package com.renrora.checkdepot.activity.userCenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrora.checkdepot.R;

public final class AboutUsAct_ViewBinding implements Unbinder {
  private AboutUsAct target;

  private View viewBackImg;

  private View viewUserAgreementLayout;

  @UiThread
  public AboutUsAct_ViewBinding(AboutUsAct target) {
    // Searches from the window's decor view, so the activity's layout must be set first or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutUsAct_ViewBinding(final AboutUsAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    viewBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both clickable views share this handler, which receives the clicked view to tell them
        // apart.
        target.onViewClicked(v);
      }
    });
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
    target.currentVersionTv = Utils.findRequiredViewAsType(source, R.id.current_version_tv, "field 'currentVersionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_agreement_layout, "field 'userAggreementLayout' and method 'onViewClicked'");
    target.userAggreementLayout = Utils.castView(view, R.id.user_agreement_layout, "field 'userAggreementLayout'", RelativeLayout.class);
    viewUserAgreementLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AboutUsAct target = this.target;
    // A second call throws here, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.versionTv = null;
    target.currentVersionTv = null;
    target.userAggreementLayout = null;

    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewUserAgreementLayout.setOnClickListener(null);
    viewUserAgreementLayout = null;
  }
}
