package com.renrora.checkdepot.activity.home;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chaychan.library.BottomBarItem;
import com.chaychan.library.BottomBarLayout;
import com.renrora.checkdepot.R;

public final class HomeAct_ViewBinding implements Unbinder {
  private HomeAct target;

  @UiThread
  public HomeAct_ViewBinding(HomeAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeAct_ViewBinding(HomeAct target, View source) {
    this.target = target;

    target.bottomBarLayout = Utils.findRequiredViewAsType(source, R.id.bbl, "field 'bottomBarLayout'", BottomBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.bottomBar1 = Utils.findRequiredViewAsType(source, R.id.bottom_bar_1, "field 'bottomBar1'", BottomBarItem.class);
    target.bottomBar2 = Utils.findRequiredViewAsType(source, R.id.bottom_bar_2, "field 'bottomBar2'", BottomBarItem.class);
    target.bottomBar3 = Utils.findRequiredViewAsType(source, R.id.bottom_bar_3, "field 'bottomBar3'", BottomBarItem.class);
    target.bottomBar4 = Utils.findRequiredViewAsType(source, R.id.bottom_bar_4, "field 'bottomBar4'", BottomBarItem.class);
    target.bottomBar5 = Utils.findRequiredViewAsType(source, R.id.bottom_bar_5, "field 'bottomBar5'", BottomBarItem.class);
  }

  @Override
  public void unbind() {
    HomeAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomBarLayout = null;
    target.viewPager = null;
    target.bottomBar1 = null;
    target.bottomBar2 = null;
    target.bottomBar3 = null;
    target.bottomBar4 = null;
    target.bottomBar5 = null;
  }
}
