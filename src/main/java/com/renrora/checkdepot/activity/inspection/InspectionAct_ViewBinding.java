/*
 * Looks up six views of an InspectionAct by id and assigns each one to a field of the activity.
 * Clicks on back_img and right_img go through debouncing listeners to target.onViewClicked. The
 * one-argument constructor searches the activity window's decor view, so the activity's content
 * must already be set when it runs. unbind nulls the fields, removes both listeners, and can run
 * only once.
 */
package com.renrora.checkdepot.activity.inspection;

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

/**
 * Binds the inspection history list screen and its back and search buttons.
 */
public final class InspectionAct_ViewBinding implements Unbinder {
  private InspectionAct target;

  /**
   * Holds back_img apart from the activity's field, so its listener can still be removed after
   * that field is nulled.
   */
  private View viewBackImg;

  private View viewRightImg;

  /**
   * Uses getWindow().getDecorView() as the search root. Before the content view is set, the
   * required lookups below would find nothing and throw.
   */
  @UiThread
  public InspectionAct_ViewBinding(InspectionAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InspectionAct_ViewBinding(final InspectionAct target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is absent or its view is of
    // another class. Fields assigned before the throw stay set.
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    viewBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_img, "field 'rightImg' and method 'onViewClicked'");
    target.rightImg = Utils.castView(view, R.id.right_img, "field 'rightImg'", ImageView.class);
    viewRightImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    InspectionAct target = this.target;
    // target is cleared first, so a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noDataLayout = null;
    target.recyclerView = null;
    target.titleTv = null;
    target.backImg = null;
    target.rightImg = null;
    target.refreshLayout = null;

    // Listeners are removed through the holders because the activity's backImg and rightImg are
    // already null at this point.
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewRightImg.setOnClickListener(null);
    viewRightImg = null;
  }
}
