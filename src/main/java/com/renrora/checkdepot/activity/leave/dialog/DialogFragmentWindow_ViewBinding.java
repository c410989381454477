/*
 * Binds a DialogFragmentWindow to a root view the caller supplies. The date title, time title and
 * commit text views are found, stored and each given a click listener, and a frame layout is
 * stored without one. All three listeners call the same onViewClicked, so the dialog must tell
 * them apart by the view it receives. unbind clears the four fields and the three listeners.
 */
package com.renrora.checkdepot.activity.leave.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrora.checkdepot.R;

public final class DialogFragmentWindow_ViewBinding implements Unbinder {
  private DialogFragmentWindow target;

  private View view7f080060;

  private View view7f0801d1;

  private View view7f080055;

  /**
   * There is no single-argument form; the caller passes the root, which must already contain all
   * four views.
   */
  @UiThread
  public DialogFragmentWindow_ViewBinding(final DialogFragmentWindow target, View source) {
    this.target = target;

    View view;
    // The shared local view is reused for each clickable lookup, so its value is copied to its own
    // field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.date_title_tv, "field 'dateTitleTv' and method 'onViewClicked'");
    target.dateTitleTv = Utils.castView(view, R.id.date_title_tv, "field 'dateTitleTv'", TextView.class);
    view7f080060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_title_tv, "field 'timeTitleTv' and method 'onViewClicked'");
    target.timeTitleTv = Utils.castView(view, R.id.time_title_tv, "field 'timeTitleTv'", TextView.class);
    view7f0801d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_tv, "field 'commitTv' and method 'onViewClicked'");
    target.commitTv = Utils.castView(view, R.id.commit_tv, "field 'commitTv'", TextView.class);
    view7f080055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    DialogFragmentWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateTitleTv = null;
    target.timeTitleTv = null;
    target.commitTv = null;
    target.frameLayout = null;

    // Each listener is removed separately because each one captured the dialog; after this the
    // views keep no path back to it.
    view7f080060.setOnClickListener(null);
    view7f080060 = null;
    view7f0801d1.setOnClickListener(null);
    view7f0801d1 = null;
    view7f080055.setOnClickListener(null);
    view7f080055 = null;
  }
}
