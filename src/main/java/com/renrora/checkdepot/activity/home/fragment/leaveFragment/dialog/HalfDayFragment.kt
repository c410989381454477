/*
 * Shows a wheel with two half-day choices and posts the text of each selected choice on the
 * default EventBus as a half-day MessageEvent. Views are bound before init, and init sets the
 * listener, fills the items and preselects a position from the current hour. Unbinding happens in
 * onDestroy.
 */
package com.renrora.checkdepot.activity.home.fragment.leaveFragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.renrora.checkdepot.R
import com.renrora.checkdepot.constants.Constants
import com.renrora.checkdepot.core.bean.MessageEvent
import com.weigan.loopview.LoopView
import com.weigan.loopview.OnItemSelectedListener

import java.util.Calendar

import org.greenrobot.eventbus.EventBus

class HalfDayFragment : Fragment() {

    @BindView(R.id.loop_view)
    lateinit var loopView: LoopView

    /**
     * Index 0 is the morning entry and index 1 the afternoon entry; the preselection in init
     * depends on this order.
     */
    val list = mutableListOf("上午","下午")
    var mUnbinder: Unbinder? = null
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_half_day, container, false)
        // Bound before init, since init uses loopView.
        mUnbinder = ButterKnife.bind(this, view)
        init()
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Errors from unbind are ignored so teardown cannot fail here.
            mUnbinder?.unbind()
        } catch (e: Exception) {
        }

    }

    private fun init(){
        // The selected index is looked up in list, and its text is posted as the half-day event.
        loopView.setListener(OnItemSelectedListener { index ->
            EventBus.getDefault().post(MessageEvent(Constants.EVENTBUS_REFRESH_HALF_DAY_DATA, list[index]))
        })
        loopView.setItems(list)
        // Preselect morning before noon, afternoon otherwise
        if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 12) {
            loopView.setCurrentPosition(0)
        } else {
            loopView.setCurrentPosition(1)
        }
    }



}
