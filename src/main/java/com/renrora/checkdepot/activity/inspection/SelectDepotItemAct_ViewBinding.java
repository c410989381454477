/*
 * Looks up a SelectDepotItemAct's TagFlowLayout and three controls by id. Clicks on back_img,
 * select_all_tv and select_tv go through debouncing listeners to the single target.onViewClicked.
 * unbind nulls the four fields, removes the three listeners through the views kept here, and fails
 * if it is run twice.
 */
package com.renrora.checkdepot.activity.inspection;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrora.checkdepot.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binds the depot item picker: the tag layout and its back, select-all and confirm buttons.
 */
public final class SelectDepotItemAct_ViewBinding implements Unbinder {
  private SelectDepotItemAct target;

  /**
   * Each holder keeps a clicked view reachable after the matching activity field is nulled, so its
   * listener can still be removed.
   */
  private View viewBackImg;

  private View viewSelectAllTv;

  private View viewSelectTv;

  /**
   * Searches from the window's decor view, so the activity's content must be set before binding.
   */
  @UiThread
  public SelectDepotItemAct_ViewBinding(SelectDepotItemAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectDepotItemAct_ViewBinding(final SelectDepotItemAct target, View source) {
    this.target = target;

    View view;
    // flowLayout must be a TagFlowLayout with id id_flowlayout, or the lookup throws an exception
    // naming the field.
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'flowLayout'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    viewBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // select_all_tv and select_tv both report to the same onViewClicked, which receives the
    // clicked view.
    view = Utils.findRequiredView(source, R.id.select_all_tv, "field 'selectAllTv' and method 'onViewClicked'");
    target.selectAllTv = Utils.castView(view, R.id.select_all_tv, "field 'selectAllTv'", TextView.class);
    viewSelectAllTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_tv, "field 'selectTv' and method 'onViewClicked'");
    target.selectTv = Utils.castView(view, R.id.select_tv, "field 'selectTv'", TextView.class);
    viewSelectTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelectDepotItemAct target = this.target;
    // target is nulled first, so calling unbind again throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowLayout = null;
    target.backImg = null;
    target.selectAllTv = null;
    target.selectTv = null;

    // Listeners are removed through the holders because the activity's fields were already set to
    // null above.
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewSelectAllTv.setOnClickListener(null);
    viewSelectAllTv = null;
    viewSelectTv.setOnClickListener(null);
    viewSelectTv = null;
  }
}
