/*
 * Finds the four views of a sign history row in the given item view and stores them on
 * SignHistoryAdapter.ViewHolder, then nulls them on unbind. No listeners are attached, so unbind
 * only clears fields.
 */
package com.renrora.checkdepot.activity.sign.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrora.checkdepot.R;

public final class SignHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SignHistoryAdapter.ViewHolder target;

  @UiThread
  public SignHistoryAdapter$ViewHolder_ViewBinding(SignHistoryAdapter.ViewHolder target, View source) {
    this.target = target;

    // This throws IllegalStateException with the quoted field name if the row layout lacks
    // task_name_tv or it is not a TextView.
    target.taskNameTv = Utils.findRequiredViewAsType(source, R.id.task_name_tv, "field 'taskNameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SignHistoryAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskNameTv = null;
    target.timeTv = null;
    target.addressTv = null;
    target.rootView = null;
  }
}
