/*
 * Shows a paged, pull-to-refresh list of notifications, with a presenter supplied through the base
 * activity. init sets up the list and both refresh gestures, then asks the presenter for page one.
 * The presenter answers through the success or failure callback. currentPage and isRefresh are set
 * before each request and read when the answer arrives, deciding whether the returned records
 * replace or extend dataList.
 */
package com.renrora.checkdepot.activity.userCenter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.renrora.checkdepot.R
import com.renrora.checkdepot.activity.base.BaseActivity
import com.renrora.checkdepot.activity.userCenter.adapter.NotificationAdapter
import com.renrora.checkdepot.activity.userCenter.present.NotificationCenterPresent
import com.renrora.checkdepot.activity.userCenter.view.NotificationCenterView
import com.renrora.checkdepot.bean.NotificationBean
import com.renrora.checkdepot.bean.NotificationListBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class NotificationCenterAct : BaseActivity<NotificationCenterView, NotificationCenterPresent>(),NotificationCenterView {

    @BindView(R.id.back_img)
    lateinit var backImg: ImageView
    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView
    @BindView(R.id.refresh_layout)
    lateinit var refreshLayout: SmartRefreshLayout
    @BindView(R.id.no_data_layout)
    lateinit var noDataLayout: LinearLayout
    private var adapter: NotificationAdapter? = null
    /**
     * Only mutated in place and never reassigned, so the list handed to the adapter in init is the
     * one that changes.
     */
    private var dataList: MutableList<NotificationBean> = ArrayList()
    private var currentPage = 1
    private var pageSize = 10
    /**
     * Set by each gesture just before its request; the success callback reads it to choose between
     * replacing and appending.
     */
    private var isRefresh = true

    override fun init() {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = layoutManager
        // Keeps one adapter instance if init runs again.
        if (adapter == null) {
            adapter = NotificationAdapter(this, dataList)
        }
        recyclerView.adapter = adapter

        refreshLayout.setOnRefreshListener {
            // Pull-to-refresh restarts at page 1 and marks the answer as replacing the list.
            currentPage = 1
            isRefresh = true
            presenter.getNotificationList("", currentPage.toString(), pageSize.toString())
        }

        refreshLayout.setOnLoadMoreListener {
            // After pages 1 and 2 have loaded, this asks for page 3 with size 10, and its records
            // are appended.
            currentPage += 1
            isRefresh = false
            presenter.getNotificationList("", currentPage.toString(), pageSize.toString())
        }

        // Initial load uses page 1 and the initial isRefresh of true, so the list starts cleared.
        presenter.getNotificationList("", currentPage.toString(), pageSize.toString())
    }

    override fun createView(): NotificationCenterView {
        return this
    }

    override fun createPresenter(): NotificationCenterPresent {
        return NotificationCenterPresent()
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_notification_center
    }

    override fun getNotificationListSuccess(notificationListBean: NotificationListBean) {
        if (isRefresh) {
            this.dataList.clear()
        }
        this.dataList.addAll(notificationListBean.records)
        if (adapter != null) {
            adapter!!.notifyDataSetChanged()
        }

        // Empty state is judged on the whole accumulated list, so an empty later page still leaves
        // earlier items visible.
        if (this.dataList.isEmpty()){
            noDataLayout.visibility =View.VISIBLE
            recyclerView.visibility = View.GONE
        }else{
            noDataLayout.visibility = View.GONE
            recyclerView.visibility =View.VISIBLE
        }

        // Both are called whichever gesture started the request, so neither indicator is left
        // running.
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
    }

    override fun getNotificationListFail(string: String) {
        showToast(string)
        // A failed load-more takes its page back, so the next one asks for that page again.
        if (!isRefresh) currentPage--
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
    }

    @OnClick(R.id.back_img)
    fun onViewClicked(view: View) {
        // back_img is the only bound view, so this is the only branch.
        when(view.id){
            R.id.back_img -> finishActivity()
        }
    }
}
