/*
 * Binds the inspection row holder's five fields (address, time, depot name, icon and root layout)
 * to their views by id, and unbind() nulls all five. Each lookup throws when its id is missing or
 * the view is of another type. Because target is cleared first, a second unbind() throws.
 */
package com.renrora.checkdepot.activity.inspection.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrora.checkdepot.R;

public final class Inspectionadapter$ViewHolder_ViewBinding implements Unbinder {
  private Inspectionadapter.ViewHolder target;

  @UiThread
  public Inspectionadapter$ViewHolder_ViewBinding(Inspectionadapter.ViewHolder target, View source) {
    this.target = target;

    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.depotNameTv = Utils.findRequiredViewAsType(source, R.id.depot_name_tv, "field 'depotNameTv'", TextView.class);
    target.iamgeView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'iamgeView'", ImageView.class);
    // root_view must be a LinearLayout to match the holder's field type.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Inspectionadapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so the null check above catches any repeated call.
    this.target = null;

    target.addressTv = null;
    target.timeTv = null;
    target.depotNameTv = null;
    target.iamgeView = null;
    target.rootView = null;
  }
}
