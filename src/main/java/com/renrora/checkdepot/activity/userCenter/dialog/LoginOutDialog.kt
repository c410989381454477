/*
 * Confirmation dialog for logging out. After onCreate inflates dialog_login_out and ButterKnife
 * binds the two text views, a cancel tap closes the dialog. A commit tap calls the registered
 * OnLoginOutClickListener and then closes the dialog.
 */
package com.renrora.checkdepot.activity.userCenter.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.renrora.checkdepot.R

class LoginOutDialog(context: Context) : Dialog(context) {

    @BindView(R.id.cancel_tv)
    lateinit var cancleTv: TextView

    @BindView(R.id.commit_tv)
    lateinit var commitTv: TextView


    private var listener: OnLoginOutClickListener? = null

    fun setOnLoginOutClickListener(listener: OnLoginOutClickListener) {
        this.listener = listener
    }

    interface OnLoginOutClickListener {
        fun loginOut()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_login_out)
        setCancelable(true)
        // Binding must come after setContentView so the bound ids exist in the inflated layout.
        ButterKnife.bind(this)
    }

    @OnClick(R.id.cancel_tv, R.id.commit_tv)
    fun onViewClick(view: View) {
        when (view.id) {
            R.id.cancel_tv -> {
                dismiss()
            }
            // With no listener set, a commit tap does nothing and the dialog stays open.
            R.id.commit_tv -> if (listener != null) {
                listener!!.loginOut()
                dismiss()
            }
        }

    }


}
