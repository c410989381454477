/*
 * Binds a Miui9Calendar and the month and year text views from the layout into a
 * CalendarFragment's fields, and clears them in unbind. No click listeners are attached, so unbind
 * only nulls fields. A second unbind call throws IllegalStateException.
 */
package com.renrora.checkdepot.activity.home.fragment.leaveFragment.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrora.checkdepot.R;
import com.necer.calendar.Miui9Calendar;

public final class CalendarFragment_ViewBinding implements Unbinder {
  private CalendarFragment target;

  @UiThread
  public CalendarFragment_ViewBinding(CalendarFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, if the id is missing from
    // source or the view is of another class.
    target.miui9Calendar = Utils.findRequiredViewAsType(source, R.id.miui9Calendar, "field 'miui9Calendar'", Miui9Calendar.class);
    target.monthTv = Utils.findRequiredViewAsType(source, R.id.month_tv, "field 'monthTv'", TextView.class);
    target.yearTv = Utils.findRequiredViewAsType(source, R.id.year_tv, "field 'yearTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CalendarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.miui9Calendar = null;
    target.monthTv = null;
    target.yearTv = null;
  }
}
