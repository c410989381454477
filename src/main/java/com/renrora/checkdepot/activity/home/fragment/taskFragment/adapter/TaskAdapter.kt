/*
 * Shows a list of task items, filling each row from one TaskDetailBean with title, content, date,
 * an unread dot, an icon chosen by kind and read state, and a tap that opens a detail screen. The
 * context and list come in through the secondary constructor. The no-argument constructor leaves
 * both lateinit fields unset, so using the adapter before they are assigned throws. Each holder
 * binds its views with ButterKnife when created; onBindViewHolder then sets text, visibility and
 * the click target, keyed by the item's taskId.
 */
package com.renrora.checkdepot.activity.home.fragment.taskFragment.adapter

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
import com.renrora.checkdepot.activity.task.TaskAct
import com.renrora.checkdepot.bean.TaskDetailBean

/**
 * 任务列表适配器
 */
class TaskAdapter() : RecyclerView.Adapter<TaskAdapter.ViewHolder>() {

    lateinit var context: Context
    lateinit var dataList: List<TaskDetailBean>

    constructor(context: Context, dataList: List<TaskDetailBean>) : this() {
        this.context = context
        this.dataList = dataList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_task_view, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.titleTv.text = dataList[position].taskTitle
        holder.contentTv.text = dataList[position].taskContent
        holder.dateTv.text = dataList[position].crttime

        // taskRead 0 shows the dot and any other value hides it. Both branches are needed because
        // a recycled holder keeps the previous row's visibility.
        if(dataList[position].taskRead==0){

            holder.dotTv.visibility = View.VISIBLE

        }else{

            holder.dotTv.visibility = View.GONE
        }

        // type 0 marks a system notification. For any other type, userStatus 3 picks the read-task
        // icon and every other status picks the unread one.
        if(dataList[position].type==0) {

            holder.leftImg.setBackgroundResource(R.mipmap.ic_system_notification)

        }else{

            if(dataList[position].userStatus==3){

                holder.leftImg.setBackgroundResource(R.mipmap.ic_readed_task)

            }else {

                holder.leftImg.setBackgroundResource(R.mipmap.ic_unread_task)
            }
        }

        // The intent is built on every bind so the listener captures this row's screen and taskId.
        // Setting a new listener each time keeps a recycled row from opening the item it showed
        // before.
        val intent: Intent = Intent()

        if(dataList[position].type==0) {

            intent.setClass(context, SystemNotifactionAct::class.java)

        }else{

            intent.setClass(context, TaskAct::class.java)
        }

        intent.putExtra("taskId",dataList[position].taskId)

        holder.rootView.setOnClickListener(object : View.OnClickListener{

            override fun onClick(view: View?) {

                context.startActivity(intent)
            }

        })

    }

    //自定义ViewHoder
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.left_img)
        lateinit var leftImg: ImageView
        @BindView(R.id.title_tv)
        lateinit var titleTv: TextView
        @BindView(R.id.content_tv)
        lateinit var contentTv: TextView
        @BindView(R.id.date_tv)
        lateinit var dateTv: TextView//日期
        @BindView(R.id.dot_tv)
        lateinit var dotTv: TextView
        @BindView(R.id.root_view)
        lateinit var rootView: LinearLayout

        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
