/*
 * Shows a list of image strings as thumbnails. Glide loads each string into the row's ImageView
 * and shows a placeholder until loading finishes. A tap on the image reports the row position to
 * the listener set through setOnItemClickedListener. The no-arg constructor leaves context and
 * dataList unset, so both must be assigned before the RecyclerView asks for a count or a row.
 */
package com.renrora.checkdepot.activity.inspection.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.renrora.checkdepot.R

class ImageAdapter : RecyclerView.Adapter<ImageAdapter.ViewHolder> {
    lateinit var context: Context
    lateinit var dataList: List<String>
    /**
     * Stays null until set, and taps are then ignored.
     */
    private var listener: OnItemClickedListener? = null

    constructor()

    constructor(context: Context, dataList: List<String>) : this() {
        this.context = context
        this.dataList = dataList
    }

    interface OnItemClickedListener {
        fun onItemClicked(position: Int)
    }

    fun setOnItemClickedListener(listener: OnItemClickedListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_image, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Glide.with(context).load(dataList[position]).apply(RequestOptions().placeholder(R.mipmap.ic_img_holder)).into(holder.iamgeView)

        holder.iamgeView.setOnClickListener {
            // Reports the position captured when this row was last bound, which is an index into
            // dataList.
            listener?.onItemClicked(position)
        }
    }

    inner class ViewHolder : RecyclerView.ViewHolder {
        @BindView(R.id.image_view)
        lateinit var iamgeView:ImageView
        constructor(view: View) : super(view) {
            // Fills iamgeView from the row view and fails here if image_view is missing.
            ButterKnife.bind(this, view)
        }
    }

}
