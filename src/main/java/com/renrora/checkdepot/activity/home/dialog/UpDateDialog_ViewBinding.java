package com.renrora.checkdepot.activity.home.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrora.checkdepot.R;
import com.vector.update_app.view.NumberProgressBar;

public final class UpDateDialog_ViewBinding implements Unbinder {
  private UpDateDialog target;

  private View viewUpdataTv;

  @UiThread
  public UpDateDialog_ViewBinding(UpDateDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpDateDialog_ViewBinding(final UpDateDialog target, View source) {
    this.target = target;

    View view;
    target.versionNameTv = Utils.findRequiredViewAsType(source, R.id.version_name_tv, "field 'versionNameTv'", TextView.class);
    target.contactTv = Utils.findRequiredViewAsType(source, R.id.contact_tv, "field 'contactTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.updata_tv, "field 'updataTv' and method 'onViewClicked'");
    target.updataTv = Utils.castView(view, R.id.updata_tv, "field 'updataTv'", TextView.class);
    viewUpdataTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mNumberProgressBar = Utils.findRequiredViewAsType(source, R.id.npb, "field 'mNumberProgressBar'", NumberProgressBar.class);
  }

  @Override
  public void unbind() {
    UpDateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionNameTv = null;
    target.contactTv = null;
    target.updataTv = null;
    target.mNumberProgressBar = null;

    viewUpdataTv.setOnClickListener(null);
    viewUpdataTv = null;
  }
}
