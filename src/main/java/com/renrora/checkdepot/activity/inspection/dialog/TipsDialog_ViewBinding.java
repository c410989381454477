/*
 * Wires a TipsDialog to its layout: the constructor finds the commit and content text views under
 * the given root, stores them on the dialog and sends commit clicks to its onViewClicked. unbind
 * later clears those fields and the click listener. The caller must pass a root that already holds
 * both views, and unbind may run only once.
 */
package com.renrora.checkdepot.activity.inspection.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrora.checkdepot.R;

public final class TipsDialog_ViewBinding implements Unbinder {
  private TipsDialog target;

  private View view7f080055;

  @UiThread
  public TipsDialog_ViewBinding(final TipsDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if commit_tv is absent, and the quoted text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.commit_tv, "field 'commitTv' and method 'onViewClicked'");
    target.commitTv = Utils.castView(view, R.id.commit_tv, "field 'commitTv'", TextView.class);
    view7f080055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
  }

  @Override
  public void unbind() {
    TipsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commitTv = null;
    target.contentTv = null;

    view7f080055.setOnClickListener(null);
    view7f080055 = null;
  }
}
