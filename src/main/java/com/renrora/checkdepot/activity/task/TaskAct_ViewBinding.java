/*
 * Binds TaskAct's task screen by finding twelve views in the given root and storing them on the
 * activity. Ten are plain lookups, including the three LinearLayouts completeLl, executingLl and
 * tbcLl. back_img and comfirm_tv get debounced click listeners that both call
 * target.onViewClicked. Those two views are also held in this binding, so unbind can detach their
 * listeners once the activity's fields are cleared.
 */
package com.renrora.checkdepot.activity.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrora.checkdepot.R;

public final class TaskAct_ViewBinding implements Unbinder {
  private TaskAct target;

  private View viewBackImg;

  private View viewComfirmTv;

  @UiThread
  public TaskAct_ViewBinding(TaskAct target) {
    // This constructor uses the decor view as root, so TaskAct must call it after its layout is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskAct_ViewBinding(final TaskAct target, View source) {
    this.target = target;

    View view;
    // All ten plain lookups run before any listener is attached, so a missing id or wrong type
    // throws IllegalStateException and stops binding before either click handler exists.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.taskNameTv = Utils.findRequiredViewAsType(source, R.id.task_name_tv, "field 'taskNameTv'", TextView.class);
    target.taskContentTv = Utils.findRequiredViewAsType(source, R.id.task_content_tv, "field 'taskContentTv'", TextView.class);
    target.completeLl = Utils.findRequiredViewAsType(source, R.id.complete_ll, "field 'completeLl'", LinearLayout.class);
    target.executingLl = Utils.findRequiredViewAsType(source, R.id.executing_ll, "field 'executingLl'", LinearLayout.class);
    target.tbcLl = Utils.findRequiredViewAsType(source, R.id.tbc_ll, "field 'tbcLl'", LinearLayout.class);
    target.inspectorTv = Utils.findRequiredViewAsType(source, R.id.inspector_tv, "field 'inspectorTv'", TextView.class);
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'startTimeTv'", TextView.class);
    target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'endTimeTv'", TextView.class);
    target.depotInforTv = Utils.findRequiredViewAsType(source, R.id.depot_infor_tv, "field 'depotInforTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    viewBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both clickable views call the same onViewClicked, which receives the clicked view to tell
    // back_img from comfirm_tv.
    view = Utils.findRequiredView(source, R.id.comfirm_tv, "field 'comfirmTv' and method 'onViewClicked'");
    target.comfirmTv = Utils.castView(view, R.id.comfirm_tv, "field 'comfirmTv'", TextView.class);
    viewComfirmTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TaskAct target = this.target;
    // Nulling target first makes any repeat call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.taskNameTv = null;
    target.taskContentTv = null;
    target.completeLl = null;
    target.executingLl = null;
    target.tbcLl = null;
    target.inspectorTv = null;
    target.startTimeTv = null;
    target.endTimeTv = null;
    target.depotInforTv = null;
    target.backImg = null;
    target.comfirmTv = null;

    // Listeners are removed through the binding's own view references, which stay set until this
    // point even though target's fields are already null.
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewComfirmTv.setOnClickListener(null);
    viewComfirmTv = null;
  }
}
