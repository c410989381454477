/*
 * Binds the commit dialog's content text and its cancel and commit buttons to the dialog's fields.
 * Both button clicks go to the dialog's single onViewClicked handler, and unbind clears those
 * fields and click listeners. Only the two-argument constructor exists, so the caller supplies the
 * root view to search.
 */
package com.renrora.checkdepot.activity.task.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrora.checkdepot.R;

public final class TaskCommitDailog_ViewBinding implements Unbinder {
  private TaskCommitDailog target;

  private View viewCancleTv;

  private View viewCommitTv;

  @UiThread
  public TaskCommitDailog_ViewBinding(final TaskCommitDailog target, View source) {
    this.target = target;

    View view;
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancle_tv, "field 'cancleTv' and method 'onViewClicked'");
    target.cancleTv = Utils.castView(view, R.id.cancle_tv, "field 'cancleTv'", TextView.class);
    viewCancleTv = view;
    // Cancel and commit share onViewClicked, which must branch on v.getId(). A click that lands
    // before the shared debounce flag is re-armed is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_tv, "field 'commitTv' and method 'onViewClicked'");
    target.commitTv = Utils.castView(view, R.id.commit_tv, "field 'commitTv'", TextView.class);
    viewCommitTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TaskCommitDailog target = this.target;
    // Calling unbind twice throws. target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTv = null;
    target.cancleTv = null;
    target.commitTv = null;

    // Detaching the listeners drops the anonymous classes that hold the dialog, so the views no
    // longer reach it.
    viewCancleTv.setOnClickListener(null);
    viewCancleTv = null;
    viewCommitTv.setOnClickListener(null);
    viewCommitTv = null;
  }
}
