/*
 * A bottom-anchored dialog that lists seven leave types, reports the tapped one to a registered
 * listener as a number from 1 to 7, and then closes itself. The listener must be set through
 * setOnItemClickedListener before a tap to receive anything; without it, a tap only dismisses the
 * dialog. onCreateDialog inflates the layout, binds the seven rows and pins the window to the
 * bottom at full width, and onDestroy unbinds.
 */
package com.renrora.checkdepot.activity.home.fragment.leaveFragment.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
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

class SelectLeaveTypeDialog : DialogFragment() {

    @BindView(R.id.leave_type_1)
    lateinit var leaveType1:TextView
    @BindView(R.id.leave_type_2)
    lateinit var leaveType2:TextView
    @BindView(R.id.leave_type_3)
    lateinit var leaveType3:TextView
    @BindView(R.id.leave_type_4)
    lateinit var leaveType4:TextView
    @BindView(R.id.leave_type_5)
    lateinit var leaveType5:TextView
    @BindView(R.id.leave_type_6)
    lateinit var leaveType6:TextView
    @BindView(R.id.leave_type_7)
    lateinit var leaveType7:TextView


    private var mUnbinder: Unbinder? = null

    /**
     * Null until setOnItemClickedListener is called; the field keeps only the last listener set.
     */
    private var listener:onItemClickedListener? = null

    fun setOnItemClickedListener(listener:onItemClickedListener){
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(context, R.style.BottomFragmentDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = activity?.layoutInflater
        val mView = inflater?.inflate(R.layout.dialog_select_leave_type,null)
        // With no attached activity the inflater is null, so creation throws instead of showing an
        // empty dialog.
        if (mView==null){
            throw NullPointerException()
        }
        mUnbinder = ButterKnife.bind(this, mView)
        dialog.setContentView(mView)
        // Unlike the success dialog, this one closes on back press and on outside touches.
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        // Window attributes are changed after setContentView: gravity BOTTOM with MATCH_PARENT
        // width and WRAP_CONTENT height makes the dialog span the bottom of the screen and be as
        // tall as its content.
        val dialogWindow = dialog.window
        val lp = dialogWindow.attributes
        lp.gravity = Gravity.BOTTOM
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialogWindow.attributes = lp
        return dialog
    }


    override fun onDestroy() {
        super.onDestroy()
        try {
            mUnbinder?.unbind()
        } catch (e: Exception) {
        }

    }

    /**
     * Each row id maps to its position number, so leave_type_3 sends 3; the listener is called
     * before dismiss, and any other id does nothing.
     */
    @OnClick(R.id.leave_type_1, R.id.leave_type_2, R.id.leave_type_3, R.id.leave_type_4, R.id.leave_type_5, R.id.leave_type_6, R.id.leave_type_7)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.leave_type_1 ->{
                listener?.onLeaveTypeClicked(1)
                dismiss()
            }
            R.id.leave_type_2 ->{
                listener?.onLeaveTypeClicked(2)
                dismiss()
            }
            R.id.leave_type_3 ->{
                listener?.onLeaveTypeClicked(3)
                dismiss()
            }
            R.id.leave_type_4 ->{
                listener?.onLeaveTypeClicked(4)
                dismiss()
            }
            R.id.leave_type_5 ->{
                listener?.onLeaveTypeClicked(5)
                dismiss()
            }
            R.id.leave_type_6 ->{
                listener?.onLeaveTypeClicked(6)
                dismiss()
            }
            R.id.leave_type_7 ->{
                listener?.onLeaveTypeClicked(7)
                dismiss()
            }
        }
    }


    /**
     * Receives the chosen type as the 1-based row number from onViewClicked.
     */
    interface onItemClickedListener{
        fun onLeaveTypeClicked(type:Int)
    }

}
