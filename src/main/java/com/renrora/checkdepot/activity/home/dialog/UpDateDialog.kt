/*
 * Non-cancelable dialog that shows a version name, an HTML contact text and an update button, and
 * swaps the button for a progress bar once the update starts. The lateinit views are only filled
 * when ButterKnife binds them in onCreate, so the text setters and setProgress must run after the
 * dialog is created. setProgress takes a fraction from 0 to 1.
 */
package com.renrora.checkdepot.activity.home.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView

import androidx.annotation.StyleRes

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.renrora.checkdepot.R
import com.vector.update_app.view.NumberProgressBar

class UpDateDialog : Dialog {

    constructor(context: Context) : super(context, R.style.CustomDialog)
    constructor(context: Context, @StyleRes themeResId: Int) : super(context, themeResId)

    @BindView(R.id.version_name_tv)
    lateinit var versionNameTv: TextView

    @BindView(R.id.contact_tv)
    lateinit var contactTv: TextView

    @BindView(R.id.updata_tv)
    lateinit var updataTv: TextView

    @BindView(R.id.npb)
    lateinit var mNumberProgressBar: NumberProgressBar

    private var mUnbinder: Unbinder? = null

    private var listener: OnUpdataClickedListener? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_updata)
        // Back presses and outside taps don't close the dialog.
        setCancelable(false)
        if (mUnbinder == null) {
            mUnbinder = ButterKnife.bind(this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (mUnbinder != null) {
            mUnbinder!!.unbind()
        }
    }

    @OnClick(R.id.updata_tv)
    fun onViewClicked(view: View) {
        when (view.id) {
            // Without a listener the button just closes the dialog. With a listener, the button is
            // hidden and the progress bar is shown before the listener starts the update.
            R.id.updata_tv -> if (listener == null) {
                dismiss()
            } else {
                updataTv.visibility = View.GONE
                mNumberProgressBar.visibility = View.VISIBLE
                listener!!.OnUpdataClicked()
            }

        }
    }


    fun setVersionNameText(versionName: String) {
        versionNameTv.text = versionName
    }

    fun setContactText(htmlString: String) {
        contactTv.text = Html.fromHtml(htmlString)
    }

    fun setOnUpdataClickedListener(listener: OnUpdataClickedListener) {
        this.listener = listener
    }

    fun setProgress(progress: Float) {
        // Converts the fraction to a whole percentage, e.g. 0.456 gives round(45.6) = 46.
        mNumberProgressBar.progress = java.lang.Math.round(100 * progress)//扩大100倍
    }

    interface OnUpdataClickedListener {
        fun OnUpdataClicked()
    }
}
