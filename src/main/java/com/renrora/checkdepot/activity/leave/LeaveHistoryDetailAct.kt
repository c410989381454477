/*
 * Shows the details of one leave request. The screen title comes from the current user's
 * organization, and the leave id comes from the launching intent. On every resume the activity
 * asks the presenter for the detail, which calls back to getLeaveDetailSuccess or
 * getLeaveDetailFail. The success callback turns coded fields such as leave type, half-day region
 * and approval status into labels, icons and visibility, so it must run after ButterKnife has
 * bound the views.
 */
package com.renrora.checkdepot.activity.leave

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.renrora.checkdepot.MyApplication
import com.renrora.checkdepot.R
import com.renrora.checkdepot.activity.base.BaseActivity
import com.renrora.checkdepot.activity.leave.present.LeaveHistoryDetailPresent
import com.renrora.checkdepot.activity.leave.view.LeaveHistoryDetailView
import com.renrora.checkdepot.bean.LeaveDetailBean

class LeaveHistoryDetailAct : BaseActivity<LeaveHistoryDetailView, LeaveHistoryDetailPresent>(), LeaveHistoryDetailView {

    override fun getLayoutId(): Int {
        return R.layout.activity_leave_history_detail
    }


    @BindView(R.id.back_img)
    lateinit var backImg: ImageView
    @BindView(R.id.title_tv)
    lateinit var titleTv: TextView


    @BindView(R.id.user_name_tv)
    lateinit var userNameTv: TextView
    @BindView(R.id.organization_tv)
    lateinit var organizationTv: TextView
    @BindView(R.id.type_tv)
    lateinit var typeTv: TextView
    @BindView(R.id.start_time_tv)
    lateinit var startTimeTv: TextView
    @BindView(R.id.end_time_tv)
    lateinit var endTimeTv: TextView
    @BindView(R.id.image_view)
    lateinit var imageView: ImageView
    @BindView(R.id.approver_name_layout)
    lateinit var approverNameLayout: LinearLayout
    @BindView(R.id.reason_tv)
    lateinit var reasonTv: TextView
    @BindView(R.id.time_length_tv)
    lateinit var timeLenghtTv: TextView
    @BindView(R.id.approver_name_tv)
    lateinit var approverNameTv: TextView
    @BindView(R.id.approval_time_tv)
    lateinit var approvalTimeTv: TextView
    @BindView(R.id.approver_organization_tv)
    lateinit var approverOrganizationTv: TextView


    private var leaveDetailBean: LeaveDetailBean? = null


    override fun init() {
        val userDetailBean = MyApplication.instance?.userDetailBean
        // The title shows the logged-in user's organization, not the one on the leave record. If
        // the cached user detail or its orgName is null, the title falls back to the "暂无机构"
        // placeholder.
        var orgName = if (userDetailBean?.orgName != null) userDetailBean?.orgName else "暂无机构"
        titleTv.text = orgName
    }

    override fun onResume() {
        super.onResume()
        // getStringExtra returns null when the caller set no "leaveId" extra. Fetching here
        // instead of in init reloads the detail each time the screen comes back to the foreground.
        var leaveId = getIntent().getStringExtra("leaveId")
        presenter.getLeaveDetail(leaveId)
    }

    override fun createView(): LeaveHistoryDetailView {
        return this
    }

    override fun createPresenter(): LeaveHistoryDetailPresent {
        return LeaveHistoryDetailPresent();
    }

    @SuppressLint("SetTextI18n")
    override fun getLeaveDetailSuccess(leaveDetailBean: LeaveDetailBean) {
        userNameTv.text = leaveDetailBean.userName
        organizationTv.text = leaveDetailBean.orgName

        var typeStr = ""
        // Codes 1 to 7 map to leave type labels. Any other code leaves typeStr empty, so the type
        // field shows blank.
        when (leaveDetailBean.leaveType) {
            1 -> typeStr = "事假"
            2 -> typeStr = "病假"
            3 -> typeStr = "调休"
            4 -> typeStr = "产假"
            5 -> typeStr = "陪产假"
            6 -> typeStr = "婚假"
            7 -> typeStr = "丧假"
        }


        typeTv.text = typeStr;


        // Region 0 appends the morning label and region 1 the afternoon label. For example, a
        // start time "X" with region 1 becomes "X 下午". Any other region leaves the field as it
        // was.
        when (leaveDetailBean.leaveStartRegion) {
            0 -> {
                startTimeTv.text = leaveDetailBean.leaveStarttime + " 上午"
            }
            1 -> {
                startTimeTv.text = leaveDetailBean.leaveStarttime + " 下午"
            }
        }

        when (leaveDetailBean.leaveEndRegion) {
            0 -> endTimeTv.text = leaveDetailBean.leaveEndtime + " 上午"
            1 -> endTimeTv.text = leaveDetailBean.leaveEndtime + " 下午"
        }


        // Status 1 hides the approver block with INVISIBLE, which keeps its layout space. Statuses
        // 2 and 3 show the block with the agree or refuse icon. Other statuses change neither the
        // icon nor the visibility.
        when (leaveDetailBean.leaveStatus) {
            1 -> {
                imageView.setBackgroundResource(R.mipmap.ic_approval)
                approverNameLayout.visibility = View.INVISIBLE
            }
            2 -> {
                imageView.setBackgroundResource(R.mipmap.ic_agree)
                approverNameLayout.visibility = View.VISIBLE
            }
            3 -> {
                imageView.setBackgroundResource(R.mipmap.ic_refuse)
                approverNameLayout.visibility = View.VISIBLE
            }
        }


        reasonTv.text = leaveDetailBean.leaveReason;

        // The length is shown as its toString followed by the day unit "天".
        timeLenghtTv.text = leaveDetailBean.leaveLength.toString() + "天";


        // Approver fields are filled for every status, but for status 1 the enclosing layout is
        // hidden.
        approverNameTv.text = leaveDetailBean.approverName
        approvalTimeTv.text = leaveDetailBean.approvalTime
        approverOrganizationTv.text = leaveDetailBean.approverOrgName


    }

    /**
     * Only a toast is shown, so the views keep whatever a previous successful load put there.
     */
    override fun getLeaveDetailFail(string: String) {
        showToast(string)
    }

    @OnClick(R.id.back_img)
    fun onViewClicked(view: View) {
        // Only back_img is bound to this handler, so the single branch closes the screen.
        when (view.id) {
            R.id.back_img -> finishActivity()
        }
    }


}
