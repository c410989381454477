/*
 * Binds the feedback screen's views into fields of a FeedBackAct and sends clicks on the back
 * image, the commit text and the add-image row to its onViewClicked; unbind reverses this. Views
 * are found by id under a source view, checked against the expected widget type, and stored in the
 * target. Each clickable view is also held here, so its listener can be removed after the target's
 * fields are nulled.
 */
package com.renrora.checkdepot.activity.userCenter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrora.checkdepot.R;

public final class FeedBackAct_ViewBinding implements Unbinder {
  private FeedBackAct target;

  private View viewBackImg;

  private View viewCommitTv;

  private View viewAddImgLayout;

  @UiThread
  public FeedBackAct_ViewBinding(FeedBackAct target) {
    // The decor view is only the search root, so the layout must already be on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackAct_ViewBinding(final FeedBackAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView throws if the view is not the
    // expected class, so the layout and the field types must stay in step.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    viewBackImg = view;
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
    // The edit text and the image list get no listener here; they are just made reachable from the
    // activity.
    target.feedEdt = Utils.findRequiredViewAsType(source, R.id.feed_edt, "field 'feedEdt'", EditText.class);
    target.imgRecyclerView = Utils.findRequiredViewAsType(source, R.id.img_recycler, "field 'imgRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_img_layout, "field 'addImgLayout' and method 'onViewClicked'");
    target.addImgLayout = Utils.castView(view, R.id.add_img_layout, "field 'addImgLayout'", RelativeLayout.class);
    viewAddImgLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.commitTv = null;
    target.feedEdt = null;
    target.imgRecyclerView = null;
    target.addImgLayout = null;

    // Listeners are removed through the saved views because the target's own fields were nulled
    // just above.
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewCommitTv.setOnClickListener(null);
    viewCommitTv = null;
    viewAddImgLayout.setOnClickListener(null);
    viewAddImgLayout = null;
  }
}
