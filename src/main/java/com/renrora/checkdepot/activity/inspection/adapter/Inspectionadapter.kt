/*
 * Lists inspection records. Each row shows the task name, the creation time, the depot name and an
 * icon for the result level. Tapping a row opens InspectionResultAct and passes the record's
 * result id and the record itself as extras. Rows are inflated from item_inspection_history and
 * filled in onBindViewHolder. The no-arg constructor leaves context and dataList unset, so both
 * must be assigned before the RecyclerView binds.
 */
package com.renrora.checkdepot.activity.inspection.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.renrora.checkdepot.R
import com.renrora.checkdepot.activity.inspection.InspectionResultAct
import com.renrora.checkdepot.bean.InspectionDetailBean

class Inspectionadapter : RecyclerView.Adapter<Inspectionadapter.ViewHolder> {
    lateinit var context: Context
    lateinit var dataList: List<InspectionDetailBean>

    constructor()

    constructor(context: Context, dataList: List<InspectionDetailBean>) : this() {
        this.context = context
        this.dataList = dataList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_inspection_history, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The task name goes into depotNameTv, the creation time into timeTv and the depot name
        // into addressTv.
        holder.depotNameTv.text = dataList[position].taskName
        holder.timeTv.text = dataList[position].crttime
        holder.addressTv.text = dataList[position].depotName

        // Levels 1, 2 and 3 set an icon; any other value clears the one a recycled row showed.
        when(dataList[position].resultLevel){
            1 -> holder.iamgeView.setBackgroundResource(R.mipmap.ic_normal)
            2 -> holder.iamgeView.setBackgroundResource(R.mipmap.ic_commonly)
            3 -> holder.iamgeView.setBackgroundResource(R.mipmap.ic_serious)
            else -> holder.iamgeView.setBackgroundResource(0)
        }

        // The handler captures this bind's position and reads dataList at click time.
        holder.rootView.setOnClickListener {
            val intent = Intent(context, InspectionResultAct::class.java)
            intent.putExtra("inspectionResultId", dataList[position].patrolResultId)
            // putExtra accepts the bean only as a Serializable or Parcelable, so
            // InspectionDetailBean must stay one of these.
            intent.putExtra("inspectionDetailBean", dataList[position])
            context.startActivity(intent)
        }
    }

    inner class ViewHolder : RecyclerView.ViewHolder {

        @BindView(R.id.address_tv)
        lateinit var addressTv: TextView

        @BindView(R.id.time_tv)
        lateinit var timeTv: TextView

        @BindView(R.id.depot_name_tv)
        lateinit var depotNameTv: TextView

        @BindView(R.id.image_view)
        lateinit var iamgeView: ImageView

        @BindView(R.id.root_view)
        lateinit var rootView: LinearLayout

        constructor(itemView: View) : super(itemView) {
            // Fills the five @BindView fields and fails here if any id is missing from the row.
            ButterKnife.bind(this, itemView)
        }

    }
}
