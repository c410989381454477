package com.renrora.checkdepot.activity.home.fragment.inspectionFragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrora.checkdepot.R;

/**
 * Binds the inspection tab's form views and sends their clicks to onViewClicked.
 */
public final class InspectionFragment_ViewBinding implements Unbinder {
  private InspectionFragment target;

  private View viewRightImg;

  private View viewVideoImg;

  private View viewDeleteVideoImg;

  private View viewCommitTv;

  private View viewTaskNameLayout;

  private View viewDepotLayout;

  private View viewDepotItemLayout;

  private View viewAddImgLayout;

  private View viewAddVideoLayout;

  @UiThread
  public InspectionFragment_ViewBinding(final InspectionFragment target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_img, "field 'rightImg' and method 'onViewClicked'");
    target.rightImg = Utils.castView(view, R.id.right_img, "field 'rightImg'", ImageView.class);
    viewRightImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_img, "field 'videoImg' and method 'onViewClicked'");
    target.videoImg = Utils.castView(view, R.id.video_img, "field 'videoImg'", ImageView.class);
    viewVideoImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_video_img, "field 'deleteVideoImg' and method 'onViewClicked'");
    target.deleteVideoImg = Utils.castView(view, R.id.delete_video_img, "field 'deleteVideoImg'", ImageView.class);
    viewDeleteVideoImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_tv, "field 'commitTv' and method 'onViewClicked'");
    target.commitTv = Utils.castView(view, R.id.commit_tv, "field 'commitTv'", TextView.class);
    viewCommitTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.taskNameTv = Utils.findRequiredViewAsType(source, R.id.task_name_tv, "field 'taskNameTv'", TextView.class);
    target.depotTv = Utils.findRequiredViewAsType(source, R.id.depot_tv, "field 'depotTv'", TextView.class);
    target.depotItemTv = Utils.findRequiredViewAsType(source, R.id.depot_item_tv, "field 'depotItemTv'", TextView.class);
    target.feedBackEdt = Utils.findRequiredViewAsType(source, R.id.feed_back_edt, "field 'feedBackEdt'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.task_name_layout, "field 'taskNameLayout' and method 'onViewClicked'");
    target.taskNameLayout = Utils.castView(view, R.id.task_name_layout, "field 'taskNameLayout'", LinearLayout.class);
    viewTaskNameLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.depot_layout, "field 'depotLayout' and method 'onViewClicked'");
    target.depotLayout = Utils.castView(view, R.id.depot_layout, "field 'depotLayout'", LinearLayout.class);
    viewDepotLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.depot_item_layout, "field 'depotItemLayout' and method 'onViewClicked'");
    target.depotItemLayout = Utils.castView(view, R.id.depot_item_layout, "field 'depotItemLayout'", LinearLayout.class);
    viewDepotItemLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.radioButton1 = Utils.findRequiredViewAsType(source, R.id.radio_button_1, "field 'radioButton1'", RadioButton.class);
    target.radioButton2 = Utils.findRequiredViewAsType(source, R.id.radio_button_2, "field 'radioButton2'", RadioButton.class);
    target.radioButton3 = Utils.findRequiredViewAsType(source, R.id.radio_button_3, "field 'radioButton3'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.add_img_layout, "field 'addImgLayout' and method 'onViewClicked'");
    target.addImgLayout = Utils.castView(view, R.id.add_img_layout, "field 'addImgLayout'", RelativeLayout.class);
    viewAddImgLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_video_layout, "field 'addVideoLayout' and method 'onViewClicked'");
    target.addVideoLayout = Utils.castView(view, R.id.add_video_layout, "field 'addVideoLayout'", RelativeLayout.class);
    viewAddVideoLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    InspectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.rightImg = null;
    target.videoImg = null;
    target.deleteVideoImg = null;
    target.commitTv = null;
    target.taskNameTv = null;
    target.depotTv = null;
    target.depotItemTv = null;
    target.feedBackEdt = null;
    target.recyclerView = null;
    target.taskNameLayout = null;
    target.depotLayout = null;
    target.depotItemLayout = null;
    target.radioGroup = null;
    target.radioButton1 = null;
    target.radioButton2 = null;
    target.radioButton3 = null;
    target.addImgLayout = null;
    target.addVideoLayout = null;
    target.videoLayout = null;

    viewRightImg.setOnClickListener(null);
    viewRightImg = null;
    viewVideoImg.setOnClickListener(null);
    viewVideoImg = null;
    viewDeleteVideoImg.setOnClickListener(null);
    viewDeleteVideoImg = null;
    viewCommitTv.setOnClickListener(null);
    viewCommitTv = null;
    viewTaskNameLayout.setOnClickListener(null);
    viewTaskNameLayout = null;
    viewDepotLayout.setOnClickListener(null);
    viewDepotLayout = null;
    viewDepotItemLayout.setOnClickListener(null);
    viewDepotItemLayout = null;
    viewAddImgLayout.setOnClickListener(null);
    viewAddImgLayout = null;
    viewAddVideoLayout.setOnClickListener(null);
    viewAddVideoLayout = null;
  }
}
