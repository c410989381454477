/*
 * Shows a fixed-size dialog fragment with no title, a message and a commit button, and passes
 * commit taps to an optional OnButtonClickedListener. The message comes through the constructor
 * and is copied into the text view in onCreateView, where ButterKnife also binds the views. The
 * binding is released in onDestroy.
 */
package com.renrora.checkdepot.activity.inspection.dialog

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

/**
 * <pre>
 *     desc   : 提示弹框
 * </pre>
 */
class TipsDialog : DialogFragment {

    @SuppressLint("ValidFragment")
    constructor(tipText: String) : super() {
        this.tipText = tipText
    }

    /**
     * A fragment rebuilt through this constructor keeps tipText empty, so the layout's own text
     * stays shown.
     */
    constructor() : super()

    var tipText: String = ""

    @BindView(R.id.content_tv)
    lateinit var contentTv: TextView

    @BindView(R.id.commit_tv)
    lateinit var commitTv: TextView

    var listener: OnButtonClickedListener? = null

    var mUnbinder: Unbinder? = null

    interface OnButtonClickedListener{
        fun onCommitClicked()
    }

    fun setOnButtonClickedListener(listener: OnButtonClickedListener){
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This runs before the dialog's content is set, so the dialog is created without a title
        // area.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view: View = inflater.inflate(R.layout.fragment_dialog_tips, null)
        mUnbinder = ButterKnife.bind(this, view)

        if (!tipText.isBlank()) {
            contentTv.text = tipText
        }

        return view
    }

    override fun onResume() {
        val window: Window = dialog.window!!
        // Sizes the window to 300 by 175 dp each time the fragment resumes.
        window.setLayout(DisplayHelper.dp2px(context, 300), DisplayHelper.dp2px(context, 175))
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Any exception from unbind, such as the one for bindings already cleared, is ignored
            // so destruction goes on.
            if (mUnbinder != null) {
                mUnbinder!!.unbind()
            }
        } catch (e: Exception) {
        }
    }

    @OnClick(R.id.commit_tv)
    fun onViewClicked(view: View) {
        when (view.id) {
            // This only calls the listener, and the dialog is not dismissed here.
            R.id.commit_tv -> listener?.onCommitClicked()
        }
    }

}
