/*
 * Binds the LoopView with id loop_view into a HalfDayFragment's loopView field, and nulls that
 * field again in unbind.
 */
package com.renrora.checkdepot.activity.home.fragment.leaveFragment.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrora.checkdepot.R;
import com.weigan.loopview.LoopView;

public final class HalfDayFragment_ViewBinding implements Unbinder {
  private HalfDayFragment target;

  @UiThread
  public HalfDayFragment_ViewBinding(HalfDayFragment target, View source) {
    this.target = target;

    target.loopView = Utils.findRequiredViewAsType(source, R.id.loop_view, "field 'loopView'", LoopView.class);
  }

  @Override
  public void unbind() {
    HalfDayFragment target = this.target;
    // target doubles as the bound flag. Once it is cleared, any further unbind call throws
    // IllegalStateException instead of touching the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loopView = null;
  }
}
