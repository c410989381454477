package com.renrora.checkdepot;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.necer.calendar.Miui9Calendar;

public final class SecondAct_ViewBinding implements Unbinder {
  private SecondAct target;

  @UiThread
  public SecondAct_ViewBinding(SecondAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecondAct_ViewBinding(SecondAct target, View source) {
    this.target = target;

    target.miui9Calendar = Utils.findRequiredViewAsType(source, R.id.miui9Calendar, "field 'miui9Calendar'", Miui9Calendar.class);
    target.yearTv = Utils.findRequiredViewAsType(source, R.id.year_tv, "field 'yearTv'", TextView.class);
    target.monthTv = Utils.findRequiredViewAsType(source, R.id.month_tv, "field 'monthTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SecondAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.miui9Calendar = null;
    target.yearTv = null;
    target.monthTv = null;
  }
}
