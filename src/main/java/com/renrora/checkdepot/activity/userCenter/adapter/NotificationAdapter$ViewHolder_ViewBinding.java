/*
 * Connects a NotificationAdapter.ViewHolder to the six views of its row layout. The constructor
 * finds each view by id in the row and stores it, typed, on the holder's field. A missing id or a
 * view of the wrong type fails at construction, with the quoted field name in the message. unbind
 * nulls all six fields and the stored target.
 */
package com.renrora.checkdepot.activity.userCenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrora.checkdepot.R;

public final class NotificationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NotificationAdapter.ViewHolder target;

  @UiThread
  public NotificationAdapter$ViewHolder_ViewBinding(NotificationAdapter.ViewHolder target, View source) {
    this.target = target;
    target.leftImg = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'leftImg'",
        ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'",
        TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'",
        TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'",
        TextView.class);
    target.dotTv = Utils.findRequiredViewAsType(source, R.id.dot_tv, "field 'dotTv'",
        TextView.class);
    // rootView is the row container that NotificationAdapter attaches its click handler to.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'",
        LinearLayout.class);
  }

  @Override
  public void unbind() {
    NotificationAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftImg = null;
    target.titleTv = null;
    target.contentTv = null;
    target.dateTv = null;
    target.dotTv = null;
    target.rootView = null;
  }
}
