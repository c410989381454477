/*
 * Lists NotificationBean items, filling each row's title, content and time texts. Tapping anywhere
 * on a row opens SystemNotifactionAct for that item. context and dataList are lateinit, so the
 * secondary constructor must be used, or both set, before the RecyclerView asks for the count or
 * creates rows. The same context inflates item_task_view and starts the activity.
 */
package com.renrora.checkdepot.activity.userCenter.adapter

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
import com.renrora.checkdepot.activity.task.SystemNotifactionAct
import com.renrora.checkdepot.bean.NotificationBean

class NotificationAdapter() : RecyclerView.Adapter<NotificationAdapter.ViewHolder>() {

    lateinit var context: Context
    lateinit var dataList: List<NotificationBean>

    constructor(context: Context, dataList: List<NotificationBean>) : this(){
        this.context = context
        this.dataList = dataList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.item_task_view, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.titleTv.text = dataList[position].title
        holder.contentTv.text = dataList[position].content
        // crttime is shown as it is, with no formatting.
        holder.dateTv.text = dataList[position].crttime
        // A fresh Intent is built on each bind, so each row's click carries the id of the item it
        // was last bound to.
        val intent = Intent()
        intent.setClass(context, SystemNotifactionAct::class.java)
        // The item id is passed under the extra key taskId.
        intent.putExtra("taskId", dataList[position].id)
        holder.rootView.setOnClickListener {
            context.startActivity(intent)
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        @BindView(R.id.left_img)
        lateinit var leftImg: ImageView
        @BindView(R.id.title_tv)
        lateinit var titleTv: TextView
        @BindView(R.id.content_tv)
        lateinit var contentTv: TextView
        @BindView(R.id.date_tv)
        lateinit var dateTv: TextView
        @BindView(R.id.dot_tv)
        lateinit var dotTv: TextView
        @BindView(R.id.root_view)
        lateinit var rootView: LinearLayout
        init {
            ButterKnife.bind(this, itemView)
        }
    }

}
