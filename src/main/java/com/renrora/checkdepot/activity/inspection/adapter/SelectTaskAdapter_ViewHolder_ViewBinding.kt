/*
 * Fills the three view fields of a SelectTaskAdapter.ViewHolder from a row view by resource id,
 * and lets the binding be released exactly once through unbind.
 */
package com.renrora.checkdepot.activity.inspection.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.UiThread
import butterknife.Unbinder
import butterknife.internal.Utils
import com.renrora.checkdepot.R

// ButterKnife looks this binding up by the name "<holder class>_ViewBinding".
class `SelectTaskAdapter$ViewHolder_ViewBinding` : Unbinder {

    private var target: SelectTaskAdapter.ViewHolder? = null

    @UiThread
    constructor(target: SelectTaskAdapter.ViewHolder, view: View) {
        this.target = target
        // findRequiredViewAsType throws if the id is missing from the view or has another type,
        // and the quoted field name goes into that error's message.
        target.taskNameTv = Utils.findRequiredViewAsType<TextView>(
            view,
            R.id.task_name_tv,
            "field 'taskNameTv'",
            TextView::class.java
        )
        target.splitView = Utils.findRequiredView(view, R.id.split_view, "field 'splitView'")
        target.rootView = Utils.findRequiredViewAsType<LinearLayout>(
            view,
            R.id.root_view,
            "field 'rootView'",
            LinearLayout::class.java
        )
    }

    override fun unbind() {
        // A second unbind throws, and only this object's reference is dropped while the holder
        // keeps its views.
        target ?: throw IllegalStateException("Bindings already cleared.")
        target = null
    }
}
