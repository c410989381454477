/*
 * Shows the leave records in a vertical RecyclerView and fetches them again each time the screen
 * resumes. init connects the list to an adapter built from dataList, so later changes need only
 * notifyDataSetChanged. onResume marks a refresh and asks the presenter for the history. The
 * success callback refills dataList and switches between the no-data layout and the refresh
 * layout. Both callbacks stop the refresh and load-more indicators.
 */
package com.renrora.checkdepot.activity.leave

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.renrora.checkdepot.MyApplication
import com.renrora.checkdepot.R
import com.renrora.checkdepot.activity.base.BaseActivity
import com.renrora.checkdepot.activity.leave.adapter.LeaveHistoryAdapter
import com.renrora.checkdepot.activity.leave.present.LeaveHistoryPresent
import com.renrora.checkdepot.activity.leave.view.LeaveHistoryView
import com.renrora.checkdepot.bean.LeaveDetailBean
import com.renrora.checkdepot.bean.LeaveHistoryBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout

//请假记录
class LeaveHistoryAct : BaseActivity<LeaveHistoryView, LeaveHistoryPresent>(), LeaveHistoryView {
    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.refresh_layout)
    lateinit var refreshLayout: SmartRefreshLayout

    @BindView(R.id.back_img)
    lateinit var backImg: ImageView

    @BindView(R.id.title_tv)
    lateinit var titleTv: TextView

    @BindView(R.id.no_data_layout)
    lateinit var noDataLayout: LinearLayout

    /**
     * Handed to the adapter in init; the success callback clears and refills this list in place,
     * then notifies the adapter.
     */
    private val dataList: MutableList<LeaveDetailBean> = ArrayList()
    private var adapter: LeaveHistoryAdapter? = null
    /**
     * When true, the next successful load clears dataList before appending, so results replace the
     * old rows instead of extending them.
     */
    private var isRefresh = false
    private var currentPage = 1
    private var pageSize = 10

    override fun getLayoutId(): Int {
        return R.layout.activity_leave_history
    }

    override fun init() {
        val userDetailBean = MyApplication.instance?.userDetailBean

        // Uses the placeholder text whenever the application instance, its user detail or the org
        // name is null.
        titleTv.text = userDetailBean?.orgName ?: "暂无机构"

        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayout.VERTICAL
        recyclerView.layoutManager = layoutManager

        // Builds the adapter only once and reuses it if one already exists.
        if (adapter == null) {
            adapter = LeaveHistoryAdapter(this, dataList)
        }
        recyclerView.adapter = adapter


    }

    override fun onResume() {
        super.onResume()
        // Set before the request so returning to this screen replaces the old rows with the
        // freshly loaded ones.
        isRefresh = true
        presenter.getLeaveHistory()
    }

    override fun createView(): LeaveHistoryView {
        return this
    }

    override fun createPresenter(): LeaveHistoryPresent {
        return LeaveHistoryPresent()
    }

    override fun getLeaveHistorySuccess(leaveHistoryBean: LeaveHistoryBean) {
        if (isRefresh) {
            dataList.clear()
        }
        // For example, with isRefresh true and 3 returned records, the list holds exactly those 3
        // rows; without the clear they would follow the existing rows.
        dataList.addAll(leaveHistoryBean.records)
        adapter?.notifyDataSetChanged()

        // An empty result hides the whole refresh layout and shows the no-data layout in its
        // place.
        if (dataList.isEmpty()) {
            noDataLayout.visibility = View.VISIBLE
            refreshLayout.visibility = View.GONE
        } else {
            noDataLayout.visibility = View.GONE
            refreshLayout.visibility = View.VISIBLE
        }

        // Both finish calls run on every result, which stops whichever indicator started the load.
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
    }

    /**
     * Shows the error as a toast and stops the indicators, leaving the current rows and visibility
     * unchanged.
     */
    override fun getLeaveHistoryFail(string: String) {
        showToast(string)
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
    }


    @OnClick(
        R.id.back_img
    )
    /**
     * Only the back image is bound here, and a click on it closes the screen through
     * finishActivity.
     */
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_img -> {
                finishActivity()
            }
        }
    }
}
