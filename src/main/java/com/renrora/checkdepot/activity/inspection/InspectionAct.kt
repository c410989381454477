/*
 * Shows a paged, refreshable list of inspection history records and titles the screen with the
 * user's organisation name. init sets up the list and the pull-to-refresh and load-more listeners,
 * then asks the presenter for page 1. The presenter answers through the success or fail callback.
 * The listeners and callbacks share currentPage and isRefresh: a refresh resets the page to 1 and
 * replaces the list, while a load-more advances the page and appends. Both callbacks end the
 * refresh and load-more animations.
 */
package com.renrora.checkdepot.activity.inspection

import android.content.Intent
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
import com.renrora.checkdepot.activity.inspection.adapter.Inspectionadapter
import com.renrora.checkdepot.activity.inspection.present.InspectionPresent
import com.renrora.checkdepot.activity.inspection.view.InspectionView
import com.renrora.checkdepot.bean.InspectionDetailBean
import com.renrora.checkdepot.bean.InspectionHistoryBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class InspectionAct : BaseActivity<InspectionView, InspectionPresent>(), InspectionView {
    @BindView(R.id.no_data_layout)
    lateinit var noDataLayout: LinearLayout
    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView
    @BindView(R.id.title_tv)
    lateinit var titleTv: TextView
    /**
     * Mutated in place and handed to the adapter once; the field itself is never reassigned.
     */
    private var dataList: MutableList<InspectionDetailBean> = mutableListOf()
    private var adapter: Inspectionadapter? = null

    @BindView(R.id.back_img)
    lateinit var backImg: ImageView

    @BindView(R.id.right_img)
    lateinit var rightImg: ImageView
    /**
     * One-based page number sent to the presenter as a string; load-more increments it before
     * asking and refresh resets it to 1.
     */
    private var currentPage = 1


    @BindView(R.id.refresh_layout)
    lateinit var refreshLayout: SmartRefreshLayout

    /**
     * Each listener sets this before its request so the success callback knows whether to replace
     * or append. The first load in init leaves it false, which appends to the still-empty list.
     */
    private var isRefresh: Boolean = false//刷新
    private var pageSize = 10

    override fun init() {
        titleTv.text = MyApplication.instance?.userDetailBean?.orgName ?: "暂无机构"

        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        recyclerView.layoutManager = layoutManager
        // Builds the adapter only once, even if init runs again.
        if (adapter == null) {
            adapter = Inspectionadapter(this, dataList)
        }
        recyclerView.adapter = adapter


        refreshLayout.setOnLoadMoreListener {
            currentPage++
            isRefresh = false
            presenter.getInspectionHistory(
                "", currentPage.toString(), pageSize.toString()
            )
        }
        refreshLayout.setOnRefreshListener {
            currentPage = 1
            isRefresh = true
            presenter.getInspectionHistory(
                "", currentPage.toString(), pageSize.toString()
            )
        }
        presenter.getInspectionHistory("", currentPage.toString(), pageSize.toString())

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_inspection
    }

    override fun createView(): InspectionView {
        return this
    }

    override fun createPresenter(): InspectionPresent {
        return InspectionPresent()
    }

    override fun getInspectionHistorySuccess(inspectionHistoryBean: InspectionHistoryBean) {
        // After pages 1 and 2 have loaded 20 records, a refresh returning 10 records clears first
        // and leaves 10, whereas a load-more would leave 30.
        if (isRefresh) {
            dataList.clear()
        }
        dataList.addAll(inspectionHistoryBean.records)
        adapter?.notifyDataSetChanged()
        // Swaps the placeholder and the list. An empty first load or an empty refresh shows the
        // no-data layout, and a later non-empty result shows the list again.
        if (dataList.isNullOrEmpty()) {
            noDataLayout.visibility = View.VISIBLE
            refreshLayout.visibility = View.GONE
        } else {
            noDataLayout.visibility = View.GONE
            refreshLayout.visibility = View.VISIBLE
        }
        // Both animations are stopped because this one callback serves either kind of request.
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
    }

    override fun getInspectionHistoryFail(string: String) {
        showToast(string)
        // A failed load-more takes its page back, so the next one asks for that page again.
        if (!isRefresh) currentPage--
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
    }

    @OnClick(R.id.back_img, R.id.right_img)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_img -> {
                finishActivity()
            }
            // Opens the search screen without waiting for a result from it.
            R.id.right_img -> {
                startActivity(Intent(this, InspectionSearchAct::class.java))
            }
        }
    }
}
