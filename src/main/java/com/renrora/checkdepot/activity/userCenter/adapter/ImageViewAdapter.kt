/*
 * Shows a list of image sources in a RecyclerView. Each source is loaded into its row's image with
 * Glide, and a tap on the row's delete icon is reported by position to an optional listener.
 * context and data are lateinit and are read on every create, bind and count, so the secondary
 * constructor must be used, or both set, before the list is displayed. Each ViewHolder binds its
 * views with ButterKnife when it is constructed.
 */
package com.renrora.checkdepot.activity.userCenter.adapter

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

class ImageViewAdapter() : RecyclerView.Adapter<ImageViewAdapter.ViewHolder>() {
    lateinit var data: List<String>
    lateinit var context: Context
    var listener: OnDeleteListener? = null
    constructor(context: Context, data: List<String>) : this() {
        this.context = context
        this.data = data
    }
    fun setOnDeleteListener(listener: OnDeleteListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_image_view, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Glide.with(context).load(data[position]).into(holder.imageView)
        holder.deleteView.setOnClickListener {
            // Nothing happens when no listener is set; the index passed is the position captured
            // at this bind.
            listener?.OnDelete(position)
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.image_view)
        lateinit var imageView: ImageView

        @BindView(R.id.delete_img)
        lateinit var deleteView: ImageView

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    interface OnDeleteListener {
        fun OnDelete(position: Int)
    }
}
