/*
 * A ViewPager that ignores touch input, so its pages change only through code and not by swiping.
 */
package com.renrora.checkdepot.activity.home.fragment.leaveFragment.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

  /**
   * Starts true and nothing in this class changes it, so both overrides below take the false
   * branch.
   */
  private boolean noScroll = true;

  public NoScrollViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    if (noScroll) return false;
    else return super.onTouchEvent(ev);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // Not intercepting means touches still reach the child views inside each page.
    if (noScroll) return false;
    else return super.onInterceptTouchEvent(ev);
  }
}
