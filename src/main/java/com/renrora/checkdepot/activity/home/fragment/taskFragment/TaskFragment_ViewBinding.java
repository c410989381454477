/*
 * Connects a TaskFragment to its layout. It looks up the title, the right-hand image, the refresh
 * layout and the list by id. Clicks on right_img go through a debouncing listener to
 * target.onViewClicked, and unbind reverses all of this once.
 */
package com.renrora.checkdepot.activity.home.fragment.taskFragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrora.checkdepot.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class TaskFragment_ViewBinding implements Unbinder {
  private TaskFragment target;

  /**
   * Kept apart from the fragment's rightImg field so unbind can remove the listener after that
   * field is nulled.
   */
  private View viewRightImg;

  @UiThread
  public TaskFragment_ViewBinding(final TaskFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing or its view
    // is of another class.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_img, "field 'rightImg' and method 'onViewClicked'");
    target.rightImg = Utils.castView(view, R.id.right_img, "field 'rightImg'", ImageView.class);
    viewRightImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TaskFragment target = this.target;
    // A null target means unbind has already run. Throwing here stops a second call from acting on
    // fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.rightImg = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    viewRightImg.setOnClickListener(null);
    viewRightImg = null;
  }
}
