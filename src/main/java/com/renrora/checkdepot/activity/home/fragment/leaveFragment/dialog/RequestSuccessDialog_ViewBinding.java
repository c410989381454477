/*
 * Binds the content_tv TextView of the layout into a RequestSuccessDialog's contentTv field and
 * clears it on unbind.
 */
package com.renrora.checkdepot.activity.home.fragment.leaveFragment.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrora.checkdepot.R;

public final class RequestSuccessDialog_ViewBinding implements Unbinder {
  private RequestSuccessDialog target;

  @UiThread
  public RequestSuccessDialog_ViewBinding(RequestSuccessDialog target, View source) {
    this.target = target;

    // Fails at bind time with IllegalStateException if content_tv is absent from source or is not
    // a TextView.
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
  }

  @Override
  public void unbind() {
    RequestSuccessDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of running twice.
    this.target = null;

    target.contentTv = null;
  }
}
