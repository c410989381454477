/*
 * Lists depots by name so one can be picked. Each row, inflated from item_select_task, shows the
 * depot's depotName. Tapping a row passes its position to the OnSelectListener set through
 * setOnSelectListener. The no-arg constructor leaves context and dataList unset, so both must be
 * assigned before the RecyclerView asks for a count or a row.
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
import com.renrora.checkdepot.bean.DepotBean

class SelectDepotAdapter : RecyclerView.Adapter<SelectDepotAdapter.ViewHolder> {
    lateinit var context: Context
    lateinit var dataList: List<DepotBean>
    /**
     * Stays null until set, and taps are then ignored.
     */
    private var listener: OnSelectListener? = null

    constructor()

    constructor(context: Context, dataList: List<DepotBean>) : this() {
        this.context = context
        this.dataList = dataList
    }

    interface OnSelectListener {
        fun onSelectListener(position: Int)
    }

    fun setOnSelectListener(listener: OnSelectListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_select_task, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.taskNameTv.text = dataList[position].depotName
        holder.rootView.setOnClickListener {
            // Passes the position captured when this row was last bound, which is an index into
            // dataList.
            listener?.onSelectListener(position)
        }
    }

    inner class ViewHolder : RecyclerView.ViewHolder {
        @BindView(R.id.task_name_tv)
        lateinit var taskNameTv: TextView

        @BindView(R.id.split_view)
        lateinit var splitView: View

        @BindView(R.id.root_view)
        lateinit var rootView: LinearLayout

        constructor(view: View) : super(view) {
            // Fills the three @BindView fields from the row view and fails here if any id is
            // missing.
            ButterKnife.bind(this, view)
        }
    }

}
