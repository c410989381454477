/*
 * Binds the image holder's one field to image_view in the row view, and unbind() later nulls it;
 * target is cleared first, so a second unbind() throws.
 */
package com.renrora.checkdepot.activity.inspection.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrora.checkdepot.R;

public final class ImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ImageAdapter.ViewHolder target;

  @UiThread
  public ImageAdapter$ViewHolder_ViewBinding(ImageAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the row has no image_view or it is not an ImageView, so a wrong layout fails when
    // the holder is built.
    target.iamgeView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'iamgeView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImageAdapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.iamgeView = null;
  }
}
