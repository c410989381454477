/*
 * Binds a LeaveHistoryDetailAct to its detail screen: fourteen text, layout and image views are
 * looked up under one root and stored on the activity. Only the back image gets a click handler,
 * forwarded to onViewClicked. If a view is missing from the layout, or has a different type than
 * its field, the constructor throws before the later fields are set. unbind clears every bound
 * field and the one listener, and it can run only once.
 */
package com.renrora.checkdepot.activity.leave;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrora.checkdepot.R;

public final class LeaveHistoryDetailAct_ViewBinding implements Unbinder {
  private LeaveHistoryDetailAct target;

  private View view7f080030;

  @UiThread
  public LeaveHistoryDetailAct_ViewBinding(LeaveHistoryDetailAct target) {
    // Searches from the decor view, so call this only after setContentView has installed the
    // detail layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveHistoryDetailAct_ViewBinding(final LeaveHistoryDetailAct target, View source) {
    this.target = target;

    View view;
    // If back_img is absent, this description goes into the exception message, naming the field
    // and method that needed it.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    view7f080030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining views are display-only: findRequiredViewAsType checks that each is present and
    // of the right type but attaches no listener, so unbind only has to clear their fields.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.organizationTv = Utils.findRequiredViewAsType(source, R.id.organization_tv, "field 'organizationTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'startTimeTv'", TextView.class);
    target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'endTimeTv'", TextView.class);
    target.timeLenghtTv = Utils.findRequiredViewAsType(source, R.id.time_length_tv, "field 'timeLenghtTv'", TextView.class);
    target.reasonTv = Utils.findRequiredViewAsType(source, R.id.reason_tv, "field 'reasonTv'", TextView.class);
    target.approverNameLayout = Utils.findRequiredViewAsType(source, R.id.approver_name_layout, "field 'approverNameLayout'", LinearLayout.class);
    target.approverNameTv = Utils.findRequiredViewAsType(source, R.id.approver_name_tv, "field 'approverNameTv'", TextView.class);
    target.approvalTimeTv = Utils.findRequiredViewAsType(source, R.id.approval_time_tv, "field 'approvalTimeTv'", TextView.class);
    target.approverOrganizationTv = Utils.findRequiredViewAsType(source, R.id.approver_organization_tv, "field 'approverOrganizationTv'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    LeaveHistoryDetailAct target = this.target;
    // Rejects a second unbind; the local copy lets the fields be cleared after this.target is
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.titleTv = null;
    target.userNameTv = null;
    target.organizationTv = null;
    target.typeTv = null;
    target.startTimeTv = null;
    target.endTimeTv = null;
    target.timeLenghtTv = null;
    target.reasonTv = null;
    target.approverNameLayout = null;
    target.approverNameTv = null;
    target.approvalTimeTv = null;
    target.approverOrganizationTv = null;
    target.imageView = null;

    // Removing the listener drops the anonymous class's captured reference to the activity, so the
    // back image no longer keeps it alive.
    view7f080030.setOnClickListener(null);
    view7f080030 = null;
  }
}
