/*
 * Connects a LeaveHistoryAct to its views. The back image, title, refresh layout, list and
 * empty-state layout are looked up and assigned to the activity's fields, and back clicks go to
 * onViewClicked. unbind reverses this, so the activity no longer holds the views and the back
 * image no longer holds a listener that captures the activity.
 */
package com.renrora.checkdepot.activity.leave;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrora.checkdepot.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class LeaveHistoryAct_ViewBinding implements Unbinder {
  private LeaveHistoryAct target;

  private View view7f080030;

  @UiThread
  public LeaveHistoryAct_ViewBinding(LeaveHistoryAct target) {
    // Uses the window's decor view as the search root, so this must run after the activity's
    // content view is set or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveHistoryAct_ViewBinding(final LeaveHistoryAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    // Kept so unbind can detach the listener, which holds a reference to the activity.
    view7f080030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LeaveHistoryAct target = this.target;
    // Because this.target is nulled first, a second unbind throws instead of clearing everything
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.titleTv = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.noDataLayout = null;

    view7f080030.setOnClickListener(null);
    view7f080030 = null;
  }
}
