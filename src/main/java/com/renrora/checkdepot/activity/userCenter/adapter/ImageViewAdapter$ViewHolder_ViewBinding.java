/*
 * Wires an ImageViewAdapter.ViewHolder to its row views. The constructor looks up the image and
 * delete icons in the row by id and stores them on the holder. unbind clears those fields so the
 * holder no longer references the views.
 */
package com.renrora.checkdepot.activity.userCenter.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrora.checkdepot.R;

public final class ImageViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ImageViewAdapter.ViewHolder target;

  @UiThread
  public ImageViewAdapter$ViewHolder_ViewBinding(ImageViewAdapter.ViewHolder target, View source) {
    this.target = target;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'",
        ImageView.class);
    target.deleteView = Utils.findRequiredViewAsType(source, R.id.delete_img, "field 'deleteView'",
        ImageView.class);
  }

  @Override
  public void unbind() {
    ImageViewAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.deleteView = null;
  }
}
