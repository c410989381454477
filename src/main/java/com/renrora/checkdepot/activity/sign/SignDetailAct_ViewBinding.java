/*
 * Binds SignDetailAct's detail screen by finding nine views in the given root and assigning them
 * to the activity. back_img and picture_img each get a debounced click listener that calls
 * target.onViewClicked, and the seven TextViews are only stored. The two clickable views are also
 * held in this binding, so unbind can detach their listeners after clearing the activity's fields.
 */
package com.renrora.checkdepot.activity.sign;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrora.checkdepot.R;

public final class SignDetailAct_ViewBinding implements Unbinder {
  private SignDetailAct target;

  private View viewBackImg;

  private View viewPictureImg;

  @UiThread
  public SignDetailAct_ViewBinding(SignDetailAct target) {
    // This constructor searches the window's decor view as root, so the layout must already be set
    // on the activity when it runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignDetailAct_ViewBinding(final SignDetailAct target, View source) {
    this.target = target;

    View view;
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    // Both clickable views share onViewClicked, which receives the clicked view to tell them
    // apart.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    viewBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.depotNameTv = Utils.findRequiredViewAsType(source, R.id.depot_name_tv, "field 'depotNameTv'", TextView.class);
    // A missing picture_img, or one that is not an ImageView, throws IllegalStateException here,
    // before any later field is set.
    view = Utils.findRequiredView(source, R.id.picture_img, "field 'pictureImg' and method 'onViewClicked'");
    target.pictureImg = Utils.castView(view, R.id.picture_img, "field 'pictureImg'", ImageView.class);
    viewPictureImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.signTv = Utils.findRequiredViewAsType(source, R.id.sign_tv, "field 'signTv'", TextView.class);
    target.taskNameTv = Utils.findRequiredViewAsType(source, R.id.task_name_tv, "field 'taskNameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SignDetailAct target = this.target;
    // A repeated call throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressTv = null;
    target.backImg = null;
    target.depotNameTv = null;
    target.pictureImg = null;
    target.signTv = null;
    target.taskNameTv = null;
    target.timeTv = null;
    target.titleTv = null;
    target.userNameTv = null;

    // Listener removal goes through viewBackImg and viewPictureImg, since target's matching fields
    // are already null at this point.
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewPictureImg.setOnClickListener(null);
    viewPictureImg = null;
  }
}
