/*
 * Binds six views of a SelectDepotAct by id and routes their events. Clicks on back_img and
 * delete_img go through debouncing listeners to target.onViewClicked. Each text change in
 * search_edt goes through a TextWatcher to target.onViewTextChanged. The listener views and the
 * watcher are kept in fields so unbind can detach them after it nulls the activity's fields. A
 * second unbind call throws IllegalStateException.
 */
package com.renrora.checkdepot.activity.inspection;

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

public final class SelectDepotAct_ViewBinding implements Unbinder {
  private SelectDepotAct target;

  private View viewBackImg;

  private View viewDeleteImg;

  /**
   * Holds the search field as a View so the watcher can be removed after the activity's searchEdt
   * is set to null.
   */
  private View viewSearchEdt;

  /**
   * The same watcher instance must be passed to removeTextChangedListener. That is why it is
   * stored, not rebuilt.
   */
  private TextWatcher viewSearchEdtTextWatcher;

  /**
   * Uses the window's decor view as the lookup root, so the content view must be set before this
   * runs.
   */
  @UiThread
  public SelectDepotAct_ViewBinding(SelectDepotAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectDepotAct_ViewBinding(final SelectDepotAct target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws with a message naming the field. Fields
    // assigned before that point stay set.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    viewBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_img, "field 'deleteImg' and method 'onViewClicked'");
    target.deleteImg = Utils.castView(view, R.id.delete_img, "field 'deleteImg'", ImageView.class);
    viewDeleteImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.search_edt, "field 'searchEdt' and method 'onViewTextChanged'");
    target.searchEdt = Utils.castView(view, R.id.search_edt, "field 'searchEdt'", EditText.class);
    viewSearchEdt = view;
    // Only onTextChanged forwards, with the edit's start, the length replaced and the length
    // inserted. beforeTextChanged and afterTextChanged do nothing.
    viewSearchEdtTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(viewSearchEdtTextWatcher);
    // noDataLayout is looked up last and only stored, with no listener.
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectDepotAct target = this.target;
    // Clearing target before anything else turns a repeated unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.deleteImg = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.searchEdt = null;
    target.noDataLayout = null;

    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewDeleteImg.setOnClickListener(null);
    viewDeleteImg = null;
    ((TextView) viewSearchEdt).removeTextChangedListener(viewSearchEdtTextWatcher);
    // The watcher is detached first, and only then are both holders cleared. Clearing them earlier
    // would lose the instance needed for removal.
    viewSearchEdtTextWatcher = null;
    viewSearchEdt = null;
  }
}
