/*
 * Binds the six view fields of a task row holder to views found by id in the row, and clears them
 * again on unbind. The constructor fills every field at once, so the holder is usable as soon as
 * it is built. unbind may run once per binding; after it, the holder no longer holds its views.
 */
package com.renrora.checkdepot.activity.home.fragment.taskFragment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrora.checkdepot.R;

public final class TaskAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Kept so that unbind clears the same holder; null means the bindings were already cleared,
     * and a second unbind throws.
     */
    private TaskAdapter.ViewHolder target;

    @UiThread
    public TaskAdapter$ViewHolder_ViewBinding(TaskAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup finds the view by id under source and casts it to the given type; the quoted
        // field name goes into the error raised when the view is missing.
        target.leftImg = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'leftImg'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
        target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
        target.dotTv = Utils.findRequiredViewAsType(source, R.id.dot_tv, "field 'dotTv'", TextView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TaskAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.leftImg = null;
        target.titleTv = null;
        target.contentTv = null;
        target.dateTv = null;
        target.dotTv = null;
        target.rootView = null;
    }
}
