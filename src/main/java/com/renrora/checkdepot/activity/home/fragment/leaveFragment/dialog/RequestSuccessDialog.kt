/*
 * A modal dialog that shows a success message and cannot be closed by the back key or an outside
 * touch. It inflates its layout from the host activity and binds contentTv. It replaces the
 * layout's text only when tipText is non-blank.
 */
package com.renrora.checkdepot.activity.home.fragment.leaveFragment.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.Window
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.renrora.checkdepot.R

class RequestSuccessDialog() : DialogFragment() {
    @BindView(R.id.content_tv)
    lateinit var contentTv:TextView
    /**
     * Stays empty when the no-argument constructor is used, so the layout's own text is shown.
     */
    var tipText = ""

    @SuppressLint("ValidFragment")
    constructor(tipText:String) : this(){
        this.tipText = tipText
    }

    private var mUnbinder: Unbinder? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(context, R.style.CustomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = activity?.layoutInflater
        val mView = inflater?.inflate(R.layout.dialog_request_success,null)
        // Without an attached activity there is no inflater, so dialog creation fails here.
        if (mView==null){
            throw NullPointerException()
        }
        mUnbinder = ButterKnife.bind(this, mView)
        if (!tipText.isNullOrBlank()){
            contentTv.text = tipText
        }
        dialog.setContentView(mView)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        mUnbinder?.unbind()
    }

}
