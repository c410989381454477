/*
 * Binds the two image fields of PhotoAdapter.ViewHolder to views in an item layout, and clears
 * them again. The constructor looks up photo_img and delete_phone_img in the source view and fails
 * if either is missing or is not an ImageView. unbind nulls both fields and throws if called a
 * second time.
 */
package com.renrora.checkdepot.activity.home.fragment.inspectionFragment.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrora.checkdepot.R;

public final class PhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PhotoAdapter.ViewHolder target;

  @UiThread
  public PhotoAdapter$ViewHolder_ViewBinding(PhotoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.photoImg = Utils.findRequiredViewAsType(source, R.id.photo_img, "field 'photoImg'", ImageView.class);
    target.deletePhotoImg = Utils.findRequiredViewAsType(source, R.id.delete_phone_img, "field 'deletePhotoImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    PhotoAdapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;
    target.photoImg = null;
    target.deletePhotoImg = null;
  }
}
