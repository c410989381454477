/*
 * Assigns twelve views of an InspectionResultAct by id: eight TextViews, a RecyclerView, the
 * play_video_layout RelativeLayout, the video ImageView and the back image. Only play_video_layout
 * and back_img get click listeners, and videoImg is bound without one. Construction runs on the UI
 * thread once the activity's content is set. unbind nulls all twelve fields, removes both
 * listeners, and throws if it is repeated.
 */
package com.renrora.checkdepot.activity.inspection;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrora.checkdepot.R;

/**
 * Binds the inspection result screen; back and the video cover go to onViewClicked.
 */
public final class InspectionResultAct_ViewBinding implements Unbinder {
  private InspectionResultAct target;

  /**
   * Each holder keeps a clickable view so unbind can detach its listener after the matching
   * activity field is nulled.
   */
  private View viewPlayVideoLayout;

  private View viewBackImg;

  /**
   * Searches from the window's decor view, so the content view must already be set before this is
   * called.
   */
  @UiThread
  public InspectionResultAct_ViewBinding(InspectionResultAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InspectionResultAct_ViewBinding(final InspectionResultAct target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing or its view
    // has another class.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.feedBackTv = Utils.findRequiredViewAsType(source, R.id.feed_back_tv, "field 'feedBackTv'", TextView.class);
    target.taskNameTv = Utils.findRequiredViewAsType(source, R.id.task_name_tv, "field 'taskNameTv'", TextView.class);
    target.depotNameTv = Utils.findRequiredViewAsType(source, R.id.depot_name_tv, "field 'depotNameTv'", TextView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.depotItemNameTv = Utils.findRequiredViewAsType(source, R.id.depot_item_name_tv, "field 'depotItemNameTv'", TextView.class);
    target.feedBackContentTv = Utils.findRequiredViewAsType(source, R.id.feed_back_content_tv, "field 'feedBackContentTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // playVideoLayout must be a RelativeLayout in the layout, or castView throws.
    view = Utils.findRequiredView(source, R.id.play_video_layout, "field 'playVideoLayout' and method 'onViewClicked'");
    target.playVideoLayout = Utils.castView(view, R.id.play_video_layout, "field 'playVideoLayout'", RelativeLayout.class);
    viewPlayVideoLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // videoImg is stored only and has no listener here.
    target.videoImg = Utils.findRequiredViewAsType(source, R.id.video_img, "field 'videoImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    viewBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    InspectionResultAct target = this.target;
    // Clearing target before the other steps makes any second unbind call fail with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.feedBackTv = null;
    target.taskNameTv = null;
    target.depotNameTv = null;
    target.userNameTv = null;
    target.timeTv = null;
    target.depotItemNameTv = null;
    target.feedBackContentTv = null;
    target.recyclerView = null;
    target.playVideoLayout = null;
    target.videoImg = null;
    target.backImg = null;

    // The activity's fields are already null here, so the listeners are removed through the
    // holders, which are cleared afterwards.
    viewPlayVideoLayout.setOnClickListener(null);
    viewPlayVideoLayout = null;
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
  }
}
