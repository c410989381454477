/*
 * Binds seven text views, leave_type_1 through leave_type_7, into a SelectLeaveTypeDialog and
 * sends a click on any of them to the dialog's one onViewClicked method. Each view is found and
 * cast once, stored on the dialog, and also kept in a matching Click field here. unbind clears the
 * dialog's seven fields and then detaches each listener through those Click fields. It may be
 * called only once after construction.
 */
package com.renrora.checkdepot.activity.home.fragment.leaveFragment.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrora.checkdepot.R;

public final class SelectLeaveTypeDialog_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value means the bindings are gone.
   */
  private SelectLeaveTypeDialog target;

  /**
   * Each ClickN field holds the same view as the dialog's leaveTypeN, so its listener can be
   * removed after the dialog's field has been nulled.
   */
  private View leaveType1Click;

  private View leaveType2Click;

  private View leaveType3Click;

  private View leaveType4Click;

  private View leaveType5Click;

  private View leaveType6Click;

  private View leaveType7Click;

  @UiThread
  public SelectLeaveTypeDialog_ViewBinding(final SelectLeaveTypeDialog target, View source) {
    this.target = target;

    View view;
    // The error text names both the field and the click method, because a missing id breaks both
    // bindings at once.
    view = Utils.findRequiredView(source, R.id.leave_type_1, "field 'leaveType1' and method 'onViewClicked'");
    target.leaveType1 = Utils.castView(view, R.id.leave_type_1, "field 'leaveType1'", TextView.class);
    leaveType1Click = view;
    // All seven views share this handler shape and the same onViewClicked, so the clicked view
    // passed in is the only way to tell which option was chosen. DebouncingOnClickListener ignores
    // a click that comes before the previous one has been handled, so a quick double tap gives one
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.leave_type_2, "field 'leaveType2' and method 'onViewClicked'");
    target.leaveType2 = Utils.castView(view, R.id.leave_type_2, "field 'leaveType2'", TextView.class);
    leaveType2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.leave_type_3, "field 'leaveType3' and method 'onViewClicked'");
    target.leaveType3 = Utils.castView(view, R.id.leave_type_3, "field 'leaveType3'", TextView.class);
    leaveType3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.leave_type_4, "field 'leaveType4' and method 'onViewClicked'");
    target.leaveType4 = Utils.castView(view, R.id.leave_type_4, "field 'leaveType4'", TextView.class);
    leaveType4Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.leave_type_5, "field 'leaveType5' and method 'onViewClicked'");
    target.leaveType5 = Utils.castView(view, R.id.leave_type_5, "field 'leaveType5'", TextView.class);
    leaveType5Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.leave_type_6, "field 'leaveType6' and method 'onViewClicked'");
    target.leaveType6 = Utils.castView(view, R.id.leave_type_6, "field 'leaveType6'", TextView.class);
    leaveType6Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.leave_type_7, "field 'leaveType7' and method 'onViewClicked'");
    // Like the other six, the cast throws IllegalStateException if leave_type_7 is not a TextView.
    target.leaveType7 = Utils.castView(view, R.id.leave_type_7, "field 'leaveType7'", TextView.class);
    leaveType7Click = view;
    // The last of the seven. Adding an eighth option would need another find, cast, Click field
    // and listener here, plus matching lines in unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SelectLeaveTypeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The dialog's fields are nulled before the listeners are removed. This order works because
    // the Click fields keep their own references to the views.
    target.leaveType1 = null;
    target.leaveType2 = null;
    target.leaveType3 = null;
    target.leaveType4 = null;
    target.leaveType5 = null;
    target.leaveType6 = null;
    target.leaveType7 = null;

    // Detaching each listener releases the anonymous class that captures the dialog, so the views
    // no longer keep it reachable.
    leaveType1Click.setOnClickListener(null);
    leaveType1Click = null;
    leaveType2Click.setOnClickListener(null);
    leaveType2Click = null;
    leaveType3Click.setOnClickListener(null);
    leaveType3Click = null;
    leaveType4Click.setOnClickListener(null);
    leaveType4Click = null;
    leaveType5Click.setOnClickListener(null);
    leaveType5Click = null;
    leaveType6Click.setOnClickListener(null);
    leaveType6Click = null;
    leaveType7Click.setOnClickListener(null);
    leaveType7Click = null;
  }
}
