package com.renrora.checkdepot.activity.home.fragment.leaveFragment

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.renrora.checkdepot.MyApplication
import com.renrora.checkdepot.R
import com.renrora.checkdepot.activity.base.BaseFragment
import com.renrora.checkdepot.activity.home.fragment.leaveFragment.dialog.RequestSuccessDialog
import com.renrora.checkdepot.activity.home.fragment.leaveFragment.dialog.SelectLeaveTypeDialog
import com.renrora.checkdepot.activity.home.fragment.leaveFragment.present.LeavePresent
import com.renrora.checkdepot.activity.home.fragment.leaveFragment.view.LeaveView
import com.renrora.checkdepot.activity.leave.LeaveHistoryAct
import com.renrora.checkdepot.activity.leave.dialog.DialogFragmentWindow
import com.renrora.checkdepot.constants.Constants
import com.renrora.checkdepot.core.bean.MessageEvent

import java.util.Timer
import java.util.TimerTask

import org.greenrobot.eventbus.EventBus

class LeaveFragment : BaseFragment<LeaveView, LeavePresent>(), LeaveView {

    @BindView(R.id.title_tv)
    lateinit var titleTv: TextView

    @BindView(R.id.right_img)
    lateinit var rightImg: ImageView

    @BindView(R.id.red_dot_view)
    lateinit var redDoyView: View

    @BindView(R.id.leave_person_name_tv)
    lateinit var leavePersonTv: TextView

    @BindView(R.id.leave_type_layout)
    lateinit var leaveTypeLayout: LinearLayout

    @BindView(R.id.leave_type_tv)
    lateinit var leaveTypeTv: TextView

    @BindView(R.id.leave_start_time_tv)
    lateinit var startTimeTv: TextView

    @BindView(R.id.leave_end_time_tv)
    lateinit var endTimeTv: TextView

    @BindView(R.id.leave_total_time_tv)
    lateinit var totalTimeTv: TextView

    @BindView(R.id.leave_reason_tv)
    lateinit var reasonEdt: EditText

    @BindView(R.id.commit_tv)
    lateinit var commitTv: TextView

    private var dateStart: String = ""
    private var dateEnd: String = ""

    //请假的时长
    private var difDay: Float = 0f

    //开始时间是上午还是下午
    private var halfDayTypeStart: Int = 0

    //结束时间是上午还是下午
    private var halfDayTypeEnd: Int = 0

    //请假类型
    private var leaveType: Int = 1


    override fun getContentViewId(): Int = R.layout.fragment_leave

    override fun init() {
    }

    override fun onResume() {
        super.onResume()
        val userDetailBean = MyApplication.instance?.userDetailBean
        titleTv.text = userDetailBean?.orgName ?: "暂无机构"
        leavePersonTv.text = userDetailBean?.userName

        //如果用户没有机构，无法发起请假申请
        if (userDetailBean?.orgId == "") {
            commitTv.isClickable = false
            commitTv.setBackgroundResource(R.drawable.cornor_20_green_b2)
        } else {
            commitTv.isClickable = true
            commitTv.setBackgroundResource(R.drawable.cornor_20_green)
        }

        presenter.getLeaveUnRead()

    }

    override fun createView(): LeaveView {
        return this
    }

    override fun createPresenter(): LeavePresent {
        return LeavePresent()
    }

    private fun showLeaveTypeDialog() {
        val dialog = SelectLeaveTypeDialog()
        dialog.setOnItemClickedListener(object : SelectLeaveTypeDialog.onItemClickedListener {
            override fun onLeaveTypeClicked(type: Int) {
                leaveType = type
                when (leaveType) {
                    1 -> {
                        leaveTypeTv.text = "事假"

                    }
                    2 -> {
                        leaveTypeTv.text = "病假"
                    }
                    3 -> {
                        leaveTypeTv.text = "调休"
                    }
                    4 -> {
                        leaveTypeTv.text = "产假"
                    }
                    5 -> {
                        leaveTypeTv.text = "陪产假"
                    }
                    6 -> {
                        leaveTypeTv.text = "婚假"
                    }
                    7 -> {
                        leaveTypeTv.text = "丧假"
                    }
                }
            }
        })
        dialog.show(activity!!.supportFragmentManager, "")
    }

    private fun seleceStartTime() {
        val window = DialogFragmentWindow(0)
        window.setOnCommitClickedListener(object : DialogFragmentWindow.OnCommitClickedListener {
            override fun onCommitClicked(selectType: Int, dateTime: String, halfDayTypeTime: Int) {
                dateStart = dateTime
                halfDayTypeStart = halfDayTypeTime
                startTimeTv.text = when (halfDayTypeStart) {
                    0 -> "$dateStart  上午"
                    1 -> "$dateStart  下午"
                    else -> ""

                }

                if (!endTimeTv.text.isBlank()) {
                    difDay = getLeaveLength()
                    totalTimeTv.text = "${String.format("%.1f", difDay)}天"
                }
            }

        })
        window.show(activity!!.supportFragmentManager, "")

    }

    private fun seleceEndTime() {
        val window = DialogFragmentWindow(1)
        window.setOnCommitClickedListener(object : DialogFragmentWindow.OnCommitClickedListener {
            override fun onCommitClicked(selectType: Int, dateTime: String, halfDayTypeTime: Int) {
                dateEnd = dateTime
                halfDayTypeEnd = halfDayTypeTime

                endTimeTv.text = when (halfDayTypeEnd) {
                    0 -> "$dateEnd 上午"
                    1 -> "$dateEnd 下午"
                    else -> ""
                }
                if (!startTimeTv.text.isBlank()) {
                    difDay = getLeaveLength()
                    totalTimeTv.text = "${String.format("%.1f", difDay)}天"
                }
            }

        })
        window.show(activity!!.supportFragmentManager, "")
    }


    //获取请假时间长度(天)
    private fun getLeaveLength(): Float {
        var difLength = 0f
        var difDay = 0
        //获取用户请假时间
        if (halfDayTypeEnd == halfDayTypeStart) {
            //如果开始和结束是同一个时间段，多出半天
            difLength = 0.5f
            difDay = presenter.getDayDiff(dateStart, dateEnd)
        } else {
            if (halfDayTypeEnd > halfDayTypeStart) {
                difLength = 0f
                difDay = presenter.getDayDiff(dateStart, dateEnd) + 1
            } else if (halfDayTypeEnd < halfDayTypeStart) {
                difLength = 0f
                difDay = presenter.getDayDiff(dateStart, dateEnd)
            }
        }
        return difDay + difLength
    }

    private fun commit() {
        if (difDay <= 0f) {
            showToast("请检查请假开始时间和结束时间")
            return
        }
        if (leaveTypeTv.text.isBlank()) {
            showToast("请选择请假类型")
            return
        }
        if (startTimeTv.text.isBlank()) {
            showToast("请选择请假开始时间")
            return
        }
        if (endTimeTv.text.isBlank()) {
            showToast("请选择请假结束时间")
            return
        }
        if (reasonEdt.text.isBlank()) {
            showToast("请填写请假事由")
            return

        }

        if (difDay < 0) {
            showToast("请假结束时间不能早于开始时间")
            return
        }
        showProgressDialog("正在请求网络")
        presenter.postLeave(
            reasonEdt.text.toString(),
            dateStart,
            dateEnd,
            String.format("%.1f", difDay),
            leaveType.toString(),
            halfDayTypeStart.toString(),
            halfDayTypeEnd.toString()
        )

    }

    @SuppressLint("SetTextI18n")
    @OnClick(
        R.id.leave_type_layout, R.id.leave_start_time_tv, R.id.leave_end_time_tv,
        R.id.commit_tv, R.id.right_img
    )
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.leave_type_layout -> {
                showLeaveTypeDialog()

            }
            R.id.leave_start_time_tv -> {
                seleceStartTime()
            }
            R.id.leave_end_time_tv -> {
                seleceEndTime()
            }
            R.id.commit_tv -> {
                commit()
            }
            R.id.right_img -> {
                startActivity(Intent(context, LeaveHistoryAct::class.java))

            }
        }

    }

    fun  showReauestSuccessDialog(){
        val dialog = RequestSuccessDialog("提交成功！")
        dialog.show(activity!!.supportFragmentManager, "")

        // Dismissed 2000 ms later on the main thread, also after the screen's state was saved; the
        // Timer's thread ends with it.
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                timer.cancel()
                activity?.runOnUiThread { dialog.dismissAllowingStateLoss() }
            }
        },2000)

    }



    override fun postLeaveSuccess() {
        dismissProgressDialog()
        //请求成功后清空数据
        leaveTypeTv.text = ""
        startTimeTv.text = ""
        endTimeTv.text = ""
        totalTimeTv.text = ""
        reasonEdt.setText("")

        showReauestSuccessDialog()
    }

    override fun postLeaveFail(string: String) {
        showToast(string)
        dismissProgressDialog()
    }

    override fun getLeaveUnReadSuccess(string: String) {
        if (string == "0") {
            redDoyView.visibility = View.VISIBLE
            //通知添加红点
            EventBus.getDefault().post(MessageEvent(Constants.EVENTBUS_REFRESH_BOTTOM_LEAVE_DOT_0))
        } else if (string == "1") {
            redDoyView.visibility = View.GONE
            //通知去掉红点
            EventBus.getDefault().post(MessageEvent(Constants.EVENTBUS_REFRESH_BOTTOM_LEAVE_DOT_1))
        }
    }

    override fun getLeaveUnReadFail(string: String) {

    }

}
