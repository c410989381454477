/*
 * Connects a SignFragment to its layout. The constructor looks up fifteen views by id under the
 * given root and stores each in a field of the fragment. Eight of those views also get a
 * debouncing click listener that passes the clicked view to target.onViewClicked. Those eight
 * views are kept in this object's own fields as well, so unbind can still detach their listeners
 * after it has set the fragment's fields to null. Binding must run on the UI thread after the
 * layout exists, and unbind can succeed only once per instance.
 */
package com.renrora.checkdepot.activity.home.fragment.signFragment;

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

public final class SignFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets this to null, and that null is how a second unbind call
   * is detected.
   */
  private SignFragment target;

  /**
   * Each view* field holds one clickable view independently of the fragment's own field. unbind
   * can still reach these views after it has nulled the fragment's fields.
   */
  private View viewRefreshAddressTv;

  private View viewDepotLayout;

  private View viewPhotoImg;

  private View viewDeletePhoneImg;

  private View viewSignLayout;

  private View viewTakePhotoLayout;

  private View viewRecordImg;

  private View viewTaskNameLayout;

  /**
   * source is the root that every lookup searches. If an id is missing, or its view is of another
   * class, the lookup throws an exception whose message names the field, so the layout ids and the
   * classes named here must stay in step.
   */
  @UiThread
  public SignFragment_ViewBinding(final SignFragment target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // The lookup and the cast are separate steps here because the untyped view is needed twice
    // more: to attach the listener and to be stored in viewRefreshAddressTv.
    view = Utils.findRequiredView(source, R.id.refresh_address_tv, "field 'refreshAddressTv' and method 'onViewClicked'");
    target.refreshAddressTv = Utils.castView(view, R.id.refresh_address_tv, "field 'refreshAddressTv'", TextView.class);
    viewRefreshAddressTv = view;
    // doClick runs only for clicks the debouncing listener lets through. It passes the clicked
    // view, so one onViewClicked method serves all eight views and receives the one that was
    // pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.taskNameTv = Utils.findRequiredViewAsType(source, R.id.task_name_tv, "field 'taskNameTv'", TextView.class);
    target.depotTv = Utils.findRequiredViewAsType(source, R.id.depot_tv, "field 'depotTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.depot_layout, "field 'depotLayout' and method 'onViewClicked'");
    target.depotLayout = Utils.castView(view, R.id.depot_layout, "field 'depotLayout'", LinearLayout.class);
    viewDepotLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // photoImg is both a displayed ImageView and a click source that reports to the same
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.photo_img, "field 'photoImg' and method 'onViewClicked'");
    target.photoImg = Utils.castView(view, R.id.photo_img, "field 'photoImg'", ImageView.class);
    viewPhotoImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_phone_img, "field 'deletePhotoImg' and method 'onViewClicked'");
    target.deletePhotoImg = Utils.castView(view, R.id.delete_phone_img, "field 'deletePhotoImg'", ImageView.class);
    viewDeletePhoneImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // addImg, like titleTv, timeTv and the other plain lookups, is only stored and gets no
    // listener.
    target.addImg = Utils.findRequiredViewAsType(source, R.id.add_img, "field 'addImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sign_layout, "field 'signLayout' and method 'onViewClicked'");
    target.signLayout = Utils.castView(view, R.id.sign_layout, "field 'signLayout'", RelativeLayout.class);
    viewSignLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.take_photo_layout, "field 'takePhotoLayout' and method 'onViewClicked'");
    target.takePhotoLayout = Utils.castView(view, R.id.take_photo_layout, "field 'takePhotoLayout'", RelativeLayout.class);
    viewTakePhotoLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.signTv = Utils.findRequiredViewAsType(source, R.id.sign_tv, "field 'signTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.record_img, "field 'recordImg' and method 'onViewClicked'");
    target.recordImg = Utils.castView(view, R.id.record_img, "field 'recordImg'", ImageView.class);
    viewRecordImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id task_name_layout is bound to the field taskNameTvLayout as a LinearLayout. If the
    // layout declares that id with another class, the cast throws.
    view = Utils.findRequiredView(source, R.id.task_name_layout, "field 'taskNameTvLayout' and method 'onViewClicked'");
    target.taskNameTvLayout = Utils.castView(view, R.id.task_name_layout, "field 'taskNameTvLayout'", LinearLayout.class);
    viewTaskNameLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SignFragment target = this.target;
    // target is read and cleared before any other work. A repeated call therefore sees null and
    // throws IllegalStateException instead of touching views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting all fifteen fragment fields to null drops the fragment's references to the views of
    // this layout.
    target.titleTv = null;
    target.refreshAddressTv = null;
    target.timeTv = null;
    target.taskNameTv = null;
    target.depotTv = null;
    target.depotLayout = null;
    target.photoImg = null;
    target.deletePhotoImg = null;
    target.addImg = null;
    target.signLayout = null;
    target.takePhotoLayout = null;
    target.signTv = null;
    target.addressTv = null;
    target.recordImg = null;
    target.taskNameTvLayout = null;

    // Listeners are removed through the view* holders because the fragment's fields are already
    // null at this point. Each holder is then cleared, so this object keeps no views either.
    viewRefreshAddressTv.setOnClickListener(null);
    viewRefreshAddressTv = null;
    viewDepotLayout.setOnClickListener(null);
    viewDepotLayout = null;
    viewPhotoImg.setOnClickListener(null);
    viewPhotoImg = null;
    viewDeletePhoneImg.setOnClickListener(null);
    viewDeletePhoneImg = null;
    viewSignLayout.setOnClickListener(null);
    viewSignLayout = null;
    viewTakePhotoLayout.setOnClickListener(null);
    viewTakePhotoLayout = null;
    viewRecordImg.setOnClickListener(null);
    viewRecordImg = null;
    viewTaskNameLayout.setOnClickListener(null);
    viewTaskNameLayout = null;
  }
}
