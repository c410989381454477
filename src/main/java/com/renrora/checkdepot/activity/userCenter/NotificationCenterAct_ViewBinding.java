/*
 * Binds the notification-center views into fields of a NotificationCenterAct. The back image's
 * clicks go to onViewClicked, while the refresh layout, the recycler view and the no-data layout
 * are only looked up and stored. unbind nulls these fields and detaches the back image's listener,
 * and it may be called once.
 */
package com.renrora.checkdepot.activity.userCenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrora.checkdepot.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class NotificationCenterAct_ViewBinding implements Unbinder {
  private NotificationCenterAct target;

  private View viewBackImg;

  @UiThread
  public NotificationCenterAct_ViewBinding(NotificationCenterAct target) {
    // Only valid once the activity's content view is set, because every lookup below is required.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationCenterAct_ViewBinding(final NotificationCenterAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    viewBackImg = view;
    // The debouncing listener drops quick repeat taps, so the handler does not run twice for one
    // gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The layout must declare a SmartRefreshLayout at this id, or the typed lookup throws.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NotificationCenterAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.noDataLayout = null;

    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
  }
}
