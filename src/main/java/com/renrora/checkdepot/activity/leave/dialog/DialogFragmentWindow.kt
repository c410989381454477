/*
 * Lets the user pick a date and a morning or afternoon half in a dialog pinned to the bottom of
 * the screen, then hands the choice to a listener. A calendar fragment and a half-day fragment are
 * stacked in one frame layout, and the two title views switch which one is visible. Selections
 * arrive as EventBus MessageEvents, which update the titles, dateTime and halfDayTypeTime.
 * Pressing commit passes selectType and those two values to the listener, then dismisses. The
 * dialog registers with EventBus in onCreateView and unregisters in onDestroy.
 */
package com.renrora.checkdepot.activity.leave.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.renrora.checkdepot.R
import com.renrora.checkdepot.activity.home.fragment.leaveFragment.dialog.CalendarFragment
import com.renrora.checkdepot.activity.home.fragment.leaveFragment.dialog.HalfDayFragment
import com.renrora.checkdepot.constants.Constants
import com.renrora.checkdepot.core.bean.MessageEvent
import com.renrora.checkdepot.core.utils.DisplayHelper
import java.util.Calendar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DialogFragmentWindow constructor() : DialogFragment() {

    @BindView(R.id.date_title_tv)
    lateinit var dateTitleTv: TextView

    @BindView(R.id.frame_layout)
    lateinit var frameLayout: FrameLayout

    @BindView(R.id.time_title_tv)
    lateinit var timeTitleTv: TextView

    @BindView(R.id.commit_tv)
    lateinit var commitTv: TextView

    private var transaction: FragmentTransaction? = null
    private var manager: FragmentManager? = null
    private var calendarFragment: CalendarFragment = CalendarFragment()
    private var halfDayFragment: HalfDayFragment = HalfDayFragment()
    /**
     * Holds its initial value until a date event arrives, so a commit before any pick sends it
     * unchanged.
     */
    private var dateTime: String = ""
    /**
     * Set only by the secondary constructor, and returned unchanged on commit; the no-argument
     * constructor leaves it 0.
     */
    private var selectType: Int = 0
    /**
     * 0 means morning and 1 means afternoon; it is first taken from the clock in initTimeTitle,
     * then overwritten by half-day events.
     */
    private var halfDayTypeTime: Int = 0

    private var listener: OnCommitClickedListener? = null
    var mUnbinder: Unbinder? = null

    @SuppressLint("ValidFragment")
    constructor(selectType: Int) : this() {
        this.selectType = selectType
    }

    interface OnCommitClickedListener {
        fun onCommitClicked(selectType: Int, dateTime: String, halfDayTypeTime: Int)
    }

    //暴露设置监听的方法
    fun setOnCommitClickedListener(listener: OnCommitClickedListener) {
        this.listener = listener
    }

    @SuppressLint("WrongConstant")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        //设置Dialog的样式 无标题
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)

        //注册EventBus
        EventBus.getDefault().register(this)
        // With a null parent, the root's XML layout params are ignored, so onStart sizes the
        // window itself.
        val view: View = inflater.inflate(R.layout.fragment_dialog_select_time, null)!!
        // Binding must come right after inflation, so the bound views and the click handler exist
        // before onStart touches them.
        mUnbinder = ButterKnife.bind(this, view)
        return view
    }

    @SuppressLint("CommitTransaction")
    override fun onStart() {
        super.onStart()

        //同时添加两个fragment到一个碎布局 首页显示隐藏日历fragment
        // onStart runs again when the screen comes back, and the two are added only the first time.
        manager = childFragmentManager
        if (!calendarFragment.isAdded) {
            transaction = manager?.beginTransaction()
            transaction?.add(R.id.frame_layout, calendarFragment)
            transaction?.add(R.id.frame_layout, halfDayFragment)
            transaction?.commit()
        }
        // The simulated click runs the date branch of onViewClicked, so every start shows the
        // calendar and hides the half-day fragment.
        dateTitleTv.performClick()

        //设置上下午
        initTimeTitle()

        //dialog 显示在屏幕底部
        val dialog: Dialog = dialog!!

        val window: Window = dialog.window!!
        val attributes: WindowManager.LayoutParams = window.attributes

        attributes.gravity = Gravity.BOTTOM

        //全屏显示
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        // The height is a fixed 450 dp converted to pixels, while the width spans the screen.
        attributes.height = DisplayHelper.dp2px(context, 450)
        window.attributes = attributes

        //设置dialogFragment透明
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Any exception from unbinding is swallowed, so teardown still finishes.
        try {
            mUnbinder?.unbind()
        } catch (e: Exception) {

        }
    }

    private fun initTimeTitle() {
        val c: Calendar = Calendar.getInstance()
        val hour: Int = c.get(Calendar.HOUR_OF_DAY)
        // At 11:59 the hour is 11, which gives morning and 0; at 12:00 the hour is 12, which gives
        // afternoon and 1.
        if (hour < 12) {
            timeTitleTv.text = "上午"
            halfDayTypeTime = 0
        } else {
            timeTitleTv.text = "下午"
            halfDayTypeTime = 1
        }
    }

    @OnClick(R.id.date_title_tv, R.id.time_title_tv, R.id.commit_tv)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.commit_tv -> {
                //回调
                listener?.onCommitClicked(selectType, dateTime, halfDayTypeTime)
                // The listener runs before dismiss; if none was set, commit only closes the
                // dialog.
                dismiss()
            }
            R.id.date_title_tv -> {
                //处理点击日期逻辑
                dateTitleTv.setTextColor(context!!.resources.getColor(R.color.gray_2))
                timeTitleTv.setTextColor(context!!.resources.getColor(R.color.input_text_gray_color))
                //显示日历
                transaction = manager?.beginTransaction()
                // Hiding one fragment and showing the other in a single transaction keeps just one
                // of the stacked fragments visible.
                transaction?.hide(halfDayFragment)?.show(calendarFragment)?.commit()
            }
            R.id.time_title_tv -> {
                //处理点击上下午逻辑
                dateTitleTv.setTextColor(context!!.resources.getColor(R.color.input_text_gray_color))
                timeTitleTv.setTextColor(context!!.resources.getColor(R.color.gray_2))
                //显示上下午
                transaction = manager?.beginTransaction()
                transaction?.hide(calendarFragment)?.show(halfDayFragment)?.commit()
            }
        }
    }

    //EventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusData(messageEvent: MessageEvent) {
        //10000: 选择的日期
        if (messageEvent.code == Constants.EVENTBUS_REFRESH_DATE_DATA) {
            dateTitleTv.text = messageEvent.data
            // The same event string is shown in the title and kept as the date that commit sends.
            dateTime = messageEvent.data
        }

        //10001: 选择的上下午
        if (messageEvent.code == Constants.EVENTBUS_REFRESH_HALF_DAY_DATA) {
            timeTitleTv.text = messageEvent.data
            // Any label other than the two known ones maps to 1, just like afternoon.
            halfDayTypeTime = when (messageEvent.data) {
                "上午" -> 0
                "下午" -> 1
                else -> 1
            }
        }
    }
}
