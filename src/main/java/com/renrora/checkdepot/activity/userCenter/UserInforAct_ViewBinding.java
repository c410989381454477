/*
 * Binds the user-info screen's views into fields of a UserInforAct and routes clicks on five of
 * them to one onViewClicked: the back image, head image, select image, password row and login-out
 * text. The constructor repeats one pattern for each clickable view: a required lookup by id, a
 * typed cast into the target field, a private copy of the view, and a debouncing click listener.
 * The name and phone text views are stored without listeners. unbind clears all seven target
 * fields, then removes the five listeners through the private copies.
 */
package com.renrora.checkdepot.activity.userCenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrora.checkdepot.R;

public final class UserInforAct_ViewBinding implements Unbinder {
  private UserInforAct target;

  private View viewBackImg;

  private View viewHeadImg;

  private View viewSelectImg;

  private View viewPasswordLayout;

  private View viewLoginOutTv;

  @UiThread
  public UserInforAct_ViewBinding(UserInforAct target) {
    // Needs the activity's layout in place, since the decor view is the root of every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInforAct_ViewBinding(final UserInforAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    viewBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The same handler receives clicks from all five views and must branch on the passed view
        // or its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_img, "field 'headImg' and method 'onViewClicked'");
    target.headImg = Utils.castView(view, R.id.head_img, "field 'headImg'", ImageView.class);
    viewHeadImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_img, "field 'selectImg' and method 'onViewClicked'");
    target.selectImg = Utils.castView(view, R.id.select_img, "field 'selectImg'", ImageView.class);
    viewSelectImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain typed lookups: the activity can read or set these two views, but they are never
    // clicked through this binding.
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.password_layout, "field 'passwordLayout' and method 'onViewClicked'");
    target.passwordLayout = Utils.castView(view, R.id.password_layout, "field 'passwordLayout'", LinearLayout.class);
    viewPasswordLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_out_tv, "field 'loginOutTv' and method 'onViewClicked'");
    target.loginOutTv = Utils.castView(view, R.id.login_out_tv, "field 'loginOutTv'", TextView.class);
    viewLoginOutTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserInforAct target = this.target;
    // Guards against a double unbind; because target is cleared first, any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.headImg = null;
    target.selectImg = null;
    target.userNameTv = null;
    target.phoneTv = null;
    target.passwordLayout = null;
    target.loginOutTv = null;

    // Detaching listeners matters because each anonymous listener holds the activity, which would
    // otherwise stay reachable from its views.
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewHeadImg.setOnClickListener(null);
    viewHeadImg = null;
    viewSelectImg.setOnClickListener(null);
    viewSelectImg = null;
    viewPasswordLayout.setOnClickListener(null);
    viewPasswordLayout = null;
    viewLoginOutTv.setOnClickListener(null);
    viewLoginOutTv = null;
  }
}
