/*
 * A confirmation dialog that shows a prompt with cancel and commit buttons, and replaces the
 * layout's own text with tipText unless tipText is blank. ButterKnife binds the views in
 * onCreateView, onResume sets the window size, and onDestroy releases the bindings. A commit tap
 * notifies the registered listener and then dismisses the dialog, while cancel only dismisses it.
 */
package com.renrora.checkdepot.activity.task.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.renrora.checkdepot.R
import com.renrora.checkdepot.core.utils.DisplayHelper

import org.greenrobot.eventbus.EventBus

class TaskCommitDailog : DialogFragment {

    @BindView(R.id.content_tv)
    lateinit var contentTv: TextView

    @BindView(R.id.cancle_tv)
    lateinit var cancleTv: TextView

    @BindView(R.id.commit_tv)
    lateinit var commitTv: TextView
    var listener: OnButtonClickedListener? = null
    var mUnbinder: Unbinder? = null
    var tipText: String = ""

    constructor() : super()

    /**
     * tipText is a plain field, so it is not kept if the system recreates the fragment through the
     * no-argument constructor.
     */
    @SuppressLint("ValidFragment")
    constructor(tipText: String) : this() {
        this.tipText = tipText
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This is called here, before the content view is attached to the dialog, because window
        // features must be requested before the content is set.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val rootView: View = inflater.inflate(R.layout.fragment_dialog_task_commit, null)
        mUnbinder = ButterKnife.bind(this, rootView)
        // A blank or whitespace-only tipText leaves the text defined in the layout.
        if (!tipText.isBlank()) {
            contentTv.text = tipText
        }
        return rootView
    }

    override fun onResume() {
        // The dialog gets a fixed size of 300 by 150 dp, converted to pixels for the current
        // screen density, and the size is applied again on every resume.
        dialog!!.window!!.setLayout(
            DisplayHelper.dp2px(context, 300),
            DisplayHelper.dp2px(context, 150)
        )
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        try {
            mUnbinder?.unbind()
        } catch (e: Exception) {

        }

    }

    /**
     * The listener is nullable, so if this is never called, commit only dismisses the dialog, the
     * same as cancel.
     */
    fun setOnButtonClickedListener(listener: OnButtonClickedListener) {
        this.listener = listener
    }

    interface OnButtonClickedListener {
        fun onCommitClicked()
    }


    @OnClick(R.id.cancle_tv, R.id.commit_tv)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.cancle_tv -> {
                dismiss()
            }
            R.id.commit_tv -> {
                listener?.onCommitClicked()
                dismiss()
            }
        }
    }
}
