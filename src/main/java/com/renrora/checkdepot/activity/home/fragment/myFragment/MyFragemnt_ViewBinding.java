package com.renrora.checkdepot.activity.home.fragment.myFragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrora.checkdepot.R;

public final class MyFragemnt_ViewBinding implements Unbinder {
  private MyFragemnt target;

  private View viewUserInforLayout;

  private View viewNotificationLayout;

  private View viewFeedBackLayout;

  private View viewAboutUsLayout;

  @UiThread
  public MyFragemnt_ViewBinding(final MyFragemnt target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.user_infor_layout, "field 'userInforLayout' and method 'onViewClicked'");
    target.userInforLayout = Utils.castView(view, R.id.user_infor_layout, "field 'userInforLayout'", LinearLayout.class);
    viewUserInforLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", ImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.orgNameTv = Utils.findRequiredViewAsType(source, R.id.org_name_tv, "field 'orgNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.notification_layout, "field 'notificationLayout' and method 'onViewClicked'");
    target.notificationLayout = Utils.castView(view, R.id.notification_layout, "field 'notificationLayout'", RelativeLayout.class);
    viewNotificationLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_back_layout, "field 'feedBackLayout' and method 'onViewClicked'");
    target.feedBackLayout = Utils.castView(view, R.id.feed_back_layout, "field 'feedBackLayout'", RelativeLayout.class);
    viewFeedBackLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us_layout, "field 'aboutUsLayout' and method 'onViewClicked'");
    target.aboutUsLayout = Utils.castView(view, R.id.about_us_layout, "field 'aboutUsLayout'", RelativeLayout.class);
    viewAboutUsLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyFragemnt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userInforLayout = null;
    target.headImg = null;
    target.userNameTv = null;
    target.phoneTv = null;
    target.orgNameTv = null;
    target.notificationLayout = null;
    target.feedBackLayout = null;
    target.aboutUsLayout = null;

    viewUserInforLayout.setOnClickListener(null);
    viewUserInforLayout = null;
    viewNotificationLayout.setOnClickListener(null);
    viewNotificationLayout = null;
    viewFeedBackLayout.setOnClickListener(null);
    viewFeedBackLayout = null;
    viewAboutUsLayout.setOnClickListener(null);
    viewAboutUsLayout = null;
  }
}
