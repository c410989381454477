/*
 * RecyclerView adapter that loads each image string in the list with Glide into a row that has a
 * photo and a delete icon. Both lateinit fields must be set before RecyclerView asks for rows,
 * normally through the secondary constructor. Clicks go to the listener with the row position: the
 * delete icon to onDelectClicked and the photo to onContectClicked.
 */
package com.renrora.checkdepot.activity.home.fragment.inspectionFragment.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.bumptech.glide.Glide
import com.renrora.checkdepot.R

/**
 * Description:图片list adapter
 */
class PhotoAdapter() : RecyclerView.Adapter<PhotoAdapter.ViewHolder>() {

    lateinit var dataList: List<String>
    lateinit var context: Context

    private var listener: OnItemClickedListener? = null

    constructor(context: Context, dataList: List<String>) : this() {
        this.context = context
        this.dataList = dataList
    }


    fun setOnDeleteClickedListener(listener: OnItemClickedListener) {
        this.listener = listener
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflating against the parent with attachToRoot false gives the row layout params from
        // the RecyclerView without adding it there. RecyclerView attaches the row itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_photo, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = dataList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        Glide.with(context).load(dataList[position]).into(holder.photoImg)

        // If no listener is set, both clicks do nothing.
        holder.deletePhotoImg.setOnClickListener { listener?.onDelectClicked(position) }

        holder.photoImg.setOnClickListener { listener?.onContectClicked(position) }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.photo_img)
        lateinit var photoImg: ImageView

        @BindView(R.id.delete_phone_img)
        lateinit var deletePhotoImg: ImageView

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    interface OnItemClickedListener {
        fun onDelectClicked(position: Int)
        fun onContectClicked(position: Int)
    }
}
