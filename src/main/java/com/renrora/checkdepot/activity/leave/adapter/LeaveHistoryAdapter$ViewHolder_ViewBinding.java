/*
 * Looks up each of the six views that LeaveHistoryAdapter.ViewHolder needs in a row's item view
 * and stores them on the holder, then clears them again on unbind. The constructor does every
 * lookup at once, and unbind only reverses the field assignments, since no listeners are attached
 * here.
 */
package com.renrora.checkdepot.activity.leave.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrora.checkdepot.R;

/**
 * Fills the leave history row's views from the item view.
 */
public final class LeaveHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LeaveHistoryAdapter.ViewHolder target;

  @UiThread
  public LeaveHistoryAdapter$ViewHolder_ViewBinding(LeaveHistoryAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, with the quoted field name in its message, if the
    // row layout lacks the id or the view found is not of the given class.
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'startTimeTv'", TextView.class);
    target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'endTimeTv'", TextView.class);
    target.timeLengthTv = Utils.findRequiredViewAsType(source, R.id.time_length_tv, "field 'timeLengthTv'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LeaveHistoryAdapter.ViewHolder target = this.target;
    // Nulling target before the fields makes a second unbind call throw here instead of clearing
    // the holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeTv = null;
    target.startTimeTv = null;
    target.endTimeTv = null;
    target.timeLengthTv = null;
    target.imageView = null;
    target.rootView = null;
  }
}
