/*
 * Shows leave requests in a RecyclerView, one inflated item_leave_history row per LeaveDetailBean.
 * onBindViewHolder turns each bean's numeric codes into row text and a status image. It also gives
 * the row a click listener that opens LeaveHistoryDetailAct with the bean's leaveId. ViewHolder
 * fills its view fields through ButterKnife when it is created, so they are set before any bind.
 */
package com.renrora.checkdepot.activity.leave.adapter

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
import com.renrora.checkdepot.activity.leave.LeaveHistoryDetailAct
import com.renrora.checkdepot.bean.LeaveDetailBean
import com.renrora.checkdepot.constants.Constants

/**
 * Lists leave requests; tapping a row opens LeaveHistoryDetailAct for that request.
 */
class LeaveHistoryAdapter() : RecyclerView.Adapter<LeaveHistoryAdapter.ViewHolder>() {
    /**
     * Both properties are lateinit, so with the no-argument constructor they must be assigned
     * before the RecyclerView first asks for a count or a view, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    lateinit var dataList: List<LeaveDetailBean>

    constructor(context: Context, dataList: List<LeaveDetailBean>) : this() {
        this.context = context
        this.dataList = dataList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because the RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        val v = LayoutInflater.from(context).inflate(R.layout.item_leave_history, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = dataList[position]
        // leaveType codes 1 through 7 each pick a fixed label, and any other code, such as 0, sets
        // empty text, so a reused row shows no label left from its earlier item.
        holder.typeTv.text = when (bean.leaveType) {
            1 -> "事假"
            2 -> "病假"
            3 -> "调休"
            4 -> "产假"
            5 -> "陪产假"
            6 -> "婚假"
            7 -> "丧假"
            else -> ""
        }
        // Region 0 or 1 appends a half-day suffix to the date, and any other value shows the start
        // time alone. The end time below follows the same rule.
        holder.startTimeTv.text = when (bean.leaveStartRegion) {
            0 -> bean.leaveStarttime + " 上午"
            1 -> bean.leaveStarttime + " 下午"
            else -> bean.leaveStarttime
        }
        holder.endTimeTv.text = when (bean.leaveEndRegion) {
            0 -> bean.leaveEndtime + " 上午"
            1 -> bean.leaveEndtime + " 下午"
            else -> bean.leaveEndtime
        }
        holder.timeLengthTv.text = bean.leaveLength + "天"
        // Only statuses 1 to 3 set a background, and any other status leaves the view's current
        // background unchanged.
        when (bean.leaveStatus) {
            1 -> holder.imageView.setBackgroundResource(R.mipmap.ic_approval)
            2 -> holder.imageView.setBackgroundResource(R.mipmap.ic_agree)
            3 -> holder.imageView.setBackgroundResource(R.mipmap.ic_refuse)
        }
        // Each bind sets a new listener in place of the old one, so a tap sends the leaveId of the
        // bean bound last.
        holder.rootView.setOnClickListener {
            val intent = Intent(context, LeaveHistoryDetailAct::class.java)
            intent.putExtra(Constants.INTENT_LEAVE_ID, bean.leaveId)
            context.startActivity(intent)
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.type_tv)
        lateinit var typeTv: TextView
        @BindView(R.id.start_time_tv)
        lateinit var startTimeTv: TextView
        @BindView(R.id.end_time_tv)
        lateinit var endTimeTv: TextView
        @BindView(R.id.time_length_tv)
        lateinit var timeLengthTv: TextView
        @BindView(R.id.image_view)
        lateinit var imageView: ImageView
        @BindView(R.id.root_view)
        lateinit var rootView: LinearLayout

        init {
            // The returned Unbinder is not kept, so the holder's views stay bound for the holder's
            // whole life.
            ButterKnife.bind(this, itemView)
        }
    }
}
