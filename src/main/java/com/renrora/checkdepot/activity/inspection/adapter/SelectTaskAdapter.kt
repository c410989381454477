/*
 * Shows a list of PatrilTaskBean items as rows inflated from item_select_task, putting each item's
 * taskTitle into a text view and reporting the tapped row's position through OnSelectListener. The
 * context and data list come from the two-argument constructor, or must be assigned before the
 * RecyclerView asks for a count or a view. ButterKnife binds each row's views when its ViewHolder
 * is created.
 */
package com.renrora.checkdepot.activity.inspection.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.renrora.checkdepot.R
import com.renrora.checkdepot.bean.PatrilTaskBean

class SelectTaskAdapter : RecyclerView.Adapter<SelectTaskAdapter.ViewHolder> {

    lateinit var context: Context
    lateinit var dataList: List<PatrilTaskBean>

    /**
     * Leaves context and dataList unset, so reading either before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    constructor() : super()

    constructor(context: Context, dataList: List<PatrilTaskBean>) {
        this.context = context
        this.dataList = dataList
    }

    interface OnSelectListener {
        fun onSelectListener(position: Int)
    }

    private var listener: OnSelectListener? = null

    fun setOnSelectListener(listener: OnSelectListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_select_task, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.taskNameTv.text = dataList[position].taskTitle
        // The position is captured when the row is bound, and a tap does nothing while no listener
        // is set.
        holder.rootView.setOnClickListener {
            listener?.onSelectListener(
                position
            )
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.task_name_tv)
        lateinit var taskNameTv: TextView

        @BindView(R.id.split_view)
        lateinit var splitView: View

        @BindView(R.id.root_view)
        lateinit var rootView: LinearLayout

        init {
            ButterKnife.bind(this, itemView)
        }
    }

}
