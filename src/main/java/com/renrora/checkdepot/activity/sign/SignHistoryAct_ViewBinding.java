/*
 * Binds SignHistoryAct's list screen by finding six views in the given root and assigning them to
 * the activity. These include a RecyclerView, a no-data LinearLayout and a SmartRefreshLayout.
 * back_img and right_img get debounced click listeners that both call target.onViewClicked, and
 * both views are kept in this binding so unbind can clear those listeners.
 */
package com.renrora.checkdepot.activity.sign;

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

public final class SignHistoryAct_ViewBinding implements Unbinder {
  private SignHistoryAct target;

  private View viewBackImg;

  private View viewRightImg;

  @UiThread
  public SignHistoryAct_ViewBinding(SignHistoryAct target) {
    // The content view must already be set, because this constructor searches the window's decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignHistoryAct_ViewBinding(final SignHistoryAct target, View source) {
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
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_img, "field 'rightImg' and method 'onViewClicked'");
    target.rightImg = Utils.castView(view, R.id.right_img, "field 'rightImg'", ImageView.class);
    viewRightImg = view;
    // Debouncing drops a second tap that arrives before the listener re-enables itself on the main
    // thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
    // A layout whose refresh_layout is not a SmartRefreshLayout fails here with
    // IllegalStateException.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SignHistoryAct target = this.target;
    // target is nulled before the fields, so a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.titleTv = null;
    target.rightImg = null;
    target.recyclerView = null;
    target.noDataLayout = null;
    target.refreshLayout = null;

    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewRightImg.setOnClickListener(null);
    viewRightImg = null;
  }
}
