/*
 * Wires TaskSearchAct's layout into the activity. The constructor looks up each view by id, stores
 * it in the activity's field, and attaches listeners that pass text changes and clicks on to the
 * activity's handlers. unbind undoes all of this. The binding keeps its own references to the
 * views it listens to, so unbind can still detach the listeners after it has cleared the
 * activity's fields. Bind after the content view is set, and unbind at most once.
 */
package com.renrora.checkdepot.activity.task;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrora.checkdepot.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class TaskSearchAct_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that null also marks the binding as already
   * cleared.
   */
  private TaskSearchAct target;

  private View viewSearchEdittext;

  /**
   * Kept so unbind can remove this exact watcher instance, because removeTextChangedListener
   * matches the instance it was given.
   */
  private TextWatcher viewSearchEdittextTextWatcher;

  private View viewDeleteImg;

  private View viewStartSearch;

  private View viewBackImg;

  @UiThread
  public TaskSearchAct_ViewBinding(TaskSearchAct target) {
    // Searches the whole window from the decor view, so this must run after setContentView, or the
    // required lookups fail for ids that are not yet in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskSearchAct_ViewBinding(final TaskSearchAct target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, with the quoted description, when the id
    // is absent from source; castView throws likewise when the view has a different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.search_edittext, "field 'searchEdt' and method 'onViewTextChanged'");
    target.searchEdt = Utils.castView(view, R.id.search_edittext, "field 'searchEdt'", EditText.class);
    viewSearchEdittext = view;
    // Only onTextChanged is forwarded, with the raw offsets: typing one character at the end of
    // "ab" gives start 2, before 0, count 1.
    viewSearchEdittextTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onViewTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewSearchEdittextTextWatcher);
    view = Utils.findRequiredView(source, R.id.delete_img, "field 'deleteImg' and method 'onViewClicked'");
    target.deleteImg = Utils.castView(view, R.id.delete_img, "field 'deleteImg'", ImageView.class);
    viewDeleteImg = view;
    // Delete, start-search and back all call the same onViewClicked, so the activity tells them
    // apart by v.getId(). ButterKnife's debouncing drops a click that arrives before the main
    // thread re-arms clicking, and that flag is shared by every such listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_search, "field 'startSearchTv' and method 'onViewClicked'");
    target.startSearchTv = Utils.castView(view, R.id.start_search, "field 'startSearchTv'", TextView.class);
    viewStartSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    viewBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TaskSearchAct target = this.target;
    // A second unbind throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first. The listeners below are removed after that, because
    // their anonymous classes hold the activity.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.searchEdt = null;
    target.deleteImg = null;
    target.startSearchTv = null;
    target.noDataLayout = null;
    target.backImg = null;

    ((TextView) viewSearchEdittext).removeTextChangedListener(viewSearchEdittextTextWatcher);
    viewSearchEdittextTextWatcher = null;
    viewSearchEdittext = null;
    viewDeleteImg.setOnClickListener(null);
    viewDeleteImg = null;
    viewStartSearch.setOnClickListener(null);
    viewStartSearch = null;
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
  }
}
