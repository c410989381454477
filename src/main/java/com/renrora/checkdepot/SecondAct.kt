/*
 * Shows a calendar view and copies the year and month it reports into two text labels each time
 * the calendar changes, logging the day of month as well.
 */
package com.renrora.checkdepot

import android.os.Bundle
import android.util.Log
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import butterknife.BindView
import butterknife.ButterKnife

import com.necer.calendar.BaseCalendar
import com.necer.calendar.Miui9Calendar
import com.necer.listener.OnCalendarChangedListener

import org.joda.time.LocalDate

class SecondAct : AppCompatActivity() {
    @BindView(R.id.miui9Calendar)
    lateinit var miui9Calendar: Miui9Calendar
    @BindView(R.id.year_tv)
    lateinit var yearTv: TextView
    @BindView(R.id.month_tv)
    lateinit var monthTv: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_calendar)
        ButterKnife.bind(this)

        // Each change overwrites both labels with the raw numbers, so month 3 shows as "3" with no
        // padding.
        miui9Calendar.setOnCalendarChangedListener(object : OnCalendarChangedListener {
            override fun onCalendarChange(
                baseCalendar: BaseCalendar?,
                year: Int,
                month: Int,
                localDate: LocalDate?
            ) {
                // If localDate is null, the safe call gives null and toString logs the text "null"
                // rather than throwing.
                Log.d("SecondAct", "year:${year}, month:${month}, localData:${localDate?.dayOfMonth.toString()}")
                monthTv.text = "$month"
                yearTv.text = "$year"
            }
        })
    }


}
