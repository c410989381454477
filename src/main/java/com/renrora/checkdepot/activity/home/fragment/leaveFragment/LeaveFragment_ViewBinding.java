/*
 * Binds the views of the leave form layout into fields of a LeaveFragment and sends clicks from
 * five of them to the fragment's single onViewClicked method. The constructor finds each view
 * under source, casts it and stores it on the target. Clickable views are also kept here, so that
 * unbind can detach their listeners. unbind must run once after construction, and it clears every
 * field the constructor set.
 */
package com.renrora.checkdepot.activity.home.fragment.leaveFragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrora.checkdepot.R;

public final class LeaveFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind reads null here as a sign that the bindings
   * were already cleared.
   */
  private LeaveFragment target;

  /**
   * Holds the same view as the fragment's rightImg, so its listener can still be removed after
   * unbind has nulled the fragment's field.
   */
  private View rightImgClick;

  private View leaveTypeLayoutClick;

  private View startTimeClick;

  private View endTimeClick;

  private View commitClick;

  @UiThread
  public LeaveFragment_ViewBinding(final LeaveFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, if the id is
    // absent from source or the view has another class. A layout mismatch therefore fails at bind
    // time.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // Finding and casting in two steps keeps the untyped View for the listener and the Click
    // field, while the typed reference goes to the fragment.
    view = Utils.findRequiredView(source, R.id.right_img, "field 'rightImg' and method 'onViewClicked'");
    target.rightImg = Utils.castView(view, R.id.right_img, "field 'rightImg'", ImageView.class);
    rightImgClick = view;
    // All five listeners call the same onViewClicked, so the clicked view is the only thing that
    // tells them apart. DebouncingOnClickListener drops a click that arrives before the previous
    // one has been handled, so a quick double tap gives one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Bound as a plain View, since no narrower type is requested, and given no listener.
    target.redDoyView = Utils.findRequiredView(source, R.id.red_dot_view, "field 'redDoyView'");
    target.leavePersonTv = Utils.findRequiredViewAsType(source, R.id.leave_person_name_tv, "field 'leavePersonTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.leave_type_layout, "field 'leaveTypeLayout' and method 'onViewClicked'");
    target.leaveTypeLayout = Utils.castView(view, R.id.leave_type_layout, "field 'leaveTypeLayout'", LinearLayout.class);
    leaveTypeLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.leaveTypeTv = Utils.findRequiredViewAsType(source, R.id.leave_type_tv, "field 'leaveTypeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.leave_start_time_tv, "field 'startTimeTv' and method 'onViewClicked'");
    target.startTimeTv = Utils.castView(view, R.id.leave_start_time_tv, "field 'startTimeTv'", TextView.class);
    startTimeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.leave_end_time_tv, "field 'endTimeTv' and method 'onViewClicked'");
    target.endTimeTv = Utils.castView(view, R.id.leave_end_time_tv, "field 'endTimeTv'", TextView.class);
    endTimeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // totalTimeTv and reasonEdt get no listener. Only the right image, leave type layout, start
    // time, end time and commit views react to clicks.
    target.totalTimeTv = Utils.findRequiredViewAsType(source, R.id.leave_total_time_tv, "field 'totalTimeTv'", TextView.class);
    target.reasonEdt = Utils.findRequiredViewAsType(source, R.id.leave_reason_tv, "field 'reasonEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.commit_tv, "field 'commitTv' and method 'onViewClicked'");
    target.commitTv = Utils.castView(view, R.id.commit_tv, "field 'commitTv'", TextView.class);
    commitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    LeaveFragment target = this.target;
    // A second unbind throws instead of running again, because the Click fields below would
    // already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.rightImg = null;
    target.redDoyView = null;
    target.leavePersonTv = null;
    target.leaveTypeLayout = null;
    target.leaveTypeTv = null;
    target.startTimeTv = null;
    target.endTimeTv = null;
    target.totalTimeTv = null;
    target.reasonEdt = null;
    target.commitTv = null;

    // Removing each listener releases the anonymous class that captures target, so the views stop
    // keeping the fragment reachable.
    rightImgClick.setOnClickListener(null);
    rightImgClick = null;
    leaveTypeLayoutClick.setOnClickListener(null);
    leaveTypeLayoutClick = null;
    startTimeClick.setOnClickListener(null);
    startTimeClick = null;
    endTimeClick.setOnClickListener(null);
    endTimeClick = null;
    commitClick.setOnClickListener(null);
    commitClick = null;
  }
}
