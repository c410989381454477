/*
 * Binds SystemNotifactionAct's notice screen by finding five views in the given root and storing
 * them on the activity. The back image gets a debounced click listener that calls
 * target.onViewClicked. It is also kept in viewBackImg, so unbind can clear its listener after
 * nulling the activity's fields.
 */
package com.renrora.checkdepot.activity.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrora.checkdepot.R;

public final class SystemNotifactionAct_ViewBinding implements Unbinder {
  private SystemNotifactionAct target;

  private View viewBackImg;

  @UiThread
  public SystemNotifactionAct_ViewBinding(SystemNotifactionAct target) {
    // This constructor looks in the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemNotifactionAct_ViewBinding(final SystemNotifactionAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    viewBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These four views get no listener, so they need no bound field for unbind.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.fromTv = Utils.findRequiredViewAsType(source, R.id.from_tv, "field 'fromTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SystemNotifactionAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.titleTv = null;
    target.fromTv = null;
    target.dateTv = null;
    target.contentTv = null;

    // viewBackImg still holds the view after target.backImg was nulled above, so the listener can
    // be detached here.
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
  }
}
