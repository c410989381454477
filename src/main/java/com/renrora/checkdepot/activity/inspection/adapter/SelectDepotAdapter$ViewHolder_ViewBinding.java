/*
 * Binds the depot row holder's three fields to task_name_tv, split_view and root_view, and
 * unbind() nulls them. Clearing target first makes a second unbind() throw.
 */
package com.renrora.checkdepot.activity.inspection.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrora.checkdepot.R;

public final class SelectDepotAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectDepotAdapter.ViewHolder target;

  @UiThread
  public SelectDepotAdapter$ViewHolder_ViewBinding(SelectDepotAdapter.ViewHolder target, View source) {
    this.target = target;

    target.taskNameTv = Utils.findRequiredViewAsType(source, R.id.task_name_tv, "field 'taskNameTv'", TextView.class);
    // split_view is looked up as a plain View, so any view type fits. The other two must be a
    // TextView and a LinearLayout, or the lookup throws.
    target.splitView = Utils.findRequiredView(source, R.id.split_view, "field 'splitView'");
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectDepotAdapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.taskNameTv = null;
    target.splitView = null;
    target.rootView = null;
  }
}
