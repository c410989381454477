/*
 * Shows a list of SignHistoryBean records in a RecyclerView, one item_sign_history row per entry
 * with its task title, address and time. The secondary constructor has to be used so that context
 * and dataList are set before the RecyclerView asks for the item count or for views. Tapping a row
 * opens SignDetailAct for that entry.
 */
package com.renrora.checkdepot.activity.sign.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.renrora.checkdepot.R
import com.renrora.checkdepot.activity.sign.SignDetailAct
import com.renrora.checkdepot.bean.SignHistoryBean

class SignHistoryAdapter():RecyclerView.Adapter<SignHistoryAdapter.ViewHolder>() {
    lateinit var context:Context
    lateinit var dataList:List<SignHistoryBean>

    /**
     * Fills both lateinit fields. With the no-argument primary constructor they stay unset, and
     * reading them from getItemCount or onCreateViewHolder would throw.
     */
    constructor(context: Context, dataList: List<SignHistoryBean>):this(){
        this.context=context
        this.dataList=dataList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passes parent so the row gets matching layout params, but with attachToRoot false,
        // because the RecyclerView attaches the row itself.
        val v=LayoutInflater.from(context).inflate(R.layout.item_sign_history,parent,false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.taskNameTv.text=dataList.get(position).taskTitle
        holder.addressTv.text=dataList.get(position).checkingAddress
        holder.timeTv.text=dataList.get(position).checkingTime
        holder.rootView.setOnClickListener {
            val intent=Intent(context!!,SignDetailAct::class.java)
            // Only the record's id is passed, under the key "checkingId", not the bean itself.
            intent.putExtra("checkingId",dataList.get(position).checkingId)
            context!!.startActivity(intent)
        }
    }

    inner class ViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        @BindView(R.id.task_name_tv)
        lateinit var taskNameTv:TextView
        @BindView(R.id.time_tv)
        lateinit var timeTv:TextView
        @BindView(R.id.address_tv)
        lateinit var addressTv:TextView
        @BindView(R.id.root_view)
        lateinit var rootView:LinearLayout
        init{
            // ButterKnife fills the four annotated views from itemView here, so they can't be read
            // before this init has run.
            ButterKnife.bind(this,itemView)
        }
    }
}
