/*
 * Shows a month-view calendar that copies the shown month and year into two labels. When the
 * changed-to date is today or later, it posts that date as text in a refresh-date MessageEvent on
 * the default EventBus. Earlier dates only raise a toast and post nothing. Views are bound in
 * onCreateView before init wires the listener, and they are unbound in onDestroy.
 */
package com.renrora.checkdepot.activity.home.fragment.leaveFragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.renrora.checkdepot.R
import com.renrora.checkdepot.constants.Constants
import com.renrora.checkdepot.core.bean.MessageEvent
import com.necer.calendar.Miui9Calendar
import com.necer.enumeration.CalendarState

import java.util.Calendar

import org.greenrobot.eventbus.EventBus

class CalendarFragment : Fragment() {

    @BindView(R.id.miui9Calendar)
    lateinit var miui9Calendar: Miui9Calendar
    @BindView(R.id.month_tv)
    lateinit var monthTv: TextView
    @BindView(R.id.year_tv)
    lateinit var yearTv: TextView

    var mUnbinder: Unbinder? = null

    override fun onCreateView(

            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_calendar, container, false)
        // Binding has to happen before init, since init touches the lateinit calendar and labels
        // and would throw if they were unset.
        mUnbinder = ButterKnife.bind(this, view)
        init()
        return view
    }

    private fun init() {
        miui9Calendar.calendarState = CalendarState.MONTH
        miui9Calendar.setOnCalendarChangedListener { baseCalendar, year, month, localDate ->
            monthTv.text = month.toString()
            yearTv.text = year.toString()
            // A null date passes day 0, which never counts as before today, so only year and month
            // decide; the posted text is then empty.
            if (checkDate(year,month,localDate?.dayOfMonth ?: 0)){
                // The date event carries the picked date. HalfDayFragment posts the half-day
                // event, so receivers tell them apart by code.
                EventBus.getDefault()
                        .post(MessageEvent(Constants.EVENTBUS_REFRESH_DATE_DATA,localDate?.toString() ?: ""))
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        try {
            // Unbind errors are swallowed so a failed unbind cannot crash teardown.
            mUnbinder?.unbind()
        } catch (e: Exception) {
        }

    }

    /**
     * 日期判断
     */
    private fun checkDate(year: Int, month: Int, day: Int): Boolean {
        // Compares year, then month, then day, and stops at the first field that differs; for
        // example, with current month 5 and day 10, month 5 day 9 is refused with a toast, while
        // month 6 day 1 returns true.
        val mCalendar = Calendar.getInstance()
        val mYear = mCalendar.get(Calendar.YEAR) // 获取当前年份
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12.
        val mMonth = mCalendar.get(Calendar.MONTH) + 1 // 获取当前月份
        val mDay = mCalendar.get(Calendar.DAY_OF_MONTH)// 获取当前月份的日期号码
        if (year < mYear) {
            Toast.makeText(context, "不能选择比当前早的时间！", Toast.LENGTH_SHORT).show()
            return false
        } else if (year == mYear) {
            if (month<mMonth){
                Toast.makeText(context, "不能选择比当前早的时间！", Toast.LENGTH_SHORT).show()
                return false
            }else if (month==mMonth){
                if (day<mDay){
                    Toast.makeText(context, "不能选择比当前早的时间！", Toast.LENGTH_SHORT).show()
                    return false
                }
            }
        }
        return true
    }

}
